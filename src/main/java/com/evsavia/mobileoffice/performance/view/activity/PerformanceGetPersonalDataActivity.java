/*
 * Lets the signed-in user look up their own performance assessment results by year, assessment
 * type and assessment name, then list them. initData creates the presenter, fills in the current
 * year and requests the type list. The presenter answers through the IPerformanceWaitCheckListView
 * callbacks, which store the type and name lists in fields. Picking a type requests the name list
 * for that year and type. The search button sends year, type and id to the presenter, whose result
 * fills the list adapter. Each higher selection clears the ones below it, so an earlier type or
 * name is not sent with a changed year or type.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.performance.adapter.PerformancePersonalResultAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformancePeronalDataBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTypeListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.performance.presenter.PerformanceWaitCheckListPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IPerformanceWaitCheckListView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description:查看本人绩效考核事项
 */
public class PerformanceGetPersonalDataActivity extends BasicActivity implements IPerformanceWaitCheckListView {

    /**
     * Type options delivered by getPerformanceTypeList; the type picker only opens while this list
     * is non-empty.
     */
    private List<PerformanceTypeListBean.DataBean> mTypeDatas;
    /**
     * Name options for the current year and type. Set to null when the year changes, so the name
     * picker refuses to open until a type is picked again.
     */
    private List<PerformanceNameListBean.DataBean> mNameDatas;

    //列表
    private ListView listView;

    //标题
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;
    private LinearLayout ll_progrss_bar;
    /**
     * Created in initData; every lookup goes through it, and its results come back through the
     * callback methods below.
     */
    private PerformanceWaitCheckListPresenter mPreesenter;

    //年度
    private TextView tv_year_assessment;
    //考核类型
    private TextView tv_type_assessment;
    //考核名称
    private TextView tvName_assessment;
    //查询按钮
    private TextView mSearch;

    private PerformancePersonalResultAdapter performancePersonalResultAdapter;
    /**
     * Selected year as text; it starts as the current year and is the only value the search
     * requires.
     */
    private String year;

    /**
     * Type value sent to the presenter. Null means none chosen, and a picked value of "0" is
     * stored as an empty string.
     */
    private String assessmentType;
    /**
     * Assessment name id for the search, following the same null and "0" rules as assessmentType.
     */
    private String assessmentId;

