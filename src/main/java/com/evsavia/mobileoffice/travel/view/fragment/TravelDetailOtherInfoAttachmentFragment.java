/*
 * Shows the travel attachments passed in the arguments under "attachmentsData" in a grid with four
 * cells per row. For each attachment it builds an image-stream URL that carries the current user
 * code and the URL-encoded attachment path. Tapping a cell opens LookBigImageActivity on that list
 * of URLs at the tapped position. The grid height is computed row by row and reported to the
 * HeightChangeListener set through setListener.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.view.activity.LookBigImageActivity;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoAttachmentListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他信息中的附件
 */

public class TravelDetailOtherInfoAttachmentFragment extends BaseFragment {

    private GridView attachment_gridview;

    private List<TravelDetailInfoBean.IdxBean> adpterDatas;
    private TravelDetailOtherInfoAttachmentListAdapter mAdapter;
    private int queryType;
    HeightChangeListener listener;
    /**
     * Holds one URL per attachment, in adapter order, so a grid position is also an index into
     * this list.
     */
    private List<String> mListImageUrl;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travel_detail_otherinfo_attachment, null, false);
        attachment_gridview = (GridView) view.findViewById(R.id.attachment_gridview);
        return view;
    }

    @Override
    public void initData() {
        mListImageUrl = new ArrayList<>();
        adpterDatas = (List<TravelDetailInfoBean.IdxBean>) getArguments().getSerializable("attachmentsData");
        if (adpterDatas != null && adpterDatas.size() > 0) {
            mAdapter = new TravelDetailOtherInfoAttachmentListAdapter(getActivity(), adpterDatas);
            attachment_gridview.setAdapter(mAdapter);
            resetViewPageHeight();
            for (int i = 0; i < adpterDatas.size(); i++) {
                // Uri.encode escapes the attachment path so it can be carried as the value of a
                // query parameter.
                String imagePath = "https://app.example/mo/mo/GetTravelImgStream.do?userCode=" + AppSetting
                        .getInstance().getUserbean()
                        .getUsercode() + "&imgUrl=" + Uri.encode(adpterDatas.get(i).getUrl());
                mListImageUrl.add(imagePath);
            }
        } else {
            attachment_gridview.setVisibility(View.GONE);
            if (null != listener) {
                // With no attachments the grid is hidden and a fixed 80dp height is reported.
                listener.resetViewPagerHight(DensityUtil.dp2px(mContext, 80));
            }
        }

        resetViewPageHeight();
        attachment_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The list is empty when there are no attachments; a tap then does nothing.
                if (mListImageUrl.size() > 0) {
                    LookBigImageActivity.actionStart(mContext, mListImageUrl, pos);
                }


            }
        });
    }

    /**
     * 调整viewpager高度
     */
    public void resetViewPageHeight() {
        if (attachment_gridview == null) return;
        ListAdapter listAdapter = attachment_gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 每行4个，按行计算高度
        int total = 0;
        // The row count is the item count divided by 4, rounded up: 9 items give 3 rows and 8
        // items give 2.
        if (listAdapter.getCount() % 4 > 0) {
            total = listAdapter.getCount() / 4 + 1;
        } else {
            total = listAdapter.getCount() / 4;
        }
        int totalHeight = 0;
        int i = 0;
        for (int len = total; i < len; i++) {
            // Only the first cell of each row (index i*4) is measured and its height is used as
            // the row height.
            View listItem = listAdapter.getView(i * 4, null, attachment_gridview);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        if (null != listener) {
            // Adds 10dp per row for the spacing between rows. For example, 3 rows of 100px at 3x
            // density give 300 + 3*30 = 390px.
            listener.resetViewPagerHight(totalHeight + total * (DensityUtil.dp2px(mContext, 10)));
        }
    }

    public void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }
}
