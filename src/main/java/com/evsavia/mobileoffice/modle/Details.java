/*
 * Stores groups of entries, each entry holding an image string, an int imagead, an int id and a
 * module name, plus one FunctionssBean with a longer set of module attributes. The outer class
 * only keeps and returns these through getter and setter pairs and does no computation. Every
 * nested type is a non-static inner class, so creating one needs an enclosing Details, as in
 * details.new Travel(), and each instance keeps a hidden reference to that Details. Because all
 * the types implement Serializable, serializing an element also writes the Details it was created
 * from.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Fields that are never set stay null, so a caller must null-check any list before iterating it.
 * Getters return the stored list itself rather than a copy, so every holder sees the same changes.
 */
public class Details implements Serializable {

    /**
     * Travel is the element type for fifteen of these lists: travel, htgl and the thirteen
     * declared below. An element built for one of them can therefore be placed in any of the
     * others.
     */
    private List<Travel> travel;
    /**
     * This is the only field that is not a list; it holds a single FunctionssBean and stays null
     * until setFunctionss is called.
     */
    private FunctionssBean functionss;
    /**
     * These six lists each use their own bean type even though every one of those types has the
     * same four fields. A List<OaBean> therefore cannot be assigned to, say, kuaidi without
     * copying each entry into a new KuaidiBean.
     */
    private List<OaBean> oa;
    private List<GongwenBean> gongwen;
    private List<RichengBean> richeng;
    private List<QiandaoBean> qiandao;
    private List<FeikongBean> feikong;
    private List<KuaidiBean> kuaidi;

    /**
     * yunwei, xchy and entrust share the DeskWork type, while qingxiaojia uses Leave, so entries
     * move freely only among the first three.
     */
    private List<DeskWork> yunwei;
    private List<DeskWork> xchy;
    private List<Leave> qingxiaojia;
    private List<DeskWork> entrust;
    /**
     * htgl sits among the DeskWork and Leave fields but is typed Travel; its accessors are at the
     * bottom of the class.
     */
    private List<Travel> htgl;

    /**
     * These lists all use Travel and differ only in which field they are stored under.
     */
    private List<Travel> hygl;
    private List<Travel> bxcx;
    private List<Travel> xzfw;
    private List<Travel> dbgl;
    private List<Travel> jxgl;
    private List<Travel> yzxt;
    private List<Travel> ygzz;
    private List<Travel> ssxh;
    private List<Travel> gljsc;
    private List<Travel> tsxt;
    private List<Travel> wdxt;
    private List<Travel> jgbs;
    private List<Travel> wdzx;

    /**
     * Like every getter here, this returns the live list or null, with no defensive copy.
     */
    public List<Travel> getJgbs() {
        return jgbs;
    }

    /**
     * The setter keeps the caller's list reference, so later edits the caller makes to that list
     * show through getJgbs.
     */
    public void setJgbs(List<Travel> jgbs) {
        this.jgbs = jgbs;
    }

    public List<Travel> getWdxt() {
        return wdxt;
    }

    public void setWdxt(List<Travel> wdxt) {
        this.wdxt = wdxt;
    }

    public List<Travel> getGljsc() {
        return gljsc;
    }

    public void setGljsc(List<Travel> gljsc) {
        this.gljsc = gljsc;
    }

    public List<Travel> getTsxt() {
        return tsxt;
    }

    public void setTsxt(List<Travel> tsxt) {
        this.tsxt = tsxt;
    }

    public List<Travel> getSsxh() {
        return ssxh;
    }

    public void setSsxh(List<Travel> ssxh) {
        this.ssxh = ssxh;
    }

    public List<Travel> getYgzz() {
        return ygzz;
    }

    public void setYgzz(List<Travel> ygzz) {
        this.ygzz = ygzz;
    }

    public List<Travel> getYzxt() {
        return yzxt;
    }

    public void setYzxt(List<Travel> yzxt) {
        this.yzxt = yzxt;
    }

    public List<Travel> getJxgl() {
        return jxgl;
    }

    public void setJxgl(List<Travel> jxgl) {
        this.jxgl = jxgl;
    }

    public List<Travel> getDbgl() {
        return dbgl;
    }

    public void setDbgl(List<Travel> dbgl) {
        this.dbgl = dbgl;
    }