    /**
     * 启动器
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PerformanceGetPersonalDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_ckbrkh;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("查看本人考核事项");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.lv_performance_personal_data_list);
        tv_year_assessment = findView(R.id.tv_year_assessment);
        tv_type_assessment = findView(R.id.tv_type_assessment);
        tvName_assessment = findView(R.id.tv_name_assessment);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        mSearch = findView(R.id.tv_search);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择年份
        tv_year_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns the year as text, which is stored directly as the search
                // year.
                DateTimePickerDialog.showYearDialog(PerformanceGetPersonalDataActivity.this, new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        tv_year_assessment.setText(selectText);
                        year = selectText;
                        // Changing the year invalidates the type and name choices, so their labels
                        // go back to the placeholder and their stored values and the name list are
                        // cleared.
                        tv_type_assessment.setText("请选择");
                        tvName_assessment.setText("请选择");
                        assessmentType = null;
                        assessmentId = null;
                        mNameDatas = null;
                    }
                });
            }
        });

        //选择考核类型
        tv_type_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type list arrives asynchronously after initData requests it; until then a
                // tap only shows a toast.
                if (mTypeDatas != null && mTypeDatas.size() > 0) {
                    DateTimePickerDialog.showSelect(PerformanceGetPersonalDataActivity.this, "请选择考核类型", mTypeDatas, null,
                            null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                                    tv_type_assessment.setText(mTypeDatas.get(onePosition).getText());
                                    // The entry's value is used unless it is "0", in which case an
                                    // empty string is stored; for example, an entry with value "3"
                                    // stores "3".
                                    assessmentType = mTypeDatas.get(onePosition).getValue().equals("0") ? "" : mTypeDatas.get(onePosition).getValue();
                                    // Fetches the names for the year shown on screen and the
                                    // chosen type; the answer replaces mNameDatas through
                                    // getPerformanceNameList.
                                    mPreesenter.getPerformanceNameList(tv_year_assessment.getText().toString(), assessmentType, "1");
                                    // A name picked under the old type no longer applies, so its
                                    // label and id are reset.
                                    tvName_assessment.setText("请选择");
                                    assessmentId = null;
                                }
                            });
                } else {
                    ToastUtil.showToast(PerformanceGetPersonalDataActivity.this, "请选择");
                }
            }
        });

        //选择考核名称
        tvName_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNameDatas is null until a type has been chosen and its names returned, and
                // again after any year change.
                if (mNameDatas != null && mNameDatas.size() > 0) {
                    DateTimePickerDialog.showSelect(PerformanceGetPersonalDataActivity.this, "请选择考核名称", mNameDatas, null,
                            null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                                    tvName_assessment.setText(mNameDatas.get(onePosition).getText());
                                    // Same rule as for the type: the value "0" becomes an empty
                                    // string.
                                    assessmentId = mNameDatas.get(onePosition).getValue().equals("0") ? "" : mNameDatas.get(onePosition).getValue();
                                }
                            });
                } else {
                    ToastUtil.showToast(PerformanceGetPersonalDataActivity.this, "请选择考核类型");
                }
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year must be set and must not still be the placeholder text before a search
                // is sent.
                if (TextUtils.isEmpty(year) || year.equals("请选择")) {
                    ToastUtil.showToast(PerformanceGetPersonalDataActivity.this, "请选择年份");
                } else {
                    // Null or empty type and id are both sent as empty strings, so a search with
                    // only a year passes "" for both.
                    mPreesenter.getPerformancePsersonalData(year, TextUtils.isEmpty(assessmentType) ? "" : assessmentType, TextUtils.isEmpty(assessmentId) ? "" : assessmentId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPreesenter = new PerformanceWaitCheckListPresenter(this);

        //获取当前年份
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date();
        selectedDate.setTime(date);
        // Shows the current calendar year and copies it into year, so a search works without
        // opening the year picker.
        tv_year_assessment.setText(selectedDate.get(Calendar.YEAR) + "");
        year = tv_year_assessment.getText().toString();

        // The adapter starts empty and is filled only by setPerformancePersonalData.
        performancePersonalResultAdapter = new PerformancePersonalResultAdapter(this);
        listView.setAdapter(performancePersonalResultAdapter);

        // Only the type list is requested up front; names depend on the chosen type and are
        // requested later.
        mPreesenter.getPerformanceTypeList();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void loadFail(String failMsg) {
        // A failed load clears earlier results, so the list doesn't show outdated rows beside the
        // error message.
        if (performancePersonalResultAdapter != null) {
            performancePersonalResultAdapter.setData(null);
        }
        ToastUtil.showToast(this, failMsg);
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is ignored; only the progress layout is shown.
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
    public void getWaitAndCheckList(PerformanceWaitAndCheckListBean performanceWaitAndCheckListBean) {

    }

    @Override
    public void getPerformanceTypeList(PerformanceTypeListBean performanceTypeListBean) {
        // Replaces the type options. A null list is treated by the picker check the same as an
        // empty one.
        mTypeDatas = performanceTypeListBean.getData();
    }

    @Override
    public void getPerformanceNameList(PerformanceNameListBean performanceNameListBean) {
        mNameDatas = performanceNameListBean.getData();
    }

    @Override
    public void setPerformancePersonalData(List<PerformancePeronalDataBean> performancePersonalDataBeans) {
        // Null and empty results both clear the list and show a "no data" toast.
        if (performancePersonalDataBeans != null && performancePersonalDataBeans.size() > 0) {
            performancePersonalResultAdapter.setData(performancePersonalDataBeans);
        } else {
            performancePersonalResultAdapter.setData(null);
            ToastUtil.showToast(this, "暂无数据！");
        }
    }
}
