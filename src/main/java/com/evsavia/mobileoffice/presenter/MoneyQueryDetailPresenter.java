/*
 * Loads the approval details of one reimbursement bill for the signed-in user into the
 * ReimburseBean the caller passes in. getDetailInfo sends the user code from AppSetting and the
 * bill number. It then calls mView.setDetailInfo with a success flag and that same bean, now
 * filled. There is no network check and no loading message here.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IMoneyQueryDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyQueryDetailPresenter {
    private static final String TAG = "MoneyQueryDetailPresent";
    private IMoneyQueryDetailView mView;

    public MoneyQueryDetailPresenter(IMoneyQueryDetailView view) {
        mView = view;
    }

    /**
     * The bean is both input and output. Its number selects the bill, and on success its fields
     * are overwritten, so the view receives the caller's own object.
     */
    public void getDetailInfo(final ReimburseBean bean) {
        OkHttpUtils.get().url("https://office.example/mo/mo/reimburseQueryInfo.gsp")
                .addParams("params.jbrygh", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.billcode", bean.getNumber())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only errorCode "9999" is treated as a refusal; a reply with any
                            // other code, or with none, is read as detail data. When the server
                            // sends errorMessage, it is stored on the bean so it travels with the
                            // failed result.
                            if (object.has("errorCode") && "9999".equals(object.getString("errorCode"))) {
                                if (object.has("errorMessage")) {
                                    bean.setErrorMessage(object.getString("errorMessage"));
                                }
                                mView.setDetailInfo(false, bean);
                            } else {
                                // Each of these six keys must be present. A missing one throws
                                // JSONException, and the view is then told of the failure.
                                bean.setDate(object.getString("winApprovedate"));
                                bean.setFirstApprover(object.getString("approveuser"));
                                bean.setFirstOpinion(object.getString("suggest"));
                                bean.setNextApprover(object.getString("dbry"));
                                bean.setMyMoney(object.getString("bxjeSkr"));
                                bean.setMyState(object.getString("paystateSkr"));
                                mView.setDetailInfo(true, bean);
                            }
                        } catch (JSONException ignored) {
                            mView.setDetailInfo(false, bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the view gets null instead of the bean, so
                        // setDetailInfo must accept a null second argument when the flag is false.
                        mView.setDetailInfo(false, null);
                    }
                });
    }
}
