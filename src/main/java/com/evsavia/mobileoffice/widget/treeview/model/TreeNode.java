package com.evsavia.mobileoffice.widget.treeview.model;

import android.content.Context;
import android.view.View;

import com.evsavia.mobileoffice.widget.treeview.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：值、子节点、展开状态和显示它的 ViewHolder
 */
public class TreeNode {

    private Object mValue;
    private TreeNode mParent;
    private final List<TreeNode> mChildren = new ArrayList<>();
    private boolean mExpanded;
    private BaseNodeViewHolder mViewHolder;

    public TreeNode(Object value) {
        mValue = value;
    }

    /**
     * 不显示的根节点（第0层）
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            addChild(node);
        }
        return this;
    }

    public TreeNode addChildren(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            addChild(node);
        }
        return this;
    }

    public TreeNode addChild(TreeNode node) {
        node.mParent = this;
        mChildren.add(node);
        return this;
    }

    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public int size() {
        return mChildren.size();
    }

    public TreeNode getParent() {
        return mParent;
    }

    /**
     * 根节点为0，其子节点为1，依此类推
     */
    public int getLevel() {
        int level = 0;
        TreeNode node = this;
        while (node.mParent != null) {
            node = node.mParent;
            level++;
        }
        return level;
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * 节点的视图：createNodeView 建立节点本身，toggle 在展开/收起时调用
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;
        protected AndroidTreeView tView;
        private View mView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        public View getView(TreeNode node) {
            if (mView == null) {
                mView = createNodeView(node, (E) node.getValue());
            }
            return mView;
        }

        public void setTreeView(AndroidTreeView treeView) {
            tView = treeView;
        }

        public void toggle(boolean active) {
        }
    }
}
