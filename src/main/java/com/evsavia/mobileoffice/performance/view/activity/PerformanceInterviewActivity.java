/*
 * Shows the details of one performance interview in two swipeable tabs, interview content and
 * improvement plan, on a landscape screen. actionStart passes the title, interview id and
 * assessment id as extras. initData reads them, sets the title, attaches an InterviewPagerAdapter
 * that starts with no pages, links the tabs to the pager, and then requests the details over HTTP.
 * A successful response is parsed with Gson into a PerformanceInterviewBean and handed to the
 * adapter, which then reports two pages built from the bean's fields.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceInterviewBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绩效面谈信息
 */
public class PerformanceInterviewActivity extends LandscapeBasicActivity {

    private TabLayout tab_performance_interview;
    private ViewPager vp_performance_interview;

    //面谈内容  改进计划
    private String[] indicatorName = {"面谈内容", "改进计划"};
    //标题
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;

    /**
     * Interview id from the "interview" extra, sent as the interviewId request parameter.
     */
    private String interview;
    /**
     * Assessment id from the "assessId" extra, sent unchanged as the assessId parameter.
     */
    private String assessId;

    private InterviewPagerAdapter interviewPagerAdapter;
    private String title;

    /**
     * Stores the three values as extras under the keys that initData reads back; any of them may
     * be null.
     */
    public static void actionStart(Context context, String title, String interview, String assessId) {
        Intent intent = new Intent(context, PerformanceInterviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("interview", interview);
        intent.putExtra("assessId", assessId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_detail_interview;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        // The title text is set in initData, once the intent extras are read.
        mTitleCenterTxt = findView(R.id.title_center_tv);
    }

    @Override
    protected void initViews() {
        tab_performance_interview = (TabLayout) findViewById(R.id.tab_performance_interview);
        vp_performance_interview = (ViewPager) findViewById(R.id.vp_performance_interview);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getIntent();
        title = getIntent().getStringExtra("title");

        // A null or empty title extra falls back to the default heading.
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("绩效面谈信息");
        }

        interview = getIntent().getStringExtra("interview");
        assessId = getIntent().getStringExtra("assessId");

        interviewPagerAdapter = new InterviewPagerAdapter();
        vp_performance_interview.setAdapter(interviewPagerAdapter);
        // Linking the tabs to the pager makes them take their labels from getPageTitle. With no
        // data yet the adapter has zero pages, so no tab appears until the response arrives and
        // the adapter is notified.
        tab_performance_interview.setupWithViewPager(vp_performance_interview);

        getInterVeiwData(interview, assessId);
    }

    private void getInterVeiwData(String interview, String assessId) {
        // The progress dialog is dismissed first in both onResponse and onError, so every
        // completed request hides it.
        showProcess("加载中...");
        // GET request carrying the interview id, the assessment id and the current user's code as
        // empNo.
        OkHttpUtils.get().url("https://moa.example/mo/mo/getInterviewEndDetail.gsp?")
                .addParams("interviewId", interview)
                .addParams("assessId", assessId)
                .addParams("empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String mCallBackVo, int id) {
                dismissProcess();
                try {
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                    // Calling equals on the literal keeps a missing errorCode from throwing; any
                    // value other than "0000" is treated as a failure.
                    if (("0000").equals(JsonUtils.getString(jsonObject,"errorCode"))){
                        // The bean is read from the "data" field as a JSON string. An empty field
                        // shows a failure toast and leaves the pager empty.
                        String data = JsonUtils.getString(jsonObject, "data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            PerformanceInterviewBean performanceInterviewBean = gson.fromJson(data, PerformanceInterviewBean.class);
                            // Only a non-null bean reaches the adapter, which matters because the
                            // pages read its fields without checks.
                            if (performanceInterviewBean != null) {
                                interviewPagerAdapter.refreshData(performanceInterviewBean);
                            }
                        } else {
                            ToastUtil.showToast(PerformanceInterviewActivity.this, "失败");
                        }
                    }else {
                        ToastUtil.showToast(PerformanceInterviewActivity.this, "失败");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(PerformanceInterviewActivity.this, "数据异常");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProcess();
                ToastUtil.showToast(PerformanceInterviewActivity.this, "调用失败");
            }
        });
    }

    /**
     * Builds both pages directly from one PerformanceInterviewBean; the page object returned for
     * each position is the inflated view itself.
     */
    public class InterviewPagerAdapter extends PagerAdapter {
        private PerformanceInterviewBean performanceInterviewBean;

        @Override
        public int getCount() {
            // Reporting zero pages while the bean is null keeps instantiateItem from running
            // before data exists. Afterwards the count is two, matching the two switch cases and
            // the two titles.
            return performanceInterviewBean == null ? 0 : 2;
        }

        /**
         * Replacing the bean and notifying the pager makes the tabs and pages rebuild with the new
         * count.
         */
        private void refreshData(PerformanceInterviewBean performanceInterviewBean) {
            this.performanceInterviewBean = performanceInterviewBean;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = null;
            // Position 0 inflates the content layout and fills nine fields; position 1 inflates
            // the plan layout with the improvement plan only.
            switch (position) {
                case 0:
                    contentView = View.inflate(PerformanceInterviewActivity.this, R.layout.item_performance_interview_content, null);
                    TextView tv_interview_theme = (TextView) contentView.findViewById(R.id.tv_interview_theme);
                    TextView tv_interview_person = (TextView) contentView.findViewById(R.id.tv_interview_person);
                    TextView tv_interview_other_person = (TextView) contentView.findViewById(R.id.tv_interview_other_person);
                    TextView tv_interview_time = (TextView) contentView.findViewById(R.id.tv_interview_time);
                    TextView tv_interview_place = (TextView) contentView.findViewById(R.id.tv_interview_place);
                    TextView tv_interview_personalscore = (TextView) contentView.findViewById(R.id.tv_interview_personalscore);
                    TextView tv_interview_performancegap = (TextView) contentView.findViewById(R.id.tv_interview_performancegap);
                    TextView tv_interview_suggest = (TextView) contentView.findViewById(R.id.tv_interview_suggest);
                    TextView tv_interview_providehelp = (TextView) contentView.findViewById(R.id.tv_interview_providehelp);

                    tv_interview_theme.setText(performanceInterviewBean.getInterviewSubject());
                    tv_interview_person.setText(performanceInterviewBean.getLeaderName());
                    tv_interview_other_person.setText(performanceInterviewBean.getEmppolyeeName());
                    tv_interview_time.setText(performanceInterviewBean.getInterviewTime());
                    tv_interview_place.setText(performanceInterviewBean.getInterviewAddress());
                    tv_interview_personalscore.setText(performanceInterviewBean.getPersonalScore());
                    tv_interview_performancegap.setText(performanceInterviewBean.getPerformanceGap());
                    tv_interview_suggest.setText(performanceInterviewBean.getSuggest());
                    tv_interview_providehelp.setText(performanceInterviewBean.getProvideHelp());
                    break;
                case 1:
                    contentView = View.inflate(PerformanceInterviewActivity.this, R.layout.item_performance_interview_improve_plan, null);
                    TextView tv_interview_improve = (TextView) contentView.findViewById(R.id.tv_interview_improve);
                    tv_interview_improve.setText(performanceInterviewBean.getImprovementPlan());
                    break;
            }
            // The page must be added to the container here, because isViewFromObject matches pages
            // by identity with the returned view.
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 map to the content and improvement plan labels in indicatorName.
            return indicatorName[position];
        }
    }
}
