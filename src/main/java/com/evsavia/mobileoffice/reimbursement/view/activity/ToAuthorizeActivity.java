/*
 * Lets the user pick the person a reimbursement application is handed on to, then submits that
 * choice. actionStart puts the application code into the Intent, and initData reads it back and
 * asks GtasksToAuthorizePresenter for the candidate list. The presenter answers through
 * showSublicensepageResult, which adds one RadioButton per person to rg_select_authorizer.
 * Checking a button stores its index in currentIndex. Confirm sends the code and that person's
 * code back through the presenter, and showSublicenseResult handles the reply by posting a refresh
 * event and closing on success.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.SublicensepageResponse;
import com.evsavia.mobileoffice.reimbursement.presenter.GtasksToAuthorizePresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IToAuthorizeView;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 转授权人员档案
 */

public class ToAuthorizeActivity extends BasicActivity implements IToAuthorizeView, View.OnClickListener {

    private RadioGroup rg_select_authorizer;// 选择被转授权人的档案
    private Button btn_confirm, btn_cancel; // 确定、取消按钮
    private ImageButton mTitleLeftIBtn;// 标题栏返回按钮
    private GtasksToAuthorizePresenter mPresenter;  //Mvp的Presenter
    private String appointmentReimbursementCode;    //报销申请流程编号
    private List<SublicensepageResponse.AccountantListBean> dataList;   //转授权人数据列表
    /**
     * Index into dataList of the checked person. Radio button ids equal list indexes, so the
     * checked id is stored directly. It stays 0 until a button is checked, so confirming without a
     * choice sends the first person.
     */
    private int currentIndex;   //当前选择的人员的下标
    /**
     * One params object is shared by every separator line built for a result: full width, 1dp
     * high, with a 25dp left inset.
     */
    LinearLayout.LayoutParams line_layoutParams;


    /**
     * Supplies the extra that initData reads, so the key string must match in both places.
     */
    public static void actionStart(Context context, String appointmentReimbursementCode) {
        Intent intent = new Intent(context, ToAuthorizeActivity.class);
        intent.putExtra("appointmentReimbursementCode", appointmentReimbursementCode);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_toauthorize;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt =  findView(R.id.title_center_tv);
        // Kept in a field because initClickListener attaches the back handler to it, so the title
        // bar must be set up before the click listeners.
        mTitleLeftIBtn =  findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt.setText("转授权");
    }

    @Override
    protected void initViews() {
        rg_select_authorizer = (RadioGroup) findViewById(R.id.rb_select_authorizer);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        appointmentReimbursementCode = getIntent().getStringExtra("appointmentReimbursementCode");
        mPresenter = new GtasksToAuthorizePresenter(this);
        // The candidate list arrives later through showSublicensepageResult; until then dataList
        // is null.
        mPresenter.gtasksSublicensepage(appointmentReimbursementCode);
    }

    //设置 RadioButton
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, int id) {
        if (codeBtn == null) return;
        // The id doubles as the list index that onCheckedChanged reads back, so ids 0 to n-1 must
        // stay unique within the group.
        codeBtn.setId(id);
        codeBtn.setText(btnContent);
        codeBtn.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(ToAuthorizeActivity.this, 25));
        codeBtn.setLayoutParams(layoutParams);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rg_select_authorizer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId is the index given in setRaidBtnAttribute. For example, checking the
                // third button gives id 2, which reads dataList.get(2).
                ToastUtil.showToast(ToAuthorizeActivity.this, "当前选择的用户是" + dataList.get(checkedId).getName());
                currentIndex = checkedId;
            }
        });
    }

    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void showSublicensepageResult(SublicensepageResponse callResult) {
        line_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(ToAuthorizeActivity.this, 1));
        line_layoutParams.setMargins(DensityUtil.dp2px(ToAuthorizeActivity.this, 25), 0, 0, 0);

        // Each call appends views to the group, and views from an earlier result are not removed.
        dataList = callResult.getAccountantList();
        for (int i = 0; i < dataList.size(); i++) {
            RadioButton button = new RadioButton(ToAuthorizeActivity.this);
            setRaidBtnAttribute(button, "    " + dataList.get(i).getName(), i);
            // The cast holds because setRaidBtnAttribute has just assigned LinearLayout params
            // with a 25dp height; this step adds 10dp above and below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(ToAuthorizeActivity.this, 10), 0, DensityUtil.dp2px(ToAuthorizeActivity.this, 10));
            button.setLayoutParams(layoutParams);
            button.setButtonDrawable(R.drawable.item_cclhldy);
            button.setCompoundDrawablePadding(DensityUtil.dp2px(ToAuthorizeActivity.this, 10));
            rg_select_authorizer.addView(button);

            // A plain TextView with a gray background serves as the divider after each person. It
            // gets no id set here, so only the RadioButtons map to list indexes.
            TextView v_line = new TextView(ToAuthorizeActivity.this);
            v_line.setBackgroundResource(R.color.gray_e6e6e6);
            v_line.setLayoutParams(line_layoutParams);
            rg_select_authorizer.addView(v_line);
        }

    }

    @Override
    public void showSublicenseResult(CommonResponseBean callResult) {
        // A data code of "0" means success. The event tells subscribers of the waiting-deal
        // refresh type to reload before this screen closes.
        if ("0".equals(callResult.getDataCode())) { //成功
            ToastUtil.showToast(ToAuthorizeActivity.this, "转授权处理成功");
            EventBus.getDefault().post(new GtasksMessageEvent("转授权处理成功", GtasksMessageEvent.GTASKS_WAITTING_DEAL_REFRESH));
            finish();
        } else {
            // A null or empty server message is passed on as an empty string.
            showHintMsg(TextUtils.isEmpty(callResult.getDataMessage()) ? "" : callResult.getDataMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:      //确认
                // Blocks confirming before the list has loaded, or when it came back empty.
                if (dataList != null && dataList.size() > 0) {
                    mPresenter.gtasksSublicense(appointmentReimbursementCode, dataList.get(currentIndex).getAccountantPersonCode());
                } else {
                    ToastUtil.showToast(ToAuthorizeActivity.this, "被转授权人数据为空，转授权失败");
                }
                break;
            case R.id.btn_cancel:       //取消
                finish();
                break;
            default:
                break;
        }
    }
}
