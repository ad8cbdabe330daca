package com.example.admin.myk9mail.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsck.k9.mail.ssl.LocalKeyStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 邮箱账户的存取
 */
public class Preferences {
    private static final String SP_NAME = "k9_accounts";
    private static final String KEY_UUIDS = "accountUuids";
    private static Preferences sInstance;

    private final Context mContext;
    private final SharedPreferences mSp;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();

    private Preferences(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (String uuid : TextUtils.split(mSp.getString(KEY_UUIDS, ""), ",")) {
            Account account = new Account(uuid);
            account.load(mSp);
            mAccounts.put(uuid, account);
        }
    }

    public static synchronized Preferences getPreferences(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            if (K9.app == null || K9.app != app) {
                K9.app = (Application) app;
            }
            LocalKeyStore.getInstance().setKeyStoreFile(new File(app.getFilesDir(), "KeyStore.properties"));
            sInstance = new Preferences(app);
        }
        return sInstance;
    }

    public synchronized Account getAccount(String uuid) {
        return mAccounts.get(uuid);
    }

    /** 新账户，save 后才保存 */
    public Account newAccount(String email) {
        Account account = new Account(UUID.randomUUID().toString());
        account.setEmail(email);
        return account;
    }

    public synchronized Account getDefaultAccount() {
        return mAccounts.isEmpty() ? null : mAccounts.values().iterator().next();
    }

    synchronized void save(Account account) {
        mAccounts.put(account.getUuid(), account);
        SharedPreferences.Editor editor = mSp.edit();
        account.store(editor);
        editor.putString(KEY_UUIDS, TextUtils.join(",", new ArrayList<>(mAccounts.keySet())));
        editor.commit();
    }

    public synchronized void deleteAccount(Account account) {
        if (account == null) {
            return;
        }
        mAccounts.remove(account.getUuid());
        SharedPreferences.Editor editor = mSp.edit();
        List<String> keys = new ArrayList<>();
        for (String key : mSp.getAll().keySet()) {
            if (key.startsWith(account.getUuid() + ".")) {
                keys.add(key);
            }
        }
        for (String key : keys) {
            editor.remove(key);
        }
        editor.putString(KEY_UUIDS, TextUtils.join(",", new ArrayList<>(mAccounts.keySet())));
        editor.commit();
        LocalStore.delete(account, mContext);
    }
}
