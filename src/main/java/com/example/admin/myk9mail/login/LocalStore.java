package com.example.admin.myk9mail.login;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个账户在本机的邮件库（SQLite，文件 &lt;uuid&gt;.db）：文件夹表与邮件表
 */
public class LocalStore {
    private static final int DB_VERSION = 1;
    private static final Map<String, LocalStore> sInstances = new HashMap<>();

    private final Account mAccount;
    private final SQLiteOpenHelper mHelper;

    private LocalStore(Account account, Context context) {
        mAccount = account;
        mHelper = new SQLiteOpenHelper(context, account.getUuid() + ".db", null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE folders (id INTEGER PRIMARY KEY, name TEXT UNIQUE, "
                        + "visible_limit INTEGER, more_messages INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY, folder_id INTEGER, uid TEXT, "
                        + "subject TEXT, date INTEGER, internal_date INTEGER, sender_list TEXT, to_list TEXT, "
                        + "cc_list TEXT, read INTEGER DEFAULT 0, flagged INTEGER DEFAULT 0, "
                        + "answered INTEGER DEFAULT 0, forwarded INTEGER DEFAULT 0, attachment_count INTEGER DEFAULT 0, "
                        + "preview_type TEXT, preview TEXT, complete INTEGER DEFAULT 1, raw BLOB, "
                        + "UNIQUE (folder_id, uid))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LocalStore getInstance(Account account, Context context) throws MessagingException {
        if (context == null) {
            throw new MessagingException("No context for the local store");
        }
        LocalStore store = sInstances.get(account.getUuid());
        if (store == null) {
            store = new LocalStore(account, context);
            sInstances.put(account.getUuid(), store);
        }
        return store;
    }

    /** 删除账户的本机邮件库 */
    static synchronized void delete(Account account, Context context) {
        LocalStore store = sInstances.remove(account.getUuid());
        if (store != null) {
            store.mHelper.close();
        }
        context.deleteDatabase(account.getUuid() + ".db");
    }

    public Account getAccount() {
        return mAccount;
    }

    SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }

    public LocalFolder getFolder(String name) {
        return new LocalFolder(this, name);
    }

    /** 设置邮件标记（以邮件 id 指定） */
    public void setFlag(List<Long> messageIds, Flag flag, boolean newState) {
        String column = flag == Flag.FLAGGED ? "flagged" : null;
        if (column == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        for (Long id : messageIds) {
            db.execSQL("UPDATE messages SET " + column + " = ? WHERE id = ?", new Object[]{newState ? 1 : 0, id});
        }
    }
}
