/*
 * Runs the approval or countersign screen for one complaint sheet. It reads the sheet's
 * identifiers from the launching intent, lets the user pick an approval type, then a handler or
 * countersign departments with a user for each, and then either saves an opinion or submits the
 * decision through ComplaintCommitPresenter. The presenter answers through the
 * IComplaintCommitView callbacks, which fill the list fields that the click handlers and pickers
 * later read. Selection state is shared between handlers in fields: the current type, the chosen
 * handler, isSendMail and hq_departments_checked, whose entries are edited in place as users are
 * picked. initData uses views found by initViews and creates the presenter that every listener
 * calls, so it must run before any listener fires.
 */
package com.evsavia.mobileoffice.complaint.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cloudwalk.libproject.util.StringUtil;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.HqDepartmentAdapter;
import com.evsavia.mobileoffice.complaint.adapter.HqDepartmentCheckedAdapter;
import com.evsavia.mobileoffice.complaint.beans.Compl_User;
import com.evsavia.mobileoffice.complaint.beans.DealTypeBeanList;
import com.evsavia.mobileoffice.complaint.beans.HQ_Department;
import com.evsavia.mobileoffice.complaint.beans.HQ_StationBean;
import com.evsavia.mobileoffice.complaint.presenter.ComplaintCommitPresenter;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintCommitView;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.ComplaintEvent;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ComplaintCommitActivity extends BasicActivity implements IComplaintCommitView {

    /**
     * These five values are copied from the intent extras in initData. sheetStatus is compared
     * with "2", "3" and "7" to choose the title, the visible areas and whether deal types are
     * fetched or built locally. initData calls sheetStatus.equals and orgCode.length, so both
     * extras must be present.
     */
    private String complId;
    private String userId;
    private String orgCode;
    private String sheetStatus;
    private String deptcode;

    //----title-----------
    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIBtn;
    //-------------------

    private TextView tv_complaint_commit_process_type;
    private LinearLayout ll_complaint_commit_employee_info;
    private TextView tv_complaint_commit_employee_info;
    private LinearLayout ll_complaint_commit_time_area;
    private TextView tv_conplaint_commit_time;
    private TextView tv_conplaint_commit_time_status;
    private LinearLayout ll_complaint_commit_isSendMail;
    /**
     * Starts true and is flipped by the radio group. It is sent as "1" or "0" in params.isMail on
     * every submit, even when the mail area is hidden.
     */
    private boolean isSendMail = true;

    private LinearLayout ll_complaint_commit_institution_area;
    //机构-------------------------------
    private ListView lv_complaint_commit_hq_department;
    private ListView lv_complaint_commit_department_checked;
    private HqDepartmentAdapter hqDepartmentAdapter;
    private HqDepartmentCheckedAdapter hqDepartmentChecked_adapter;
    //------------------------
    private EditText et_commit_content;
    /**
     * Both stay empty until a type is picked. Submit validation rejects either one being empty, so
     * a type must be chosen before committing.
     */
    private String currentDealTypeValue = "";
    private String currentDealTypeName = "";
    //个人的弹出数据列表
    List<Compl_User> compl_users; //员工信息
    /**
     * Holds the full department list delivered by getHuiqianbumen. The checked list below holds
     * references to the same objects, so a station or user set on a checked entry also shows on
     * the matching entry here.
     */
    List<HQ_Department> hq_departments; //会签部门信息
    List<HQ_Department> hq_departments_checked; //会签部门信息
    /**
     * Holds the station list most recently returned by getHuiqianUser. The same list is also
     * cached on the checked department it was fetched for.
     */
    List<HQ_StationBean> hq_stationBeans;
    List<DealTypeBeanList.DealTypeBean> dealTypeBeans;
    //当前选中的当前处理人
    private String dealuser_name = "";
    /**
     * Holds the handler chosen in the handler picker, where empty means none is chosen. Re-picking
     * the same type clears it, and toCommitData clears it for types "0", "1" and "10".
     */
    private String dealuser_id = "";

    /**
     * Records the position in hq_departments_checked whose stations were requested. getHuiqianUser
     * attaches the response to that entry, so it must still point at the same department when the
     * response arrives.
     */
    private int currentCheckeDeptIndex;
    private int currentClickDepartmentIndex;
    private ComplaintCommitPresenter commitPresenter;
    private TextView tv_complaint_save;
    private TextView tv_complaint_commit;
    private RadioGroup rg_complaint_commit_issnedmail;
    private RadioButton rb_complaint_commit_sendmail_false;
    private RadioButton rb_complaint_commit_sendmail_true;

    /**
     * Set only by toValidateBeforeCommit, from the trimmed opinion text. The save and submit paths
     * read it right after a successful validation.
     */
    private String compl_content;

    /**
     * Starts this screen. The extra keys written here must match the ones initData reads back.
     */
    public static void actionStart(Context mContext, String orgCode, String userid, String complid,String sheetStatus,String deptcode) {
        Intent intent = new Intent(mContext, ComplaintCommitActivity.class);
        intent.putExtra("complid", complid);
        intent.putExtra("userid", userid);
        intent.putExtra("orgCode", orgCode);
        intent.putExtra("sheetStatus", sheetStatus);
        intent.putExtra("deptcode", deptcode);
        mContext.startActivity(intent);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_complaint_commit;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        // Sets a default title; initData replaces it according to sheetStatus.
        mTitleCenterTxt.setText("审核审批");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        //------------------------------
        et_commit_content = (EditText) findViewById(R.id.et_commit_content);
        //选择按钮
        tv_complaint_commit_process_type = (TextView) findViewById(R.id.tv_complaint_commit_process_type);
        ll_complaint_commit_employee_info = (LinearLayout) findViewById(R.id.ll_complaint_commit_employee_info);
        tv_complaint_commit_employee_info = (TextView) findViewById(R.id.tv_complaint_commit_employee_info);
        ll_complaint_commit_time_area = (LinearLayout) findViewById(R.id.ll_complaint_commit_time_area);
        tv_conplaint_commit_time = (TextView) findViewById(R.id.tv_conplaint_commit_time);
        tv_conplaint_commit_time_status = (TextView) findViewById(R.id.tv_conplaint_commit_time_status);

        ll_complaint_commit_isSendMail = (LinearLayout) findViewById(R.id.ll_complaint_commit_isSendMail);
        rg_complaint_commit_issnedmail = (RadioGroup) findViewById(R.id.rg_complaint_commit_issnedmail);
        // Keeps isSendMail in step with whichever radio button is checked. Any other id leaves the
        // flag unchanged.
        rg_complaint_commit_issnedmail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_complaint_commit_sendmail_false:
                        isSendMail = false;
                        break;
                    case R.id.rb_complaint_commit_sendmail_true:
                        isSendMail = true;
                        break;
                }
            }
        });
        ll_complaint_commit_institution_area = (LinearLayout) findViewById(R.id.ll_complaint_commit_institution_area);
        lv_complaint_commit_hq_department = (ListView) findViewById(R.id.lv_complaint_commit_hq_department);
        lv_complaint_commit_department_checked = (ListView) findViewById(R.id.lv_complaint_commit_department_checked);
        et_commit_content = (EditText) findViewById(R.id.et_commit_content);
        tv_complaint_save = (TextView) findViewById(R.id.tv_complaint_save);
        tv_complaint_commit = (TextView) findViewById(R.id.tv_complaint_commit);
    }

    @Override
    protected void initData() {
        //----获取数据---------------------------------------
        complId = getIntent().getStringExtra("complid");
        userId = getIntent().getStringExtra("userid");
        orgCode = getIntent().getStringExtra("orgCode");
        sheetStatus = getIntent().getStringExtra("sheetStatus");
        deptcode = getIntent().getStringExtra("deptcode");
        //--------------------------------------------------
        hq_departments_checked = new LinkedList<>();
        hqDepartmentChecked_adapter = new HqDepartmentCheckedAdapter(ComplaintCommitActivity.this, hq_departments_checked);
        lv_complaint_commit_department_checked.setAdapter(hqDepartmentChecked_adapter);
        lv_complaint_commit_department_checked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If this department's stations were fetched before, the station and user picker
                // opens at once. Otherwise the position is remembered and the presenter is asked,
                // passing the entry's user name and department code, and getHuiqianUser opens the
                // picker when the answer arrives.
                if (hq_departments_checked.get(position).getHq_stationBeanList() != null && hq_departments_checked.get(position).getHq_stationBeanList().size() > 0) {
                    dealDepToUser(hq_departments_checked.get(position).getHq_stationBeanList(), position);
                } else {
                    currentCheckeDeptIndex = position;
                    commitPresenter.getHuiqianUser(orgCode, hq_departments_checked.get(position).getUser_name(),
                            hq_departments_checked.get(position).getDeptcode());
                }

            }
        });

        // Only orgCode and sheetStatus are read here, so this can run before the presenter exists.
        controlsendEmailArea(sheetStatus);

        commitPresenter = new ComplaintCommitPresenter(ComplaintCommitActivity.this);
        // For any status other than "7", the deal types come from the server through
        // getComplApproveImpl and the handler row is shown. For "7", two fixed types with values
        // "1" and "2" are built locally and no request is made.
        if (!sheetStatus.equals("7")) {
            commitPresenter.getComplApproveImpl(orgCode, userId, complId, sheetStatus);
            ll_complaint_commit_employee_info.setVisibility(View.VISIBLE);
        } else {
            ll_complaint_commit_employee_info.setVisibility(View.GONE);
            //到结案审批
            dealTypeBeans = new ArrayList<DealTypeBeanList.DealTypeBean>();
            dealTypeBeans.add(new DealTypeBeanList.DealTypeBean("1", "退回结案申请人退回结案申请人"));
            dealTypeBeans.add(new DealTypeBeanList.DealTypeBean("2", "同意结案"));
        }
        //设置标题栏
        if (sheetStatus.equals("2")) {
            mTitleCenterTxt.setText("审核审批");
        } else if (sheetStatus.equals("3")) {
            mTitleCenterTxt.setText("投诉会签");
        } else if (sheetStatus.equals("7")) {
            mTitleCenterTxt.setText("审核审批");
        }
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_complaint_commit_process_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择审批方式
                if (dealTypeBeans != null && dealTypeBeans.size() > 0) {
                    DateTimePickerDialog.showSelect(ComplaintCommitActivity.this, "", dealTypeBeans, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            // When a different type is picked, controlViewByCommitType adjusts the
                            // areas and may start a fetch, then the label, value and name are
                            // stored. Picking the type that is already selected keeps it and only
                            // clears the chosen handler.
                            if (!currentDealTypeValue.equals(dealTypeBeans.get(onePosition).getDealvalue())) {
                                //直接加载
                                controlViewByCommitType(dealTypeBeans.get(onePosition).getDealname(),
                                        dealTypeBeans.get(onePosition).getDealvalue());
                                tv_complaint_commit_process_type.setText(dealTypeBeans.get(onePosition).getDealname());
                                currentDealTypeValue = dealTypeBeans.get(onePosition).getDealvalue();
                                currentDealTypeName = dealTypeBeans.get(onePosition).getDealname();
                            } else {
                                //已经选中了,但是不变更
                                tv_complaint_commit_employee_info.setText("");
                                dealuser_name = "";
                                dealuser_id = "";
                            }


                        }
                    });
                }

            }
        });
        tv_complaint_commit_employee_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择处理人
                if (compl_users != null && compl_users.size() > 0) {
                    DateTimePickerDialog.showSelect(ComplaintCommitActivity.this, "",
                            compl_users, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0},
                            new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                                    tv_complaint_commit_employee_info.setText(compl_users.get(onePosition).getDealuser_name());
                                    dealuser_name = compl_users.get(onePosition).getDealuser_name();
                                    dealuser_id = compl_users.get(onePosition).getDealuser_id();
                                    ToastUtil.showToast(ComplaintCommitActivity.this, "您选择的当前处理人为：" + dealuser_name);
                                }
                            });
                } else {
                    ToastUtil.showToast(ComplaintCommitActivity.this, currentDealTypeValue + "中暂无可以选择的处理人员人员");
                }

            }
        });
        // Saving checks only the opinion and the four identifiers. It then sends them with fixed
        // operation arguments and the logged-in user's code, and the screen stays open.
        tv_complaint_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (toValidateBeforeCommit(true)) {
                    commitPresenter.getInsertSave(orgCode, userId, complId, compl_content,
                            sheetStatus, "tsxt001", "86392019100001", "0", AppSetting.getInstance().getUserbean().getUsercode());
                }
            }
        });

        tv_complaint_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs the stricter validation, which also requires a chosen type,
                // before toCommitData builds the request.
                if (toValidateBeforeCommit(false)) {
                    toCommitData();
                }
            }
        });

    }


    //刷新处理会签部分的数据
    public void refreshData() {
        // Syncs hq_departments_checked with each department's checked flag. Newly checked entries
        // are appended and unchecked ones are removed, so the list keeps tick order: ticking C and
        // then A gives [C, A]. The checked list's height is then recomputed to fit its rows. This
        // runs only from the department list's click listener, so hqDepartmentAdapter already
        // exists.
        hqDepartmentAdapter.reFreshData(hq_departments);

        for (int i = 0; i < hq_departments.size(); i++) {
            if (hq_departments.get(i).isChecked()) {
                if (!hq_departments_checked.contains(hq_departments.get(i))) {
                    hq_departments_checked.add(hq_departments.get(i));
                }
            } else {
                if (hq_departments_checked.contains(hq_departments.get(i))) {
                    hq_departments_checked.remove(hq_departments.get(i));
                }
            }

        }
        hqDepartmentChecked_adapter.reFreshData(hq_departments_checked);
        Util.setListViewHeightBasedOnChildren(ComplaintCommitActivity.this, lv_complaint_commit_department_checked);

    }

    /**
     * 弹窗选择会签部门下的岗位和用户
     */
    public void dealDepToUser(List<HQ_StationBean> hq_stationBeans, int index) {

        //-----------------------------------------------------------------------------
        ArrayList<ArrayList<HQ_StationBean.HuiqianuserlistBean>> mListChild = new ArrayList<>();
        // Builds the second picker level, one child list per station. A station that is null or
        // has no users gets a single placeholder user named "无" with id "无", so every station
        // still has an entry. creatComplsign later skips that placeholder id.
        for (int j = 0; j < hq_stationBeans.size(); j++) {
            HQ_StationBean bean = hq_stationBeans.get(j);
            if (bean == null || bean.getHuiqianuserlist() == null || bean.getHuiqianuserlist().size() <= 0) {
                ArrayList<HQ_StationBean.HuiqianuserlistBean> emptylist = new ArrayList<>();
                emptylist.add(new HQ_StationBean.HuiqianuserlistBean("无", "无"));
                mListChild.add(emptylist);
            } else {
                ArrayList<HQ_StationBean.HuiqianuserlistBean> list = (ArrayList<HQ_StationBean.HuiqianuserlistBean>) bean.getHuiqianuserlist();
                mListChild.add(list);
            }

        }

        DateTimePickerDialog.showSelect(this, "", hq_stationBeans, mListChild, null, new String[]{"", "", ""}, new int[]{0, 0, 0},
                new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                        try {

                            // The station name is written to the checked entry before the user
                            // checks below. The user name and id are then copied from the chosen
                            // child, and the adapter is refreshed. Any exception during this, such
                            // as an index out of range, ends in a generic toast.
                            hq_departments_checked.get(index).setStation_name(hq_stationBeans.get(onePosition).getStation_name());
                            if (mListChild == null) {
                                ToastUtil.showToast(ComplaintCommitActivity.this, "该机构下无用户数据");
                            } else if (mListChild.get(onePosition).get(twoPosition) == null) {
                                ToastUtil.showToast(ComplaintCommitActivity.this, "没有用户可以选择");
                            } else {
                                //在此处更新数据
                                hq_departments_checked.get(index).setUser_name(mListChild.get(onePosition).get(twoPosition).getUser_name());
                                hq_departments_checked.get(index).setUser_id(mListChild.get(onePosition).get(twoPosition).getUser_id());
                                hqDepartmentChecked_adapter.reFreshData(hq_departments_checked);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(ComplaintCommitActivity.this, "数据处理问题");
                        }

                    }
                });
    }



    /**
     * Sets which areas are visible for the chosen type value. "0" and "1" hide both areas and
     * fetch nothing. For "10", status "3" hides both areas; any other status shows the department
     * area and requests departments only while none are loaded. Under status "7", value "1" takes
     * the first branch and value "2" hides both areas. Any other value shows the handler row and
     * requests the handlers for that type.
     */
    private void controlViewByCommitType(String dealname, String dealvalue) {
        if (dealvalue.equals("0") || dealvalue.equals("1")) {
            ll_complaint_commit_institution_area.setVisibility(View.GONE);
            ll_complaint_commit_employee_info.setVisibility(View.GONE);
            //退回
            //不需要进行请求网络
        } else if (dealvalue.equals("10")) {
            //到多个部门进行会签文件单上
            //会签审批,显示会签的部门信息
            if (sheetStatus.equals("3")) {
                ll_complaint_commit_employee_info.setVisibility(View.GONE);
                ll_complaint_commit_institution_area.setVisibility(View.GONE);
                //业务层面不处理
            } else {
                ll_complaint_commit_employee_info.setVisibility(View.GONE);
                ll_complaint_commit_institution_area.setVisibility(View.VISIBLE);
                if (hq_departments == null || hq_departments.size() == 0) {
                    commitPresenter.getHuiqianbumen(orgCode, userId, deptcode);
                }
            }

        } else if (sheetStatus.equals("7")) {
            //申请人关闭,
            ll_complaint_commit_employee_info.setVisibility(View.GONE);
            ll_complaint_commit_institution_area.setVisibility(View.GONE);
        } else {
            ll_complaint_commit_employee_info.setVisibility(View.VISIBLE);
            ll_complaint_commit_institution_area.setVisibility(View.GONE);
            //其他的需要获取外部的信息
            //在选择提交信息的弹窗内显示，则不用在此进行布尔控制
            commitPresenter.getYuangongxinxi(orgCode, userId, complId, dealname, dealvalue, deptcode, sheetStatus);
        }
    }

    //根据机构和会签状态灯，控制邮件发送的部分是否显示
    private void controlsendEmailArea(String sheetStatus) {
        // The mail choice is shown only when orgCode is not two characters long and the status is
        // neither "3" nor "7". For example, an orgCode of "12" always hides it.
        if ((orgCode.length() != 2) && !sheetStatus.equals("3") && !sheetStatus.equals("7")) {
            ll_complaint_commit_isSendMail.setVisibility(View.VISIBLE);
        } else {
            ll_complaint_commit_isSendMail.setVisibility(View.GONE);
        }
    }

    /***
     * 在提交之前进行验证
     */
    private boolean toValidateBeforeCommit(boolean isSave) {
        //处理意见必填
        if (TextUtils.isEmpty(et_commit_content.getText().toString().trim())) {
            ToastUtil.showToast(ComplaintCommitActivity.this, "请填写处理意见！");
            return false;
        } else {
            compl_content = et_commit_content.getText().toString().trim();
        }
        //保存的时候不需要进行验证其他的等等
        if (isSave) {
            //保存的时候不需要增加下面的数据
            if (TextUtils.isEmpty(orgCode) || TextUtils.isEmpty(userId) ||
                    TextUtils.isEmpty(complId) || TextUtils.isEmpty(sheetStatus)) {
                ToastUtil.showToast(ComplaintCommitActivity.this, "业务数据有问题，暂不可提交");
                return false;
            }
        } else {
            if (tv_complaint_commit_process_type.getText().equals("")) {
                ToastUtil.showToast(ComplaintCommitActivity.this, "请选择审批方式");
                return false;
            }
            //提交时都需要的基本参数（包括处理类型）
            if (TextUtils.isEmpty(orgCode) || TextUtils.isEmpty(userId) ||
                    TextUtils.isEmpty(complId) || TextUtils.isEmpty(sheetStatus) ||
                    TextUtils.isEmpty(currentDealTypeName) || TextUtils.isEmpty(currentDealTypeValue)) {
                ToastUtil.showToast(ComplaintCommitActivity.this, "业务数据有问题，暂不可提交");
                return false;
            }
        }
        return true;
    }



    /**会签数据生成，格式：部门代码-用户id，以 | 分隔**/
    private String creatComplsign() {

        // Keeps only entries that have a department code and a user id other than the placeholder
        // "无". The separator goes only between kept entries: (D01,u1), (D02,无), (D03,u3) gives
        // "D01-u1|D03-u3". An empty list gives "".
        StringBuilder str_comlSign = new StringBuilder();
        if (hq_departments_checked.size() > 0) {
            for (int i = 0; i < hq_departments_checked.size(); i++) {
                if (!TextUtils.isEmpty(hq_departments_checked.get(i).getDeptcode()) &&
                        !TextUtils.isEmpty(hq_departments_checked.get(i).getUser_id()) && !"无".equals(hq_departments_checked.get(i).getUser_id())) {

                    if (str_comlSign.length() > 0) {
                        str_comlSign.append("|");
                    }
                    str_comlSign.append(hq_departments_checked.get(i).getDeptcode() + "-" + hq_departments_checked.get(i).getUser_id());
                }

            }
        }

        return str_comlSign.toString();
    }

    /**
     * 更新会签数据
     *
     * @param hqStationBeans
     */
    @Override
    public void getHuiqianUser(List<HQ_StationBean> hqStationBeans) {
        // Caching the stations on the entry means the next tap on that department opens the picker
        // without another request.
        hq_stationBeans = hqStationBeans;
        //更新数据绑定
        //----重要点，进行数据的更新----------
        hq_departments_checked.get(currentCheckeDeptIndex).setHq_stationBeanList(hq_stationBeans);
        //------------------------
        dealDepToUser(hq_stationBeans, currentCheckeDeptIndex);
    }


    /**
     * 保存成功后的回调，刷新列表并清空填写的处理意见
     *
     * @param data
     */
    @Override
    public void getInsertSave(String data) {
        // Posts a SAVE event so listening screens refresh, then clears the opinion field while
        // this screen stays open.
        ToastUtil.showToast(ComplaintCommitActivity.this,data);
        //刷新列表
        EventBus.getDefault().post(new ComplaintEvent("", ComplaintEvent.SAVE));
        //----本地填写，清空----------------------
        et_commit_content.setText("");
    }

    //数据提交
    private void toCommitData() {
        //提交数据
        Map<String, String> data = new HashMap<>();

        // Request keys use the "params." prefix, except the fixed fields added at the end.
        data.put("params.orgCode", orgCode);// 传给后台的 区划代码
        //当前登陆人
        data.put("params.userName", userId);// 传给后台的 用户名
        //投诉主单条码---
        data.put("params.complId", complId);

        data.put("params.content", compl_content);// 审核意见
        data.put("params.status", sheetStatus);// 当前环节单据状态

        data.put("params.dealName", currentDealTypeName);//当前审批类别名称
        data.put("params.dealValue", currentDealTypeValue);//当前审批类别值

        // For types "0", "1" and "10" any handler picked earlier is cleared before sending, so a
        // stale choice from another type is not submitted.
        if (currentDealTypeValue.equals("0") || currentDealTypeValue.equals("1") || currentDealTypeValue.equals("10")) {
            dealuser_name = "";
            dealuser_id = "";
        }
        // After the clearing above, these carry the picked handler only for types other than "0",
        // "1" and "10".
        data.put("params.dealUserName", dealuser_name);
        data.put("params.dealUserId", dealuser_id);


        // complSign is added only for type "10" when at least one complete department-user pair
        // exists. Otherwise the key is left out and the submit still goes ahead.
        if (currentDealTypeValue.equals("10") && !TextUtils.isEmpty(creatComplsign())) {

            if (StringUtil.isEmpty(creatComplsign())) {
                ToastUtil.showToast(this, "会签部门业务数据为空，请选择后再提交！");
                return;
            }

            data.put("params.complSign", creatComplsign());
        } // 投诉主单分割顺序（此分割符号为：| ）


        data.put("params.isMail", isSendMail ? "1" : "0");

        //------下面的参数是固定的-------------------------------------------
        data.put("opNameCode", "tsxt002");// 业务编号
        // These fixed fields and the user code from AppSetting go with every submit. AppSetting's
        // user bean must be set, since its user code is read here.
        data.put("markSingleNumber","86392019100002"); // 单笔码
        data.put("systemType", "0");
        data.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());// 传给后台的 用户code
        commitPresenter.getComplSubmit(data);
    }

    @Override
    public void getComplSubmit(String data) {
        // On success, posts a refresh event for listening screens and closes this one.
        ToastUtil.showToast(ComplaintCommitActivity.this, data);
        EventBus.getDefault().post(new ComplaintEvent("", ComplaintEvent.refresh));//发送通知
        //刷新上一个页面
        finish();
    }

    //----获取类型----------
    @Override
    public void getComplApproveImpl(List<DealTypeBeanList.DealTypeBean> dealTypeBeans) {
        // Replaces the deal type list used by the type picker. For status "7" it is not requested,
        // so the local list stays in place.
        this.dealTypeBeans = dealTypeBeans;
    }

    @Override
    public void getYuangongxinxi(List<Compl_User> compl_users) {
        // Replaces the handler list. A handler chosen from an earlier list is kept until a new
        // pick or a clear.
        this.compl_users = compl_users;
    }

    @Override
    public void getHuiqianbumen(List<HQ_Department> hq_departments) {
        // Builds a fresh adapter and click listener for the delivered departments. Departments are
        // requested only while none are loaded, so this normally runs once. Each tap toggles that
        // department's checked flag and calls refreshData to update the checked list.
        this.hq_departments = hq_departments;
        //刷新得到的会签数据
        hqDepartmentAdapter = new HqDepartmentAdapter(ComplaintCommitActivity.this, this.hq_departments);
        lv_complaint_commit_hq_department.setAdapter(hqDepartmentAdapter);
        Util.setListViewHeightBasedOnChildren(ComplaintCommitActivity.this, lv_complaint_commit_hq_department);
        lv_complaint_commit_hq_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切换选中状态
                hq_departments.get(position).setChecked(!hq_departments.get(position).isChecked());
                refreshData();
            }
        });
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(ComplaintCommitActivity.this, msg);
    }

    @Override
    public void showLoading(String message) {
        // Progress display is delegated to the base activity's showProcess and dismissProcess.
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String msg) {
        ToastUtil.showToast(ComplaintCommitActivity.this, msg);
    }

    @Override
    public void loadSuccess(Object data) {
        ToastUtil.showToast(ComplaintCommitActivity.this, data.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking for analytics here and ends it in onPause, so each resume is paired
        // with a pause.
        MobclickAgent.onPageStart("投诉系统审核审批页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("投诉系统审核审批页");
        MobclickAgent.onPause(this);
    }
}
