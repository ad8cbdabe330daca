package com.evsavia.mobileoffice.old.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintListActivity;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.event.WorkFunctionEvent;
import com.evsavia.mobileoffice.global.Api;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetActivity;
import com.evsavia.mobileoffice.modle.ExpKndTraceResp;
import com.evsavia.mobileoffice.modle.ImageBean;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.modle.LimitBean;
import com.evsavia.mobileoffice.modle.UserWorkBean;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.old.adapter.DragAdapter;
import com.evsavia.mobileoffice.old.adapter.WorkAddAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformanceTotalNumber;
import com.evsavia.mobileoffice.performance.view.activity.PerformanceMainActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QAManualHomeActivity;
import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;
import com.evsavia.mobileoffice.regulatory.view.activity.RegulatorySubmitActivity;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.reimbursement.presenter.WorkPresenter;
import com.evsavia.mobileoffice.reimbursement.view.activity.GtasksActivity;
import com.evsavia.mobileoffice.reimbursement.view.activity.MyReimbursementListActivity;
import com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapMainActivity;
import com.evsavia.mobileoffice.schedule.ScheduleActivity;
import com.evsavia.mobileoffice.travel.view.activity.EntrustModuleActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelManagerActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.ExpTraceStatusActivity;
import com.evsavia.mobileoffice.view.activity.FilesMangerActivity;
import com.evsavia.mobileoffice.view.activity.LeaveActivity;
import com.evsavia.mobileoffice.view.activity.LimitActivity;
import com.evsavia.mobileoffice.view.activity.MoneyQueryActivity;
import com.evsavia.mobileoffice.view.activity.TableActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IWorkActivityView;
import com.evsavia.mobileoffice.widget.AutoViewPager;
import com.evsavia.mobileoffice.widget.DragGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.crud.DataSupport;

import okhttp3.Call;

/**
 * 工作页：用户的功能列表（带待办数量），点击功能打开对应模块。
 * 模块入口集中在{@link #openFunction(WorkBean)}；标“【模块接入】”处由各模块接入构建时填写。
 */
public class WorkActivity extends BasicActivity implements IWorkActivityView {
    private static final String TAG = "WorkActivity";

    /**
     * 功能id（与功能详情DetailFragment中的id一致）
     */
    private static final int FUNCTION_SCHEDULE = 211;      //日程
    private static final int FUNCTION_DOCUMENT = 212;      //公文
    private static final int FUNCTION_FEIKONG = 213;       //飞控
    private static final int FUNCTION_LEAVE = 233;         //请销假
    private static final int FUNCTION_MONEY_QUERY = 244;   //报销查询
    private static final int FUNCTION_ITSM = 279;          //运维（IT服务平台）
    private static final int FUNCTION_ENTRUST = 289;       //委托授权
    private static final int FUNCTION_TRAVEL = 291;        //差旅
    private static final int FUNCTION_CONTRACT = 293;      //合同管理
    private static final int FUNCTION_SAP = 298;           //员工自助
    private static final int FUNCTION_XZFW = 301;          //行政服务
    private static final int FUNCTION_PERFORMANCE = 308;   //绩效管理
    private static final int FUNCTION_COMPLAINT = 327;     //投诉
    private static final int FUNCTION_REGULATORY = 354;    //机构报送
    private static final int FUNCTION_QAMANUAL = 355;      //问答手册
    private static final int FUNCTION_EXPRESS = 243;       //快递查询
    private static final int FUNCTION_LIMIT = 356;         //限行查询
    private static final int FUNCTION_NET_DISK = 357;      //网盘
    private static final int FUNCTION_FILES = 358;         //我的文件
    private static final int FUNCTION_TABLE_CAR = 361;     //表单：用车权限查询
    private static final int FUNCTION_TABLE_BUSINESS = 362; //表单：业务办理
    private static final int FUNCTION_TABLE_APPLICANT = 363; //表单：申请人信息填报
    private static final int FUNCTION_TABLE_SIGN = 364;    //表单：客户签字
    static final int FUNCTION_BOOK_REIMBURSEMENT = 359;    //预约报销（功能详情页也按它进入）

    /**
     * 网盘地址，会话id附在其后
     */
    private static final String NET_DISK_URL = "http://netdisk.example/?X-LENOVO-SESS-ID=";

    /**
     * 功能id → 系统编号（PublicEvent.SYSCODE_*），待办数量按系统编号获取和刷新
     */
    private static final SparseIntArray SYS_CODES = new SparseIntArray();

