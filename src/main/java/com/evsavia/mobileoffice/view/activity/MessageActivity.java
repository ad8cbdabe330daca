/*
 * A notification settings screen with five slide switches whose states are kept in a SaveSlipState
 * store named "MessageActivityslipState" under keys slipBtn1 to slipBtn5. initData loads each
 * switch from that store, and OnChanged handles every flip. Switches 1 to 3 first send the new
 * setting to the server through APIClient.savePersonalInfo; they save locally only when the
 * reply's errCode is "0000" and turn the switch back otherwise. Switches 4 and 5 save locally at
 * once. All five share this activity as their listener and are told apart by view id.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SaveSlipState;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.SlipPButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知设置界面
 */
public class MessageActivity extends BasicActivity implements
        View.OnClickListener,
        SlipPButton.OnChangedListener {

    /**
     * Log tag for request failures reported by the switch callbacks.
     */
    private final String TAG = "MessageActivity";

    // 自定义滑动按钮
    private SlipPButton messageSlipBtn1, messageSlipBtn2, messageSlipBtn3;

    /**
     * Switches 4 and 5 keep only a local state and make no server call.
     */
    private SlipPButton messageSlipBtn4, messageSlipBtn5;

    // 通用标题栏
    private ImageButton title_left_ib;
    private TextView title_centre_tv;

    /**
     * Created in initData and used by the request callbacks to save a switch state once the server
     * accepts it, so it is null until initData has run.
     */
    SaveSlipState state;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_message;
    }

    /**
     * Binds the five switches and makes this activity the change listener of each; initData
     * dereferences these fields, so it needs this method to have run first.
     */
    @Override
    protected void initViews() {
        messageSlipBtn1 = (SlipPButton) findViewById(R.id.message_slipBtn1);
        messageSlipBtn2 = (SlipPButton) findViewById(R.id.message_slipBtn2);
        messageSlipBtn3 = (SlipPButton) findViewById(R.id.message_slipBtn3);
        messageSlipBtn4 = (SlipPButton) findViewById(R.id.message_slipBtn4);
        messageSlipBtn5 = (SlipPButton) findViewById(R.id.message_slipBtn5);

        messageSlipBtn1.SetOnChangedListener(this);
        messageSlipBtn2.SetOnChangedListener(this);
        messageSlipBtn3.SetOnChangedListener(this);
        messageSlipBtn4.SetOnChangedListener(this);
        messageSlipBtn5.SetOnChangedListener(this);
    }

    @Override
    protected void initClickListener() {

    }

    /**
     * Shows the back button, which onClick handles by finishing, and sets the centre title.
     */
    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(this);

        title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("消息通知");
    }

    @Override
    protected void initData() {
        // The store name and the keys slipBtn1 to slipBtn5 must match those written in OnChanged,
        // or saved states are not found on the next visit.
        state = new SaveSlipState(this, "MessageActivityslipState");
        messageSlipBtn1.setChecked(state.getPreferences("slipBtn1"));
        messageSlipBtn2.setChecked(state.getPreferences("slipBtn2"));
        messageSlipBtn3.setChecked(state.getPreferences("slipBtn3"));
        messageSlipBtn4.setChecked(state.getPreferences("slipBtn4"));
        messageSlipBtn5.setChecked(state.getPreferences("slipBtn5"));
    }

    /**
     * Only the title back button is routed here; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_ib) {
            finish();
        }
    }

    /**
     * CheckState is the switch's new state; it is final so the anonymous callbacks can still read
     * it when the reply arrives.
     */
    @Override
    public void OnChanged(SlipPButton sb, final boolean CheckState) {
        switch (sb.getId()) {
            // Switch 1 maps to params.newinfoNotice. The local state is written only from the
            // callback, so nothing is stored until the server answers.
            case R.id.message_slipBtn1:
                //调用接口 state.save
                APIClient client1 = new APIClient(MessageActivity.this, new CallbackForRequest(){
                    @Override
                    public void requestSuccess(String msg) throws JSONException {
                        // Runs the base CallbackForRequest handling before the reply is read here.
                        super.requestSuccess(msg);
                        JSONObject json = new JSONObject(msg);
                        // Only errCode "0000" counts as success, and any other code restores the
                        // switch to its previous state. A reply without errCode makes getString
                        // throw JSONException out of this method, which leaves both the switch and
                        // the store unchanged.
                        if(json.getString("errCode").equals("0000")){
                            state.save("slipBtn1", CheckState);
                        }else {
                            ToastUtil.showToast(MessageActivity.this, "状态设置失败");
                            messageSlipBtn1.setChecked(!CheckState);
                        }
                    }

                    @Override
                    public void requestFailure(int statusCode, String errCode, String errorMessage) {
                        super.requestFailure(statusCode, errCode, errorMessage);
                        // On a request failure the switch is put back to its previous position and
                        // nothing is saved.
                        messageSlipBtn1.setChecked(!CheckState);
                        ToastUtil.showToast(MessageActivity.this, "服务器连接异常，请稍后再试。");
                        Log.e(TAG, errorMessage);
                    }
                });
                // Each request carries the logged-in user's id and code from AppSetting, plus the
                // one notice field for this switch.
                Map<String,String> map1 = new HashMap<>();
                map1.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
                map1.put("params.userCode",AppSetting.getInstance().getUserbean().getUsercode());
                // The sent value is the inverse of the switch: checked sends "0" and unchecked
                // sends "1".
                map1.put("params.newinfoNotice",String.valueOf(!CheckState?1:0));
                // The second argument is derived from the same map by Util.sortMapByValue, so the
                // map must be complete before this call.
                client1.savePersonalInfo(map1, Util.sortMapByValue(map1));
                break;
            // Same flow as switch 1, for params.infodetailsNotice.
            case R.id.message_slipBtn2:
                APIClient client2 = new APIClient(MessageActivity.this, new CallbackForRequest(){
                    @Override
                    public void requestSuccess(String msg) throws JSONException {
                        super.requestSuccess(msg);
                        JSONObject json = new JSONObject(msg);
                        if(json.getString("errCode").equals("0000")){
                            state.save("slipBtn2", CheckState);
                        }else {
                            ToastUtil.showToast(MessageActivity.this, "状态设置失败");
                            messageSlipBtn2.setChecked(!CheckState);
                        }
                    }

                    @Override
                    public void requestFailure(int statusCode, String errCode, String errorMessage) {
                        super.requestFailure(statusCode, errCode, errorMessage);
                        messageSlipBtn2.setChecked(!CheckState);
                        ToastUtil.showToast(MessageActivity.this, "服务器连接异常，请稍后再试。");
                        Log.e(TAG, errorMessage);
                    }
                });
                Map<String,String> map2 = new HashMap<>();
                map2.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
                map2.put("params.userCode",AppSetting.getInstance().getUserbean().getUsercode());
                map2.put("params.infodetailsNotice",String.valueOf(!CheckState?1:0));
                client2.savePersonalInfo(map2, Util.sortMapByValue(map2));
                break;
            // Same flow as switch 1, for params.infodisturbNotice.
            case R.id.message_slipBtn3:
                APIClient client3 = new APIClient(MessageActivity.this, new CallbackForRequest(){
                    @Override
                    public void requestSuccess(String msg) throws JSONException {
                        super.requestSuccess(msg);
                        JSONObject json = new JSONObject(msg);
                        if(json.getString("errCode").equals("0000")){
                            state.save("slipBtn3", CheckState);
                        }else {
                            ToastUtil.showToast(MessageActivity.this, "状态设置失败");
                            messageSlipBtn3.setChecked(!CheckState);
                        }
                    }

                    @Override
                    public void requestFailure(int statusCode, String errCode, String errorMessage) {
                        super.requestFailure(statusCode, errCode, errorMessage);
                        messageSlipBtn3.setChecked(!CheckState);
                        ToastUtil.showToast(MessageActivity.this, "服务器连接异常，请稍后再试。");
                        Log.e(TAG, errorMessage);
                    }
                });
                Map<String,String> map3 = new HashMap<>();
                map3.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
                map3.put("params.userCode",AppSetting.getInstance().getUserbean().getUsercode());
                map3.put("params.infodisturbNotice",String.valueOf(!CheckState?1:0));
                client3.savePersonalInfo(map3, Util.sortMapByValue(map3));
                break;
            // Saved straight away with no server round trip, so no rollback path exists for this
            // switch.
            case R.id.message_slipBtn4:
                state.save("slipBtn4", CheckState);
                break;
            case R.id.message_slipBtn5:
                state.save("slipBtn5", CheckState);
                break;
            default:
                break;
        }
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context,MessageActivity.class);
        context.startActivity(intent);
    }
}
