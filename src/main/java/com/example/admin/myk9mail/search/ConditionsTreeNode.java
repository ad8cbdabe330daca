package com.example.admin.myk9mail.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索条件：各条件同时满足（AND），一个条件中的几个值满足其一即可
 */
public class ConditionsTreeNode {

    public static class Condition {
        public final String column;
        public final List<String> values = new ArrayList<>();

        Condition(String column) {
            this.column = column;
        }
    }

    private final List<Condition> mConditions = new ArrayList<>();

    void add(String column, String value) {
        for (Condition c : mConditions) {
            if (c.column.equals(column)) {
                c.values.add(value);
                return;
            }
        }
        Condition c = new Condition(column);
        c.values.add(value);
        mConditions.add(c);
    }

    public List<Condition> getConditions() {
        return Collections.unmodifiableList(mConditions);
    }
}
