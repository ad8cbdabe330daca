/*
 * Shows a list of performance assessment items that a presenter fetches, in one of four modes set
 * by the isHistory and isAdjustAssessment intent flags. mapSave builds up the query parameters.
 * initData seeds it with org, employee and the two flags, and puts the current year in the year
 * field. The year, type and name pickers update the year, assessmentType and assessmentName
 * fields. The search button copies those into mapSave, drops any unset filters, and asks the
 * presenter for the list. Presenter callbacks either bind the adapter or clear the list, and an
 * EventBus event reloads the list with whatever mapSave holds at that moment.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.adapter.PerformanceListViewAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformancePeronalDataBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTypeListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.performance.presenter.PerformanceWaitCheckListPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IPerformanceWaitCheckListView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceWaitAndCheckListActivity extends BasicActivity implements IPerformanceWaitCheckListView {
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;
    private ItemListView listView;
    private TextView tv_year_assessment;
    private TextView tv_type_assessment;
    private TextView tvName_assessment;
    private TextView mSearch;
    private LinearLayout ll_brush_selection;
    /** 筛选项**/
    private String assessmentType;
    private String assessmentName;
    private String year;
    /** 页面加载**/
    private LinearLayout ll_progrss_bar;

    private PerformanceListViewAdapter performanceListViewAdapter;
    private PerformanceWaitCheckListPresenter mPreesenter;
    private List<PerformanceTypeListBean.DataBean> mTypeDatas;
    private List<PerformanceNameListBean.DataBean> mNameDatas;

    private Map<String,String> mapSave;

    private String mPerformanceRank;

    private boolean isHistory; //是否为历史查看
    private boolean isAdjustAssessment; //是否为调分查看
    /**
     * The extra keys here must match the ones initData reads back. The rank string is passed to
     * the adapter unchanged.
     */
    public static void actionStart(Context context, boolean isHistory, boolean isAdjustAssessment,String mPerformanceRank) {
        Intent intent = new Intent(context, PerformanceWaitAndCheckListActivity.class);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("isAdjustAssessment", isAdjustAssessment);
        intent.putExtra("mPerformanceRank", mPerformanceRank);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_wait_check_list;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = findView(R.id.title_center_tv);
        // This title is only a default; initData overwrites it with one of four titles depending
        // on the mode flags.
        mTitleCenterTxt.setText("待审批事项");
        mTitleLeftIbtn = findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.lv_performance_wait_check_list);
        tv_year_assessment = findView(R.id.tv_year_assessment);
        tv_type_assessment = findView(R.id.tv_type_assessment);
        tvName_assessment = findView(R.id.tv_name_assessment);
        mSearch = findView(R.id.tv_search);
        ll_brush_selection = findView(R.id.ll_brush_selection);
        ll_progrss_bar = findViewById(R.id.ll_progrss_bar);

        // A single adapter instance is created here and reused for every result. It is attached to
        // the list only once non-empty data arrives.
        performanceListViewAdapter = new PerformanceListViewAdapter();
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_year_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a year resets type and name, because the name list is requested per year
                // and type. Their map entries are removed so a type or name from the previous year
                // is not sent with the next search.
                DateTimePickerDialog.showYearDialog(PerformanceWaitAndCheckListActivity.this, new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        tv_year_assessment.setText(selectText);
                        year = selectText;
                        mapSave.put("params.year",year);
                        mapSave.remove("params.assessmentType");
                        mapSave.remove("params.assessmentName");
                        //清空参数，考核类型，考核名称，重新选择
                        tv_type_assessment.setText("请选择");
                        tvName_assessment.setText("请选择");
                        assessmentType = "";
                        assessmentName = "";
                    }
                });
            }
        });
        tv_type_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTypeDatas is filled only by the getPerformanceTypeList callback, which initData
                // requests only in the two history modes. Until it arrives, the tap just shows a
                // toast.
                if(mTypeDatas != null && mTypeDatas.size() > 0){
                    DateTimePickerDialog.showSelect(PerformanceWaitAndCheckListActivity.this, "请选择考核类型",mTypeDatas, null, null,new String[]{"","",""} ,new int []{0,0,0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String text, int position1, int position2, int position3) {
                            tv_type_assessment.setText(mTypeDatas.get(position1).getText());
                            assessmentType = mTypeDatas.get(position1).getValue();
                            //加载相应考核类型的考核名称
                            mPreesenter.getPerformanceNameList(tv_year_assessment.getText().toString(),assessmentType,"2");
                            //清空上一次的考核名称
                            tvName_assessment.setText("请选择");
                            // Setting the placeholder text makes search treat the name as unset
                            // and remove it from the map.
                            assessmentName = "请选择";
                        }
                    });
                }else{
                    ToastUtil.showToast(PerformanceWaitAndCheckListActivity.this,"请选择");
                }

            }
        });

        tvName_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNameDatas stays null until a type has been picked and its names have come back,
                // so the toast asks for a type first.
                if(mNameDatas != null && mNameDatas.size() > 0){
                    DateTimePickerDialog.showSelect(PerformanceWaitAndCheckListActivity.this, "请选择考核名称",mNameDatas, null, null,new String[]{"","",""} ,new int []{0,0,0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String text, int position1, int position2, int position3) {
                                tvName_assessment.setText(mNameDatas.get(position1).getText());
                                // Stores the display text, whereas the type picker stores
                                // getValue; the name is therefore sent to the server as text.
                                assessmentName = mNameDatas.get(position1).getText();
                        }
                    });
                }else{
                    ToastUtil.showToast(PerformanceWaitAndCheckListActivity.this,"请选择考核类型");
                }
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts all three filters in first and then prunes. If the year is set but the type
                // is empty or shows the placeholder, both type and name are removed. If the type
                // is set but the name is empty or the placeholder, only the name is removed. The
                // map is reused across searches, so this pruning is what keeps stale filters out.
                mapSave.put("params.year",year);
                mapSave.put("params.assessmentType",assessmentType);
                mapSave.put("params.assessmentName",assessmentName);

                // An empty or placeholder year shows a toast and sends no request, although the
                // year has already been written into mapSave above.
                if(!TextUtils.isEmpty(year) && !year.equals("请选择")){
                    if(TextUtils.isEmpty(assessmentType) || tv_type_assessment.getText().toString().equals("请选择")){
                        //如果为空，就删除mapSave中的考核类型
                        mapSave.remove("params.assessmentType");
                        mapSave.remove("params.assessmentName");
                    }else {
                        if(!TextUtils.isEmpty(assessmentName) && !assessmentName.equals("请选择")){
                        }else {
                            mapSave.remove("params.assessmentName");
                        }
                    }
                    // onEvent reloads with this same mapSave instance, so a refresh keeps the
                    // filters from the last search.
                    mPreesenter.getWaitAndCheckList(mapSave);
                }else {
                    ToastUtil.showToast(PerformanceWaitAndCheckListActivity.this,"请选择年份");
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Missing extras default to false, which selects the plain pending-approval mode.
        isHistory = getIntent().getBooleanExtra("isHistory",false);
        isAdjustAssessment = getIntent().getBooleanExtra("isAdjustAssessment",false);
        mPerformanceRank = getIntent().getStringExtra("mPerformanceRank");

        mPreesenter = new PerformanceWaitCheckListPresenter(this);
        mapSave = new HashMap<>();
        // Organisation and employee numbers come from AppSetting. These entries are never removed,
        // so every request carries them.
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.empNo",AppSetting.getInstance().getUserbean().getUsercode());
        // The flags travel as the strings "true" or "false".
        mapSave.put("params.isHistory",Boolean.toString(isHistory));
        mapSave.put("params.isAdjustAssessment",Boolean.toString(isAdjustAssessment));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Defaulting to the current calendar year lets a search succeed without opening the year
        // picker. Only the year field is set here; mapSave gets params.year on a pick or a search.
        tv_year_assessment.setText(calendar.get(Calendar.YEAR)+"");
        year = tv_year_assessment.getText().toString();
        //如果是历史，进行筛选
        if(isHistory && !isAdjustAssessment){
            //查看下属考核事项
            ll_brush_selection.setVisibility(View.VISIBLE);
            mPreesenter.getPerformanceTypeList();
            mTitleCenterTxt.setText("查看下属考核事项");
        } else if(isHistory && isAdjustAssessment){
            //查看调分结果
            ll_brush_selection.setVisibility(View.VISIBLE);
            mPreesenter.getPerformanceTypeList();
            mTitleCenterTxt.setText("查看调分结果");

        }else if(!isHistory && isAdjustAssessment){
            //本人待办事项
            mTitleCenterTxt.setText("本人待办事项");
            mPreesenter.getWaitAndCheckList(mapSave);
        }else if(!isHistory && !isAdjustAssessment){
            //待审批事项
            mPreesenter.getWaitAndCheckList(mapSave);
            mTitleCenterTxt.setText("待审批事项");
        }

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(PerformanceWaitAndCheckListActivity.this,msg);
    }

    @Override
    public void showLoading(String loading) {
        // The loading text is ignored; only the progress layout is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String msg) {
        ToastUtil.showToast(PerformanceWaitAndCheckListActivity.this,msg);
    }

    @Override
    public void loadSuccess(Object task) {

    }

    @Override
    public void getWaitAndCheckList(PerformanceWaitAndCheckListBean performanceWaitAndCheckListBean) {
        // A null bean, null data or an empty list all fall through to the else branch.
        if (performanceWaitAndCheckListBean != null && performanceWaitAndCheckListBean.getData() != null && performanceWaitAndCheckListBean.getData().size() > 0) {
            //绑定数据
            performanceListViewAdapter.setmDatas(PerformanceWaitAndCheckListActivity.this,performanceWaitAndCheckListBean.getData(),mPerformanceRank,isAdjustAssessment,isHistory);
            listView.setAdapter(performanceListViewAdapter);
        }else{
            // Detaching the adapter removes earlier rows, so a search with no hits shows an empty
            // list instead of old results.
            listView.setAdapter(null);
            showHintMsg("暂无更多数据");
        }
    }

    @Override
    public void getPerformanceTypeList(PerformanceTypeListBean performanceTypeListBean) {
        // Replaces the list the type picker reads. A later type pick reads only this new list.
        mTypeDatas = performanceTypeListBean.getData();
    }

    @Override
    public void getPerformanceNameList(PerformanceNameListBean performanceNameListBean) {
        // Replaces the list the name picker reads. It is refreshed each time a new type is picked.
        mNameDatas = performanceNameListBean.getData();
    }

    @Override
    public void setPerformancePersonalData(List<PerformancePeronalDataBean> performancePersonalDatas) {
    }
    /**
     * Reloads the list when an event of type "1" arrives.
     * @param performanceEmployeeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PerformanceEmployeeEvent performanceEmployeeEvent) {
        // Only an event whose type string is "1" triggers a reload. Null events and other types
        // are ignored.
        if(performanceEmployeeEvent != null && performanceEmployeeEvent.getmTypeOfDatas() != null){
            if(performanceEmployeeEvent.getmTypeOfDatas().equals("1")){
                //更新待审批列表
                mPreesenter.getWaitAndCheckList(mapSave);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
