/*
 * Shows an organization tree in a ListView with department rows that open and close, and employee
 * rows beneath them. The full node list stays in display order in mAllNodes. mVisibleNodes is
 * rebuilt from it with TreeViewHelper.getVisibleNodes after each expand toggle or insertion, and
 * each rebuild is followed by notifyDataSetChanged. The constructor takes over the ListView's item
 * clicks, toggling the tapped row before calling the optional OnTreeNodeClickListener. Unlike the
 * contacts book variant, department rows show only an icon and a name.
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

public class ContactsTreeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Node> mAllNodes;
    /**
     * Every position used by this adapter refers to this derived list.
     */
    private List<Node> mVisibleNodes;

    private Context mContext;
    private OnTreeNodeClickListener mNodeClickListener;

    public ContactsTreeAdapter(Context mContext, ListView expandableListView, List<Node> mAllNodes) {
        this.mContext = mContext;
        this.mAllNodes = mAllNodes;
        mVisibleNodes = TreeViewHelper.getVisibleNodes(this.mAllNodes);
        mInflater = LayoutInflater.from(mContext);

        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called after the rebuild, so it receives the node from the
                // updated visible list.
                setExpandOrShrink(position);
                if(mNodeClickListener!=null){
                    mNodeClickListener.onClick(mVisibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener){
        this.mNodeClickListener =onTreeNodeClickListener;
    }

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    /**
     * 展开或收缩节点
     *
     * @param position
     */
    public void setExpandOrShrink(int position) {

        Node node = mVisibleNodes.get(position);
        // Tapping a leaf or a null entry does nothing here, though the click listener is still
        // called.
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
        // Inserted nodes follow the parent directly in mAllNodes. A parent at index 2 with two new
        // nodes puts them at 3 and 4. Each node is attached to the parent's children, and the
        // parent is set expanded so the new rows appear.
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
        // Two row types keep the department and employee layouts in separate recycle pools, so
        // each getTag cast matches its holder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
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
                    convertView = mInflater.inflate(R.layout.item_organization, parent, false);
                    mOrgHolder.mDirectionIconImg = (ImageView) convertView.findViewById(R.id.iv_direction_icon);
                    mOrgHolder.mOrgNameTxt = (TextView) convertView.findViewById(R.id.tv_org_name);
                    convertView.setTag(mOrgHolder);
                } else {
                    mOrgHolder = (OrgHolder) convertView.getTag();
                }
                // A value of -1 hides the direction icon but keeps its space, so names at the same
                // level line up.
                if (node.getIcon() == -1){
                    mOrgHolder.mDirectionIconImg.setVisibility(View.INVISIBLE);
                }else {
                    mOrgHolder.mDirectionIconImg.setVisibility(View.VISIBLE);
                    mOrgHolder.mDirectionIconImg.setImageResource(node.getIcon());
                }
                mOrgHolder.mOrgNameTxt.setText(node.getNodeOrgName());
                // Each level adds 90 px of left padding, so a level-3 row is indented 270 px.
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
    private class OrgHolder {
        private ImageView mDirectionIconImg;
        private TextView mOrgNameTxt;
    }

    private class EmployeeHolder {
        private TextView mEmployeeNameTxt;
    }
}
