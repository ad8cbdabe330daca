/*
 * Builds the row for one child department in a tree view: the department name and an expand icon,
 * both wired to the hosting activity. Tapping the icon collapses an open node, opens a closed node
 * whose children are already loaded, or, when it has none, asks the activity's getChildDptmtDatas
 * to fetch them by department code. Tapping the name hands the node to setNameClickListener, and
 * toggle swaps the icon to match the open state.
 */
package com.evsavia.mobileoffice.travel.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.DptmtTreeItemBean;
import com.evsavia.mobileoffice.travel.view.activity.SelectDepartmentTravelActivity;
import com.evsavia.mobileoffice.widget.treeview.model.TreeNode;

public class SelectListChildHolder extends TreeNode.BaseNodeViewHolder<DptmtTreeItemBean> {
    private TextView mName;
    private ImageView mImageView;
    static int number = 0;
    private TreeNode node;
    SelectDepartmentTravelActivity mActivity;

    public SelectListChildHolder(Context context) {
        super(context);
    }

    /**
     * 建立子部门list
     */

    @Override
    public View createNodeView(final TreeNode node, final DptmtTreeItemBean value) {
        this.node = node;
        final View view = LayoutInflater.from(context).inflate(R.layout.item_dptmt_child_list, null);
        mImageView = view.findViewById(R.id.iv_left);
        mName = view.findViewById(R.id.tv_name);
        mName.setText(value.getDepName());
        mImageView.setImageResource(R.mipmap.ic_tree_shrink);
        // The context must be a SelectDepartmentTravelActivity, or this cast throws
        // ClassCastException.
        mActivity = (SelectDepartmentTravelActivity) context;
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.isExpanded()) {
                    tView.toggleNode(node);
                } else {
                    if (node.size() > 0) {
                        tView.toggleNode(node);
                    } else {
                        mActivity.getChildDptmtDatas(value.getDepartmentCode(), node, mImageView);
                    }
                }
            }
        });
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.setNameClickListener(node);
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // mImageView is only set in createNodeView, so toggle must not run before that call.
        if (active) {
            mImageView.setImageResource(R.mipmap.ic_open);
        } else {
            mImageView.setImageResource(R.mipmap.ic_tree_shrink);
        }
    }
}
