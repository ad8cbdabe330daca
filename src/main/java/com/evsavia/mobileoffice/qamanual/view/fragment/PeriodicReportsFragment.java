/*
 * Periodic-reports screen that inflates the same fragment_qa_data_center layout as the data center
 * screen and loads no data of its own.
 */
package com.evsavia.mobileoffice.qamanual.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

/**
 * 定期报告
 */
public class PeriodicReportsFragment extends BaseFragment {

    @Override
    public View initView() {

        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qa_data_center, null, false);
    }

    @Override
    public void initData() {

    }
}
