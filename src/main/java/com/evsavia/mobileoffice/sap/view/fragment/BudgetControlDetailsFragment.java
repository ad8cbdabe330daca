/*
 * Shows one budget-control detail record in a fixed set of labels. initView inflates the layout
 * and caches the eight TextViews, and initData reads the record from the fragment arguments and
 * fills them, so it must run after initView because it writes into those cached views. Name,
 * subject and execution status are shown as delivered, while the five amount fields go through
 * StringUtils.fmtMicrometer first.
 */
package com.evsavia.mobileoffice.sap.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

public class BudgetControlDetailsFragment extends BaseFragment {

    private TextView tvName_association;
    private TextView tv_subject_name;
    private TextView tv_the_amount_of_this_issuance;
    private TextView tv_total_budget_amount;
    private TextView tv_actual_total_amount;
    private TextView tv_manual_accounting_amount;
    private TextView tv_difference_amount;
    private TextView tv_budget_execution_status;
    /**
     * Record passed in by the caller; it is read once, in initData, and then only its getters are
     * used.
     */
    private SapCommonBean.ES0005Bean.ZHRT0005YSKZMXBean zhrt0005YSKZMXBeans;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_budget_control_details, null, false);
        tvName_association = (TextView) view.findViewById(R.id.tv_name_association);
        tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
        tv_the_amount_of_this_issuance = (TextView) view.findViewById(R.id.tv_the_amount_of_this_issuance);
        tv_total_budget_amount = (TextView) view.findViewById(R.id.tv_total_budget_amount);
        tv_actual_total_amount = (TextView) view.findViewById(R.id.tv_actual_total_amount);
        tv_manual_accounting_amount = (TextView) view.findViewById(R.id.tv_manual_accounting_amount);
        tv_difference_amount = (TextView) view.findViewById(R.id.tv_difference_amount);
        tv_budget_execution_status = (TextView) view.findViewById(R.id.tv_budget_execution_status);

        return view;
    }

    @Override
    public void initData() {
        // The arguments must hold a ZHRT0005YSKZMXBean under the key "zhrt0005YSKZMXBeans"; the
        // cast is unchecked, so any other type stored under that key fails here at runtime.
        zhrt0005YSKZMXBeans = (SapCommonBean.ES0005Bean.ZHRT0005YSKZMXBean) getArguments().get("zhrt0005YSKZMXBeans");
        tvName_association.setText(zhrt0005YSKZMXBeans.getZZZMC());
        tv_subject_name.setText(zhrt0005YSKZMXBeans.getZKMMC());
        // Each of the five amount fields is passed through StringUtils.fmtMicrometer, so
        // formatting changes for amounts belong in that helper rather than here.
        tv_the_amount_of_this_issuance.setText(StringUtils.fmtMicrometer(zhrt0005YSKZMXBeans.getZBCFFJE()));
        tv_total_budget_amount.setText(StringUtils.fmtMicrometer(zhrt0005YSKZMXBeans.getZYSZJE()));
        tv_actual_total_amount.setText(StringUtils.fmtMicrometer(zhrt0005YSKZMXBeans.getZBYSJJE()));
        tv_manual_accounting_amount.setText(StringUtils.fmtMicrometer(zhrt0005YSKZMXBeans.getZSGJZJE()));
        tv_difference_amount.setText(StringUtils.fmtMicrometer(zhrt0005YSKZMXBeans.getZCYJE()));
        tv_budget_execution_status.setText(zhrt0005YSKZMXBeans.getZZXZT());

    }

}
