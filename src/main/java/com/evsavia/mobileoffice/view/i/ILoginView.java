/*
 * Extends IBaseView with login, face info, face check, password check and liveness results, plus a
 * dialog tip; liveness passes an image file and an int type.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.io.File;

public interface ILoginView extends IBaseView {
    void login(String info);

    void getFaceInfo(String info);

    void getFaceCheck(String faceCheck);

    void validPwdResult(boolean isSucess);

    void getCheckLiveness(File imagePathFile,int type,String errorMsg);

    void showDialogTiP(String tip);
}
