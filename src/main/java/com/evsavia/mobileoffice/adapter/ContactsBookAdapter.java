/*
 * Shows an organization tree as a flat ListView with expandable department rows and plain employee
 * rows. mAllNodes holds every node in display order, and mVisibleNodes is the subset that
 * TreeViewHelper.getVisibleNodes derives from it. Every change to expansion or to mAllNodes
 * recomputes that subset and calls notifyDataSetChanged. The adapter installs its own item-click
 * handler on the ListView it is given, so a tap toggles the row and then notifies the optional
 * OnContactsBookClickListener. Department rows also show a member count.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.helper.TreeViewHelper;
import com.evsavia.mobileoffice.modle.Node;

import java.util.List;

public class ContactsBookAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored as given and is changed in place by addExtraNode.
     */
    private List<Node> mAllNodes;
    /**
     * These are the rows actually shown, and every position argument indexes this list, not
     * mAllNodes.
     */
    private List<Node> mVisibleNodes;

    private Context mContext;
    private OnContactsBookClickListener mNodeClickListener;

    public ContactsBookAdapter(Context mContext, ListView expandableListView, List<Node> mAllNodes) {
        this.mContext = mContext;
        this.mAllNodes = mAllNodes;
        mVisibleNodes = TreeViewHelper.getVisibleNodes(this.mAllNodes);
        mInflater = LayoutInflater.from(mContext);

        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle runs first, so the listener reads its node from the recomputed
                // visible list.
                setExpandOrShrink(position);
                if(mNodeClickListener!=null){
                    mNodeClickListener.onClick(mVisibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnContactsBookClickListener(OnContactsBookClickListener onContactsBookClickListener){
        this.mNodeClickListener =onContactsBookClickListener;
    }

    public interface OnContactsBookClickListener {
        void onClick(Node node, int position);
    }
    
    /**
     * 展开或收缩节点
     * @param position
     */
    public void setExpandOrShrink(int position) {

        Node node = mVisibleNodes.get(position);
        // Employee rows and null entries leave the tree as it is and cause no redraw.
        if(node==null||!node.isParent()){
            //不是父节点，直接返回
            return;
        }

        node.setExpand(!node.isExpand());
        this.mVisibleNodes = TreeViewHelper.getVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }

    public void addExtraNode(int position, List<Node> extraNodes) {

        Node node = mVisibleNodes.get(position);
        // New nodes are inserted right after the parent in mAllNodes, in their given order. With
        // the parent at index 4, three new nodes land at 5, 6 and 7. Each node is linked to the
        // parent both ways, and the parent is forced open so the nodes show at once.
        int indexOf = mAllNodes.indexOf(node);

        int i = 1;
        for (Node n : extraNodes) {
            n.setParent(node);
            node.getChildren().add(n);
            mAllNodes.add(indexOf + i, n);
            i++;
        }
        node.setExpand(true);
        this.mVisibleNodes = TreeViewHelper.getVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVisibleNodes == null ? 0 : mVisibleNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two row types makes ListView hand back a convertView only of the same type,
        // which keeps the holder casts in getView valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a parent node and uses the department layout; any other node is type 1 and
        // uses the employee layout.
        if (getItem(position).isParent()) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Node node = getItem(position);
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                OrgHolder mOrgHolder;
                if (convertView == null) {
                    mOrgHolder = new OrgHolder();
                    convertView = mInflater.inflate(R.layout.item_tree_list, parent, false);
                    mOrgHolder.mDirectionIconImg = (ImageView) convertView.findViewById(R.id.iv_left);
                    mOrgHolder.mOrgNameTxt = (TextView) convertView.findViewById(R.id.tv_name);
                    mOrgHolder.mCount = (TextView) convertView.findViewById(R.id.tv_count);
                    convertView.setTag(mOrgHolder);
                } else {
                    mOrgHolder = (OrgHolder) convertView.getTag();
                }
                // An icon of -1 means no icon. INVISIBLE keeps the icon's space, so names stay
                // aligned with rows that have one.
                if (node.getIcon() == -1){
                    mOrgHolder.mDirectionIconImg.setVisibility(View.INVISIBLE);
                }else {
                    mOrgHolder.mDirectionIconImg.setVisibility(View.VISIBLE);
                    mOrgHolder.mDirectionIconImg.setImageResource(node.getIcon());
                }
                if (!node.isRoot()){
                    mOrgHolder.mCount.setText("" + node.getChildren().size());
                }else{
                    // A root row sums its children's child counts, so it counts grandchildren. A
                    // root with two departments of 3 and 4 nodes shows 7.
                    int count = 0;
                    for (int i = 0; i < node.getChildren().size(); i++) {
                        count += node.getChildren().get(i).getChildren().size();
                    }
                    mOrgHolder.mCount.setText("" + count);
                }
                // For non-root rows the count shown is the number of direct children, left blank
                // when there are none.
                if (!node.isRoot()){
                    mOrgHolder.mCount.setText(node.getChildren().size() == 0? "": "" + node.getChildren().size());
                }
                mOrgHolder.mOrgNameTxt.setText(node.getNodeOrgName());
                // Padding is in pixels, 90 per tree level, so a level-2 row starts 180 px in.
                convertView.setPadding(node.getLevel() * 90, 3, 3, 3);
                break;
            case 1:
                EmployeeHolder mEmployeeHolder;
                if (convertView == null) {
                    mEmployeeHolder = new EmployeeHolder();
                    convertView = mInflater.inflate(R.layout.item_employee, parent, false);
                    mEmployeeHolder.mEmployeeNameTxt = (TextView) convertView.findViewById(R.id.tv_employee_name);
                    convertView.setTag(mEmployeeHolder);
                } else {
                    mEmployeeHolder = (EmployeeHolder) convertView.getTag();
                }
                mEmployeeHolder.mEmployeeNameTxt.setText(node.getNodeOrgName());
                convertView.setPadding(node.getLevel() * 90, 3, 3, 3);
                break;
        }
        return convertView;
    }
    /**
     * Holders are stored in each row's tag so recycled rows skip the findViewById lookups.
     */
    private class OrgHolder {
        private ImageView mDirectionIconImg;
        private TextView mOrgNameTxt;
        private TextView mCount;
    }

    private class EmployeeHolder {
        private TextView mEmployeeNameTxt;
    }
}
