/*
 * Shows one SapCommonBean.ES0006Bean.ZHRTT7CN20Bean record, received through the launching Intent,
 * on a read-only screen with three collapsible sections. actionStart packs the bean under the
 * "dataBean" key, and initData reads it back under the same key and copies each getter into a
 * TextView. Each of the three CustomItemClick headers shows or hides its matching LinearLayout.
 * The view fields are assigned in initViews and initTitleBar, so initData and initClickListener
 * depend on those having run first; otherwise their setText and setListener calls hit null fields.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;

public class SapEmployeeDetailActivity extends BasicActivity{
    private static final String Tag="SAP员工详情内容";
    private ImageButton mTitleLeftIBtn;
    /**
     * Each header pairs with the LinearLayout of the same suffix: cic_employee_pay with
     * ll_employee_pay, and so on, as wired in initClickListener.
     */
    private CustomItemClick cic_employee_pay,cic_employer_pay,cic_employee_other;
    private LinearLayout ll_employee_pay,ll_employer_pay,ll_employee_other;

    private TextView tv_insurance_type,tv_industry,tv_area,tv_group,tv_grade,tv_base_tag, tv_amount,
            tv_rate,tv_floor_level,tv_uper_limit,tv_salary,tv_year_upper_limit,tv_base_tag_1, tv_amount_1,
            tv_rate_1,tv_floor_level_1,tv_uper_limit_1,tv_salary_1,tv_year_upper_limit_1,tv_employee_base,
            tv_employee_amount_base,tv_employer_base,tv_employer_amount_base;
    /**
     * Stays null when the Intent carries no "dataBean" extra, in which case every TextView keeps
     * whatever the layout gives it.
     */
    private SapCommonBean.ES0006Bean.ZHRTT7CN20Bean dataBean;

    /**
     * Starts the screen for one record. The bean travels as an Intent extra, so it must be
     * Serializable for the getSerializableExtra cast in initData to recover it, and the "dataBean"
     * key here must match the one read there.
     */
    public static void actionStart(Context context, SapCommonBean.ES0006Bean.ZHRTT7CN20Bean bean) {
        Intent intent = new Intent(context, SapEmployeeDetailActivity.class);
        intent.putExtra("dataBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        // This layout must contain every id looked up in initViews and initTitleBar, or those
        // lookups come back without the expected views.
        return R.layout.activity_employee_detail;
    }

    @Override
    protected void initViews() {
        // Each lookup is cast to a concrete widget type, so a layout view of another type with the
        // same id fails here with ClassCastException.
        cic_employee_pay = (CustomItemClick) findView(R.id.cic_employee_pay);
        cic_employer_pay = (CustomItemClick) findView(R.id.cic_employer_pay);
        cic_employee_other = (CustomItemClick) findView(R.id.cic_employee_other);
        ll_employee_pay = (LinearLayout) findView(R.id.ll_employee_pay);
        ll_employer_pay = (LinearLayout) findView(R.id.ll_employer_pay);
        ll_employee_other = (LinearLayout) findView(R.id.ll_employee_other);

         // After the top five fields come two parallel groups. The plain-named views receive the
         // EE-prefixed getters in initData, and the views ending in _1 receive the ER-prefixed
         // ones.
         tv_insurance_type= (TextView) findView(R.id.tv_insurance_type);
         tv_industry= (TextView) findView(R.id.tv_industry);
         tv_area= (TextView) findView(R.id.tv_area);
         tv_group= (TextView) findView(R.id.tv_group);
         tv_grade= (TextView) findView(R.id.tv_grade);
         tv_base_tag= (TextView) findView(R.id.tv_base_tag);
         tv_amount= (TextView) findView(R.id.tv_amount);
         tv_rate= (TextView) findView(R.id.tv_rate);
         tv_floor_level= (TextView) findView(R.id.tv_floor_level);
         tv_uper_limit= (TextView) findView(R.id.tv_uper_limit);
         tv_salary= (TextView) findView(R.id.tv_salary);
         tv_year_upper_limit= (TextView) findView(R.id.tv_year_upper_limit);
         tv_base_tag_1= (TextView) findView(R.id.tv_base_tag_1);
         tv_amount_1= (TextView) findView(R.id.tv_amount_1);
         tv_rate_1= (TextView) findView(R.id.tv_rate_1);
         tv_floor_level_1= (TextView) findView(R.id.tv_floor_level_1);
         tv_uper_limit_1= (TextView) findView(R.id.tv_uper_limit_1);
         tv_salary_1= (TextView) findView(R.id.tv_salary_1);
         tv_year_upper_limit_1= (TextView) findView(R.id.tv_year_upper_limit_1);
         tv_employee_base= (TextView) findView(R.id.tv_employee_base);
         tv_employee_amount_base= (TextView) findView(R.id.tv_employee_amount_base);
         tv_employer_base= (TextView) findView(R.id.tv_employer_base);
         tv_employer_amount_base= (TextView) findView(R.id.tv_employer_amount_base);
    }

    @Override
    protected void initTitleBar() {
        // The back button is made visible here but only gets its finish action in
        // initClickListener.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView title= (TextView) findView(R.id.title_center_tv);
        title.setText("详细内容");
    }

    @Override
    protected void initData() {
        // getSerializableExtra yields null when the extra is absent, and a bean of another class
        // would throw ClassCastException at this cast.
        dataBean= (SapCommonBean.ES0006Bean.ZHRTT7CN20Bean) getIntent().getSerializableExtra("dataBean");

        // On a null bean the whole fill is skipped rather than failing on the first getter.
        if (dataBean!=null){

            // The *_TEXT getters, CONGR, CONLV and EEIND are shown unchanged.
            tv_insurance_type.setText(dataBean.getINTYP_TEXT());
            tv_industry.setText(dataBean.getCONBR_TEXT());
            tv_area.setText(dataBean.getCONAR_TEXT());
            tv_group.setText(dataBean.getCONGR());
            tv_grade.setText(dataBean.getCONLV());
            tv_base_tag.setText(dataBean.getEEIND());

            // Numeric-looking values go through StringUtils.fmtMicrometer before display, while
            // the text values beside them do not.
            tv_amount.setText(StringUtils.fmtMicrometer(dataBean.getEECON()));
            tv_rate.setText(StringUtils.fmtMicrometer(dataBean.getEERAT()));
            tv_floor_level.setText(StringUtils.fmtMicrometer(dataBean.getEELOW()));
            tv_uper_limit.setText(StringUtils.fmtMicrometer(dataBean.getEEHIG()));
            tv_salary.setText(dataBean.getEEWGE_TEXT());
            tv_year_upper_limit.setText(StringUtils.fmtMicrometer(dataBean.getEEAHI()));
            // This mirrors the block above with the ER getters, feeding the _1 views in the same
            // order: tag, amount, rate, floor, upper limit, salary text, yearly upper limit.
            tv_base_tag_1.setText(dataBean.getERIND());
            tv_amount_1.setText(StringUtils.fmtMicrometer(dataBean.getERCON()));
            tv_rate_1.setText(StringUtils.fmtMicrometer(dataBean.getERRAT()));
            tv_floor_level_1.setText(StringUtils.fmtMicrometer(dataBean.getERLOW()));

            tv_uper_limit_1.setText(StringUtils.fmtMicrometer(dataBean.getERHIG()));
            tv_salary_1.setText(dataBean.getERWGE_TEXT());
            tv_year_upper_limit_1.setText(StringUtils.fmtMicrometer(dataBean.getERAHI()));


            // These four bottom views take the EE and ER *_TEXT values directly.
            tv_employee_base.setText(dataBean.getEEBSR_TEXT());
            tv_employee_amount_base.setText(dataBean.getEECOR_TEXT());
            tv_employer_base.setText(dataBean.getERBSR_TEXT());
            tv_employer_amount_base.setText(dataBean.getERCOR_TEXT());

        }
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing simply finishes the activity; no result is returned to the caller.
                finish();
            }
        });

        cic_employee_pay.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                // isOpen comes from the header's own toggle state. GONE, unlike INVISIBLE, also
                // removes the section's space, so the sections below move up when one collapses.
                if (isOpen){
                    ll_employee_pay.setVisibility(View.VISIBLE);
                }else
                    ll_employee_pay.setVisibility(View.GONE);
            }
        });

        cic_employer_pay.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen){
                    ll_employer_pay.setVisibility(View.VISIBLE);
                }else
                    ll_employer_pay.setVisibility(View.GONE);
            }
        });

        cic_employee_other.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen){
                    ll_employee_other.setVisibility(View.VISIBLE);
                }else
                    ll_employee_other.setVisibility(View.GONE);
            }
        });
    }



}