    public List<Travel> getXzfw() {
        return xzfw;
    }

    public void setXzfw(List<Travel> xzfw) {
        this.xzfw = xzfw;
    }

    public List<Travel> getBxcx() {
        return bxcx;
    }

    public void setBxcx(List<Travel> bxcx) {
        this.bxcx = bxcx;
    }

    public List<Travel> getHygl() {
        return hygl;
    }

    public void setHygl(List<Travel> hygl) {
        this.hygl = hygl;
    }

    public List<Travel> getWdzx() {
        return wdzx;
    }

    public void setWdzx(List<Travel> wdzx) {
        this.wdzx = wdzx;
    }

    /**
     * Travel is an inner class, so it needs an enclosing Details instance to be created. Its
     * fields are image and moduleName (null until set) and imagead and id (0 until set).
     */
    public class Travel implements Serializable{

        private String image;
        /**
         * imagead is an int kept separately from the image string; nothing in this class links the
         * two values.
         */
        private int imagead;
        /**
         * id defaults to 0, so an entry whose id was never set cannot be told apart from one set
         * to 0.
         */
        private int id;
        private String moduleName;

        /**
         * Returns the stored string as is; no check or formatting is applied.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }


    /**
     * setKuaidi sits apart from its getter, getKuaidi, further down, but both work on the same
     * kuaidi field.
     */
    public void setKuaidi(List<KuaidiBean> kuaidi) {
        this.kuaidi = kuaidi;
    }

    public List<Travel> getTravel() {
        return travel;
    }

    public void setTravel(List<Travel> travel) {
        this.travel = travel;
    }

    /**
     * Returns null until setFunctionss has been called.
     */
    public FunctionssBean getFunctionss() {
        return functionss;
    }

    public void setFunctionss(FunctionssBean functionss) {
        this.functionss = functionss;
    }

    /**
     * Returns the stored OaBean list reference, or null.
     */
    public List<OaBean> getOa() {
        return oa;
    }

    public void setOa(List<OaBean> oa) {
        this.oa = oa;
    }

    public List<GongwenBean> getGongwen() {
        return gongwen;
    }

    public void setGongwen(List<GongwenBean> gongwen) {
        this.gongwen = gongwen;
    }

    public List<RichengBean> getRicheng() {
        return richeng;
    }

    public void setRicheng(List<RichengBean> richeng) {
        this.richeng = richeng;
    }

    public List<QiandaoBean> getQiandao() {
        return qiandao;
    }

    public void setQiandao(List<QiandaoBean> qiandao) {
        this.qiandao = qiandao;
    }

    public List<FeikongBean> getFeikong() {
        return feikong;
    }

    public void setFeikong(List<FeikongBean> feikong) {
        this.feikong = feikong;
    }

    public List<KuaidiBean> getKuaidi() {
        return kuaidi;
    }

    /**
     * KuaidiBean has the same four fields as Travel but is a separate type, so the two are not
     * interchangeable in typed lists.
     */
    public class KuaidiBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * FeikongBean is another four-field inner type, used only by the feikong list.
     */
    public class FeikongBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        /**
         * Returns null when no image has been set.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * QiandaoBean is the element type of the qiandao list; like the other inner types, it needs an
     * enclosing Details to be constructed.
     */
    public class QiandaoBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * RichengBean is the element type of richeng and mirrors the four-field layout of the other
     * entry types.
     */
    public class RichengBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * GongwenBean is the element type of gongwen; its int fields read 0 until set.
     */
    public class GongwenBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * OaBean is the element type of oa and is structurally identical to the other entry types.
     */
    public class OaBean implements Serializable{

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * FunctionssBean mixes twenty-one String and int fields and, unlike the entry types, carries
     * no image or imagead. It has plain accessors only, with no validation.
     */
    public class FunctionssBean implements Serializable {

