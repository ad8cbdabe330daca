/*
 * Shows list entries taken from the host activity's TravelStandardBean: initView inflates the
 * layout and finds the ListView, then initData reads the bean's getJingwai entries and binds them
 * through a TravelOverseasStandardAdapter.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelOverseasStandardAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;
import com.evsavia.mobileoffice.travel.view.activity.TravelStandardActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

public class TravelOverseasStandardFragment extends BaseFragment {

    private TravelStandardBean travelStandardBean;
    private ListView lv_travel_standard;

    private TravelOverseasStandardAdapter travelOverseasStandardAdapter;

    @Override
    public View initView() {
        // A null parent with attachToRoot false returns the bare layout root and leaves placing it
        // to the caller.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travel_overseas_standard, null, false);
        lv_travel_standard = (ListView) view.findViewById(R.id.lv_travel_standard);
        return view;
    }

    @Override
    public void initData() {
        // Needs initView to have run first, because lv_travel_standard is only assigned there; any
        // host other than TravelStandardActivity makes this cast throw ClassCastException.
        travelStandardBean = ((TravelStandardActivity)getActivity()).getTravelStandard();
        travelOverseasStandardAdapter = new TravelOverseasStandardAdapter(getActivity(),
                travelStandardBean.getData().getJingwai());
        lv_travel_standard.setAdapter(travelOverseasStandardAdapter);
    }
}
