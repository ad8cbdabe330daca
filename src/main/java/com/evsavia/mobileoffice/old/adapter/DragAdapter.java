/*
 * Backs the home-screen grid of the user's chosen function entries so they can be reordered by
 * dragging. The grid shows one cell per WorkBean in workList plus one trailing "添加" cell at index
 * workList.size(). getView builds each cell from scratch: a to-do badge, an icon loaded through
 * Glide, the name, and a delete icon that appears only on the cell chosen through setShowDel.
 * addItem, remove and exchange change workList in place and then call notifyDataSetChanged.
 * remove() needs setRemove to have stored an index first.
 */
package com.evsavia.mobileoffice.old.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.WorkBean;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页功能布局  拖拽使用
 */
public class DragAdapter extends BaseAdapter  {
    private static final String Tag="DragAdapter";
    /**
     * 是否显示底部的ITEM
     */
    private boolean isItemShow = false;
    /**
     * 拖动后放下的位置
     */
    private int holdPosition;
    /**
     * 是否改变
     */
    private boolean isChanged = false;
    /**
     * 是否可见
     */
    boolean isVisible = true;

    /**
     * 可以拖动的列表（即用户选择的功能列表）
     */
    private List<WorkBean> workList;
    /**
     * Index queued for deletion by setRemove; -1 means nothing is queued, and remove() sets it
     * back to -1 after deleting.
     */
    private int remove_position = -1;
    private ImageView new_message_warn_icon;
    private Context context;
    private int dragPosition;//正在拖动的位置
    private WorkBean workBean;
    /**
     * Set only through setShowDel together with dragPosition; getView reads the two as a pair.
     */
    private boolean bShowDel;//是否处于拖动的状态（是否显示删除按钮）,默认不是
    LayoutInflater mLayoutInflater;
    View.OnClickListener mOnClickListener;

    /**
     * Keeps the caller's list by reference, so later addItem, remove and exchange calls change
     * that same list.
     */
    public void setDatas(List<WorkBean> workBeans) {
        workList=workBeans;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the delete icon changes only when the grid next
     * redraws.
     */
    public void setShowDel(boolean bShowDel,int dragPositon) {

        this.bShowDel = bShowDel;
        this.dragPosition=dragPositon;
    }

    public DragAdapter(Context context, List<WorkBean> workList, View.OnClickListener onClickListener) {
        this.context = context;
        this.workList = workList;
        this.mLayoutInflater=LayoutInflater.from(context);
        mOnClickListener=onClickListener;
    }

    @Override
    public int getCount() {
        // The +1 is the trailing add cell. For example, 3 entries give 4 cells, with index 3 as
        // the add cell; a null list gives 0 cells.
        return workList == null ? 0 : workList.size()+1;

    }

    @Override
    public WorkBean getItem(int position) {
        /*
         * 需要判断workList的size
         * 当size为0时，position等于0的位置并且size为0的时候会返回workList.get(0)报错
         */
        if (workList != null && workList.size() != 0 && position!=workList.size()) {
            return workList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getModleId(int position){
        // The add cell reports module id 0; every other cell reports its WorkBean's id.
        return position == workList.size() ? 0 : getItem(position).getModuleId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
       // convertView is not reused, so every call inflates and binds a new cell.
       View view = mLayoutInflater.inflate(R.layout.item_work_function, null, false);
        ImageView function_img=(ImageView) view.findViewById(R.id.function_img);
        TextView function_name=(TextView) view.findViewById(R.id.function_name);
        ImageView delete_icon=(ImageView) view.findViewById(R.id.delete_icon);

        if(position < workList.size()) {
            // Stored in the workBean field, which the else branch below reads; both branches cover
            // positions below size, so it always holds the current cell's bean when read.
            workBean = getItem(position);

            Badge badge = new QBadgeView(context).bindTarget(function_img);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(14f, true);
            badge.setBadgePadding(4f, true);
            // Shows the entry's to-do count as a badge at the top-right corner of the icon.
            badge.setBadgeNumber(workBean.getNeedToDoNumber());
        }



        if(position== workList.size()){
            function_name.setText("添加");
            function_img.setImageResource(R.mipmap.ic_add);
            delete_icon.setVisibility(View.GONE);
        }else {
            // Only the one cell whose index equals dragPosition shows delete, and only while
            // bShowDel is true.
            if(bShowDel && dragPosition==position){
                delete_icon.setVisibility(View.VISIBLE);
            }else {
                delete_icon.setVisibility(View.GONE);
            }

            Glide.with(context).load("https://office.example" + workBean.getModuleIcon()).placeholder(R.drawable.icon_qiandao).into(function_img);
            function_name.setText(workBean.getModuleName());
            // The shared click listener reads this tag to know which entry's delete icon was
            // tapped.
            delete_icon.setTag(workBean);
            delete_icon.setOnClickListener(mOnClickListener);
        }

    return view;

    }

    /** 添加功能 */
    public void addItem(WorkBean item) {
        workList.add(item);
        notifyDataSetChanged();
    }

    /** 设置要删除的位置 */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /** 删除设置位置上的功能 */
    public void remove() {
        // Removes by index, so setRemove must have stored a valid index; with -1 still set,
        // List.remove throws IndexOutOfBoundsException.
        workList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * 交换拖动功能排序
     * */
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        WorkBean dragItem = getItem(dragPostion);
        Log.d(Tag, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        // The item is inserted before the original is removed, so the original's index has to
        // allow for the shift. Moving forward, [A,B,C,D] with drag 1 and drop 3: adding at 4 gives
        // [A,B,C,D,B], then removing 1 gives [A,C,D,B]. Moving back, drag 3 and drop 1: adding at
        // 1 gives [A,D,B,C,D], and the original is now at 4, so removing 4 gives [A,D,B,C].
        if (dragPostion < dropPostion) {
            workList.add(dropPostion + 1, dragItem);
            workList.remove(dragPostion);
        } else {
            workList.add(dropPostion, dragItem);
            workList.remove(dragPostion + 1);
        }
        isChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 是否显示底部的ITEM
     */
    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    class ViewHolder {

    }
}
