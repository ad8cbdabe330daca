/*
 * Shows a list of score results, one row per employee with name, prinName and level taken from
 * PerformanceScoreDataBean. setData replaces the list and refreshes; getView reuses recycled rows
 * through a ViewHolder and stripes the backgrounds.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceScoreDataBean;

import java.util.List;

public class PerformanceScoreResultAdapter extends BaseAdapter {
    private Context mContext ;
    /**
     * Null until setData is called; getCount returns 0 in that case.
     */
    private List<PerformanceScoreDataBean> mDatas ;
    public PerformanceScoreResultAdapter(Context context){
        this.mContext = context ;
    }

    public void setData(List<PerformanceScoreDataBean> datas){
        this.mDatas = datas ;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        final PerformanceScoreDataBean dataBean = mDatas.get(position) ;

        // Views are looked up only when a new row is inflated; recycled rows reuse the cached
        // holder, so every text and background is reset below.
        if(convertView == null){
            holder = new ViewHolder() ;
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_score_result,parent,false) ;
            holder.tv_score_result_name = (TextView) convertView.findViewById(R.id.tv_score_result_name) ;
            holder.tv_score_result_office = (TextView) convertView.findViewById(R.id.tv_score_result_office) ;
            holder.tv_score_result_grade = (TextView) convertView.findViewById(R.id.tv_score_result_grade) ;
            holder.ll_item_score_result_root = (LinearLayout) convertView.findViewById(R.id.ll_item_score_result_root) ;
            convertView.setTag(holder) ;
        }else{
            holder = (ViewHolder) convertView.getTag() ;
        }

        holder.tv_score_result_name.setText(dataBean.getEmpName());
        holder.tv_score_result_office.setText(dataBean.getPrinName());
        holder.tv_score_result_grade.setText(dataBean.getEmpLevel());
        // Striping is set on the root layout: positions 1, 3, ... take color_performance_listview
        // and 0, 2, ... white, so the first row is white. Both branches set a colour so a recycled
        // row never keeps the wrong stripe.
        if(position%2 == 1){
            holder.ll_item_score_result_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_performance_listview));
        }else{
            holder.ll_item_score_result_root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView tv_score_result_name,tv_score_result_office,tv_score_result_grade ;
        private LinearLayout ll_item_score_result_root ;
    }
}
