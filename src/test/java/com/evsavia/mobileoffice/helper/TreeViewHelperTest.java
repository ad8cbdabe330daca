package com.evsavia.mobileoffice.helper;

import com.evsavia.mobileoffice.modle.Node;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TreeViewHelperTest {

    private static Node node(String name, boolean isParent, Node parent) {
        Node node = new Node();
        node.setNodeOrgName(name);
        node.setIsParent(isParent);
        if (parent != null) {
            node.setParent(parent);
            parent.getChildren().add(node);
        }
        return node;
    }

    @Test
    public void onlyNodesWhoseAncestorsAreAllExpandedAreVisible() {
        Node company = node("总公司", true, null);
        Node office = node("办公室", true, company);
        Node staff = node("张三", false, office);
        Node other = node("分公司", true, null);
        List<Node> all = Arrays.asList(company, office, staff, other);

        assertEquals(Arrays.asList(company, other), TreeViewHelper.getVisibleNodes(all));

        company.setExpand(true);
        assertEquals(Arrays.asList(company, office, other), TreeViewHelper.getVisibleNodes(all));
        assertEquals(1, office.getLevel());

        office.setExpand(true);
        assertEquals(Arrays.asList(company, office, staff, other), TreeViewHelper.getVisibleNodes(all));
        assertEquals(2, staff.getLevel());

        // 收起上级后，已展开的下级中的节点也不可见
        company.setExpand(false);
        assertEquals(Arrays.asList(company, other), TreeViewHelper.getVisibleNodes(all));
        assertEquals(-1, staff.getIcon());
    }
}
