/*
 * Shows one salary record, either an initial salary setting (type "1") or a salary change (type
 * "2"), as a read-only detail screen. A caller opens it through actionStart, which packs the
 * record and the type code into the Intent. initData reads both back and fills the text views
 * bound in initViews, so the views must be bound before initData runs. The type decides which
 * sections are shown, while personal, job, pay standard and adjustment fields are filled for every
 * type. Each section header toggles its own body, and both the back and cancel buttons close the
 * screen.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;

/**
 * 定薪，调固详情页面
 */
public class FixedSalaryDetailsActivity extends BasicActivity {
    /**
     * Title bar back button, made visible in initTitleBar and wired to finish in
     * initClickListener.
     */
    private ImageButton mTitleLeftIBtn;
    /**
     * The screen is view-only: btn_confirm is hidden in initViews, and btn_cancel, relabelled
     * there, only closes the activity.
     */
    private Button btn_confirm, btn_cancel;
    /**
     * Collapsible section headers; each one reports an open or closed state to the listener set
     * for it in initClickListener.
     */
    private CustomItemClick cic_personal_information, cic_academic_information, cic_original_job_information, cic_job_information,
            cic_original_salary_standard, cic_salary_standard, cic_salary_adjustment;
    /**
     * Section bodies, paired with the headers above in the same order; a header's open state
     * drives its body's visibility.
     */
    private LinearLayout ll_personal_information_layout, ll_academic_information_layout, ll_original_job_information_layout, ll_job_information_layout,
                ll_original_salary_standard_layout, ll_salary_standard_layout, ll_salary_adjustment_layout;
    //定薪特有的字段
    private RelativeLayout rl_trial_period_discount_rate, rl_probation_period_discount_time;
    //基本信息
    private TextView tvName, tv_sex, tv_age, tv_working_starting_date, tv_change_reason, tv_change_date,
            tv_stay_company_age, tv_start_work_date, tv_highest_education, tv_graduated_school, tv_profession;
    //原工作信息
    private TextView tv_original_mechanism, tv_original_department, tv_original_post, tv_original_title;
    //工作信息
    private TextView tv_mechanism, tv_department, tv_post, tvTitle;
    //原工资普调标准
    private TextView tv_original_salary_type, tv_original_wage_area, tv_original_level, tv_original_grade,
            tv_original_fixed_salary_amount, tv_original_unit_category, tv_original_post_sequence,
            tv_original_title_level, tv_original_title_grade, tv_original_annual_target_salary, tv_original_fixed_salary_ratio;
    //工资普调标准
    private TextView tv_salary_type, tv_wage_area, tv_level, tv_grade, tv_fixed_salary_amount, tv_unit_category, tv_post_sequence,
                tvTitle_level, tvTitle_grade, tv_annual_target_salary, tv_fixed_salary_ratio;
    //工资调整
    private TextView tv_fixed_wage_increase, tv_target_salary_increase;
    //试用期折让率
    private TextView tv_trial_period_discount_rate;
    //试用期折让时间
    private TextView tv_probation_period_discount_time;

    /**
     * Record read from the Intent in initData; when it is null, no field is filled and every view
     * keeps its layout contents.
     */
    private SapCommonBean.ES0003Bean.ZHRT0003LISTBean dataBean;

    //定薪,调薪类型，1:定薪，2:调薪
    private String type;

