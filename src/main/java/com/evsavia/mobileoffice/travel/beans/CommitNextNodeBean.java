/*
 * Holds the same eleven string lists as BudgetPersonBean, each behind a getter and setter, with no
 * logic of its own. The two types are separate, so a value in one must be copied field by field to
 * the other.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class CommitNextNodeBean {

    /**
     * All fields start as null and nothing here fills them in, so an unset list reads back as null
     * rather than empty.
     */
    private List<String> tmpEditable;
    private List<String> tmpIDXEditable;
    private List<String> tmpIDXNew;
    private List<String> tmpzdqd;
    private List<String> tmpYoujian;
    private List<String> tmpSms;
    private List<String> tmpRule;
    private List<String> tmpIsSingle;
    private List<String> defaultuser;
    private List<String> scopeuser;
    private List<String> defaultzhihuiren;

    /**
     * The returned list is the stored instance, so edits through it alter the bean.
     */
    public List<String> getTmpEditable() {
        return tmpEditable;
    }

    /**
     * The argument is stored by reference, not copied, so the caller and this bean share one list
     * afterwards.
     */
    public void setTmpEditable(List<String> tmpEditable) {
        this.tmpEditable = tmpEditable;
    }

    public List<String> getTmpIDXEditable() {
        return tmpIDXEditable;
    }

    public void setTmpIDXEditable(List<String> tmpIDXEditable) {
        this.tmpIDXEditable = tmpIDXEditable;
    }

    public List<String> getTmpIDXNew() {
        return tmpIDXNew;
    }

    public void setTmpIDXNew(List<String> tmpIDXNew) {
        this.tmpIDXNew = tmpIDXNew;
    }

    public List<String> getTmpzdqd() {
        return tmpzdqd;
    }

    public void setTmpzdqd(List<String> tmpzdqd) {
        this.tmpzdqd = tmpzdqd;
    }

    public List<String> getTmpYoujian() {
        return tmpYoujian;
    }

    public void setTmpYoujian(List<String> tmpYoujian) {
        this.tmpYoujian = tmpYoujian;
    }

    public List<String> getTmpSms() {
        return tmpSms;
    }

    public void setTmpSms(List<String> tmpSms) {
        this.tmpSms = tmpSms;
    }

    public List<String> getTmpRule() {
        return tmpRule;
    }

    public void setTmpRule(List<String> tmpRule) {
        this.tmpRule = tmpRule;
    }

    public List<String> getTmpIsSingle() {
        return tmpIsSingle;
    }

    public void setTmpIsSingle(List<String> tmpIsSingle) {
        this.tmpIsSingle = tmpIsSingle;
    }

    /**
     * The bean never compares these lists with each other or with the tmp lists, so any size or
     * index pairing between them is up to callers.
     */
    public List<String> getDefaultuser() {
        return defaultuser;
    }

    public void setDefaultuser(List<String> defaultuser) {
        this.defaultuser = defaultuser;
    }

    public List<String> getScopeuser() {
        return scopeuser;
    }

    public void setScopeuser(List<String> scopeuser) {
        this.scopeuser = scopeuser;
    }

    public List<String> getDefaultzhihuiren() {
        return defaultzhihuiren;
    }

    public void setDefaultzhihuiren(List<String> defaultzhihuiren) {
        this.defaultzhihuiren = defaultzhihuiren;
    }
}
