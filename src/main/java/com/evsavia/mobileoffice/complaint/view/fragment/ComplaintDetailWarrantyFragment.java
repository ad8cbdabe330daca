/*
 * Fills the policy-information tab of the complaint detail screen with the customer's fields and a
 * list of insured entries, all taken from the ComplaintDetailData held by the hosting
 * ComplaintDetailActivity. initView inflates the layout and finds the eight value TextViews, the
 * collapsible header, its content block and the list. It wires the header so its status flag shows
 * or hides that block. initData copies each field into its TextView, titles the header after the
 * complaint category and hands the insured list to a ComplaintInsurListAdapter; it uses the views
 * from initView, so it must run after it.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintInsurListAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.CustomItemClick;

/**
 * 投诉详情的保单信息
 */

public class ComplaintDetailWarrantyFragment extends BaseFragment  {
    /**
     * Cached from the activity in initData; nothing else in this fragment assigns it.
     */
    private  ComplaintDetailData                  complaintDetailData;
    private  TextView                             tv_name_value,tv_sex_value,tv_kind_value,tv_type_certificate_value,tv_id_value,tv_telephone_number_value,tv_celephone_number_value,tv_address_value;
    private  CustomItemClick cic_insured_information;
    private  LinearLayout                        ll_insured_information;
    private  ListView                             lv_warranty_info;
    private ComplaintInsurListAdapter complaintInsurListAdapter;
    @Override
    public View initView() {
        //保险人信息
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_policy_information,  null, false);
        tv_name_value = (TextView) rootView.findViewById(R.id.tv_name_value);
        tv_sex_value = (TextView) rootView.findViewById(R.id.tv_sex_value);
        tv_kind_value = (TextView) rootView.findViewById(R.id.tv_kind_value);
        tv_type_certificate_value = (TextView) rootView.findViewById(R.id.tv_type_certificate_value);

        tv_id_value = (TextView) rootView.findViewById(R.id.tv_id_value);
        tv_telephone_number_value = (TextView) rootView.findViewById(R.id.tv_telephone_number_value);
        tv_celephone_number_value = (TextView) rootView.findViewById(R.id.tv_celephone_number_value);
        tv_address_value = (TextView) rootView.findViewById(R.id.tv_address_value);

        cic_insured_information = (CustomItemClick) rootView.findViewById(R.id.cic_insured_information);
        ll_insured_information = (LinearLayout) rootView.findViewById(R.id.ll_insured_information);
        lv_warranty_info = (ListView) rootView.findViewById(R.id.lv_warranty_info);

        // A true status from the header shows the customer-field block, and false sets it to GONE
        // so it takes no space in the layout.
        cic_insured_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean status) {
                if (status){
                    ll_insured_information.setVisibility(View.VISIBLE);
                }else {
                    ll_insured_information.setVisibility(View.GONE);
                }
            }
        });
        return rootView;
    }

    @Override
    public void initData() {
        // The cast requires the host to be ComplaintDetailActivity, and the returned detail data
        // must be non-null because every line below reads from it.
        complaintDetailData =((ComplaintDetailActivity) getActivity()).getComplaintDetailData();
        // The title is the category followed by the suffix 信息, so a category "A" gives "A信息"; the
        // same category value also fills tv_kind_value two lines below.
        cic_insured_information.setTitleName(complaintDetailData.getCompl_category()+"信息");
        tv_name_value.setText(complaintDetailData.getCompl_custname());
        tv_sex_value.setText(complaintDetailData.getCategory_sex());
        tv_kind_value.setText(complaintDetailData.getCompl_category());
        tv_type_certificate_value.setText(complaintDetailData.getCompl_cardtype());
        tv_id_value.setText(complaintDetailData.getCompl_custcardId());
        tv_telephone_number_value.setText(complaintDetailData.getCompl_custtel());
        tv_celephone_number_value.setText(complaintDetailData.getCompl_custphone());
        tv_address_value.setText(complaintDetailData.getCompl_custaddress());
        //保险人的列表
        complaintInsurListAdapter = new ComplaintInsurListAdapter(getActivity(), complaintDetailData.getCompl_insurlist());
        // The adapter is created anew on each initData call, so a second call replaces the rows
        // with whatever getCompl_insurlist() returns at that time.
        lv_warranty_info.setAdapter(complaintInsurListAdapter);

    }
}
