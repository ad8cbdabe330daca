/*
 * Shows assessment results either for the signed-in employee or for their subordinates, depending
 * on a boolean passed through actionStart. initTitleBar reads that flag, and initData uses it to
 * pick the layout and the list type, so initTitleBar must run before initData. The user picks a
 * year, then an assessment name, then (in subordinate mode) an office, and then taps query. The
 * presenter calls back into the IGetEmployeeScoreView methods to fill the pickers and show
 * results. The click handlers and callbacks share year, assessmentId, officeNo and the two option
 * lists.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.performance.adapter.PerformanceScoreResultAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceOffice;
import com.evsavia.mobileoffice.performance.beans.PerformanceScoreDataBean;
import com.evsavia.mobileoffice.performance.presenter.EmployeeScorePresenter;
import com.evsavia.mobileoffice.performance.view.iview.IGetEmployeeScoreView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：查看本人或下属考核成绩页面
 */
public class PerformanceGetEmployeeScoreActivity extends BasicActivity implements IGetEmployeeScoreView {
    /**
     * Assigned in initTitleBar and given its listener in initClickListener, so the title bar must
     * be set up first or that call throws a NullPointerException.
     */
    private ImageButton mTitleLeftIbtn;
    /**
     * Created in initData; every click handler that loads data goes through it.
     */
    private EmployeeScorePresenter mEmployeeScorePresenter;

    /* 是否查看本人成绩 */
    private boolean isMyself;
    /**
     * Options for the assessment-name picker, replaced by each setPerformanceNameList callback;
     * null until the first response, which the name click handler guards against.
     */
    private List<PerformanceNameListBean.DataBean> mNameDatas;
    /**
     * Null or empty means no assessment is chosen, and the query handler refuses to run; a picked
     * value of "0" is stored as "" and so also counts as unchosen.
     */
    private String assessmentId;
    /**
     * Filled only by setPerformanceOffices, which is requested only in subordinate mode after an
     * assessment name is picked.
     */
    private List<PerformanceOffice> officesDatas;
    /**
     * Null after a reset and "" when the picked office value is "0"; either way the presenter
     * receives "".
     */
    private String officeNo;
    /**
     * Starts as the current calendar year and is replaced by the text returned from the year
     * dialog.
     */
    private String year;
    private PerformanceScoreResultAdapter performanceScoreResultAdapter;
    /* 打开页面 */
    public static void actionStart(Context context, boolean isMySelf) {
        // The extra key must match the one initTitleBar reads.
        Intent intent = new Intent(context, PerformanceGetEmployeeScoreActivity.class);
        intent.putExtra("isMyself", isMySelf);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_get_employee_score;
    }

    @Override
    protected void initTitleBar() {
        // Falls back to the field's current value, which is false on a fresh instance, so a
        // missing extra opens subordinate mode.
        isMyself = getIntent().getBooleanExtra("isMyself", isMyself);

        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        if (isMyself) {
            mTitleCenterTxt.setText("本人考核成绩");
        } else {
            mTitleCenterTxt.setText("我的下属考核成绩");
        }
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Initial year for both the year label and the first name-list request.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        tv_name_assessment = (TextView) findViewById(R.id.tv_name_assessment);
        tv_year_assessment = (TextView) findViewById(R.id.tv_year_assessment);
        tv_year_assessment.setText(year);
        tv_depart_assessment = (TextView) findViewById(R.id.tv_depart_assessment);
        ll_performance_offce = (LinearLayout) findViewById(R.id.ll_performance_offce);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        tv_query_score = (TextView) findViewById(R.id.tv_query_score);
        lv_performance_score_list = (ListView) findViewById(R.id.lv_performance_score_list);
        // The header is attached before initData sets the adapter; older ListView versions require
        // headers to be added before setAdapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.performance_score_result_header, null);
        tv_result_assessment_type_name = (TextView) headerView.findViewById(R.id.tv_result_assessment_type_name);
        tv_result_assessment_name = (TextView) headerView.findViewById(R.id.tv_result_assessment_name);
        tv_result_assessment_year = (TextView) headerView.findViewById(R.id.tv_result_assessment_year);
        lv_performance_score_list.addHeaderView(headerView);
        ll_myscore_result = (LinearLayout) findViewById(R.id.ll_myscore_result);
        tv_my_score_empname = (TextView) findViewById(R.id.tv_my_score_empname);
        tv_my_score_empno = (TextView) findViewById(R.id.tv_my_score_empno);
        tv_my_score_grade = (TextView) findViewById(R.id.tv_my_score_grade);
        tv_my_score_sort = (TextView) findViewById(R.id.tv_my_score_sort);
    }

