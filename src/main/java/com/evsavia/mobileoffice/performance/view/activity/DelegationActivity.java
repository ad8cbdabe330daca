/*
 * Lets the signed-in user hand their authorization to another person and revoke handovers they
 * already made. initData shows the user's name and asks DelegationPresenter for the current list.
 * The presenter answers through getAuthorizeList, which rebuilds dataBeanList and binds it to the
 * list under a header row. A person picked in ContactsActivity comes back through onActivityResult
 * into strCode, and the authorize button sends it. Each row's cancel button ends in
 * setOnCancelClickListener, and every successful set, cancel or generic load triggers a fresh list
 * fetch.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.adapter.DelegetionAdapter;
import com.evsavia.mobileoffice.performance.beans.DelegationBean;
import com.evsavia.mobileoffice.performance.presenter.DelegationPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IDelegetionView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.ContactsActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//设置转授权
public class DelegationActivity extends BasicActivity implements IDelegetionView,
        DelegetionAdapter.OnCancelClickListener {

    private LinearLayout ll_transferred_person;
    private ImageButton mTitleLeftIbtn;
    private ItemListView mlistView;
    private TextView tv_delegate_value;
    private TextView tv_transferred_person_value;
    private Button btn_authorize;
    private View delegationHeader;
    private DelegetionAdapter delegetionAdapter;
    private DelegationPresenter mPresenter;

    private DelegationBean mdelegationBean;
    /**
     * Code of the chosen person, written only in onActivityResult; while it is null or empty the
     * authorize button only shows a toast.
     */
    private String strCode;
    /**
     * Rows behind the adapter; cancel clicks index into it with the clicked view's tag, so it must
     * match what the adapter shows.
     */
    private List<DelegationBean.DataBean> dataBeanList;

    public static void actionStart(Context context){
        Intent intent=new Intent(context,DelegationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_delegation;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("设置转授权");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_delegate_value=findView(R.id.delegate_value);
        tv_transferred_person_value=findView(R.id.transferred_person_value);

        btn_authorize=findView(R.id.btn_authorize);

        mlistView=findView(R.id.lv_degegetion);
        // The row layout is reused as a header, with its cancel label recoloured black so it does
        // not look like a row's action.
        delegationHeader=getLayoutInflater().inflate(R.layout.item_performance_delegetion,null);
        TextView cancellation_delegation=delegationHeader.findViewById(R.id.cancellation_delegation);
        cancellation_delegation.setTextColor(getResources().getColor(R.color.black));

        ll_transferred_person=findView(R.id.ll_transferred_person);
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_authorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                //授权人信息
                map.put("params.formUser", AppSetting.getInstance().getUserbean().getUsercode());
                map.put("params.userOrgCode", AppSetting.getInstance().getUserbean().getInstitutioncode());
                // Either an empty code or the placeholder text "请选择" still in the field blocks the
                // request.
                if (TextUtils.isEmpty(strCode) ||tv_transferred_person_value.getText().toString().equals("请选择")){
                    ToastUtil.showToast(DelegationActivity.this,"请选择授权人");
                }else {
                    map.put("params.toUserCode", strCode); //授权人信息
                    map.put("opNameCode", "jxxt001");
                    map.put("systemType", "0");
                    map.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());

                // Sent only from the else branch, with the user's code and organisation code, the
                // target code, fixed operation code jxxt001 and systemType 0.
                mPresenter.setAuthorize(map);
                }

            }
        });

        //转授权人
        ll_transferred_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.actionStart(DelegationActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        tv_delegate_value.setText(AppSetting.getInstance().getUserbean().getName());
        mPresenter=new DelegationPresenter(this);
        // getAuthorizeList uses delegetionAdapter, which is assigned just below, so the
        // presenter's callback must arrive after initData returns.
        mPresenter.getAuthorizeList(AppSetting.getInstance().getUserbean().getUsercode());

        delegetionAdapter=new DelegetionAdapter();
        // The header is added before any setAdapter call, which older ListView versions require.
        mlistView.addHeaderView(delegationHeader);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        if (mPresenter!=null){
            // Any success reported by the presenter reloads the list so it shows the server's
            // current state.
            mPresenter.getAuthorizeList(AppSetting.getInstance().getUserbean().getUsercode());
        }
    }

    @Override
    public void getAuthorizeList(DelegationBean delegationBean) {
        if (dataBeanList!=null){
            dataBeanList.clear();
        }
        // A fresh list is built on every load; for example 3 old rows followed by a 2-row reply
        // leave the adapter with exactly those 2 rows.
        dataBeanList=new ArrayList<>();
        for (int i=0;i<delegationBean.getData().size();i++){
         dataBeanList.add(delegationBean.getData().get(i));
        }

        // This activity is passed both as the context and as the cancel listener that the adapter
        // calls back.
        delegetionAdapter.setDatas(this,dataBeanList,this);
        mlistView.setAdapter(delegetionAdapter);


    }

    @Override
    public void setAuthorize() {
        mPresenter.getAuthorizeList(AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Override
    public void cannelAuthorize() {
        mPresenter.getAuthorizeList(AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Override
    public void setOnCancelClickListener(View v) {
        Map<String, String> map = new HashMap<>();
                //取消授权人信息
        map.put("params.authorizeId", String.valueOf(dataBeanList.get((int) v.getTag()).getId()));
                 // A row with an empty delegate code is not cancelled; otherwise userCode is the
                 // delegate's code, not the signed-in user's.
                 if (dataBeanList.get((int) v.getTag()).getToUserEmpNo().equals("")){
                     ToastUtil.showToast(this,"请选择授权人");
                 }else {

                     map.put("opNameCode", "jxxt002");
                     map.put("markSingleNumber", String.valueOf(dataBeanList.get((int) v.getTag()).getId()));
                     map.put("systemType", "0");
                     map.put("userCode", dataBeanList.get((int) v.getTag()).getToUserEmpNo());
                     mPresenter.cannelAuthorize(map);
                 }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no data leaves the previous choice and strCode untouched.
        if (data == null) return;
        if (requestCode == 1) {
            tv_transferred_person_value.setText(data.getStringExtra("LeaderUserName"));
            strCode = data.getStringExtra("LeaderUserCode");
        }
    }
}
