/*
 * Shows the attachments picked for upload as tiles, followed by one extra tile for adding another
 * file. The item count is always the list size plus one. getItemViewType marks that trailing slot
 * as the add type, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * wires either the add button or the attachment's name, size, thumbnail and delete button. Both
 * buttons report through one OnItemClickListener, whose isAdd flag tells the caller which one was
 * pressed.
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
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;

import java.util.List;

/**
 * 服务台部分手动上传附件
 */
public class ServiceWorkAdapter extends RecyclerView.Adapter<ServiceWorkAdapter.ViewHolder> {

    private List<UpLoadImageBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * View type ids: normaltype for attachment tiles, lasttype for the trailing add tile.
     */
    private int normaltype = 0;
    private int lasttype = 1;


    public ServiceWorkAdapter(Context context, List<UpLoadImageBean> list) {
        this.mDatas = list;
        this.mContext = context;
    }

    public void setDatas(List<UpLoadImageBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();

    }

    /**
     * 利用接口的方法来实现点击事件
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view 被点击的view
         * @param position 被点击的位置
         * @param isAdd    true 如果是添加图片的布局
         */
        void onItemClickListener(View view, int position, boolean isAdd);

    }

    /**
     * 设置点击事件监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //判断是否是最后一个,如果是最后一个的话，返回添加图片的布局
    @Override
    public int getItemViewType(int position) {
        // With three attachments, positions 0 to 2 get normaltype and position 3 gets lasttype.
        // With a null list the only position, 0, gets lasttype.
        if (mDatas != null && position != mDatas.size()) {
            return normaltype;
        } else {
            return lasttype;
        }
    }

    @Override
    public ServiceWorkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断如果等于正常的type,返回正常的样式
        ViewHolder viewHolder = null;
        if (viewType == normaltype) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_work, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            //否则返回加号按钮图片
            if (viewType == lasttype) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_work_addimage, parent, false);
                viewHolder = new ViewHolder(view);
                // Only the add layout sets ivAdd; attachment holders leave it null. Binding
                // therefore touches it only at the last position.
                viewHolder.ivAdd = (ImageView) view.findViewById(R.id.iv_item_add_photo);
            }
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //判断如果是最后一个，即加号图片，点击添加
        if (position == getItemCount()-1) {
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position, true);
                    }
                }
            });
        } else {
            UpLoadImageBean bean = mDatas.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvSize.setText(bean.getSize());
            // Glide loads the bean's file as the thumbnail and shows the placeholder icon while it
            // loads.
            Glide.with(mContext)
                    .load(bean.getFile())
                    .placeholder(R.mipmap.icon_ncl)
                    .into(holder.iv);

            // The delete button reports isAdd false with the tile position. Attachments occupy
            // positions 0 to size-1, so that position indexes mDatas directly.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position, false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add tile, so a null or empty list still shows that tile alone.
        return mDatas != null ? mDatas.size() + 1 : 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView iv, ivAdd, ivDelete;
        private TextView tvName, tvSize;

        /**
         * The same lookups run for both layouts, but onBindViewHolder reads these fields only at
         * attachment positions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item_service_work);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_image_name);
            tvSize = (TextView) itemView.findViewById(R.id.tv_item_image_size);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_service_work_delete);
        }
    }

}
