/*
 * Renders the single load-more footer row at the foot of an indexable list. The footer's data list
 * holds a status code, and onBindContentViewHolder maps that code to a label and to the visibility
 * of a progress spinner. Callers change the state by passing a new list to setmDatas, which copies
 * it into the list the adapter was built with and redraws.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import java.util.List;

import me.yokeyword.indexablerv.IndexableFooterAdapter;

public class MyFooterAdapter extends IndexableFooterAdapter<String> {

    private Context mContext;
    /**
     * The same list object that was handed to the superclass constructor; setmDatas edits it in
     * place rather than replacing the reference.
     */
    private List<String> mDatas;

    public MyFooterAdapter(Context context, String index, String indexTitle, List<String> datas) {
        super(index, indexTitle, datas);
        mContext = context;
        mDatas = datas;
    }

    /**
     * Copies the given contents into the existing list. The identity check is needed because
     * clearing a list and then calling addAll with that same list would leave it empty. The list
     * is redrawn even when nothing was copied.
     */
    public void setmDatas(List<String> mDatas) {
        if (this.mDatas != mDatas) {
            this.mDatas.clear();
            this.mDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType() {
        // Fixed view type reported for every row this footer adds.
        return 33;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_load_more, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {

        MyHolder myHolder = (MyHolder) holder;
        // Maps the status code to a view state: "0" hides the spinner and shows "load more", "1"
        // shows the spinner and "loading...", and "2" hides it and shows "no more data". Any other
        // value, null included, leaves the recycled view as it was.
        if ("0".equals(entity)) {
            myHolder.mPb.setVisibility(View.GONE);
            myHolder.mText.setText("加载更多");
        } else if ("1".equals(entity)) {
            myHolder.mPb.setVisibility(View.VISIBLE);
            myHolder.mText.setText("正在加载...");
        } else if ("2".equals(entity)) {
            myHolder.mPb.setVisibility(View.GONE);
            myHolder.mText.setText("没有更多数据");
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ProgressBar mPb;
        private TextView mText;
        public MyHolder(View itemView) {
            super(itemView);
            mPb = itemView.findViewById(R.id.pb_loadmore);
            mText = itemView.findViewById(R.id.tv_loadmore);
        }
    }
}
