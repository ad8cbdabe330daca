package com.example.admin.myk9mail.message.common;

import android.content.Context;

import com.example.admin.myk9mail.login.Account;
import com.fsck.k9.mail.Message;

import java.util.List;

/**
 * MessagingController 的监听者：同步、下载、发送的进度与结果。回调在后台线程上。
 */
public class ActivityListener {
    /** 界面回到前台（监听者不保存界面状态） */
    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    /** 同步后收件箱中最新一封邮件的时间（毫秒，没有邮件时为 0） */
    public void getLastEmailTime(long lastEmailTime) {
    }

    public void remoteSearchFailed(String folder, String err) {
    }

    public void remoteSearchStarted(String folder) {
    }

    public void enableProgressIndicator(boolean enable) {
    }

    public void remoteSearchFinished(String folder, int numResults, int maxResults, List<Message> extraResults) {
    }

    public void remoteSearchServerQueryComplete(String folderName, int numResults, int maxResults) {
    }

    public void informUserOfStatus() {
    }

    public void synchronizeMailboxStarted(Account account, String folder) {
        informUserOfStatus();
    }

    public void synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
        informUserOfStatus();
    }

    public void synchronizeMailboxFailed(Account account, String folder, String message) {
        informUserOfStatus();
    }

    public void folderStatusChanged(Account account, String folder, int unreadMessageCount) {
        informUserOfStatus();
    }

    /** 完整邮件已下载到本机 */
    public void loadMessageRemoteFinished(Account account, String folder, String uid) {
    }

    /** 下载失败；messageNotFound 为 true 时服务器上已没有这封邮件 */
    public void loadMessageRemoteFailed(Account account, String folder, String uid, boolean messageNotFound) {
    }

    public void sendMessageFinished(Account account) {
    }

    public void sendMessageFailed(Account account, String reason) {
    }
}
