package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.io.File;

/**
 * Face callbacks pass a person id with an error message; liveness passes an image file and an int
 * type.
 */
public interface IFaceSettingView  extends IBaseView{

    void getFaceInfo(String code);

    void getFaceCheck(String personId,String errorMsg);

    void getFaceRegister(String personId,String errorMsg);

    void getFaceUpdate(String personId,String errorMsg);

    void validPwdResult(boolean result);

    void getCheckLiveness(File imagePathFile,int type,String errorMsg);
}
