/*
 * Static data-center screen that inflates fragment_qa_data_center with no root and loads no data,
 * so initData stays empty.
 */
package com.evsavia.mobileoffice.qamanual.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

/**
 * 数据中心
 */
public class DataCenterFragment extends BaseFragment {

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qa_data_center, null, false);
    }

    @Override
    public void initData() {

    }
}