        private int id;
        private String moduleName;
        private String moduleIcon;
        private String fangwenAddress;
        private String joggleAddress;
        /**
         * createDate is a 32-bit int, so it cannot hold a value above 2147483647, and it reads 0
         * when unset.
         */
        private int createDate;
        private int systemId;
        private String moduleDesc;
        /**
         * starLevel and status are Strings; the class does no comparison on them, and any ordering
         * done on them elsewhere as text would put "10" before "9".
         */
        private String starLevel;
        private String status;
        /**
         * sort is an int that defaults to 0, so unset entries tie with entries whose sort is
         * explicitly 0.
         */
        private int sort;
        private String name;
        private int systemNumber;
        private int systemIllustrate;
        private int systemLevel;
        private String department;
        private String systemAdmin;
        private String systemContact;
        private int studioCamera;
        /**
         * email is typed int, so it holds a number and not an address string.
         */
        private int email;
        private String funcCode;

        /**
         * The int getters in this bean return 0 for any field never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public String getFangwenAddress() {
            return fangwenAddress;
        }

        public void setFangwenAddress(String fangwenAddress) {
            this.fangwenAddress = fangwenAddress;
        }

        public String getJoggleAddress() {
            return joggleAddress;
        }

        public void setJoggleAddress(String joggleAddress) {
            this.joggleAddress = joggleAddress;
        }

        public int getCreateDate() {
            return createDate;
        }

        public void setCreateDate(int createDate) {
            this.createDate = createDate;
        }

        public int getSystemId() {
            return systemId;
        }

        public void setSystemId(int systemId) {
            this.systemId = systemId;
        }

        public String getModuleDesc() {
            return moduleDesc;
        }

        public void setModuleDesc(String moduleDesc) {
            this.moduleDesc = moduleDesc;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSystemNumber() {
            return systemNumber;
        }

        public void setSystemNumber(int systemNumber) {
            this.systemNumber = systemNumber;
        }

        public int getSystemIllustrate() {
            return systemIllustrate;
        }

        public void setSystemIllustrate(int systemIllustrate) {
            this.systemIllustrate = systemIllustrate;
        }

        public int getSystemLevel() {
            return systemLevel;
        }

        public void setSystemLevel(int systemLevel) {
            this.systemLevel = systemLevel;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getSystemAdmin() {
            return systemAdmin;
        }

        public void setSystemAdmin(String systemAdmin) {
            this.systemAdmin = systemAdmin;
        }

        public String getSystemContact() {
            return systemContact;
        }

        public void setSystemContact(String systemContact) {
            this.systemContact = systemContact;
        }

        public int getStudioCamera() {
            return studioCamera;
        }

        public void setStudioCamera(int studioCamera) {
            this.studioCamera = studioCamera;
        }

        public int getEmail() {
            return email;
        }

        public void setEmail(int email) {
            this.email = email;
        }

        public String getFuncCode() {
            return funcCode;
        }

        public void setFuncCode(String funcCode) {
            this.funcCode = funcCode;
        }
    }

    /**
     * DeskWork is shared by yunwei, xchy and entrust, and has the same four fields as Travel.
     */
    public class DeskWork implements Serializable {

        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }


    /**
     * Returns the DeskWork list or null; the same list object is returned on every call.
     */
    public List<DeskWork> getYunwei() {
        return yunwei;
    }

    public void setYunwei(List<DeskWork> yunwei) {
        this.yunwei = yunwei;
    }

    public List<DeskWork> getXchy() {
        return xchy;
    }

    public void setXchy(List<DeskWork> xchy) {
        this.xchy = xchy;
    }

    /**
     * qingxiaojia is the only list typed Leave.
     */
    public List<Leave> getQingxiaojia() {
        return qingxiaojia;
    }

    public void setQingxiaojia(List<Leave> qingxiaojia) {
        this.qingxiaojia = qingxiaojia;
    }


    public List<DeskWork> getEntrust() {
        return entrust;
    }

    public void setEntrust(List<DeskWork> entrust) {
        this.entrust = entrust;
    }

    /**
     * Leave repeats the four-field entry layout as its own inner type, used only by qingxiaojia.
     */
    public class Leave implements Serializable {
        private String image;
        private int imagead;
        private int id;
        private String moduleName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getImagead() {
            return imagead;
        }

        public void setImagead(int imagead) {
            this.imagead = imagead;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * These accessors belong to htgl, which is declared near the top of the class with the other
     * lists.
     */
    public List<Travel> getHtgl() {
        return htgl;
    }

    public void setHtgl(List<Travel> htgl) {
        this.htgl = htgl;
    }
}
