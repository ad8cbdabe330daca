package com.evsavia.mobileoffice.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * PhSwipeRefreshLayout 中 RecyclerView 的适配器基类：在内容之后可显示一行“加载更多”底部，
 * 底部的显示与状态由 PhSwipeRefreshLayout 控制。子类只提供内容条目。
 */
public abstract class PhRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private boolean isShowFooter;
    private int mFooterState = PhSwipeRefreshLayout.LOAD_MORE_FINISH;

    /** 内容条目数 */
    public abstract int getContentItemCount();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 底部是否正在显示
     */
    public boolean getFooterViewShowState() {
        return isShowFooter;
    }

    /**
     * 底部是否已加到列表中
     */
    public boolean isHasAddFooterView() {
        return isShowFooter;
    }

    public void setShowFooterView(boolean show) {
        if (isShowFooter != show) {
            isShowFooter = show;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置底部状态，取值为 PhSwipeRefreshLayout 的 LOAD_MORE_* / REFRESH_* 常量
     */
    public void setFooterViewState(int state) {
        mFooterState = state;
        if (isShowFooter) {
            notifyItemChanged(getContentItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + (isShowFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowFooter && position == getContentItemCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more, parent, false);
            return new FooterHolder(view);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(mFooterState);
        } else {
            onBindContentViewHolder(holder, position);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar mPb;
        private final TextView mText;

        FooterHolder(View itemView) {
            super(itemView);
            mPb = itemView.findViewById(R.id.pb_loadmore);
            mText = itemView.findViewById(R.id.tv_loadmore);
        }

        void bind(int state) {
            mPb.setVisibility(state == PhSwipeRefreshLayout.LOAD_MORE_LOADINF ? View.VISIBLE : View.GONE);
            switch (state) {
                case PhSwipeRefreshLayout.LOAD_MORE_LOADINF:
                    mText.setText("正在加载更多数据...");
                    break;
                case PhSwipeRefreshLayout.LOAD_MORE_FAIL:
                    mText.setText("加载失败");
                    break;
                case PhSwipeRefreshLayout.LOAD_MORE_NODATA:
                    mText.setText("没有更多数据了...");
                    break;
                default:
                    mText.setText("加载更多");
                    break;
            }
        }
    }
}
