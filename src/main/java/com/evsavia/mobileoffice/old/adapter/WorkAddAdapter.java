/*
 * Lists modules (WorkBean from BasicAdapter's mDataSource) with a button to add each one to, or
 * remove it from, the current user's set. For every row it queries the local LitePal table of
 * UserWorkBean for a row matching this module's id and the logged-in user id. The answer decides
 * the button icon and two tags. The one shared click listener reads those tags to tell whether the
 * row is already added and which object to act on.
 */
package com.evsavia.mobileoffice.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.UserWorkBean;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.adapter.basic.BasicAdapter;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WorkAddAdapter extends BasicAdapter<WorkBean> {
   private Context mContext;


    LayoutInflater mInflater;
    View.OnClickListener mOnClickListener;
    String userId;


    public WorkAddAdapter(Context context,View.OnClickListener onClickListener) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        // Read once here; every row query in getView uses this captured user id.
        userId= AppSetting.getInstance().getUserbean().getUserid();
        this.mOnClickListener = onClickListener;
        mContext = context;
    }

    @Override
    public View getView(int position, View view) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_work_add, null);
            viewHolder = new ViewHolder();
            viewHolder.imgIv = (ImageView) view.findViewById(R.id.img);
            viewHolder.nameTv = (TextView) view.findViewById(R.id.name);
            viewHolder.descTv = (TextView) view.findViewById(R.id.desc);
            viewHolder.btn = (ImageView) view.findViewById(R.id.btn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        WorkBean model = mDataSource.get(position);
        // One database query per bound row, run on the thread that calls getView. The numeric
        // module id is turned into a String to serve as the where-clause argument.
        List<UserWorkBean> ListUserWorkBean = DataSupport.where("workId =? and userId=?", model.getModuleId() + "", userId).find(UserWorkBean.class);
        // A match means the module is already added: tag1 is 1, and the plain tag holds the first
        // matching UserWorkBean.
        if (ListUserWorkBean != null && ListUserWorkBean.size() >0 ) {
            viewHolder.btn.setImageResource(R.drawable.work_delete);
            viewHolder.btn.setTag(R.id.tag1, 1);
            viewHolder.btn.setTag(ListUserWorkBean.get(0));
        } else {
            // No match: tag1 is 0, and the plain tag holds the WorkBean so the listener can add
            // it.
            viewHolder.btn.setImageResource(R.drawable.work_add);
            viewHolder.btn.setTag(R.id.tag1, 0);
            viewHolder.btn.setTag(model);

        }
        viewHolder.btn.setOnClickListener(mOnClickListener);

        Glide.with(mContext).load("https://office.example" + model.getModuleIcon()).placeholder(R.drawable.icon_qiandao).into(viewHolder.imgIv);
        viewHolder.nameTv.setText(model.getModuleName());
        // Description is the module's system admin and name joined by "/".
        viewHolder.descTv.setText(model.getSystemAdmin() + "/" + model.getName());
        return view;
    }

    /**
     * Caches the row's child views so a recycled view skips findViewById.
     */
    static class ViewHolder {
        ImageView imgIv;
        TextView nameTv;
        TextView descTv;
        ImageView btn;
    }
}