    static {
        SYS_CODES.put(FUNCTION_ITSM, PublicEvent.SYSCODE_ITSM);
        SYS_CODES.put(FUNCTION_XZFW, PublicEvent.SYSCODE_XZFW);
        SYS_CODES.put(FUNCTION_TRAVEL, PublicEvent.SYSCODE_TRAVEL);
        SYS_CODES.put(FUNCTION_CONTRACT, PublicEvent.SYSCODE_HTGL);
        SYS_CODES.put(FUNCTION_DOCUMENT, PublicEvent.SYSCODE_GWGL);
        SYS_CODES.put(FUNCTION_FEIKONG, PublicEvent.SYSCODE_FKGL);
        SYS_CODES.put(FUNCTION_SAP, PublicEvent.SYSCODE_YGZZ);
        SYS_CODES.put(FUNCTION_PERFORMANCE, PublicEvent.SYSCODE_JXSP);
        SYS_CODES.put(FUNCTION_COMPLAINT, PublicEvent.SYSCODE_TSSP);
        SYS_CODES.put(FUNCTION_REGULATORY, PublicEvent.SYSCODE_JGBS);
        SYS_CODES.put(FUNCTION_ENTRUST, PublicEvent.SYSCODE_WTSQ);
        SYS_CODES.put(FUNCTION_QAMANUAL, PublicEvent.SYSCODE_WDMK);
        SYS_CODES.put(FUNCTION_MONEY_QUERY, PublicEvent.SYSCODE_BXCX);
    }

    /**
     * 表单功能id → 表单类型（jumpType）
     */
    private static final SparseIntArray TABLE_JUMP_TYPES = new SparseIntArray();

    static {
        TABLE_JUMP_TYPES.put(FUNCTION_TABLE_CAR, 1);
        TABLE_JUMP_TYPES.put(FUNCTION_TABLE_BUSINESS, 2);
        TABLE_JUMP_TYPES.put(FUNCTION_TABLE_APPLICANT, 3);
        TABLE_JUMP_TYPES.put(FUNCTION_TABLE_SIGN, 4);
    }

