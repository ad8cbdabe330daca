package com.evsavia.mobileoffice.helper;

import com.evsavia.mobileoffice.modle.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的辅助方法
 */
public class TreeViewHelper {

    /**
     * 可见的节点：根节点，以及所有上级节点都已展开的节点（保持原顺序）
     */
    public static List<Node> getVisibleNodes(List<Node> nodes) {
        List<Node> visibleNodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || isParentExpand(node)) {
                visibleNodes.add(node);
            }
        }
        return visibleNodes;
    }

    private static boolean isParentExpand(Node node) {
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            if (!parent.isExpand()) {
                return false;
            }
        }
        return true;
    }
}
