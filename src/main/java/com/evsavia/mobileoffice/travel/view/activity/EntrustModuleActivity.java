/*
 * Provides a screen for viewing and editing the current user's delegation (委托授权) settings.
 * initData records the user's code in strWtr and asks EntrustModulePresenter to load the saved
 * settings. setEntrustData then fills the fields, checks the radio buttons and builds the module
 * list. The radio listeners and click handlers keep a set of shared string fields (strStatus,
 * strType, strBwtr, the time strings) in step with the UI, and the commit button sends those
 * fields back through the presenter. currentPositon decides whether a person returned from
 * SelectPersonActivity fills the top-level mandatary field or one row of adapterDatas.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.travel.adapter.EntrustModuleDataListAdapter;
import com.evsavia.mobileoffice.travel.beans.EntrustModuleBean;
import com.evsavia.mobileoffice.travel.beans.PasswordBean;
import com.evsavia.mobileoffice.travel.presenter.EntrustModulePresenter;
import com.evsavia.mobileoffice.travel.view.iview.IEntrustModuleView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Base64Util;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.SelectPersonActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.Date;
import java.util.List;

public class EntrustModuleActivity extends BasicActivity implements IEntrustModuleView {
    private RadioGroup rg_entrust_switch;
    private RadioGroup rg_entrust_option;
    private LinearLayout ll_mandatary_area;
    private LinearLayout ll_entrust_module;
    private LinearLayout ll_progrss_bar;
    private RadioButton rb_open_entrust;
    private RadioButton rb_close_entrust;
    private RadioButton rb_all_entrust;
    private RadioButton rb_part_entrust;
    private ImageView iv_select_person;
    private ImageView iv_delperson;
    private TextView tv_mandatary_name;
    private TextView tv_entrust_start_date;
    private TextView tv_entrust_end_date;
    private TextView tv_commit_entrust_module;
    private TextView tv_entrust_name;
    private ListView lv_entrust_module_list;
    private ImageButton mTitleLeftIBtn;
    private List<EntrustModuleBean.ItemsBean.AppListBean> allDatas;
    private List<EntrustModuleBean.ItemsBean.AppListBean> partData;
    /**
     * The list the adapter displays. It is the same list object taken from the loaded bean, so
     * per-row edits change it directly, and it is what the commit step serializes.
     */
    private List<EntrustModuleBean.ItemsBean.AppListBean> adapterDatas;
    private EntrustModuleDataListAdapter mAdapter;
    private EntrustModuleBean entrustModuleBean;
    /**
     * -1 means a picked person goes to the top-level mandatary field. Any other value is an index
     * into adapterDatas.
     */
    private int currentPositon=-1;
    private String strWtr;
    private String strWtrName;
    private String strBwtr;
    private String strBwtrName;
    /**
     * Holds "true" (all modules) or "false" (part). It is set both from the server data and by the
     * option radio listener.
     */
    private String strType;
    /**
     * Holds "start" or "stop". It is set both from the server data and by the switch radio
     * listener.
     */
    private String strStatus;
    private String strStartTime;
    private String strEndTime;
    private String strAppList;
    /**
     * These stay null until the user picks a date in the dialog; the date strings loaded from the
     * server are never parsed into them.
     */
    private Date mStartDate;
    private Date mEndDate;
    private EntrustModulePresenter mPresenter;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context){
        Intent intent=new Intent(context, EntrustModuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_entrust_module;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView titleTxt =
                findView(R.id.title_center_tv);
        titleTxt.setText("委托授权");

    }

    @Override
    protected void initViews() {
        rg_entrust_switch = findView(R.id.rg_entrust_switch);
        rg_entrust_option = findView(R.id.rg_entrust_option);
        ll_mandatary_area = findView(R.id.ll_mandatary_area);
        ll_entrust_module = findView(R.id.ll_entrust_module);
        ll_progrss_bar=findView(R.id.ll_progrss_bar);
        rb_open_entrust = findView(R.id.rb_open_entrust);
        rb_close_entrust = findView(R.id.rb_close_entrust);
        rb_all_entrust = findView(R.id.rb_all_entrust);
        rb_part_entrust = findView(R.id.rb_part_entrust);
        iv_select_person = findView(R.id.iv_select_person);
        iv_delperson=findView(R.id.iv_del_person);
        //授权开关监听
        rg_entrust_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the switch radio to the status string the commit sends. Check changes made
                // in code through setChecked in setEntrustData also pass through here.
                switch (checkedId) {
                    case R.id.rb_open_entrust:
                        strStatus="start";
                        break;
                    case R.id.rb_close_entrust:
                        strStatus="stop";
                        break;
                }
            }
        });
        //授权类型监听
        rg_entrust_option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // In all mode only the single mandatary area is shown; in part mode only the
                // per-module list is shown.
                switch (checkedId) {
                    case R.id.rb_all_entrust:
                        strType="true";
                        ll_mandatary_area.setVisibility(View.VISIBLE);
                        ll_entrust_module.setVisibility(View.GONE);
                        break;
                    case R.id.rb_part_entrust:
                        strType="false";
                        ll_mandatary_area.setVisibility(View.GONE);
                        ll_entrust_module.setVisibility(View.VISIBLE);
                        break;
                }
                // mAdapter is null until data with a non-empty app list has arrived, so option
                // changes made before that only switch visibility.
                if(mAdapter!=null) {
                   mAdapter.refreshData(adapterDatas);
                }
            }
        });

        tv_mandatary_name = findView(R.id.tv_mandatary_name);
        tv_entrust_start_date = findView(R.id.tv_entrust_start_date);
        tv_entrust_end_date = findView(R.id.tv_entrust_end_date);
        tv_commit_entrust_module = findView(R.id.tv_commit_entrust_module);
        tv_entrust_name = findView(R.id.tv_entrust_name);
        lv_entrust_module_list = findView(R.id.lv_entrust_module_list);

    }

    @Override
    protected void initClickListener() {
        MyClickListener myClickListener = new MyClickListener();
        tv_mandatary_name.setOnClickListener(myClickListener);
        tv_entrust_name.setOnClickListener(myClickListener);
        tv_entrust_start_date.setOnClickListener(myClickListener);
        tv_entrust_end_date.setOnClickListener(myClickListener);
        mTitleLeftIBtn.setOnClickListener(myClickListener);
        tv_commit_entrust_module.setOnClickListener(myClickListener);
        iv_select_person.setOnClickListener(myClickListener);
        iv_delperson.setOnClickListener(myClickListener);
    }


    @Override
    protected void initData() {
        Util.checkUpdate(this,10012);
        // Becomes the first argument of commitEntrustModule.
        strWtr= AppSetting.getInstance().getUserbean().getUsercode();
        tv_entrust_name.setText(AppSetting.getInstance().getUserbean().getName());
        mPresenter = new EntrustModulePresenter(this);
        mPresenter.getEntrustModule();
    }


    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message argument is not shown; only the progress overlay is toggled.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
      ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // The cast assumes every success payload is a PasswordBean; any other type throws
        // ClassCastException. The password is decoded from Base64 before it is stored.
        PasswordBean passwordBean= (PasswordBean) data;
        AppSetting.getInstance().setOAPassword(Base64Util.getUidFromBase64(passwordBean.getPassword()));
    }

    @Override
    public void setEntrustData(EntrustModuleBean entrustData) {
        // getItems() is dereferenced without a null check, so a bean whose items are null would
        // throw here.
        if(entrustData!=null){
            //添加授权状态start:开启 stop:关闭
            strStatus=entrustData.getItems().getStatus();
            // Any value other than "start", including null, checks the close button. If that
            // changes the check, the listener then rewrites strStatus to "stop". For example, a
            // null status is sent back as "stop" on commit.
            if("start".equals(strStatus)){
                //开启授权
                rb_open_entrust.setChecked(true);
            }else {
                //关闭授权
                rb_close_entrust.setChecked(true);
            }
            //获取授权类型true:全授权，false：部分授权
            strType=entrustData.getItems().getType();
            // The same applies here: a null or unknown type checks part mode, and the listener
            // sets strType to "false".
            if("true".equals(strType)){
                //添加全权授权界面
                rb_all_entrust.setChecked(true);
            }else {
                //添加部分授权界面
                rb_part_entrust.setChecked(true);
            }
            //获取委托人
            strWtrName=entrustData.getItems().getWtrname();
            tv_entrust_name.setText(strWtrName);
            strBwtr=entrustData.getItems().getBwtr();
            // The delete icon is shown only when a mandatary code is present.
            if(TextUtils.isEmpty(strBwtr)){
                iv_delperson.setVisibility(View.GONE);
            }else {
                iv_delperson.setVisibility(View.VISIBLE);
            }
            //获取被委托人
            strBwtrName=entrustData.getItems().getBwtrname();
            tv_mandatary_name.setText(entrustData.getItems().getBwtrname());
            //获取开始时间
            strStartTime=entrustData.getItems().getStartDate();
            // The date strings are displayed and kept for the commit as-is; mStartDate and
            // mEndDate are left null.
            tv_entrust_start_date.setText(strStartTime);
            strEndTime=entrustData.getItems().getEndDate();
            //获取结束时间
            tv_entrust_end_date.setText(strEndTime);
            //获取相关授权列表
            if(entrustData.getItems().getAppList()!=null && entrustData.getItems().getAppList().size()>0) {
                adapterDatas=entrustData.getItems().getAppList();
                mAdapter = new EntrustModuleDataListAdapter(this, adapterDatas);
                lv_entrust_module_list.setAdapter(mAdapter);
                //调用此方法重新测量listview高度
                measureHight(lv_entrust_module_list);
            }
        }else {
            ToastUtil.showLongToast(this,"获取数据失败！");
        }
    }
    /**
     * 监听器方法
     * */
    public class  MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.title_left_ib:
                    EntrustModuleActivity.this.finish();
                    break;
                // Tapping the delegator name does nothing.
                case R.id.tv_entrust_name:
                    break;
                case R.id.tv_entrust_start_date:
                    DateTimePickerDialog.showTimeDiaog(EntrustModuleActivity.this, "", new Date(), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelect(Date date, String dateTimeStr) {
                            // If the new start falls after an already chosen end, the end field
                            // and mEndDate are cleared. For example, with an end of the 10th,
                            // picking a start of the 12th blanks the end.
                            mStartDate = date;
                            tv_entrust_start_date.setText(dateTimeStr);
                            if (mEndDate != null) {
                                if (mStartDate.after(mEndDate)) {
                                    tv_entrust_end_date.setText("");
                                    mEndDate = null;
                                }
                            }
                            strStartTime=dateTimeStr;
                        }
                    });
                    break;
                case R.id.tv_entrust_end_date:
                    // mStartDate is passed through and may still be null if no start date was
                    // picked in this session.
                    DateTimePickerDialog.showTimeDiaog(EntrustModuleActivity.this, "", mStartDate, new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelect(Date date, String dateTimeStr) {
                            mEndDate = date;
                            tv_entrust_end_date.setText(dateTimeStr);
                            strEndTime=dateTimeStr;
                        }
                    });
                    break;
                case R.id.tv_commit_entrust_module:
                    //将被委托人放入集合中
                    if("true".equals(strType) && adapterDatas != null) {
                        for (int i = 0; i < adapterDatas.size(); i++) {
                            adapterDatas.get(i).setUser(strBwtr);
                        }
                    }
                    //将list集合转换为字符串
                    strAppList=JSON.toJSONString(adapterDatas);
                    // The argument order is delegator, status, start, end, type, mandatary code,
                    // then the JSON app list.
                    mPresenter.commitEntrustModule(strWtr,strStatus,strStartTime,strEndTime,strType,strBwtr,strAppList);
                    break;
                case R.id.iv_select_person:
                    //跳转到员工列表界面，并传过去一个跳过来的标志
                    currentPositon=-1;
                    // Request code 4 is the one onActivityResult checks.
                    SelectPersonActivity.actionStartForResult(EntrustModuleActivity.this,"选择委托人",4);
                    break;
                case R.id.iv_del_person:
                    tv_mandatary_name.setText("");
                    // This clears the code to an empty string, not null. In all mode a later
                    // commit then stamps "" onto every row.
                    strBwtr="";
                    iv_delperson.setVisibility(View.GONE);
                    break;
            }
        }
    }
    //动态计算ListView高度
    public void measureHight(ListView mListView){
        if(mAdapter==null){
            return;
        }
        int totalHeight=0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(0,0);
            totalHeight+=listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight;
        mListView.setLayoutParams(params);
    }
    /**
     * 获取authType
     * @return
     */
    public String getStrType() {
        return strType;
    }
    /**
     * 获取被委托人姓名
     * @return
     */
    public String getStrBwtrName() {
        return strBwtrName;
    }
    /**
     * 获取当前被点击的item中的position
     *
     * @param position
     */
    public void setCurrentPositon(int position) {
        currentPositon=position;
    }
    /**
     * 删除listView中item中的数据并重新加载当前item
     * @param deletePositon
     */
    public void delSelectPerson(int deletePositon) {
        adapterDatas.get(deletePositon).setUser("");
        adapterDatas.get(deletePositon).setUsername("");
        mAdapter.refreshData(adapterDatas);

    }
    //接收SelectPersonActivity返回的值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is used only when both the request and result codes are 4. The person's code
        // and name arrive as the "personCode" and "personName" extras.
        if (4==requestCode && 4==resultCode) { //判断请求码与响应码
            if (data != null) {
                // -1 sets the top-level mandatary and shows its delete icon. Otherwise the chosen
                // row gets the person and the list redraws.
                if(currentPositon==-1){
                    tv_mandatary_name.setText(data.getStringExtra("personName"));
                    strBwtr=data.getStringExtra("personCode");
                    iv_delperson.setVisibility(View.VISIBLE);
                }else {
                    adapterDatas.get(currentPositon).setUser(data.getStringExtra("personCode"));
                    adapterDatas.get(currentPositon).setUsername(data.getStringExtra("personName"));
                    mAdapter.refreshData(adapterDatas);

                }
            }
        }
    }
}