    @Override
    protected void initData() {
        // The office selector is only meaningful when querying subordinates, so it is hidden in
        // self mode.
        if (isMyself) {
            ll_performance_offce.setVisibility(View.GONE);
        } else {
            ll_performance_offce.setVisibility(View.VISIBLE);
        }
        performanceScoreResultAdapter = new PerformanceScoreResultAdapter(PerformanceGetEmployeeScoreActivity.this);
        lv_performance_score_list.setAdapter(performanceScoreResultAdapter);
        mEmployeeScorePresenter = new EmployeeScorePresenter(this);
        // Sends "3" in self mode and "4" otherwise; the year dialog handler sends the same pair,
        // so both must change together.
        mEmployeeScorePresenter.getPerformanceNameList(year,isMyself ? "3" : "4");
    }

    @Override
    protected void initClickListener() {
        //返回
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_year_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.showYearDialog(PerformanceGetEmployeeScoreActivity.this, new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String dateText) {
                        tv_year_assessment.setText(dateText);
                        year=dateText;
                        tv_year_assessment.setText(dateText);
                        // The name and office lists depend on the year, so both selections are
                        // cleared. With assessmentId set to "", the query stays blocked until a
                        // new name is picked.
                        tv_name_assessment.setText("请选择");
                        tv_depart_assessment.setText("请选择");
                        officeNo=null;
                        assessmentId="";
                        mEmployeeScorePresenter.getPerformanceNameList(year,isMyself ? "3" : "4");
                    }

                });
            }
        });
        tv_name_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast instead of opening an empty picker, for example while the name
                // list has not arrived yet.
                if (mNameDatas == null || mNameDatas.size() <= 0) {
                    ToastUtil.showToast(PerformanceGetEmployeeScoreActivity.this, "请选择");
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(PerformanceGetEmployeeScoreActivity.this,new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_name_assessment.setText(mNameDatas.get(options1).getText());
                        // Example: picking an entry whose value is "0" shows its text but leaves
                        // assessmentId "", so tapping query only shows the hint toast.
                        assessmentId=mNameDatas.get(options1).getValue().equals("0")?"":mNameDatas.get(options1).getValue();
                        // A new assessment makes any earlier office choice stale, so the office is
                        // reset before the office list is reloaded.
                        tv_depart_assessment.setText("请选择");
                        officeNo=null;
                        // Office lists are fetched only for subordinates; in self mode
                        // officesDatas stays untouched.
                        if(!isMyself)
                            mEmployeeScorePresenter.getPerformanceOfficetList(TextUtils.isEmpty(assessmentId)?"":assessmentId);
                    }
                }).build();
                pvOptions.setPicker(mNameDatas);
                pvOptions.show();
            }
        });
        tv_depart_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a null or empty office list, which is the state before any
                // assessment is picked in subordinate mode.
                if (officesDatas == null || officesDatas.size() <= 0) {
                    ToastUtil.showToast(PerformanceGetEmployeeScoreActivity.this, "暂无处室");
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(PerformanceGetEmployeeScoreActivity.this,new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_depart_assessment.setText(officesDatas.get(options1).getOfficeName());
                        // Maps value "0" to "", the same empty value the query sends when no
                        // office has been chosen.
                        officeNo=officesDatas.get(options1).getOfficeNo().equals("0")?"":officesDatas.get(options1).getOfficeNo();
                    }
                }).build();
                pvOptions.setPicker(officesDatas);
                pvOptions.show();
            }
        });
        tv_query_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers both null and the "" that resets and the "0" option leave behind.
                if(TextUtils.isEmpty(assessmentId)){
                    ToastUtil.showToast(PerformanceGetEmployeeScoreActivity.this,"请选择考核名称");
                    return;
                }
                if(isMyself){
                    // assessmentId is already known to be non-empty here, so the ternary always
                    // passes it unchanged.
                    mEmployeeScorePresenter.getMyselfScoreData(year,TextUtils.isEmpty(assessmentId)?"":assessmentId);
                }else {
                    // officeNo may still be null after a reset, so it is normalised to "" before
                    // being sent.
                    mEmployeeScorePresenter.getEmployeeScoreData(year,TextUtils.isEmpty(assessmentId)?"":assessmentId,TextUtils.isEmpty(officeNo)?"":officeNo);
                }

            }
        });


        lv_performance_score_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

            }
        });
    }
    @Override
    public void showHintMsg(String msg) {
        // Used by the presenter for plain messages; it does not change the visibility of any
        // results.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String msg) {
        // The message text is ignored; only the progress overlay is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void loadFail(String msg) {
        ToastUtil.showToast(this, msg);
        // Hides both the list and the single-result panel, so no earlier result stays on screen
        // after a failed load.
        lv_performance_score_list.setVisibility(View.GONE);
        ll_myscore_result.setVisibility(View.GONE);
    }

    @Override
    public void setPerformanceNameList(PerformanceNameListBean dataBean) {
        // Replaces the options wholesale; the query button is shown only when at least one
        // assessment exists for the year.
        mNameDatas = dataBean.getData();
        if(mNameDatas!=null&& mNameDatas.size()>0){
            tv_query_score.setVisibility(View.VISIBLE);
        }else {
            tv_query_score.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPerformanceOffices(List<PerformanceOffice> data) {
        // Stored as is for the office picker; a null or empty list makes that picker show "暂无处室".
        officesDatas = data;
    }

    @Override
    public void setScoreResult(List<PerformanceScoreDataBean> data) {
        if (data != null && data.size() > 0) {
            lv_performance_score_list.setVisibility(View.VISIBLE);
            ll_myscore_result.setVisibility(View.GONE);
            // The header takes its type, name and year from the first row only, on the assumption
            // that every row shares them.
            tv_result_assessment_type_name.setText(data.get(0).getAssessmentTypeName());
            tv_result_assessment_name.setText(data.get(0).getAssessmentName());
            tv_result_assessment_year.setText(data.get(0).getAssessmentYear());
            performanceScoreResultAdapter.setData(data);
        } else {
            // Visibility is left unchanged here, so results from an earlier query stay on screen
            // alongside the toast.
            ToastUtil.showToast(this, "暂无数据");
        }
    }

    @Override
    public void setMyScoreResult(PerformanceScoreDataBean data) {
        // Self mode shows one record in its own panel and hides the list, the reverse of
        // setScoreResult.
        if (data != null) {
            lv_performance_score_list.setVisibility(View.GONE);
            ll_myscore_result.setVisibility(View.VISIBLE);
            tv_my_score_empname.setText(data.getEmpName());
            tv_my_score_empno.setText(data.getEmpNo());
            tv_my_score_grade.setText(data.getRankLevel());
            tv_my_score_sort.setText(data.getRank());
        } else {
            ToastUtil.showToast(this, "暂无本人考核成绩");
        }
    }

    /**
     * All of these are bound in initViews; the result-header fields come from the inflated header
     * view, not from the activity layout.
     */
    private TextView tv_name_assessment,
            tv_year_assessment,
            tv_depart_assessment,
            tv_query_score,
            tv_result_assessment_type_name,
            tv_result_assessment_name,
            tv_result_assessment_year,
            tv_my_score_empname,
            tv_my_score_empno,
            tv_my_score_grade,
            tv_my_score_sort;
    /**
     * ll_performance_offce is shown only in subordinate mode, ll_progrss_bar is toggled by
     * showLoading and dismissLoading, and ll_myscore_result holds the self-mode result.
     */
    private LinearLayout ll_performance_offce,ll_progrss_bar, ll_myscore_result;
    private ListView lv_performance_score_list;


}
