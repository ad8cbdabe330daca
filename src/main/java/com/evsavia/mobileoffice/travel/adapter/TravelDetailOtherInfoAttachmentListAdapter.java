/*
 * Lists travel attachments in a list widget, each row showing a thumbnail that Glide loads from
 * the server, the file name and a formatted size. Rows reuse convertView with a holder kept in its
 * tag. The image request is built on each bind from the signed-in user's code, read from
 * AppSetting, and the item's path.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.FileUtil;

import java.util.List;

public class TravelDetailOtherInfoAttachmentListAdapter extends BaseAdapter {
    private Context mContext;
    private String nextAppointmentUserId;
    private List<TravelDetailInfoBean.IdxBean> mDatas;

    public TravelDetailOtherInfoAttachmentListAdapter(Context mContext, List<TravelDetailInfoBean.IdxBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never reached for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten on every getView call; it holds only the last bound attachment.
     */
    TravelDetailInfoBean.IdxBean itemBean;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_detail_info_other_attachments, parent, false);
            holder.ivAttachment_file = convertView.findViewById(R.id.iv_attachment_file);
            holder.tv_attachment_name = convertView.findViewById(R.id.tv_attachment_name);
            holder.tv_attachment_size = convertView.findViewById(R.id.tv_attachment_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uri.encode escapes the attachment path so characters such as "&" or "/" stay inside the
        // imgUrl parameter; AppSetting's user bean must be set before any row binds. The
        // placeholder icon shows until the image loads.
        Glide.with(mContext).load("https://moa.example/mo/mo/GetTravelImgStream.do?userCode=" + AppSetting.getInstance().getUserbean().getUsercode() + "&imgUrl=" + Uri.encode(itemBean.getUrl())).placeholder(R.mipmap.icon_ncl).into(holder.ivAttachment_file);
        holder.tv_attachment_name.setText(itemBean.getName());
        // The size is parsed as a long byte count and formatted by FileUtil.formetFileSize; any
        // failure, such as a null or non-numeric value like "12KB", sets the field INVISIBLE so
        // the row keeps its layout. Both paths set visibility because reused rows may carry the
        // other state.
        try {
            holder.tv_attachment_size.setText(FileUtil.formetFileSize(Long.parseLong(itemBean.getSize())));
            holder.tv_attachment_size.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.tv_attachment_size.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_attachment_size;
        private TextView tv_attachment_name;
        private ImageView ivAttachment_file;
    }
}
