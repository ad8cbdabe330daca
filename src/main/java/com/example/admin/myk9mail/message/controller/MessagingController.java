package com.example.admin.myk9mail.message.controller;

import android.content.Context;
import android.util.Log;

import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.EmailProvider;
import com.example.admin.myk9mail.login.LocalFolder;
import com.example.admin.myk9mail.login.LocalMessage;
import com.example.admin.myk9mail.login.LocalStore;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.message.common.ActivityListener;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Transport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 邮件的同步、加载更多、标记、删除、下载与发送。都在一个后台线程上依次执行，结果报给监听者。
 */
public class MessagingController {
    private static final String TAG = "k9";
    /** 大于此大小的邮件同步时只取邮件头，打开后再下载 */
    public static final int MAX_DOWNLOAD_SIZE = 64 * 1024;
    private static MessagingController sInstance;

    private final Context mContext;
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Set<ActivityListener> mListeners = new CopyOnWriteArraySet<>();
    private volatile Folder mOpenFolder;

    private MessagingController(Context context) {
        mContext = context;
    }

    public static synchronized MessagingController getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new MessagingController(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addListener(ActivityListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ActivityListener listener) {
        mListeners.remove(listener);
    }

    private Set<ActivityListener> listeners(ActivityListener extra) {
        Set<ActivityListener> all = new LinkedHashSet<>(mListeners);
        if (extra != null) {
            all.add(extra);
        }
        return all;
    }

    private void notifyChange(Account account) {
        mContext.getContentResolver().notifyChange(EmailProvider.getMessagesUri(account.getUuid()), null);
    }

    private Folder openRemote(Account account, String folderName) throws MessagingException {
        Folder remote = account.getRemoteStore().getFolder(folderName);
        remote.open();
        mOpenFolder = remote;
        return remote;
    }

    private void closeRemote(Folder remote) {
        mOpenFolder = null;
        remote.close();
    }

    /** 关闭正在使用的服务器连接（取消进行中的下载） */
    public void closeFolder() {
        Folder folder = mOpenFolder;
        if (folder != null) {
            folder.close();
        }
    }

    /**
     * 同步文件夹：删除服务器上已不存在的本机邮件，下载最新的（最多 visible limit 封）中本机还没有的邮件
     */
    public void synchronizeMailbox(final Account account, final String folder, final ActivityListener listener, Folder providedRemoteFolder) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                synchronizeMailboxSynchronous(account, folder, listener);
            }
        });
    }

    private void synchronizeMailboxSynchronous(Account account, String folder, ActivityListener listener) {
        Set<ActivityListener> listeners = listeners(listener);
        for (ActivityListener l : listeners) {
            l.synchronizeMailboxStarted(account, folder);
        }
        Folder remote = null;
        try {
            LocalFolder localFolder = account.getLocalStore().getFolder(folder);
            localFolder.open(LocalFolder.OPEN_MODE_RW);
            remote = openRemote(account, folder);
            List<String> remoteUids = remote.getUids();

            List<String> removed = new ArrayList<>(localFolder.getUids());
            removed.removeAll(new HashSet<>(remoteUids));
            localFolder.deleteMessages(removed);

            int limit = Math.min(localFolder.getVisibleLimit(), remoteUids.size());
            List<String> wanted = remoteUids.subList(remoteUids.size() - limit, remoteUids.size());
            Set<String> local = new HashSet<>(localFolder.getUids());
            int newMessages = 0;
            for (int i = wanted.size() - 1; i >= 0; i--) {
                String uid = wanted.get(i);
                if (local.contains(uid)) {
                    continue;
                }
                Message message = remote.fetch(uid, MAX_DOWNLOAD_SIZE);
                if (message != null) {
                    localFolder.storeMessage(message);
                    newMessages++;
                }
            }
            localFolder.setMoreMessages(remoteUids.size() > wanted.size());
            closeRemote(remote);
            remote = null;
            notifyChange(account);

            for (ActivityListener l : listeners) {
                l.synchronizeMailboxFinished(account, folder, remoteUids.size(), newMessages);
                l.folderStatusChanged(account, folder, localFolder.getUnreadMessageCount());
                l.getLastEmailTime(localFolder.getLatestDate());
            }
        } catch (MessagingException e) {
            Log.e(TAG, "synchronizeMailbox", e);
            if (remote != null) {
                closeRemote(remote);
            }
            for (ActivityListener l : listeners) {
                l.synchronizeMailboxFailed(account, folder, e.getMessage());
            }
        }
    }

    /** 多显示一批邮件，然后同步 */
    public void loadMoreMessages(final Account account, final String folder, final ActivityListener listener) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalFolder localFolder = account.getLocalStore().getFolder(folder);
                    localFolder.open(LocalFolder.OPEN_MODE_RW);
                    localFolder.setVisibleLimit(localFolder.getVisibleLimit() + LocalFolder.DEFAULT_VISIBLE_LIMIT);
                } catch (MessagingException e) {
                    Log.e(TAG, "loadMoreMessages", e);
                }
                synchronizeMailboxSynchronous(account, folder, listener);
            }
        });
    }

    public void setFlag(final Account account, final List<Long> messageIds, final Flag flag, final boolean newState) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    account.getLocalStore().setFlag(messageIds, flag, newState);
                    notifyChange(account);
                } catch (MessagingException e) {
                    Log.e(TAG, "setFlag", e);
                }
            }
        });
    }

    /**
     * 删除邮件：本机移到已删除文件夹（已在其中的彻底删除），收件箱的邮件同时从服务器删除
     */
    public void deleteMessage(final MessageReference reference, final ActivityListener listener) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                Account account = Preferences.getPreferences(mContext).getAccount(reference.getAccountUuid());
                if (account == null) {
                    return;
                }
                try {
                    LocalStore store = account.getLocalStore();
                    LocalFolder folder = store.getFolder(reference.getFolderName());
                    folder.open(LocalFolder.OPEN_MODE_RW);
                    String trashName = account.getTrashFolderName();
                    if (trashName == null || trashName.equals(reference.getFolderName())) {
                        folder.deleteMessages(java.util.Collections.singletonList(reference.getUid()));
                    } else {
                        LocalFolder trash = store.getFolder(trashName);
                        trash.open(LocalFolder.OPEN_MODE_RW);
                        folder.moveMessage(reference.getUid(), trash);
                    }
                    notifyChange(account);
                    if (isRemoteFolder(account, reference.getFolderName())) {
                        Folder remote = openRemote(account, reference.getFolderName());
                        try {
                            remote.delete(reference.getUid());
                        } finally {
                            closeRemote(remote);
                        }
                    }
                } catch (MessagingException e) {
                    Log.e(TAG, "deleteMessage", e);
                }
            }
        });
    }

    /** 已发送、草稿箱、已删除只在本机 */
    private static boolean isRemoteFolder(Account account, String folderName) {
        return !folderName.equals(account.getTrashFolderName()) && !folderName.equals(account.getSentFolderName())
                && !folderName.equals(account.getDraftsFolderName());
    }

    /** 从服务器下载一封邮件的完整内容 */
    public void loadMessageRemote(final Account account, final String folder, final String uid, final ActivityListener listener) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                Folder remote = null;
                try {
                    LocalFolder localFolder = account.getLocalStore().getFolder(folder);
                    localFolder.open(LocalFolder.OPEN_MODE_RW);
                    remote = openRemote(account, folder);
                    Message message = remote.fetch(uid, -1);
                    closeRemote(remote);
                    remote = null;
                    if (message == null) {
                        listener.loadMessageRemoteFailed(account, folder, uid, true);
                        return;
                    }
                    localFolder.storeMessage(message);
                    notifyChange(account);
                    listener.loadMessageRemoteFinished(account, folder, uid);
                } catch (MessagingException e) {
                    Log.e(TAG, "loadMessageRemote", e);
                    if (remote != null) {
                        closeRemote(remote);
                    }
                    listener.loadMessageRemoteFailed(account, folder, uid, false);
                }
            }
        });
    }

    /** 发送邮件，成功后存入已发送 */
    public void sendMessage(final Account account, final Message message, final ActivityListener listener) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                Transport transport = null;
                try {
                    transport = Transport.getInstance(mContext, account);
                    transport.open();
                    transport.sendMessage(message);
                } catch (MessagingException e) {
                    Log.e(TAG, "sendMessage", e);
                    listener.sendMessageFailed(account, e.getMessage());
                    return;
                } finally {
                    if (transport != null) {
                        transport.close();
                    }
                }
                storeLocal(account, account.getSentFolderName(), message);
                listener.sendMessageFinished(account);
            }
        });
    }

    /** 保存草稿 */
    public void saveDraft(final Account account, final Message message) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                storeLocal(account, account.getDraftsFolderName(), message);
            }
        });
    }

    private void storeLocal(Account account, String folderName, Message message) {
        try {
            LocalFolder folder = account.getLocalStore().getFolder(folderName);
            folder.open(LocalFolder.OPEN_MODE_RW);
            message.setUid("local:" + UUID.randomUUID());
            folder.storeMessage(message);
            notifyChange(account);
        } catch (MessagingException e) {
            Log.e(TAG, "store " + folderName, e);
        }
    }

    /** 本机邮件（供详情界面读取） */
    public LocalMessage loadMessage(Account account, String folderName, String uid) throws MessagingException {
        LocalFolder folder = account.getLocalStore().getFolder(folderName);
        folder.open(LocalFolder.OPEN_MODE_RO);
        return folder.getMessage(uid);
    }
}