    /**
     * The extra keys "dataBean" and "type" must match the keys initData reads, or the screen opens
     * with no data or with neither type branch applied.
     */
    public static void actionStart(Context context, SapCommonBean.ES0003Bean.ZHRT0003LISTBean item, String type) {
        Intent intent = new Intent(context, FixedSalaryDetailsActivity.class);
        intent.putExtra("dataBean", item);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        // Layout that must hold every view id looked up in initTitleBar and initViews.
        return R.layout.activity_fixed_salary_details;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) this.findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) this.findView(R.id.title_center_tv)).setText("详细内容");
    }

    @Override
    protected void initViews() {
        // Binds the seven section headers; the listeners attached in initClickListener dereference
        // these fields.
        cic_personal_information = (CustomItemClick) this.findView(R.id.cic_personal_information);
        cic_academic_information = (CustomItemClick) this.findView(R.id.cic_academic_information);
        cic_original_job_information = (CustomItemClick) this.findView(R.id.cic_original_job_information);
        cic_job_information = (CustomItemClick) this.findView(R.id.cic_job_information);
        cic_original_salary_standard = (CustomItemClick) this.findView(R.id.cic_original_salary_standard);
        cic_salary_standard = (CustomItemClick) this.findView(R.id.cic_salary_standard);
        cic_salary_adjustment = (CustomItemClick) this.findView(R.id.cic_salary_adjustment);

        // Bodies are bound in the same order as their headers, matching the pairs used by the
        // listeners.
        ll_personal_information_layout = (LinearLayout) findView(R.id.ll_personal_information_layout);
        ll_academic_information_layout = (LinearLayout) findView(R.id.ll_academic_information_layout);
        ll_original_job_information_layout = (LinearLayout) findView(R.id.ll_original_job_information_layout);
        ll_job_information_layout = (LinearLayout) findView(R.id.ll_job_information_layout);
        ll_original_salary_standard_layout = (LinearLayout) findView(R.id.ll_original_salary_standard_layout);
        ll_salary_standard_layout = (LinearLayout) findView(R.id.ll_salary_standard_layout);
        ll_salary_adjustment_layout = (LinearLayout) findView(R.id.ll_salary_adjustment_layout);

        //定薪特有的字段
        rl_trial_period_discount_rate = (RelativeLayout) findView(R.id.rl_trial_period_discount_rate);
        // These two rows belong only to type "1"; initData shows them for type "1" and hides them
        // for type "2".
        rl_probation_period_discount_time = (RelativeLayout) findView(R.id.rl_probation_period_discount_time);

        //基本信息
        tvName = (TextView) findView(R.id.tv_name);
        tv_sex = (TextView) findView(R.id.tv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        tv_working_starting_date = (TextView) findView(R.id.tv_working_starting_date);
        tv_change_reason = (TextView) findView(R.id.tv_change_reason);
        tv_change_date = (TextView) findView(R.id.tv_change_date);
        tv_stay_company_age = (TextView) findView(R.id.tv_stay_company_age);
        tv_start_work_date = (TextView) findView(R.id.tv_start_work_date);
        tv_highest_education = (TextView) findView(R.id.tv_highest_education);
        tv_graduated_school = (TextView) findView(R.id.tv_graduated_school);
        tv_profession = (TextView) findView(R.id.tv_profession);
        //原工作信息
        tv_original_mechanism = (TextView) findView(R.id.tv_original_mechanism);
        tv_original_department = (TextView) findView(R.id.tv_original_department);
        tv_original_post = (TextView) findView(R.id.tv_original_post);
        tv_original_title = (TextView) findView(R.id.tv_original_title);
        //工作信息
        tv_mechanism = (TextView) findView(R.id.tv_mechanism);
        tv_department = (TextView) findView(R.id.tv_department);
        tv_post = (TextView) findView(R.id.tv_post);
        tvTitle = (TextView) findView(R.id.tv_title);
        //原工资普调标准
        tv_original_salary_type = (TextView) findView(R.id.tv_original_salary_type);
        // The "original" views are filled only in the type "2" branch of initData; for type "1"
        // they keep their layout text and their sections are hidden.
        tv_original_wage_area = (TextView) findView(R.id.tv_original_wage_area);
        tv_original_level = (TextView) findView(R.id.tv_original_level);
        tv_original_grade = (TextView) findView(R.id.tv_original_grade);
        tv_original_fixed_salary_amount = (TextView) findView(R.id.tv_original_fixed_salary_amount);
        tv_original_unit_category = (TextView) findView(R.id.tv_original_unit_category);
        tv_original_post_sequence = (TextView) findView(R.id.tv_original_post_sequence);
        tv_original_title_level = (TextView) findView(R.id.tv_original_title_level);
        tv_original_title_grade = (TextView) findView(R.id.tv_original_title_grade);
        tv_original_annual_target_salary = (TextView) findView(R.id.tv_original_annual_target_salary);
        tv_original_fixed_salary_ratio = (TextView) findView(R.id.tv_original_fixed_salary_ratio);
        //工资普调标准
        tv_salary_type = (TextView) findView(R.id.tv_salary_type);
        tv_wage_area = (TextView) findView(R.id.tv_wage_area);
        tv_level = (TextView) findView(R.id.tv_level);
        tv_grade = (TextView) findView(R.id.tv_grade);
        tv_fixed_salary_amount = (TextView) findView(R.id.tv_fixed_salary_amount);
        tv_unit_category = (TextView) findView(R.id.tv_unit_category);
        tv_post_sequence = (TextView) findView(R.id.tv_post_sequence);
        tvTitle_level = (TextView) findView(R.id.tv_title_level);
        tvTitle_grade = (TextView) findView(R.id.tv_title_grade);
        tv_annual_target_salary = (TextView) findView(R.id.tv_annual_target_salary);
        tv_fixed_salary_ratio = (TextView) findView(R.id.tv_fixed_salary_ratio);
        //工资调整
        tv_fixed_wage_increase = (TextView) findView(R.id.tv_fixed_wage_increase);
        tv_target_salary_increase = (TextView) findView(R.id.tv_target_salary_increase);
        //试用期折让率
        tv_trial_period_discount_rate = (TextView) findView(R.id.tv_trial_period_discount_rate);
        //试用期折让时间
        tv_probation_period_discount_time = (TextView) findView(R.id.tv_probation_period_discount_time);

        btn_confirm = (Button) this.findView(R.id.btn_confirm);
        btn_cancel = (Button) this.findView(R.id.btn_cancel);
        // Hiding confirm leaves cancel as the only action button, and no listener is ever set on
        // confirm.
        btn_confirm.setVisibility(View.GONE);
        btn_cancel.setText("取消");
    }

    @Override
    protected void initClickListener() {
        // Back arrow closes the screen without returning a result.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The seven listeners below share one pattern: an open header shows its body, and a closed
        // one sets it GONE so it takes no space. For type "1", initData hides two headers together
        // with their bodies, so those sections cannot be reopened.
        cic_personal_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_personal_information_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_personal_information_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_academic_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_academic_information_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_academic_information_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_original_job_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_original_job_information_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_original_job_information_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_job_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_job_information_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_job_information_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_original_salary_standard.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_original_salary_standard_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_original_salary_standard_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_salary_standard.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_salary_standard_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_salary_standard_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_salary_adjustment.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_salary_adjustment_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_salary_adjustment_layout.setVisibility(View.GONE);
                }
            }
        });
        // Cancel behaves exactly like the back arrow.
        this.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra yields null and skips all filling; the cast relies on the caller passing
        // this bean type, as actionStart does.
        dataBean = (SapCommonBean.ES0003Bean.ZHRT0003LISTBean) getIntent().getSerializableExtra("dataBean");
        // A null or unknown type matches neither branch below, so only the shared fields are
        // filled and section visibility stays as in the layout.
        type = getIntent().getStringExtra("type");
        if(dataBean != null) {
            // For type "1", the previous-job and previous-pay sections are hidden and the
            // probation rows are shown.
            if("1".equals(type)){
                //定薪
                cic_original_job_information.setVisibility(View.GONE);
                cic_original_salary_standard.setVisibility(View.GONE);
                // Bodies are hidden along with their headers, because a hidden header can no
                // longer be tapped to close an open body.
                ll_original_job_information_layout.setVisibility(View.GONE);
                ll_original_salary_standard_layout.setVisibility(View.GONE);

                //定薪特有的字段
                rl_probation_period_discount_time.setVisibility(View.VISIBLE);
                // In the next rows, the probation date uses the same "0000-00-00" blanking rule as
                // the work start date. The rate is built from getBLFF().getLValue(), turned into
                // text by concatenation before formatting.
                rl_trial_period_discount_rate.setVisibility(View.VISIBLE);
                //试用期折让时间
                tv_probation_period_discount_time.setText("0000-00-00".equals(dataBean.getEDATE_1SDZ()) ? "":dataBean.getEDATE_1SDZ());

                //试用期折让率
                tv_trial_period_discount_rate.setText(StringUtils.fmtMicrometer(""+dataBean.getBLFF().getLValue()));

            }else if("2".equals(type)){
                //调薪
                cic_original_job_information.setVisibility(View.VISIBLE);
                // For type "2", the previous-job, previous-pay and adjustment headers are shown;
                // their bodies are not forced open, so they follow each header's toggle.
                cic_original_salary_standard.setVisibility(View.VISIBLE);
                cic_salary_adjustment.setVisibility(View.VISIBLE);

                //定薪特有的字段
                rl_probation_period_discount_time.setVisibility(View.GONE);
                // Hidden so the probation rows do not appear for a salary change.
                rl_trial_period_discount_rate.setVisibility(View.GONE);

                //原工作信息
                tv_original_mechanism.setText(dataBean.getOR_WERKS_T());
                // Previous-job names are copied unchanged; only this branch writes the original
                // views.
                tv_original_department.setText(dataBean.getOR_ORGTX());
                tv_original_post.setText(dataBean.getOR_STEXT());
                tv_original_title.setText(dataBean.getOR_PTEXT());
                //原工资普调标准
                tv_original_salary_type.setText(dataBean.getOR_TRFAR_TEXT());
                tv_original_wage_area.setText(dataBean.getOR_TRFGB_TEXT());
                tv_original_level.setText(dataBean.getOR_TRFGR());
                tv_original_grade.setText(dataBean.getOR_TRFST());
                // Amounts and ratios go through StringUtils.fmtMicrometer, while codes and
                // descriptive texts are set as they arrive.
                tv_original_fixed_salary_amount.setText(StringUtils.fmtMicrometer(dataBean.getOR_ZGZJE()));
                tv_original_unit_category.setText(dataBean.getOR_ZDWLB_TEXT());
                tv_original_post_sequence.setText(dataBean.getOR_ZGXL_TEXT());
                tv_original_title_level.setText(dataBean.getOR_ZGZJ_TEXT());
                tv_original_title_grade.setText(dataBean.getOR_ZGZX_TEXT());
                tv_original_annual_target_salary.setText(StringUtils.fmtMicrometer(dataBean.getOR_ZMBXC()));
                tv_original_fixed_salary_ratio.setText(StringUtils.fmtMicrometer(dataBean.getOR_ZXCZB()));

            }

            //基本信息
            tvName.setText(dataBean.getENAME());
            // From here on, every field is filled regardless of type, as long as dataBean is
            // present.
            tv_sex.setText(dataBean.getGESCH_TEXT());
            // Concatenating with "" turns the numeric value into a String so setText shows text;
            // an int passed directly would be read as a string resource id.
            tv_age.setText(""+dataBean.getAGE().getLValue());
            tv_working_starting_date.setText(dataBean.getGONGL_DT());
            tv_change_reason.setText(dataBean.getPREAS_TEXT());
            tv_change_date.setText(dataBean.getBEGDA());
            // Same conversion to text for the length-of-service value.
            tv_stay_company_age.setText(""+dataBean.getGONGL());
            // "0000-00-00" is shown as an empty field; any other value is displayed as given.
            if("0000-00-00".equals(dataBean.getDARDT_CJGZ())){
                tv_start_work_date.setText("");
            }else{
                tv_start_work_date.setText(dataBean.getDARDT_CJGZ());
            }
            tv_highest_education.setText(dataBean.getZZGXL());
            tv_graduated_school.setText(dataBean.getBYXX());
            tv_profession.setText(dataBean.getZZY());
            //工作信息
            tv_mechanism.setText(dataBean.getWERKS_T());
            // Current job fields mirror the previous-job fields filled for type "2", read through
            // the getters without the OR_ prefix.
            tv_department.setText(dataBean.getORGTX());
            tv_post.setText(dataBean.getSTEXT());
            tvTitle.setText(dataBean.getPTEXT());

            //工资普调标准
            tv_salary_type.setText(dataBean.getTRFAR_TEXT());
            tv_wage_area.setText(dataBean.getTRFGB_TEXT());
            tv_level.setText(dataBean.getTRFGR());
            tv_grade.setText(dataBean.getTRFST());
            // Current pay amounts use the same formatting rule as the previous pay amounts.
            tv_fixed_salary_amount.setText(StringUtils.fmtMicrometer(dataBean.getZGZJE()));
            tv_unit_category.setText(dataBean.getZDWLB_TEXT());
            tv_post_sequence.setText(dataBean.getZGXL_TEXT());
            tvTitle_level.setText(dataBean.getZGZJ_TEXT());
            tvTitle_grade.setText(dataBean.getZGZX_T());
            tv_annual_target_salary.setText(StringUtils.fmtMicrometer(dataBean.getZMBXC()));
            tv_fixed_salary_ratio.setText(StringUtils.fmtMicrometer(dataBean.getZXCZB()));
            //工资调整
            tv_fixed_wage_increase.setText(StringUtils.fmtMicrometer(dataBean.getZGDGZ_ZF()));
            // Adjustment amounts are formatted like the other money fields; their header is made
            // visible only in the type "2" branch and otherwise keeps its layout visibility.
            tv_target_salary_increase.setText(StringUtils.fmtMicrometer(dataBean.getZMBXC_ZF()));
        }
    }
}
