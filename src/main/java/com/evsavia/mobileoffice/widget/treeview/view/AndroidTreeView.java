package com.evsavia.mobileoffice.widget.treeview.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evsavia.mobileoffice.widget.treeview.model.TreeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 TreeNode 树显示为可展开/收起的纵向列表；每个节点的子节点放在它下面的容器里
 */
public class AndroidTreeView {

    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mUseDefaultAnimation;
    private int mContainerStyle;
    private boolean mUseAutoToggle = true;
    private final Map<TreeNode, ViewGroup> mChildContainers = new HashMap<>();

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        mUseDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style) {
        mContainerStyle = style;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        mUseAutoToggle = useAutoToggle;
    }

    /**
     * 整棵树的视图：根节点的子节点（第1层）展开显示
     */
    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout rootContainer = newContainer(false);
        scrollView.addView(rootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mChildContainers.put(mRoot, rootContainer);
        mRoot.setExpanded(true);
        for (TreeNode child : mRoot.getChildren()) {
            addNodeView(rootContainer, child);
        }
        return scrollView;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    /**
     * 给已显示的 parent 加一个子节点；parent 已展开时立即显示
     */
    public void addNode(TreeNode parent, TreeNode child) {
        parent.addChild(child);
        ViewGroup container = mChildContainers.get(parent);
        if (container != null && parent.isExpanded()) {
            addNodeView(container, child);
        }
    }

    private void expandNode(TreeNode node) {
        ViewGroup container = mChildContainers.get(node);
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            addNodeView(container, child);
        }
        container.setVisibility(View.VISIBLE);
        node.setExpanded(true);
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(true);
        }
    }

    private void collapseNode(TreeNode node) {
        ViewGroup container = mChildContainers.get(node);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        node.setExpanded(false);
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(false);
        }
    }

    private void addNodeView(ViewGroup parentContainer, final TreeNode node) {
        TreeNode.BaseNodeViewHolder viewHolder = node.getViewHolder();
        viewHolder.setTreeView(this);
        LinearLayout nodeLayout = new LinearLayout(mContext);
        nodeLayout.setOrientation(LinearLayout.VERTICAL);
        View nodeView = viewHolder.getView(node);
        if (nodeView.getParent() != null) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        nodeLayout.addView(nodeView);
        LinearLayout childContainer = newContainer(true);
        childContainer.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
        nodeLayout.addView(childContainer);
        mChildContainers.put(node, childContainer);
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                addNodeView(childContainer, child);
            }
        }
        nodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUseAutoToggle) {
                    toggleNode(node);
                }
            }
        });
        parentContainer.addView(nodeLayout);
    }

    private LinearLayout newContainer(boolean styled) {
        LinearLayout container = styled && mContainerStyle != 0
                ? new LinearLayout(mContext, null, 0, mContainerStyle)
                : new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        if (mUseDefaultAnimation) {
            container.setLayoutTransition(new LayoutTransition());
        }
        return container;
    }
}
