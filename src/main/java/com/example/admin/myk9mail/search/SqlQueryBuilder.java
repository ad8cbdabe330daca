package com.example.admin.myk9mail.search;

import com.example.admin.myk9mail.login.Account;

import java.util.List;

/**
 * 由搜索条件生成 SQL 的 WHERE 子句，值以 ? 参数传入
 */
public class SqlQueryBuilder {

    public static void buildWhereClause(Account account, ConditionsTreeNode node, StringBuilder query, List<String> selectionArgs) {
        boolean first = true;
        for (ConditionsTreeNode.Condition condition : node.getConditions()) {
            if (!first) {
                query.append(" AND ");
            }
            first = false;
            query.append(condition.column);
            if (condition.values.size() == 1) {
                query.append(" = ?");
            } else {
                query.append(" IN (");
                for (int i = 0; i < condition.values.size(); i++) {
                    query.append(i == 0 ? "?" : ", ?");
                }
                query.append(')');
            }
            selectionArgs.addAll(condition.values);
        }
    }
}
