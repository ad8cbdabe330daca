/*
 * Uploads feedback as a list of multipart parts plus named request bodies, and turns the server's
 * JSON reply into a success or failure message for IFeedBackView. It checks the network through
 * BasePresenter, shows loading, and dismisses it first in both callbacks. Transport failures go to
 * showLoadFailHintInfo, while failures the server reports in its reply go to loadFail.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IFeedBackView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 反馈界面presenter
 *
 */

public class FeedBackPresenter extends BasePresenter{
    private IFeedBackView mView;
    public FeedBackPresenter(IFeedBackView view) {
        mView = view;
    }

    /**
     * 获取提交结果
     */
    public void getFeedBackResult(List<MultipartBody.Part> parts, Map<String, RequestBody> partMap) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getCommitFeedBackInfo(parts, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    Log.i("hh", "返回图片上传结果=" + mCallBackVo.toString());
                    // The reply is read through toString and parsed again; a null parse result
                    // ends the callback with the "数据异常" hint, and neither loadSuccess nor loadFail
                    // is called.
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    if(jsonObject==null){
                        mView.showHintMsg("数据异常");
                        return;
                    }
                    String code = JsonUtils.getString(jsonObject,"errorCode");
                    String msg = JsonUtils.getString(jsonObject,"errorMessage");

                    // Only the exact code "0000" counts as success:
                    // {"errorCode":"0000","errorMessage":"ok"} calls loadSuccess("ok"), while any
                    // other code, such as "1001", passes its errorMessage to loadFail.
                    if ("0000".equals(code)){
                        mView.loadSuccess(msg);
                    }else{
                        mView.loadFail(msg);
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }
}
