package com.evsavia.mobileoffice.modle;

import com.evsavia.mobileoffice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录树的节点（机构或人员）：父节点不参与序列化（Gson 缓存时避免循环）
 */
public class Node {

    private String userId;
    private String nodeOrgId;
    private int nodeOrgParentId;
    private String nodeOrgName;
    private String nodeOrgCode;
    private boolean isParent;
    private String quarters;
    private boolean collect;
    private boolean isExpand;
    private List<Node> children = new ArrayList<>();
    private transient Node parent;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNodeOrgId(String nodeOrgId) {
        this.nodeOrgId = nodeOrgId;
    }

    public void setNodeOrgParentId(int nodeOrgParentId) {
        this.nodeOrgParentId = nodeOrgParentId;
    }

    public String getNodeOrgName() {
        return nodeOrgName;
    }

    public void setNodeOrgName(String nodeOrgName) {
        this.nodeOrgName = nodeOrgName;
    }

    public String getNodeOrgCode() {
        return nodeOrgCode;
    }

    public void setNodeOrgCode(String nodeOrgCode) {
        this.nodeOrgCode = nodeOrgCode;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    public void setQuarters(String quarters) {
        this.quarters = quarters;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * 没有父节点即为根节点
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 层级：根节点为 0
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 机构节点按展开状态显示展开/收起图标，人员节点没有图标（-1）
     */
    public int getIcon() {
        if (!isParent) {
            return -1;
        }
        return isExpand ? R.mipmap.ic_open : R.mipmap.ic_tree_shrink;
    }
}
