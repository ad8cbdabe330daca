/*
 * Holds helpers shared by presenters: turning an error code into a hint on an IBaseView, checking
 * the network before a request, and disposing requests made through ApiReimbursementLoadDatas. It
 * keeps no fields, so each method works only from its arguments and global app state.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.NetworkUtils;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public class BasePresenter {

    public void showLoadFailHintInfo(int errorCode, String errorMsg, IBaseView iBaseView){
        // A null view is ignored. Otherwise loadFail("") is always called first; codes 0 to 6 show
        // a fixed hint, 7 shows errorMsg as given, and any other code, such as 9, shows no hint.
        if (iBaseView != null){
            iBaseView.loadFail("");
            switch (errorCode) {
                case 0:
                    iBaseView.showHintMsg("返回信息异常");
                    break;
                case 1:
                    iBaseView.showHintMsg("请求超时");
                    break;
                case 2:
                    iBaseView.showHintMsg("连接失败");
                    break;
                case 3:
                    iBaseView.showHintMsg("请求异常");
                    break;
                case 4:
                    iBaseView.showHintMsg("请求失败");
                    break;
                case 5:
                    iBaseView.showHintMsg("数据解析错误");
                    break;
                case 6:
                    iBaseView.showHintMsg("数据处理错误");
                    break;
                case 7:
                    iBaseView.showHintMsg(errorMsg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断网络是否连接
     */
    public boolean isHasNetWork(IBaseView mView){
        // When offline, it shows the hint and returns false, so mView must not be null in that
        // case.
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return false;
        }
        return true;
    }

    /**
     * 停止网络请求
     */
    public void disposeRequest(){
        // This is a static call, so it is not bound to this presenter instance.
        ApiReimbursementLoadDatas.dispose();
    }

}
