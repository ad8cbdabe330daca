/*
 * Binds a list of subsidy items into RecyclerView rows, each showing a person's name, type, route,
 * day count, a cost breakdown and a total, with modify and delete actions. The host passes the
 * list to the constructor or to setDatas, registers an OnItemClickListener, and may call
 * setCanEdit. Row clicks report type 0, modify 1 and delete 2, each with the position the row was
 * bound at. The cost captions and the visibility of the "other" row follow one of three layouts,
 * chosen by the item's third field.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmSubsidyListAdapter extends RecyclerView.Adapter<TravelConfirmSubsidyListAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemsBean> mDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to true, so modify and delete are shown and fire their callbacks unless
     * setCanEdit(false) is called.
     */
    private boolean isCanEdit = true;

    public TravelConfirmSubsidyListAdapter(Context mContext, List<ItemsBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * Replaces the list reference and redraws every row; the adapter keeps the caller's list
     * itself, so later changes made outside need another notify call.
     */
    public void setDatas(List<ItemsBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_subsidy, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mDatas must be non-null and position must be in range; getItemCount also dereferences
        // the list.
        ItemsBean personBean = mDatas.get(position);

        String name = personBean.getFldclbutie1();
        // The name is cut before its first "0" only when that character is past index 0: for
        // "Li0123" the index is 2 and "Li" goes to StringUtils.getName, while "0123" (index 0) or
        // a name with no "0" (index -1) is passed whole.
        int index = name.indexOf("0");
        if (index > 0) {
            holder.tvName.setText(StringUtils.getName(name.substring(0, index)));
        } else {
            holder.tvName.setText(StringUtils.getName(name));
        }

        // An empty second field shows the literal "外请" instead; the field must be non-null because
        // equals is called on it.
        holder.tv_type.setText(personBean.getFldclbutie2().equals("") ? "外请" : personBean.getFldclbutie2());
        holder.tv_start_city.setText(personBean.getFldclbutie3());
        holder.tv_duration_day.setText("2018-09-09");
        holder.tv_end_city.setText(personBean.getFldclbutie4());
        // The day count is the fifth field with the literal "天" appended.
        holder.tv_duration_day.setText(personBean.getFldclbutie5() + "天");


        // The ninth field is formatted by StringUtils.fmtMicrometer2 and given the "元" suffix, the
        // same pattern every cost field below uses.
        holder.tv_subsidy_total_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldclbutie9()) + "元");
        // position is captured as a final at bind time, so the callback reports the index this row
        // was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, position, 0);
                }
            }
        });
        // Modify becomes GONE and frees its space, while delete becomes INVISIBLE and keeps its
        // space in the row.
        if (!isCanEdit) {
            holder.tv_modify.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.INVISIBLE);
        }
        // The third field also fills tv_start_city, and it is matched exactly: the two "境内-…"
        // values relabel the first two cost rows and hide ll_other, and any other value restores
        // the layout captions and shows ll_other. Each branch sets both captions and the
        // visibility, which matters because holders are reused across rows of different kinds.
        if (personBean.getFldclbutie3().equals("境内-系统内")) {
            holder.tv_transport.setText("发放补贴：");
            holder.tv_meal.setText("下划费用：");
            holder.ll_other.setVisibility(View.GONE);
            // The meal cost shows "_" when the category is empty or is one of the two literal
            // training categories; otherwise it shows the formatted Xhje amount.
            if (!TextUtils.isEmpty(personBean.getCclb_xm())) {
                if (personBean.getCclb_xm().equals("内部会培") || personBean.getCclb_xm().equals("外部会培"))
                    holder.tv_meal_cost.setText("_");
                else
                    holder.tv_meal_cost.setText(StringUtils.fmtMicrometer2(personBean.getXhje_xm()) + "元");
            } else {
                holder.tv_meal_cost.setText("_");
            }
            holder.tv_transport_cost.setText(StringUtils.fmtMicrometer2(personBean.getFfbt_xm()) + "元");

        } else if (personBean.getFldclbutie3().equals("境内-系统外")) {
            // Same relabelling as the branch above, but the meal cost is always "_" and only the
            // Ffbt amount is shown.
            holder.tv_transport.setText("发放补贴：");
            holder.tv_meal.setText("下划费用：");
            holder.ll_other.setVisibility(View.GONE);
            holder.tv_transport_cost.setText(StringUtils.fmtMicrometer2(personBean.getFfbt_xm()) + "元");
            holder.tv_meal_cost.setText("_");
        } else {
            // These captions were read from the freshly inflated layout in the ViewHolder
            // constructor, so a holder last bound as a "境内" row gets its layout text back.
            holder.tv_transport.setText(holder.transportCaption);
            holder.tv_meal.setText(holder.mealCaption);
            holder.ll_other.setVisibility(View.VISIBLE);
            holder.tv_transport_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldclbutie6()) + "元");
            holder.tv_meal_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldclbutie7()) + "元");
            holder.tv_other_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldclbutie8()) + "元");
        }

        // Both button handlers check isCanEdit again when clicked, so a later setCanEdit(false)
        // blocks the callback even on rows bound before it.
        holder.tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && isCanEdit) {
                    onItemClickListener.onItemClickListener(v, position, 1);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && isCanEdit) {
                    onItemClickListener.onItemClickListener(v, position, 2);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * type tells which part was tapped: 0 for the row, 1 for modify, 2 for delete.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tv_type, tv_modify, tv_delete;
        private TextView tv_start_city, tv_end_city, tv_duration_day;
        private TextView tv_transport_cost, tv_meal_cost, tv_other_cost, tv_subsidy_total_cost;
        private TextView tv_transport, tv_meal;
        /**
         * The layout's own caption text, read once before any bind rewrites the two labels.
         */
        private CharSequence transportCaption, mealCaption;
        private LinearLayout ll_other;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_travel_person_name);
            tv_type = itemView.findViewById(R.id.tv_travel_person_type);
            tv_modify = itemView.findViewById(R.id.tv_modify);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_start_city = itemView.findViewById(R.id.tv_start_city);
            tv_end_city = itemView.findViewById(R.id.tv_end_city);
            tv_duration_day = itemView.findViewById(R.id.tv_duration_day);
            tv_transport_cost = itemView.findViewById(R.id.tv_transport_cost);
            tv_meal_cost = itemView.findViewById(R.id.tv_meal_cost);
            tv_other_cost = itemView.findViewById(R.id.tv_other_cost);
            tv_subsidy_total_cost = itemView.findViewById(R.id.tv_subsidy_total_cost);
            tv_transport = itemView.findViewById(R.id.tv_transport);
            tv_meal = itemView.findViewById(R.id.tv_meal);
            ll_other = itemView.findViewById(R.id.ll_other);
            transportCaption = tv_transport.getText();
            mealCaption = tv_meal.getText();
        }
    }


}
