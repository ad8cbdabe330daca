package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.io.File;

/**
 * Face callbacks pass an error code with an error message; liveness passes an image file and an int
 * type.
 */
public interface IFaceSettingView  extends IBaseView{

    void getFaceInfo(String response);

    void getFaceCheck(String errorCode,String errorMsg);

    void getFaceRegister(String errorCode,String errorMsg);

    void getFaceUpdate(String errorCode,String errorMsg);

    void validPwdResult(boolean result);

    void getCheckLiveness(File imagePathFile,int type,String errorMsg);
}
