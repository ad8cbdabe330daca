package com.example.admin.myk9mail.search;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机邮件的查询：限定的文件夹与账户
 */
public class LocalSearch {
    static final String FOLDER_COLUMN = "name";
    static final String ACCOUNT_COLUMN = "account_uuid";

    private final ConditionsTreeNode mConditions = new ConditionsTreeNode();
    private final List<String> mFolderNames = new ArrayList<>();

    public void addAllowedFolder(String name) {
        mFolderNames.add(name);
        mConditions.add(FOLDER_COLUMN, name);
    }

    public void addAccountUuids(String[] accountUuids) {
        for (String uuid : accountUuids) {
            mConditions.add(ACCOUNT_COLUMN, uuid);
        }
    }

    public List<String> getFolderNames() {
        return mFolderNames;
    }

    public ConditionsTreeNode getConditions() {
        return mConditions;
    }
}
