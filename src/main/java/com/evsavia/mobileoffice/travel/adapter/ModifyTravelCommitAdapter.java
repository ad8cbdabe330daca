package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelCommitBean;

import java.util.List;

/**
 * 提交按钮列表（下一节点）
 */
public class ModifyTravelCommitAdapter extends RecyclerView.Adapter<ModifyTravelCommitAdapter.ViewHolder> {
    private List<ModifyTravelCommitBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public ModifyTravelCommitAdapter(Context context, List<ModifyTravelCommitBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_modify_travel_commit, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ModifyTravelCommitBean bean = mDatas.get(position);
        holder.tvCommit.setText(bean.getmText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, position, bean.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position, int clickType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCommit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCommit = (TextView) itemView.findViewById(R.id.tv_commit_button);
        }
    }
}
