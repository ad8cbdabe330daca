package com.example.admin.myk9mail.login;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.example.admin.myk9mail.global.Api;
import com.fsck.k9.mail.MessagingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 邮件列表的数据：content://&lt;包名&gt;.provider.email/account/&lt;uuid&gt;/messages，
 * 列为 id、uid、internal_date、subject、date、sender_list、to_list、cc_list、read、flagged、answered、forwarded、
 * attachment_count、folder_id、preview_type、preview、root、account_uuid、name（文件夹名）
 */
public class EmailProvider extends ContentProvider {
    public static final String AUTHORITY = Api.BROADCAST_PACKAGE + Api.ONE_PROVIDER;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private static final Pattern COLUMN = Pattern.compile("[a-z_]+");
    private static final String MESSAGE_LIST = "(SELECT m.id AS id, m.uid AS uid, m.internal_date AS internal_date, "
            + "m.subject AS subject, m.date AS date, m.sender_list AS sender_list, m.to_list AS to_list, "
            + "m.cc_list AS cc_list, m.read AS read, m.flagged AS flagged, m.answered AS answered, "
            + "m.forwarded AS forwarded, m.attachment_count AS attachment_count, m.folder_id AS folder_id, "
            + "m.preview_type AS preview_type, m.preview AS preview, m.id AS root, ? AS account_uuid, f.name AS name "
            + "FROM messages m JOIN folders f ON m.folder_id = f.id)";

    /** 账户邮件列表的地址，数据变化时通知它 */
    public static Uri getMessagesUri(String accountUuid) {
        return Uri.withAppendedPath(CONTENT_URI, "account/" + accountUuid + "/messages");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 3 || !"account".equals(segments.get(0)) || !"messages".equals(segments.get(2))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String accountUuid = segments.get(1);
        Account account = Preferences.getPreferences(getContext()).getAccount(accountUuid);
        if (account == null) {
            return null;
        }
        for (String column : projection != null ? projection : new String[0]) {
            if (!COLUMN.matcher(column).matches()) {
                throw new IllegalArgumentException("Invalid column " + column);
            }
        }
        // CursorAdapter needs an _id column; it follows the requested columns
        StringBuilder sql = new StringBuilder("SELECT ").append(projection != null ? TextUtils.join(", ", projection) : "*")
                .append(", id AS _id FROM ").append(MESSAGE_LIST);
        if (!TextUtils.isEmpty(selection)) {
            sql.append(" WHERE ").append(selection);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        List<String> args = new ArrayList<>();
        args.add(accountUuid);
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        try {
            Cursor cursor = account.getLocalStore().getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
            cursor.setNotificationUri(getContext().getContentResolver(), getMessagesUri(accountUuid));
            return cursor;
        } catch (MessagingException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
