package com.example.admin.myk9mail.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.NetworkType;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.ServerUri;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.ssl.LocalKeyStore;
import com.fsck.k9.mail.store.RemoteStore;
import com.fsck.k9.mail.store.StoreConfig;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.EnumMap;
import java.util.Map;

/**
 * 邮箱账户：收发件服务器、特殊文件夹名称、排序方式，保存在 SharedPreferences 中
 */
public class Account implements BaseAccount, StoreConfig {

    public enum SortType {
        SORT_DATE, SORT_ARRIVAL, SORT_ATTACHMENT, SORT_FLAGGED, SORT_SENDER, SORT_SUBJECT, SORT_UNREAD
    }

    private final String mUuid;
    private String mEmail;
    private String mName;
    private String mDescription;
    private String mStoreUri;
    private String mTransportUri;
    private String mDraftsFolderName;
    private String mTrashFolderName;
    private String mSentFolderName;
    private String mArchiveFolderName;
    private String mSpamFolderName;
    private boolean mSubscribedFoldersOnly;
    private SortType mSortType = SortType.SORT_DATE;
    private final Map<SortType, Boolean> mSortAscending = new EnumMap<>(SortType.class);
    private final Map<NetworkType, Boolean> mCompression = new EnumMap<>(NetworkType.class);
    // 通讯录中选择的收件人，写邮件时填入
    private String mSendEmail;

    Account(String uuid) {
        mUuid = uuid;
    }

    void load(SharedPreferences sp) {
        String p = mUuid + ".";
        mEmail = sp.getString(p + "email", null);
        mName = sp.getString(p + "name", null);
        mDescription = sp.getString(p + "description", null);
        mStoreUri = sp.getString(p + "storeUri", null);
        mTransportUri = sp.getString(p + "transportUri", null);
        mDraftsFolderName = sp.getString(p + "draftsFolderName", null);
        mTrashFolderName = sp.getString(p + "trashFolderName", null);
        mSentFolderName = sp.getString(p + "sentFolderName", null);
        mArchiveFolderName = sp.getString(p + "archiveFolderName", null);
        mSpamFolderName = sp.getString(p + "spamFolderName", null);
        mSubscribedFoldersOnly = sp.getBoolean(p + "subscribedFoldersOnly", false);
        mSortType = SortType.valueOf(sp.getString(p + "sortType", SortType.SORT_DATE.name()));
        for (SortType type : SortType.values()) {
            if (sp.contains(p + "sortAscending." + type.name())) {
                mSortAscending.put(type, sp.getBoolean(p + "sortAscending." + type.name(), false));
            }
        }
        for (NetworkType type : NetworkType.values()) {
            mCompression.put(type, sp.getBoolean(p + "useCompression." + type.name(), true));
        }
    }

    void store(SharedPreferences.Editor editor) {
        String p = mUuid + ".";
        editor.putString(p + "email", mEmail);
        editor.putString(p + "name", mName);
        editor.putString(p + "description", mDescription);
        editor.putString(p + "storeUri", mStoreUri);
        editor.putString(p + "transportUri", mTransportUri);
        editor.putString(p + "draftsFolderName", mDraftsFolderName);
        editor.putString(p + "trashFolderName", mTrashFolderName);
        editor.putString(p + "sentFolderName", mSentFolderName);
        editor.putString(p + "archiveFolderName", mArchiveFolderName);
        editor.putString(p + "spamFolderName", mSpamFolderName);
        editor.putBoolean(p + "subscribedFoldersOnly", mSubscribedFoldersOnly);
        editor.putString(p + "sortType", mSortType.name());
        for (Map.Entry<SortType, Boolean> e : mSortAscending.entrySet()) {
            editor.putBoolean(p + "sortAscending." + e.getKey().name(), e.getValue());
        }
        for (Map.Entry<NetworkType, Boolean> e : mCompression.entrySet()) {
            editor.putBoolean(p + "useCompression." + e.getKey().name(), e.getValue());
        }
    }

    public void save(Preferences preferences) {
        preferences.save(this);
    }

    @Override
    public String getUuid() {
        return mUuid;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public void setDescription(String description) {
        mDescription = description;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public SortType getSortType() {
        return mSortType;
    }

    /** 日期默认从新到旧，其余从小到大 */
    public boolean isSortAscending(SortType sortType) {
        Boolean ascending = mSortAscending.get(sortType);
        return ascending != null ? ascending : sortType != SortType.SORT_DATE && sortType != SortType.SORT_ARRIVAL;
    }

    /** 本机存储可用时账户可用 */
    public boolean isAvailable(Context context) {
        java.io.File dir = context.getDatabasePath(mUuid + ".db").getParentFile();
        return dir != null && (dir.exists() || dir.mkdirs());
    }

    public LocalStore getLocalStore() throws MessagingException {
        return LocalStore.getInstance(this, K9.app);
    }

    public Store getRemoteStore() throws MessagingException {
        return RemoteStore.getInstance(K9.app, this);
    }

    /** 收件服务器，按 MailServerSetting 改写 */
    @Override
    public String getStoreUri() {
        return MailServerSetting.redirect(mStoreUri);
    }

    public void setStoreUri(String storeUri) {
        mStoreUri = storeUri;
    }

    /** 发件服务器，按 MailServerSetting 改写 */
    @Override
    public String getTransportUri() {
        return MailServerSetting.redirect(mTransportUri);
    }

    public void setTransportUri(String transportUri) {
        mTransportUri = transportUri;
    }

    public void deleteCertificate(String host, int port, CheckDirection direction) {
        ServerSettings.Type type = ServerSettings.Type.SMTP;
        if (direction == CheckDirection.INCOMING) {
            try {
                type = ServerUri.decode(getStoreUri()).type;
            } catch (MessagingException e) {
                type = ServerSettings.Type.POP3;
            }
        }
        LocalKeyStore.getInstance().deleteCertificate(MailServerSetting.host(host), MailServerSetting.port(type, port));
    }

    /** 接受服务器证书：此后连接该服务器（主机与端口）时信任它 */
    public void addCertificate(CheckDirection direction, X509Certificate certificate) throws CertificateException {
        try {
            ServerSettings server = ServerUri.decode(direction == CheckDirection.INCOMING ? getStoreUri() : getTransportUri());
            LocalKeyStore.getInstance().addCertificate(server.host, server.effectivePort(), certificate);
        } catch (MessagingException e) {
            throw new CertificateException(e);
        }
    }

    public boolean useCompression(NetworkType networkType) {
        Boolean compression = mCompression.get(networkType);
        return compression == null || compression;
    }

    public void setCompression(NetworkType networkType, boolean useCompression) {
        mCompression.put(networkType, useCompression);
    }

    public void setSubscribedFoldersOnly(boolean subscribedFoldersOnly) {
        mSubscribedFoldersOnly = subscribedFoldersOnly;
    }

    public String getDraftsFolderName() {
        return mDraftsFolderName;
    }

    public void setDraftsFolderName(String name) {
        mDraftsFolderName = name;
    }

    public String getTrashFolderName() {
        return mTrashFolderName;
    }

    public void setTrashFolderName(String name) {
        mTrashFolderName = name;
    }

    public String getSentFolderName() {
        return mSentFolderName;
    }

    public void setSentFolderName(String name) {
        mSentFolderName = name;
    }

    public void setArchiveFolderName(String name) {
        mArchiveFolderName = name;
    }

    public void setSpamFolderName(String name) {
        mSpamFolderName = name;
    }

    public String getSendEmail() {
        return mSendEmail;
    }

    public void setSendEmail(String sendEmail) {
        mSendEmail = sendEmail;
    }
}
