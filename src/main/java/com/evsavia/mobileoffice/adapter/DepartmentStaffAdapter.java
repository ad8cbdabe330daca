/*
 * Lists one department's staff nodes, each row with a name and a star button that reflects the
 * node's collect flag. Tapping a star does not change the node. It reports the row's position and
 * the opposite of the current flag through OnItemIbClickListener. The row changes only after the
 * caller updates the data and calls setData, which redraws the list.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.Node;

import java.util.List;

public class DepartmentStaffAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Node> mDatas;
    private OnItemIbClickListener mListener;
    private boolean isCollect;

    public DepartmentStaffAdapter(Context mContext, List<Node> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The listener must be set before any star is tapped, because the click handler calls it
     * without a null check.
     */
    public void setOnItemIbClickListener(OnItemIbClickListener mListener) {
        this.mListener = mListener;
    }

    public void setData(List<Node> Datas) {
        this.mDatas = Datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Node getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Node bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_department_staff, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ibCollect = (ImageButton) convertView.findViewById(R.id.ib_collect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon on every bind, so a recycled row never keeps the previous
        // row's star.
        if (bean.getCollect()) {
            holder.ibCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.abc_ic_star_full));
        } else {
            holder.ibCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.abc_ic_star_null));
        }
        holder.tvName.setText(bean.getNodeOrgName());
        // Each bind replaces the button's handler, capturing this row's position and bean.
        holder.ibCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is negated here, so a collected row reports false and an uncollected
                // row reports true.
                mListener.setOnItemIbClickListener(v, position, !bean.getCollect());
            }
        });
        return convertView;
    }

    public interface OnItemIbClickListener {
        void setOnItemIbClickListener(View v, int position, boolean isCollect);
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageButton ibCollect;
    }

}
