/*
 * Lists attachments already stored on a work sheet, one tile per bean. Each tile shows a
 * server-rendered thumbnail, the original file name and the size in kilobytes. It reuses the
 * upload tile layout with the delete button hidden. Taps on a whole tile go to an optional
 * OnItemClickListener with the position.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;

import java.util.List;

public class ServiceWorkExtraAdapter extends RecyclerView.Adapter<ServiceWorkExtraAdapter.ViewHolder> {

    private List<WorkSheetAttachmentBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * Holds only the bean from the most recent bind. Each click listener captures its position,
     * not this field.
     */
    WorkSheetAttachmentBean itemBean;

    public ServiceWorkExtraAdapter(Context context, List<WorkSheetAttachmentBean> list) {
        this.mDatas = list;
        this.mContext = context;
    }

    public void setDatas(List<WorkSheetAttachmentBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();

    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * 设置点击事件监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_work, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        itemBean = mDatas.get(position);
        // The thumbnail URL is a fixed server view address with the attachment id appended. A
        // placeholder icon shows until the image arrives.
        Glide.with(mContext)
                .load("https://office.example/itsm/mobile/xhrsIncMobileAction!view.action?id=" + itemBean.getId())
                .placeholder(R.mipmap.icon_ncl)
                .into(holder.iv);
        holder.tvName.setText(itemBean.getOriginalName());
        // The file size arrives as text and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Integer division truncates: 2047 bytes shows as 1kb, and anything
        // under 1024 shows as 0kb.
        int size = Integer.valueOf(itemBean.getFileSize());
        holder.tvSize.setText(size / 1024 + "kb");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas is read directly here, so the constructor and setDatas need a non-null list.
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView iv, ivDelete;
        private TextView tvName, tvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item_service_work);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_image_name);
            tvSize = (TextView) itemView.findViewById(R.id.tv_item_image_size);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_service_work_delete);
            // Every holder hides the delete icon, leaving the whole-tile click as the only action.
            ivDelete.setVisibility(View.GONE);
        }
    }

}
