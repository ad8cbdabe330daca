/*
 * Lists candidates from a JSONArray, each row showing a full name and a department, with one row
 * highlighted as selected. The highlighted index changes only through setDatas, which redraws all
 * rows. Row taps go to the registered listener with the tapped position, and the adapter does not
 * move the highlight itself.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckDialogAdapter extends RecyclerView.Adapter<CheckDialogAdapter.ViewHolder> {
    private Context mContext;//上下文
    private JSONArray array;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setDatas
     * is called.
     */
    private int whichSelect;
    private OnItemClickListener mOnItemClickListener = null;

    public CheckDialogAdapter(Context context, JSONArray array) {
        this.mContext = context;
        this.array = array;
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }
    /**
     * Changes only the highlighted index and leaves the array untouched. An index outside 0 to
     * count-1 leaves every row unselected.
     */
    public void setDatas(int  whichSelect) {
        this.whichSelect = whichSelect;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_check_dialog,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mContext.getSharedPreferences("checkDialog", Context.MODE_PRIVATE);
        try {
            // Each element must be a JSONObject with "lbUserFullName" and "lbDept". A missing key
            // raises JSONException, which is caught and ignored, leaving the row as far as the
            // earlier steps got.
            JSONObject jsonObject= (JSONObject) array.get(position);
            holder.tvName.setText(jsonObject.getString("lbUserFullName"));
            holder.tvBranch.setText(jsonObject.getString("lbDept"));

            // The selected row gets the selected icon and the title_check_dialog colour on both
            // texts; the others get the unselected icon and the line_check_dialog colour. Each
            // branch sets all three views, so recycled rows carry no old state.
            if (whichSelect == position) {
                holder.ivState.setImageResource(R.mipmap.selected);
                holder.tvBranch.setTextColor(mContext.getResources().getColor(R.color.title_check_dialog));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.title_check_dialog));
            } else{
                holder.ivState.setImageResource(R.mipmap.unselected);
                holder.tvBranch.setTextColor(mContext.getResources().getColor(R.color.line_check_dialog));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.line_check_dialog));
            }
            // The listener captures the bound position; with no listener set, a tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
        } catch (JSONException e) {
        }
    }


    @Override
    public int getItemCount() {
        // One row for each array element.
        return array.length();
    }

    public   class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvBranch;
        private ImageView ivState;
        /**
         * Looks up the name, department and state views once for each holder.
         */
        public ViewHolder(View view){
            super(view);
            tvName= (TextView) view.findViewById(R.id.tv_name_item_checkdialog);
            tvBranch= (TextView) view.findViewById(R.id.tv_branch_item_checkdialog);
            ivState= (ImageView) view.findViewById(R.id.iv_state_check_dialog);
        }
    }
}
