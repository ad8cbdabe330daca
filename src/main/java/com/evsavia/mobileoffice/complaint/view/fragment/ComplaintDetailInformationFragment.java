/*
 * Fills a read-only complaint detail screen from the ComplaintDetailData held by the host
 * ComplaintDetailActivity. initView looks up every TextView and section layout and wires the
 * toggles; initData then writes the respondent and business complaint fields once. The per-policy
 * compensation fields are written instead by a TabLayout listener, with one tab per policy entry,
 * so they change each time a tab is selected. Three collapsible headers each show or hide their
 * section, and the compensation header also controls the tab strip, while a tap on the complaint
 * text switches it between full and truncated display.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.CustomItemClick;

public class ComplaintDetailInformationFragment extends BaseFragment {
    /**
     * Collapsible section headers; initClickListener pairs each with the LinearLayout of the same
     * suffix and shows or hides it from the isOpen flag the header reports.
     */
    private CustomItemClick cic_respondent_information, cic_business_complaint_information, cic_compensation_customer_losses;
    /**
     * ll_indicator_policy_number holds the policy tab strip and is shown or hidden together with
     * ll_compensation_customer_losses.
     */
    private LinearLayout ll_respondent_information, ll_business_complaint_information, ll_compensation_customer_losses, ll_indicator_policy_number;
    /**
     * Tabs are added in the order of getCompl_insur(), so a tab's position is also the index of
     * its policy entry.
     */
    private TabLayout tab_indicator_policy_number;
    /**
     * Set in initData and read again by the tab listener on every selection, so the policy list
     * must keep its order and size after the tabs are built.
     */
    private ComplaintDetailData complaintDetailData;
    /**
     * Respondent fields, filled once in initData.
     */
    private TextView tv_name_value;
    private TextView tv_entry_time_value;
    private TextView tv_separation_time_value;
    private TextView tv_district_department_value;
    private TextView tv_salesperson_code_value;
    private TextView tv_current_rank_value;
    private TextView tv_telephone_number_value;
    private TextView tv_celephone_number_value;
    private TextView tv_zip_code_value;
    private TextView tv_supervisor_name_value;
    private TextView tv_supervisor_contact_value;
    private TextView tv_salesperson_channel_value;
    private TextView tv_address_value;
    /**
     * Business complaint fields, also filled once in initData.
     */
    private TextView tv_acceptance_channel_value;
    private TextView tv_policy_sales_channel_value;
    private TextView tv_complainted_business_channel_department_value;
    private TextView tv_date_complaint_value;
    private TextView tv_date_acceptance_value;
    private TextView tv_case_category_value;
    private TextView tv_complaint_category_value;
    private TextView tv_customer_requested_amount_value;
    private TextView tv_customer_requested_difference_value;
    private TextView tv_payment_limit_value;
    private TextView tv_assignee_value;
    private TextView tv_time_limit_value;
    private TextView tv_time_limit_cceptance_value;
    private TextView tv_whether_group_appeals_group_visits_value;
    private TextView tv_complaint_link_value;
    private TextView tv_complaints_value;
    private TextView tv_acceptance_opinions_value;
    /**
     * Per-policy fields from here to tv_total_value are written only by the tab listener, from the
     * selected policy entry; with no policy entries they keep the layout's text and are hidden.
     */
    private TextView tv_insurance_code_value;
    private TextView tv_date_application_value;
    private TextView tv_accumulated_premium_amount_value;
    private TextView tv_application_date_cash_value_payment_amount_value;
    private TextView tv_difference_value;

    private TextView tv_total_amount_value;
    private TextView tv_company_make_up_value;
    private TextView tv_salesperson_bear_amount_value;
    private TextView tv_direct_superior_bear_amount_value;
    private TextView tv_indirect_superior_bear_amount_value;
    private TextView tv_agency_superior_bear_amount_value;
    private TextView tv_customer_bear_amount_value;
    private TextView tv_else_value;
    private TextView tv_total_value;


    @Override
    public View initView() {
        // With a null parent the view is returned unattached, and the root's layout_ attributes
        // are not turned into layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_information, null, false);
        // Each lookup assumes the id exists in this layout; a missing id gives null, and the later
        // setText on it throws NullPointerException.
        tv_name_value = (TextView) view.findViewById(R.id.tv_name_value);
        tv_entry_time_value = (TextView) view.findViewById(R.id.tv_entry_time_value);
        tv_separation_time_value = (TextView) view.findViewById(R.id.tv_separation_time_value);
        tv_district_department_value = (TextView) view.findViewById(R.id.tv_district_department_value);
        tv_salesperson_code_value = (TextView) view.findViewById(R.id.tv_salesperson_code_value);
        tv_current_rank_value = (TextView) view.findViewById(R.id.tv_current_rank_value);
        tv_telephone_number_value = (TextView) view.findViewById(R.id.tv_telephone_number_value);
        tv_celephone_number_value = (TextView) view.findViewById(R.id.tv_celephone_number_value);
        tv_zip_code_value = (TextView) view.findViewById(R.id.tv_zip_code_value);
        tv_supervisor_name_value = (TextView) view.findViewById(R.id.tv_supervisor_name_value);
        tv_supervisor_contact_value = (TextView) view.findViewById(R.id.tv_supervisor_contact_value);
        tv_salesperson_channel_value = (TextView) view.findViewById(R.id.tv_salesperson_channel_value);
        tv_address_value = (TextView) view.findViewById(R.id.tv_address_value);
        tv_acceptance_channel_value = (TextView) view.findViewById(R.id.tv_acceptance_channel_value);
        tv_policy_sales_channel_value = (TextView) view.findViewById(R.id.tv_policy_sales_channel_value);
        tv_complainted_business_channel_department_value = (TextView) view.findViewById(R.id.tv_complainted_business_channel_department_value);
        tv_date_complaint_value = (TextView) view.findViewById(R.id.tv_date_complaint_value);
        tv_date_acceptance_value = (TextView) view.findViewById(R.id.tv_date_acceptance_value);
        tv_case_category_value = (TextView) view.findViewById(R.id.tv_case_category_value);
        tv_complaint_category_value = (TextView) view.findViewById(R.id.tv_complaint_category_value);
        tv_customer_requested_amount_value = (TextView) view.findViewById(R.id.tv_customer_requested_amount_value);
        tv_customer_requested_difference_value = (TextView) view.findViewById(R.id.tv_customer_requested_difference_value);
        tv_payment_limit_value = (TextView) view.findViewById(R.id.tv_payment_limit_value);
        tv_assignee_value = (TextView) view.findViewById(R.id.tv_assignee_value);
        tv_time_limit_value = (TextView) view.findViewById(R.id.tv_time_limit_value);
        tv_time_limit_cceptance_value = (TextView) view.findViewById(R.id.tv_time_limit_cceptance_value);
        tv_whether_group_appeals_group_visits_value = (TextView) view.findViewById(R.id.tv_whether_group_appeals_group_visits_value);
        tv_complaint_link_value = (TextView) view.findViewById(R.id.tv_complaint_link_value);
        tv_complaints_value = (TextView) view.findViewById(R.id.tv_complaints_value);
        tv_acceptance_opinions_value = (TextView) view.findViewById(R.id.tv_acceptance_opinions_value);
        tv_insurance_code_value = (TextView) view.findViewById(R.id.tv_insurance_code_value);
        tv_date_application_value = (TextView) view.findViewById(R.id.tv_date_application_value);
        tv_accumulated_premium_amount_value = (TextView) view.findViewById(R.id.tv_accumulated_premium_amount_value);
        tv_application_date_cash_value_payment_amount_value = (TextView) view.findViewById(R.id.tv_application_date_cash_value_payment_amount_value);
        tv_difference_value = (TextView) view.findViewById(R.id.tv_difference_value);

        tv_total_amount_value = (TextView) view.findViewById(R.id.tv_total_amount_value);
        tv_company_make_up_value = (TextView) view.findViewById(R.id.tv_company_make_up_value);
        tv_salesperson_bear_amount_value = (TextView) view.findViewById(R.id.tv_salesperson_bear_amount_value);
        tv_direct_superior_bear_amount_value = (TextView) view.findViewById(R.id.tv_direct_superior_bear_amount_value);
        tv_indirect_superior_bear_amount_value = (TextView) view.findViewById(R.id.tv_indirect_superior_bear_amount_value);
        tv_agency_superior_bear_amount_value = (TextView) view.findViewById(R.id.tv_agency_superior_bear_amount_value);
        tv_customer_bear_amount_value = (TextView) view.findViewById(R.id.tv_customer_bear_amount_value);
        tv_else_value = (TextView) view.findViewById(R.id.tv_else_value);
        tv_total_value = (TextView) view.findViewById(R.id.tv_total_value);


        // Headers and section layouts used by initClickListener and by the policy branch in
        // initData.
        cic_respondent_information = (CustomItemClick) view.findViewById(R.id.cic_respondent_information);
        cic_business_complaint_information = (CustomItemClick) view.findViewById(R.id.cic_business_complaint_information);
        cic_compensation_customer_losses = (CustomItemClick) view.findViewById(R.id.cic_compensation_customer_losses);
        ll_respondent_information = (LinearLayout) view.findViewById(R.id.ll_respondent_information);
        ll_business_complaint_information = (LinearLayout) view.findViewById(R.id.ll_business_complaint_information);
        ll_compensation_customer_losses = (LinearLayout) view.findViewById(R.id.ll_compensation_customer_losses);
        ll_indicator_policy_number = (LinearLayout) view.findViewById(R.id.ll_indicator_policy_number);
        tab_indicator_policy_number = (TabLayout) view.findViewById(R.id.tab_indicator_policy_number);


       // Must stay after the lookups above, because the headers and tv_complaints_value it
       // registers listeners on must already be found.
       initClickListener();

        return view;
    }

    @Override
    public void initData() {
        /** 通过数据给子条目展示，和TAB切换处理*/
        complaintDetailData = ((ComplaintDetailActivity) getActivity()).getComplaintDetailData();
        // Each getter result goes to setText unchanged; no formatting or default value is applied
        // here.
        tv_name_value.setText(complaintDetailData.getCompl_agentname());
        tv_entry_time_value.setText(complaintDetailData.getCompl_workstatime());
        tv_separation_time_value.setText(complaintDetailData.getCompl_workendtime());
        tv_district_department_value.setText(complaintDetailData.getCompl_managecode());
        tv_salesperson_code_value.setText(complaintDetailData.getCompl_busycode());
        tv_current_rank_value.setText(complaintDetailData.getCompl_agentgrade());
        tv_telephone_number_value.setText(complaintDetailData.getCmopl_agenttel());
        tv_celephone_number_value.setText(complaintDetailData.getCompl_agentphone());
        tv_zip_code_value.setText(complaintDetailData.getCompl_agentpostalcode());
        tv_supervisor_name_value.setText(complaintDetailData.getCompl_chargename());
        tv_supervisor_contact_value.setText(complaintDetailData.getCompl_chargetel());
        tv_salesperson_channel_value.setText(complaintDetailData.getCompl_channelcode());
        tv_address_value.setText(complaintDetailData.getCompl_agentaddress());
        tv_acceptance_channel_value.setText(complaintDetailData.getAccept_channel());
        tv_policy_sales_channel_value.setText(complaintDetailData.getCompl_channel());
        tv_complainted_business_channel_department_value.setText(complaintDetailData.getCompl_channeldep());
        tv_date_complaint_value.setText(complaintDetailData.getCompl_time());
        tv_date_acceptance_value.setText(complaintDetailData.getAccept_time());
        tv_case_category_value.setText(complaintDetailData.getAccept_type());
        tv_complaint_category_value.setText(complaintDetailData.getTreftype());
        tv_customer_requested_amount_value.setText(complaintDetailData.getCust_reqstcash());
        tv_customer_requested_difference_value.setText(complaintDetailData.getCust_reqstmargin());
        tv_payment_limit_value.setText(complaintDetailData.getPayments());
        tv_assignee_value.setText(complaintDetailData.getAccept_username());
        tv_time_limit_value.setText(complaintDetailData.getEff_req());
        tv_time_limit_cceptance_value.setText(complaintDetailData.getAccept_eff());
        tv_whether_group_appeals_group_visits_value.setText(complaintDetailData.getCompl_isgroup());
        tv_complaint_link_value.setText(complaintDetailData.getCompl_link());
        tv_complaints_value.setText(complaintDetailData.getCompl_text());
        tv_acceptance_opinions_value.setText(complaintDetailData.getAccept_mind());
        // Only a non-null, non-empty policy list builds tabs; both null and empty take the else
        // branch.
        if(complaintDetailData.getCompl_insur()!=null&&complaintDetailData.getCompl_insur().size()>0){
            // Keeps the compensation header responsive to taps when there is policy data to show.
            cic_compensation_customer_losses.setClickable(true);
            // The listener is registered before any tab exists. TabLayout selects the first tab
            // added to an empty strip, so the loop below fires onTabSelected for position 0 and
            // the fields show the first policy at once. Example: with two policies, adding tab 0
            // fills the fields from entry 0, and tab 1 is added unselected.
            tab_indicator_policy_number.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // tab.getPosition() indexes getCompl_insur() directly, relying on the tab
                    // order set in the loop below; every field is read from that same entry.
                    tv_insurance_code_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getInsur_code());
                    tv_date_application_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getApply_date());
                    tv_accumulated_premium_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getSum_insurfeed());
                    tv_application_date_cash_value_payment_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getApply_cashpay());
                    tv_difference_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getBalance_payout());
                    tv_total_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getTotal_payout());
                    tv_company_make_up_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getCom_balance());
                    tv_salesperson_bear_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getEmp_payout());
                    tv_direct_superior_bear_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getEmpmanager1_payout());
                    tv_indirect_superior_bear_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getEmpmanager2_payout());
                    tv_agency_superior_bear_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getProxyorg_payout());
                    tv_customer_bear_amount_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getCust_payout());
                    tv_else_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getOther_payout());
                    tv_total_value.setText(complaintDetailData.getCompl_insur().get(tab.getPosition()).getSum_payout());

                }

                // Nothing is cleared on unselect; the next onTabSelected overwrites every field.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Reselecting the current tab leaves the fields as they are, since they already
                // show that entry.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Each tab is labeled with its policy code, the same value written to
            // tv_insurance_code_value when that tab is selected.
            for (int i = 0; i < complaintDetailData.getCompl_insur().size(); i++) {
                  tab_indicator_policy_number.addTab(tab_indicator_policy_number.newTab().setText(complaintDetailData.getCompl_insur().get(i).getInsur_code()));
            }

        }else {
            // With no policy entries the compensation header is made non-clickable and its section
            // and tab strip are hidden.
            cic_compensation_customer_losses.setClickable(false);
            ll_compensation_customer_losses.setVisibility(View.GONE);
            ll_indicator_policy_number.setVisibility(View.GONE);

        }



    }

    /**
     * Registers the three header toggles and the complaint-text tap handler; called once from
     * initView.
     */
    private void initClickListener() {
        // True shows the respondent section; false uses GONE rather than INVISIBLE, so the hidden
        // section takes no space in the layout.
        cic_respondent_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_respondent_information.setVisibility(View.VISIBLE);
                } else {
                    ll_respondent_information.setVisibility(View.GONE);
                }
            }
        });

        cic_business_complaint_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_business_complaint_information.setVisibility(View.VISIBLE);
                } else {
                    ll_business_complaint_information.setVisibility(View.GONE);
                }
            }
        });

        // Both layouts switch together, so the tab strip is never shown without its compensation
        // figures.
        cic_compensation_customer_losses.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_compensation_customer_losses.setVisibility(View.VISIBLE);
                    ll_indicator_policy_number.setVisibility(View.VISIBLE);
                } else {
                    ll_compensation_customer_losses.setVisibility(View.GONE);
                    ll_indicator_policy_number.setVisibility(View.GONE);
                }
            }
        });



        tv_complaints_value.setOnClickListener(new View.OnClickListener() {
          // State kept by this listener instance across taps; true means the next tap expands the
          // text.
          boolean flag = true;
            @Override
            public void onClick(View v) {
                if(flag) {
                    // flag is cleared before setSingleLine(flag), so that call receives false and
                    // lifts the single-line limit.
                    flag = false;
                    // Clearing the ellipsis lets the expanded text show in full instead of being
                    // cut by an END ellipsis left from a collapse.
                    tv_complaints_value.setEllipsize(null);
                    tv_complaints_value.setSingleLine(flag);
                }else {
                    // Collapsing restores the end ellipsis and caps the text; setSingleLine is not
                    // called again on this path.
                    flag = true;
                    tv_complaints_value.setEllipsize(TextUtils.TruncateAt.END);
                    // setMaxEms(100) limits the width to 100 ems and setMaxLines(6) limits the
                    // height, so with the END ellipsis the text is cut after the sixth line.
                    tv_complaints_value.setMaxEms(100);
                    tv_complaints_value.setMaxLines(6);

                }

            }
        });

    }



}
