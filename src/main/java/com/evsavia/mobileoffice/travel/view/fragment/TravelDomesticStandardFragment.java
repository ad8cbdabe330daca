/*
 * Shows the domestic travel standards, taken from getJingnei of the TravelStandardBean held by the
 * host TravelStandardActivity, as a list with a text footer. The host must be a
 * TravelStandardActivity, and its bean and data must already be loaded when initData runs.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDomesticStandardAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;
import com.evsavia.mobileoffice.travel.view.activity.TravelStandardActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

/**
 * 国内标准fragment
 */

public class TravelDomesticStandardFragment extends BaseFragment {

    private TravelDomesticStandardAdapter travelDomesticStandardAdapter;
    private ListView lv_travel_standard;
    private TravelStandardBean travelStandardBean;
    private int position;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travel_standard, null, false);
        lv_travel_standard = (ListView) view.findViewById(R.id.lv_travel_standard);
        return view;
    }

    @Override
    public void initData() {
        travelStandardBean = ((TravelStandardActivity) getActivity()).getTravelStandard();
        // Only the domestic part of the bean's data is passed to the adapter.
        travelDomesticStandardAdapter = new TravelDomesticStandardAdapter(getActivity(), travelStandardBean.getData().getJingnei());
        lv_travel_standard.setAdapter(travelDomesticStandardAdapter);
        // The footer is a plain TextView holding the text returned by the activity's
        // setBottomContent. It is added as the last item, below every standard row.
        TextView tv_foot = new TextView(getActivity());
        tv_foot.setText(((TravelStandardActivity) getActivity()).setBottomContent());
        lv_travel_standard.addFooterView(tv_foot);
    }
}
