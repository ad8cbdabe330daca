package com.example.admin.myk9mail.message.common;

import android.content.Context;

import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.LocalFolder;

/**
 * 列表界面所显示文件夹的状态
 */
public class FolderInfoHolder {
    public String name;
    public boolean loading;
    public boolean moreMessages;

    public FolderInfoHolder(Context context, LocalFolder folder, Account account) {
        name = folder.getName();
        setMoreMessagesFromFolder(folder);
    }

    public void setMoreMessagesFromFolder(LocalFolder folder) {
        moreMessages = folder.hasMoreMessages();
    }
}
