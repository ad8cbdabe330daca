/*
 * Holds an account reply with quota, usage, speed limits, flags and a session id, bound to JSON
 * through Gson. Most fields carry no annotation, so by default Gson matches their keys by exact
 * field name. One field whose key is not a legal Java name is bound through a SerializedName
 * annotation. Getters and setters only read and replace fields, and nothing here relates usage to
 * quota or interprets status.
 */
package com.evsavia.mobileoffice.modle;

import com.google.gson.annotations.SerializedName;

public class NetDiskResponse {

    /**
     * Renaming an unannotated field such as this one changes the key Gson looks for by default, so
     * the renamed field would stay at its default unless a SerializedName with the old key is
     * added.
     */
    private int cloud_allow_share;
    private boolean sms_auth;
    private String location;
    /**
     * Usage and quota are separate ints, so a caller computing free space does the subtraction
     * itself; a quota of 100 with used at 40, for example, leaves 60.
     */
    private int cloud_used;
    private int used;
    private boolean mobile_chk;
    private int use_local_quota;
    private int use_threshold;
    private int quota;
    private int role;
    private int user_id;
    /**
     * Speed limits are plain ints with no unit stated in this class, and a reply that leaves their
     * keys out leaves them at 0.
     */
    private int upload_threshold_speed;
    private int use_cloud_quota;
    private String user_slug;
    private boolean from_domain_account;
    private int account_id;
    private int status;
    private int cloud_quota;
    private int download_threshold_speed;
    private int cloud_allow_scan;
    private boolean email_chk;
    private int uid;
    /**
     * The key contains hyphens, which a Java name cannot, so the annotation maps it onto
     * XLENOVOSESSID; Gson then reads and writes this field only under that key.
     */
    @SerializedName("X-LENOVO-SESS-ID")
    private String XLENOVOSESSID;
    private String message;

    /**
     * Boolean fields use is-prefixed getters, and a reply missing the key leaves them false, so
     * false cannot be told apart from absent.
     */
    public boolean isEmail_chk() {
        return email_chk;
    }

    public void setEmail_chk(boolean email_chk) {
        this.email_chk = email_chk;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCloud_allow_share() {
        return cloud_allow_share;
    }

    public void setCloud_allow_share(int cloud_allow_share) {
        this.cloud_allow_share = cloud_allow_share;
    }

    public boolean isSms_auth() {
        return sms_auth;
    }

    public void setSms_auth(boolean sms_auth) {
        this.sms_auth = sms_auth;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCloud_used() {
        return cloud_used;
    }

    public void setCloud_used(int cloud_used) {
        this.cloud_used = cloud_used;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public boolean isMobile_chk() {
        return mobile_chk;
    }

    public void setMobile_chk(boolean mobile_chk) {
        this.mobile_chk = mobile_chk;
    }

    public int getUse_local_quota() {
        return use_local_quota;
    }

    public void setUse_local_quota(int use_local_quota) {
        this.use_local_quota = use_local_quota;
    }

    public int getUse_threshold() {
        return use_threshold;
    }

    public void setUse_threshold(int use_threshold) {
        this.use_threshold = use_threshold;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    /**
     * Returns the session value as received; the accessor name follows the field spelling, not the
     * hyphenated key.
     */
    public String getXLENOVOSESSID() {
        return XLENOVOSESSID;
    }

    public void setXLENOVOSESSID(String XLENOVOSESSID) {
        this.XLENOVOSESSID = XLENOVOSESSID;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUpload_threshold_speed() {
        return upload_threshold_speed;
    }

    public void setUpload_threshold_speed(int upload_threshold_speed) {
        this.upload_threshold_speed = upload_threshold_speed;
    }

    public int getUse_cloud_quota() {
        return use_cloud_quota;
    }

    public void setUse_cloud_quota(int use_cloud_quota) {
        this.use_cloud_quota = use_cloud_quota;
    }

    public String getUser_slug() {
        return user_slug;
    }

    public void setUser_slug(String user_slug) {
        this.user_slug = user_slug;
    }

    public boolean isFrom_domain_account() {
        return from_domain_account;
    }

    public void setFrom_domain_account(boolean from_domain_account) {
        this.from_domain_account = from_domain_account;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCloud_quota() {
        return cloud_quota;
    }

    public void setCloud_quota(int cloud_quota) {
        this.cloud_quota = cloud_quota;
    }

    public int getDownload_threshold_speed() {
        return download_threshold_speed;
    }

    public void setDownload_threshold_speed(int download_threshold_speed) {
        this.download_threshold_speed = download_threshold_speed;
    }

    public int getCloud_allow_scan() {
        return cloud_allow_scan;
    }

    public void setCloud_allow_scan(int cloud_allow_scan) {
        this.cloud_allow_scan = cloud_allow_scan;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
