/*
 * Fetches one reminder for an employee, assessment and reminder type with a GET request, and hands
 * the parsed result to the reminder view. The single method shows the loading indicator and sends
 * the request. Both callbacks dismiss the indicator before reporting either the bean or a hint
 * through the view held since construction.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.performance.beans.KindlyReminderBean;
import com.evsavia.mobileoffice.performance.view.iview.IKindlyReminderView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绩效和惩戒委婉提醒
 */

public class KindlyReminderPresenter extends BasePresenter {

    private IKindlyReminderView mView;

    public KindlyReminderPresenter(IKindlyReminderView mView) {
        this.mView = mView;
    }

    /**
     * Returns at once without a request when the base presenter's network check fails; otherwise
     * the three arguments are sent as query parameters exactly as given.
     */
    public void getReminder(String empNo, String assessmentId, String remindType) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        OkHttpUtils
                .get()
                .url("https://office.example/mo/mo/reminder.gsp?")
                .addParams("empNo", empNo)
                .addParams("assessmentId", assessmentId)
                .addParams("remindType", remindType)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String mCallBackVo, int id) {
                mView.dismissLoading();
                try {
                    // An empty body skips parsing and shows the detail failure hint. An errorCode
                    // other than 0000, or a null data value from JsonUtils, shows the processing
                    // failure hint.
                    if (!TextUtils.isEmpty(mCallBackVo)) {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        if (JsonUtils.getString(jsonObject, "errorCode").equals("0000") && data != null) {
                            // The whole response body is mapped onto the bean, not only its data
                            // field.
                            mView.setReminder(com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, KindlyReminderBean.class));
                        } else {
                            mView.showHintMsg("数据处理失败");
                        }
                    } else {
                        mView.showHintMsg("获取详情信息失败");
                    }
                } catch (Exception e) {
                    // Parse failures take the same route as network errors: the request id and
                    // exception text go to the base presenter's failure hint.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id, e.toString(), mView);
            }
        });
    }


}
