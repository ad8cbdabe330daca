package com.example.admin.myk9mail.message.common;

import android.content.Context;
import android.text.TextUtils;

import com.example.admin.myk9mail.login.Account;
import com.fsck.k9.mail.Address;

/**
 * 列表与详情中发件人、收件人的显示
 */
public class MessageHelper {
    private static MessageHelper sInstance;
    private final Context mContext;

    private MessageHelper(Context context) {
        mContext = context;
    }

    public static synchronized MessageHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /** 自己发出的邮件显示收件人，其他显示发件人 */
    public CharSequence getDisplayName(Account account, Address[] fromAddrs, Address[] toAddrs) {
        if (account != null && fromAddrs.length > 0 && fromAddrs[0].getAddress() != null
                && fromAddrs[0].getAddress().equalsIgnoreCase(account.getEmail())) {
            return "收件人: " + toFriendly(toAddrs, null);
        }
        return toFriendly(fromAddrs, null);
    }

    /** 有名称时显示名称，否则显示地址；多个以逗号分隔 */
    public static CharSequence toFriendly(Address[] addresses, Contacts contacts) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Address address : addresses) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(TextUtils.isEmpty(address.getPersonal()) ? address.getAddress() : address.getPersonal());
        }
        return sb.toString();
    }
}
