/*
 * Fragment that only inflates a static data-center layout; it loads no data and has no behaviour
 * of its own.
 */
package com.evsavia.mobileoffice.qamanual.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

public class ResearchReportFragment  extends BaseFragment{

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qa_data_center, null, false);
    }

    @Override
    public void initData() {

    }
}
