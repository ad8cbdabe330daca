/*
 * Shows the attachments of the work sheet held by the host WorkSheetDetailActivity in a
 * four-column grid, with the first attachment's creation date above it. initData sets the grid
 * layout, then setData builds the adapter and, through dealImages, one image address per
 * attachment. Tapping a cell opens LookBigImageActivity at that position. With no attachments the
 * grid gets no adapter and the time text keeps its inflated value.
 */
package com.evsavia.mobileoffice.itsm.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.adapter.ServiceWorkExtraAdapter;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;
import com.evsavia.mobileoffice.itsm.view.activity.LookBigImageActivity;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetDetailActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetAttachmentFragment extends BaseFragment {

    private RecyclerView lv_sheet_attachments;

    private TextView mTime;

    private List<String> imageUrls;

    @Override
    public View initView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_sheet_attachments, null, false);
        lv_sheet_attachments = (RecyclerView) view.findViewById(R.id.lv_sheet_attachments);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        return view;
    }

    @Override
    public void initData() {

        FullyGridLayoutManager mFullyLinearLayoutManager = new FullyGridLayoutManager(getActivity(), 4);
        lv_sheet_attachments.setLayoutManager(mFullyLinearLayoutManager);
        setData();
    }

    private void setData() {

        // The host activity must be a WorkSheetDetailActivity; the attachments come from it rather
        // than from the arguments.
        List<WorkSheetAttachmentBean> imageAttachments = ((WorkSheetDetailActivity) getActivity()).getAttachmentData();
        if (imageAttachments != null && imageAttachments.size() > 0) {

            mTime.setText(imageAttachments.get(0).getCreatedate());
            ServiceWorkExtraAdapter mAdapter = new ServiceWorkExtraAdapter(getActivity(), imageAttachments);
            mAdapter.setOnItemClickListener(new ServiceWorkExtraAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position) {

                    // imageUrls is read at tap time, so filling it after the adapter is attached
                    // still works.
                    if (imageUrls != null && imageUrls.size() > 0) {
                        LookBigImageActivity.actionStart(getActivity(), imageUrls, position);
                    }
                }
            });
            lv_sheet_attachments.setAdapter(mAdapter);
            dealImages(imageAttachments);
        }
    }

    //处理相册
    public void dealImages(List<WorkSheetAttachmentBean> datas) {

        // Rebuilt on each call. Addresses follow attachment order, so a grid position maps to the
        // same attachment's image.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            imageUrls.add("https://mobile-office.example/itsm/mobile/xhrsIncMobileAction!view.action?id="
                    + datas.get(i).getId());
        }
    }

}