    private DragGridView mFunctionGrid;
    private DragAdapter mDragAdapter;
    private AutoViewPager mBanner;
    private WorkAddAdapter mWorkAddAdapter;
    //宫格中的功能（用户添加的，按其排序）
    private final List<WorkBean> mWorkBeans = new ArrayList<>();
    //用户可用的全部功能
    private final List<WorkBean> mAllWorkBeans = new ArrayList<>();
    private WorkPresenter mPresenter;
    //限行（工作页加载，限行查询页显示）
    private LimitBean mLimitBean;
    //投诉系统选择的登录身份
    private UserAuthorityBean.DataBean.ComplAuthorityListBean mComplAuthorityListBean;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_work;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("工作");
    }

    @Override
    protected void initViews() {
        mBanner = (AutoViewPager) findView(R.id.avp_work_banner);
        mFunctionGrid = (DragGridView) findView(R.id.gv_work_function);
        // 编辑状态下功能的删除按钮，tag为该功能
        mDragAdapter = new DragAdapter(this, mWorkBeans, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFunction(((WorkBean) v.getTag()).getModuleId());
            }
        });
        mFunctionGrid.setAdapter(mDragAdapter);
    }

    @Override
    protected void initClickListener() {
        mFunctionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 编辑状态下点击取消编辑
                if (mFunctionGrid.ismIsOperState()) {
                    mFunctionGrid.cancelOperateState();
                    return;
                }
                WorkBean bean = mDragAdapter.getItem(position);
                // 最后一格为“添加”
                if (bean != null) {
                    openFunction(bean);
                } else {
                    showAddFunctions();
                }
            }
        });
        mFunctionGrid.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onChange() {
                saveUserWorks();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new WorkPresenter(this);
        getWorkFunctions();
        getLimitAndWeather();
    }

    private String getUserCode() {
        return AppSetting.getInstance().getUserbean().getUsercode();
    }

    /**
     * 获取用户的功能列表，再获取各功能的待办数量
     */
    private void getWorkFunctions() {
        APIClient workClient = new APIClient(this.getApplicationContext(), new CallbackForRequest() {
            @Override
            public void requestSuccess(String jSon) {
                try {
                    JSONObject jsonObject = JSON.parseObject(jSon);
                    if ("0000".equals(jsonObject.getString("errorCode"))) {
                        List<WorkBean> workBeans = new Gson().fromJson(jsonObject.getString("data"),
                                new TypeToken<List<WorkBean>>() {
                                }.getType());
                        mAllWorkBeans.clear();
                        if (workBeans != null) {
                            mAllWorkBeans.addAll(workBeans);
                        }
                        mWorkBeans.clear();
                        mWorkBeans.addAll(getUserWorks());
                        saveUserWorks();
                        mDragAdapter.notifyDataSetChanged();
                        List<ImageBean> images = new Gson().fromJson(jsonObject.getString("images"),
                                new TypeToken<List<ImageBean>>() {
                                }.getType());
                        if (images != null && images.size() > 0) {
                            mBanner.setDatas(images, mFunctionGrid);
                        }
                        getToDoNumbers();
                    } else {
                        showHintMsg(jsonObject.getString("errorMessage"));
                    }
                } catch (Exception e) {
                    showHintMsg("数据解析错误");
                }
            }

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                showHintMsg("获取功能列表失败");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
        map.put("params.userCode", getUserCode());
        workClient.getMyWork(map, Util.sortMapByValue(map));
    }

    private String getUserName() {
        return AppSetting.getInstance().getUserbean().getUsername();
    }

    private String getLoginUserId() {
        return AppSetting.getInstance().getUserbean().getUserid();
    }

    private WorkBean findWork(List<WorkBean> workBeans, int moduleId) {
        for (WorkBean bean : workBeans) {
            if (bean.getModuleId() == moduleId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 宫格中的功能：用户保存的功能（按保存的顺序），未保存过时为全部功能
     */
    private List<WorkBean> getUserWorks() {
        List<UserWorkBean> userWorks = DataSupport.where("userId = ?", getLoginUserId()).find(UserWorkBean.class);
        if (userWorks.isEmpty()) {
            return mAllWorkBeans;
        }
        List<WorkBean> workBeans = new ArrayList<>();
        for (UserWorkBean userWork : userWorks) {
            WorkBean bean = findWork(mAllWorkBeans, userWork.getWorkId());
            if (bean != null) {
                workBeans.add(bean);
            }
        }
        return workBeans;
    }

    /**
     * 保存宫格中的功能及其顺序
     */
    private void saveUserWorks() {
        DataSupport.deleteAll(UserWorkBean.class, "userId = ?", getLoginUserId());
        for (WorkBean bean : mWorkBeans) {
            new UserWorkBean(bean.getModuleId(), getLoginUserId()).save();
        }
    }

    /**
     * 添加功能：列出全部功能，已添加的可删除，未添加的可添加
     */
    private void showAddFunctions() {
        ListView listView = new ListView(this);
        mWorkAddAdapter = new WorkAddAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((int) v.getTag(R.id.tag1) == 1) {
                    removeFunction(((UserWorkBean) v.getTag()).getWorkId());
                } else {
                    addFunction((WorkBean) v.getTag());
                }
                mWorkAddAdapter.notifyDataSetChanged();
            }
        });
        mWorkAddAdapter.addData(mAllWorkBeans);
        listView.setAdapter(mWorkAddAdapter);
        new AlertDialog.Builder(this).setTitle("添加功能").setView(listView).setPositiveButton("完成", null).show();
    }

    private void addFunction(WorkBean bean) {
        mDragAdapter.addItem(bean);
        saveUserWorks();
        int sysCode = SYS_CODES.get(bean.getModuleId());
        if (sysCode != 0) {
            mPresenter.getSystemToDoNumber(getUserCode(), sysCode);
        }
    }

    private void removeFunction(int moduleId) {
        WorkBean bean = findWork(mWorkBeans, moduleId);
        if (bean != null) {
            mDragAdapter.setRemove(mWorkBeans.indexOf(bean));
            mDragAdapter.remove();
            saveUserWorks();
        }
        mFunctionGrid.cancelOperateState();
    }

    /**
     * 快递查询：输入快递单号，查到后显示物流轨迹
     */
    private void showExpressQuery() {
        final EditText expNoEt = new EditText(this);
        expNoEt.setHint("请输入快递单号");
        new AlertDialog.Builder(this).setTitle("快递查询").setView(expNoEt).setNegativeButton("取消", null)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String expNo = expNoEt.getText().toString().trim();
                        if (TextUtils.isEmpty(expNo)) {
                            showHintMsg("请输入快递单号");
                            return;
                        }
                        getExpressTrace(expNo);
                    }
                }).show();
    }

    private void getExpressTrace(String expNo) {
        showLoading("正在查询...");
        OkHttpUtils.get().url(Api.EXPRESS_DETAIL)
                .addParams("params.expNo", expNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showHintMsg("查询失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (!"0000".equals(jsonObject.getString("errorCode"))) {
                                showHintMsg(jsonObject.getString("errorMessage"));
                                return;
                            }
                            Intent intent = new Intent(WorkActivity.this, ExpTraceStatusActivity.class);
                            intent.putExtra("ExpInfo", new Gson().fromJson(jsonObject.getString("data"), ExpKndTraceResp.class));
                            intent.putExtra("expressFirmName", jsonObject.getString("expressFirmName"));
                            startActivity(intent);
                        } catch (Exception e) {
                            showHintMsg("数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取限行信息，失败时为空（限行查询页提示）
     */
    private void getLimitAndWeather() {
        APIClient limitClient = new APIClient(this.getApplicationContext(), new CallbackForRequest() {
            @Override
            public void requestSuccess(String jSon) {
                try {
                    JSONObject jsonObject = JSON.parseObject(jSon);
                    if ("0000".equals(jsonObject.getString("errorCode"))) {
                        mLimitBean = new Gson().fromJson(jsonObject.getString("limit"), LimitBean.class);
                    }
                } catch (Exception e) {
                    mLimitBean = null;
                }
            }

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("params.userCode", getUserCode());
        limitClient.getWorkWeath(map, Util.sortMapByValue(map));
    }

    private void getToDoNumbers() {
        for (WorkBean bean : mWorkBeans) {
            int sysCode = SYS_CODES.get(bean.getModuleId());
            if (sysCode != 0) {
                mPresenter.getSystemToDoNumber(getUserCode(), sysCode);
            }
        }
    }

    /**
     * 功能id → 模块入口。模块的页面进入构建时，在对应的case中打开它（见各处“【模块接入】”）
     */
    private void openFunction(WorkBean bean) {
        switch (bean.getModuleId()) {
            // 【模块接入】模块的页面（和它在服务器替身中的接口）进入构建时，在此加入它的入口：
            case FUNCTION_BOOK_REIMBURSEMENT:
                mPresenter.getBookRmbsmtPersonInfo(getUserCode());
                break;
            case FUNCTION_SAP:
                mPresenter.getSapDoNumber("365", "A", getUserCode());
                break;
            case FUNCTION_SCHEDULE:
                ScheduleActivity.actionStart(this);
                break;
            case FUNCTION_MONEY_QUERY:
                MoneyQueryActivity.actionStart(this);
                break;
            case FUNCTION_LIMIT:
                LimitActivity.actionStart(this, mLimitBean);
                break;
            case FUNCTION_EXPRESS:
                showExpressQuery();
                break;
            case FUNCTION_NET_DISK:
                mPresenter.getSessionId();
                break;
            case FUNCTION_FILES:
                FilesMangerActivity.actionStart(this);
                break;
            case FUNCTION_TABLE_CAR:
            case FUNCTION_TABLE_BUSINESS:
            case FUNCTION_TABLE_APPLICANT:
            case FUNCTION_TABLE_SIGN:
                mPresenter.getTableUrlResult(getUserName(), String.valueOf(TABLE_JUMP_TYPES.get(bean.getModuleId())));
                break;
            case FUNCTION_LEAVE:
                LeaveActivity.actionStart(this);
                break;
            case FUNCTION_TRAVEL:
                mPresenter.getTravelToDoNumber(getUserCode());
                break;
            case FUNCTION_ENTRUST:
                EntrustModuleActivity.actionStart(this);
                break;
            case FUNCTION_ITSM:
                WorkSheetActivity.actionStart(this);
                break;
            case FUNCTION_PERFORMANCE:
                mPresenter.getPerformanceDoToNumber(getUserCode());
                break;
            case FUNCTION_COMPLAINT:
                //投诉：先选择登录身份
                mPresenter.getUserAuthority(getUserCode());
                break;
            case FUNCTION_QAMANUAL:
                mPresenter.qcPermission(getUserCode());
                break;
            case FUNCTION_REGULATORY:
                mPresenter.getTaskInfo(getUserCode());
                break;
            default:
                ToastUtil.showToast(this, "该功能暂未开通");
                break;
        }
    }

    /**
     * 功能详情页“进入”：打开该功能
     */
    @Subscribe
    public void onEventMainThread(WorkFunctionEvent event) {
        WorkBean bean = findWork(mAllWorkBeans, event.getModuleId());
        if (bean != null) {
            openFunction(bean);
        } else {
            ToastUtil.showToast(this, "该功能暂未开通");
        }
    }

    /**
     * 设置该系统的功能的待办数量
     */
    private void setToDoNumber(int sysCode, int number) {
        for (WorkBean bean : mWorkBeans) {
            if (SYS_CODES.get(bean.getModuleId()) == sysCode) {
                bean.setNeedToDoNumber(number);
            }
        }
        mDragAdapter.notifyDataSetChanged();
    }

    /**
     * 模块页面更新了待办：刷新（TODOFUNCTIONREFRESH）或直接给出数量（UPDATETODONUM）
     */
    @Subscribe
    public void onEventMainThread(PublicEvent event) {
        if (event.getEventNum() == PublicEvent.TODOFUNCTIONREFRESH) {
            mPresenter.getSystemToDoNumber(getUserCode(), event.getSysCode());
        } else if (event.getEventNum() == PublicEvent.UPDATETODONUM) {
            setToDoNumber(event.getSysCode(), event.getTodoNum());
        }
    }

    @Override
    public void setSystemDoNumber(int todoNum, int sysCode) {
        setToDoNumber(sysCode, todoNum);
    }

    @Override
    public void getSapDoNumber(int number) {
        SapMainActivity.actionStart(this, number);
    }

    @Override
    public void getTravelToDoNumber(int number) {
        TravelManagerActivity.actionStart(this, number);
    }

    @Override
    public void getAgencyDoNumber(int number) {
        // 【模块接入】代理人待办数量（WorkPresenter.getAgencyDoNumber）
    }

    @Override
    public void getUserAuthority(UserAuthorityBean bean) {
        mComplAuthorityListBean = null;
        CommonDialog.showLoginSelectionDialog(this, "取消", "确定", bean, new CommonDialog.ComplaintSystemDialogClickListener() {
            @Override
            public void setConfirm() {
                if (mComplAuthorityListBean == null) {
                    return;
                }
                ComplaintListActivity.actionStart(WorkActivity.this, mComplAuthorityListBean);
            }

            @Override
            public void setCancel() {
            }

            @Override
            public void setComplaintLogin(UserAuthorityBean.DataBean.ComplAuthorityListBean complAuthorityListBean) {
                mComplAuthorityListBean = complAuthorityListBean;
            }
        });
    }

    @Override
    public void setReimbursmentBaseInfo(JudgePersonTypeBean bean) {
        if (bean == null) {
            showHintMsg("获取预约信息失败");
            return;
        }
        openReimbursement(this, bean);
    }

    /**
     * 预约报销：会计打开报销处理，已有待处理预约的打开我的报销列表，其余打开预约页（不在预约时间内时只显示可预约的时间）
     */
    static void openReimbursement(Context context, JudgePersonTypeBean bean) {
        if ("1".equals(bean.getPersonType())) {
            GtasksActivity.actionStart(context);
        } else if ("2".equals(bean.getPersonType())) {
            MyReimbursementListActivity.actionStart(context, bean.getStartDate(), bean.getEndDate());
        } else if (TextUtils.isEmpty(bean.getStartDate()) || TextUtils.isEmpty(bean.getEndDate())) {
            ReimbursementActivity.actionStart(context);
        } else {
            ReimbursementActivity.actionStart(context, bean.getStartDate(), bean.getEndDate());
        }
    }

    @Override
    public void setPerformanceBaseData(final List<PerformanceTotalNumber.DataBean> data) {
        CommonDialog.showInstitutionSelectDialog(this, data, new CommonDialog.InstitutionSelectListener() {
            @Override
            public void setInstitutionIndex(int institutionIndex) {
                PerformanceTotalNumber.DataBean performanceData = data.get(institutionIndex);
                AppSetting.getInstance().setPerformanceCompanyCode(performanceData.getOrgNo());
                PerformanceMainActivity.actionStart(WorkActivity.this, performanceData);
            }
        });
    }

    @Override
    public void errorPerformance(String message) {
        showHintMsg(message);
    }

    @Override
    public void getTableResult(TableResultBean bean) {
        TableActivity.launch(this, -1, bean.getFunctionUrl(), "");
    }

    @Override
    public void getTaskInfo(RegulatorySubmitBean bean) {
        final List<RegulatorySubmitBean.RetDataBean.SubTaskInfoBean> subTaskInfo = bean.getRetData().getSubTaskInfo();
        CommonDialog.showRegulayoryInstitutionSelectDialog(this, subTaskInfo, new CommonDialog.InstitutionSelectListener() {
            @Override
            public void setInstitutionIndex(int institutionIndex) {
                RegulatorySubmitActivity.actionStart(WorkActivity.this, subTaskInfo.get(institutionIndex));
            }
        });
    }

    @Override
    public void qcPermission(String message) {
        QAManualHomeActivity.actionStart(this);
    }

    @Override
    public void startNetDiskApp(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NET_DISK_URL + url)));
    }

    @Override
    public void loadSuccess(Object o) {

    }

    @Override
    public void loadFail(String message) {

    }

    @Override
    public void showHintMsg(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }
}
