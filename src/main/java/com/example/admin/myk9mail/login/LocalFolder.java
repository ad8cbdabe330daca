package com.example.admin.myk9mail.login;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 本机邮件库中的一个文件夹
 */
public class LocalFolder {
    public static final int OPEN_MODE_RW = 0;
    public static final int OPEN_MODE_RO = 1;
    /** 收件箱一次显示（同步）的邮件数 */
    public static final int DEFAULT_VISIBLE_LIMIT = 25;
    private static final int PREVIEW_LENGTH = 100;

    private final LocalStore mStore;
    private final String mName;
    private long mId = -1;
    private int mVisibleLimit = DEFAULT_VISIBLE_LIMIT;
    private boolean mMoreMessages;

    LocalFolder(LocalStore store, String name) {
        mStore = store;
        mName = name;
    }

    /** 打开文件夹，没有时新建 */
    public void open(int mode) throws MessagingException {
        SQLiteDatabase db = mStore.getDatabase();
        try (Cursor c = db.rawQuery("SELECT id, visible_limit, more_messages FROM folders WHERE name = ?", new String[]{mName})) {
            if (c.moveToFirst()) {
                mId = c.getLong(0);
                mVisibleLimit = c.getInt(1);
                mMoreMessages = c.getInt(2) == 1;
                return;
            }
        }
        ContentValues cv = new ContentValues();
        cv.put("name", mName);
        cv.put("visible_limit", DEFAULT_VISIBLE_LIMIT);
        mId = db.insert("folders", null, cv);
        if (mId == -1) {
            throw new MessagingException("Cannot create folder " + mName);
        }
    }

    public String getName() {
        return mName;
    }

    public long getId() {
        return mId;
    }

    public int getVisibleLimit() {
        return mVisibleLimit;
    }

    public void setVisibleLimit(int visibleLimit) {
        mVisibleLimit = visibleLimit;
        mStore.getDatabase().execSQL("UPDATE folders SET visible_limit = ? WHERE id = ?", new Object[]{visibleLimit, mId});
    }

    /** 服务器上是否还有未同步到本机的邮件 */
    public boolean hasMoreMessages() {
        return mMoreMessages;
    }

    public void setMoreMessages(boolean moreMessages) {
        mMoreMessages = moreMessages;
        mStore.getDatabase().execSQL("UPDATE folders SET more_messages = ? WHERE id = ?", new Object[]{moreMessages ? 1 : 0, mId});
    }

    public List<String> getUids() {
        List<String> uids = new ArrayList<>();
        try (Cursor c = mStore.getDatabase().rawQuery("SELECT uid FROM messages WHERE folder_id = ?", new String[]{String.valueOf(mId)})) {
            while (c.moveToNext()) {
                uids.add(c.getString(0));
            }
        }
        return uids;
    }

    public int getMessageCount() {
        try (Cursor c = mStore.getDatabase().rawQuery("SELECT COUNT(*) FROM messages WHERE folder_id = ?", new String[]{String.valueOf(mId)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** 未读（未标记）邮件数 */
    public int getUnreadMessageCount() {
        try (Cursor c = mStore.getDatabase().rawQuery("SELECT COUNT(*) FROM messages WHERE folder_id = ? AND flagged = 0", new String[]{String.valueOf(mId)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** 最新一封邮件的时间，没有邮件时为 0 */
    public long getLatestDate() {
        try (Cursor c = mStore.getDatabase().rawQuery("SELECT MAX(date) FROM messages WHERE folder_id = ?", new String[]{String.valueOf(mId)})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** 保存（或替换同 uid 的）邮件，返回其 id */
    public long storeMessage(Message message) throws MessagingException {
        Date sent = message.getSentDate();
        long now = System.currentTimeMillis();
        String text = message.getText();
        ContentValues cv = new ContentValues();
        cv.put("folder_id", mId);
        cv.put("uid", message.getUid());
        cv.put("subject", message.getSubject());
        cv.put("date", sent != null ? sent.getTime() : now);
        cv.put("internal_date", now);
        cv.put("sender_list", Address.pack(message.getFrom()));
        cv.put("to_list", Address.pack(message.getRecipients(Message.RecipientType.TO)));
        cv.put("cc_list", Address.pack(message.getRecipients(Message.RecipientType.CC)));
        cv.put("attachment_count", message.getAttachments().size());
        cv.put("preview_type", "text");
        cv.put("preview", text.length() > PREVIEW_LENGTH ? text.substring(0, PREVIEW_LENGTH) : text);
        cv.put("complete", message.isComplete() ? 1 : 0);
        cv.put("raw", message.toByteArray());
        SQLiteDatabase db = mStore.getDatabase();
        try (Cursor c = db.rawQuery("SELECT id FROM messages WHERE folder_id = ? AND uid = ?", new String[]{String.valueOf(mId), message.getUid()})) {
            if (c.moveToFirst()) {
                long id = c.getLong(0);
                db.update("messages", cv, "id = ?", new String[]{String.valueOf(id)});
                return id;
            }
        }
        return db.insert("messages", null, cv);
    }

    public LocalMessage getMessage(String uid) throws MessagingException {
        try (Cursor c = mStore.getDatabase().rawQuery("SELECT id, raw, complete FROM messages WHERE folder_id = ? AND uid = ?",
                new String[]{String.valueOf(mId), uid})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new LocalMessage(c.getLong(0), c.getBlob(1), c.getInt(2) == 1, uid, this);
        }
    }

    public void deleteMessages(Collection<String> uids) {
        SQLiteDatabase db = mStore.getDatabase();
        for (String uid : uids) {
            db.delete("messages", "folder_id = ? AND uid = ?", new String[]{String.valueOf(mId), uid});
        }
    }

    /** 把邮件移到另一个文件夹 */
    public void moveMessage(String uid, LocalFolder destination) {
        SQLiteDatabase db = mStore.getDatabase();
        db.delete("messages", "folder_id = ? AND uid = ?", new String[]{String.valueOf(destination.mId), uid});
        db.execSQL("UPDATE messages SET folder_id = ? WHERE folder_id = ? AND uid = ?", new Object[]{destination.mId, mId, uid});
    }

    LocalStore getStore() {
        return mStore;
    }
}
