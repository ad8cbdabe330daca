package com.evsavia.mobileoffice.travel.beans;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.evsavia.mobileoffice.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level bean filled from JSON. With Gson's default naming, each field is read from the key
 * spelled exactly like the field name, and keys are case-sensitive. A missing key leaves its field
 * null, or false for a primitive boolean, so callers must null-check every getter. Getters return
 * the stored object itself, not a copy, so changing a returned list changes this bean. Every class
 * here is Serializable, so the whole tree can go through Java serialization. No serialVersionUID
 * is declared, so the JVM derives one from the class shape. Adding, removing or retyping a field
 * makes previously serialized copies fail to read with InvalidClassException. Any newly added
 * field type must also be Serializable, or writing throws NotSerializableException.
 */
public class TravelDetailInfoBean implements Serializable{


    /**
     * 流转结果
     */
    private LiuZhuanResultBean liuZhuanResult;
    /**
     * shenPiResult
     */
    private ShenPiResultBean shenPiResult;
    /**
     * submitBtn is null when the key is absent. Code reading nested fields such as btnsubmit or
     * nextline must check this level first.
     */
    private SubmitBtnBean submitBtn;

    /**
     * The JSON key is "extends", which is a reserved word in Java, so the field needs another
     * name. This annotation is the only link between the key and the field. Without it, Gson would
     * look for a key named "extendsX", find nothing, and leave the whole extends block null
     * without raising any error.
     */
    @SerializedName("extends")
    private ExtendsBean extendsX;
    /**
     * normalBtn
     */
    private List<NormalBtnBean> normalBtn;

    /**
     * 文电
     */
    private ArrayList<ZhiHuiResultBean> zhiHuiResult;

    private ArrayList<IdxBean> Idx;
    public LiuZhuanResultBean getLiuZhuanResult() {
        return liuZhuanResult;
    }

    public void setLiuZhuanResult(LiuZhuanResultBean liuZhuanResult) {
        this.liuZhuanResult = liuZhuanResult;
    }

    public ShenPiResultBean getShenPiResult() {
        return shenPiResult;
    }

    public void setShenPiResult(ShenPiResultBean shenPiResult) {
        this.shenPiResult = shenPiResult;
    }

    public SubmitBtnBean getSubmitBtn() {
        return submitBtn;
    }

    public void setSubmitBtn(SubmitBtnBean submitBtn) {
        this.submitBtn = submitBtn;
    }

    public ExtendsBean getExtendsX() {
        return extendsX;
    }

    public void setExtendsX(ExtendsBean extendsX) {
        this.extendsX = extendsX;
    }

    public List<NormalBtnBean> getNormalBtn() {
        return normalBtn;
    }

    public void setNormalBtn(List<NormalBtnBean> normalBtn) {
        this.normalBtn = normalBtn;
    }

    /**
     * zhiHuiResult and Idx are typed as ArrayList rather than List. Gson fills them with an
     * ArrayList either way, but these setters accept only an ArrayList, so a caller holding
     * another List type must copy it first.
     */
    public ArrayList<ZhiHuiResultBean> getZhiHuiResult() {
        return zhiHuiResult;
    }

    public void setZhiHuiResult(ArrayList<ZhiHuiResultBean> zhiHuiResult) {
        this.zhiHuiResult = zhiHuiResult;
    }

    public ArrayList<IdxBean> getIdx() {
        return Idx;
    }

    public void setIdx(ArrayList<IdxBean> idx) {
        Idx = idx;
    }

    /**
     * Each attachment-style entry keeps every field as a String, including size, catnum and
     * createtime. Gson stores a JSON number here as its literal text, so callers must parse sizes
     * or times themselves and handle null for any missing key.
     */
    public static class IdxBean implements Serializable{

        private String businesstype;
        private String catnum;
        private String createtime;
        private String createuser;
        private String name;
        private String size;
        private String url;

        public String getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(String businesstype) {
            this.businesstype = businesstype;
        }

        public String getCatnum() {
            return catnum;
        }

        public void setCatnum(String catnum) {
            this.catnum = catnum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * zhihuibutton and banbibutton are plain Strings. Their keys must hold a string, number or
     * boolean; an array or object there fails the parse with a JsonSyntaxException.
     */
    public static class ZhiHuiResultBean implements Serializable {

        /**
         *文电
         *
         *from	收文人名
         fromtime	发文时间
         to 	发文单位
         isread	是否阅读
         readtime	阅读时间
         zhihuibutton	办发转批按钮数组集
         *
         banbibutton
         replytime	回复文件的时间
         */

        private String from;
        private String fromtime;
        private String to;
        /**
         * isread is a primitive boolean, so a missing or null isread stays false; an absent flag
         * looks the same as "not read". A JSON string here is accepted and read with
         * Boolean.parseBoolean, so only "true", in any letter case, yields true.
         */
        private boolean isread;
        private String readtime;
        private String zhihuibutton;
        private String banbibutton;

        private String replytime;

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        /**
         * attitude is declared after its accessors but maps to the key "attitude" like the other
         * fields. It is null when absent.
         */
        private String attitude;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getFromtime() {
            return fromtime;
        }

        public void setFromtime(String fromtime) {
            this.fromtime = fromtime;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public boolean isIsread() {
            return isread;
        }

        public void setIsread(boolean isread) {
            this.isread = isread;
        }

        public String getReadtime() {
            return readtime;
        }

        public void setReadtime(String readtime) {
            this.readtime = readtime;
        }

        public String getZhihuibutton() {
            return zhihuibutton;
        }

        public void setZhihuibutton(String zhihuibutton) {
            this.zhihuibutton = zhihuibutton;
        }

        public String getBanbibutton() {
            return banbibutton;
        }

        public void setBanbibutton(String banbibutton) {
            this.banbibutton = banbibutton;
        }
    }

    public static class NormalBtnBean implements Serializable {

        /**
         * 按钮
         * id	按钮编号
         label	 按钮名称*
         iscy	true 参阅*
         */

        private String id;
        private String label;

        /**
         * Declaring this constructor removes Java's implicit no-argument constructor, so new
         * NormalBtnBean() does not compile. With no no-argument constructor, Gson by default
         * allocates parsed instances without running any constructor. On parsed objects, label
         * therefore comes only from the JSON, and this assignment never runs. Adding a no-argument
         * constructor later changes that path, and any field initializers would then start to take
         * effect.
         */
        public NormalBtnBean(String label) {
            this.label = label;
        }

        /**
         * iscy is a String, not a boolean. A JSON true arrives as the text "true", so any test on
         * it must compare strings, and it is null when absent.
         */
        private String iscy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIscy() {
            return iscy;
        }

        public void setIscy(String iscy) {
            this.iscy = iscy;
        }
    }

    /**
     * Almost every field is a List<String> and must arrive as a JSON array. A bare string or
     * number in its place fails the whole parse with a JsonSyntaxException. fullName, travelPath
     * and travelPathAbroad are plain strings, and the reverse applies to them. An absent key
     * leaves a list null rather than empty, so check for null, and check the size before reading
     * any element.
     */
    public static class ExtendsBean implements Serializable {
        /**
         * temozuigaokaishi临时最高级开始日期
         temozuigaojieshu 临时最高级结束日期
         temoquanburenkaishi临时其它人开始日期
         temoquanburenjieshu临时其它人结束日期
         */

        private List<String> fldclleixing;


        private List<String> fldNiGaoRen;

        private List<String> temoquanburenkaishi;

        private List<String> temoquanburenjieshu;

        /**
         * Entries here are MaxDaysBean, whose picker label is value rather than text.
         */
        private List<MaxDaysBean> maxDays;

        public List<String> getStrlxdh_xm() {
            return strlxdh_xm;
        }

        public void setStrlxdh_xm(List<String> strlxdh_xm) {
            this.strlxdh_xm = strlxdh_xm;
        }

        private List<String> strlxdh_xm;

        /**
         * clfmxData and clfmxData_bg wrap the same item type but are read from separate keys. The
         * underscore in clfmxData_bg is part of its key. Either wrapper, or its items list, may be
         * null independently.
         */
        private ClfmxDataBean clfmxData;
        private ClfmxDataBgBean clfmxData_bg;

        /**
         * clfmxDatabut, clfmxDatanew and clfmxDataqs each wrap an items list of their own row
         * class. A missing key leaves the wrapper null, and a present wrapper can still have null
         * items.
         */
        private ClfmxDatabutBean clfmxDatabut;
        private ClfmxDatanewBean clfmxDatanew;
        private ClfmxDataqsBean clfmxDataqs;

        private String fullName;

        private List<String> dbpath;
        private List<String> firstcxr;
        private List<String> firstmddcs;
        private List<String> quanbuchuxren;
        private List<String> stat;
        private List<String> subform;

        private List<String> fldSubject;

        private List<String> unid;
        private List<String> ismanager_xm;

        private List<String> flownum;
        private List<String> isquxiao;
        private List<String> fldchuchaitianshu;

        private List<String> editable;

        private List<String> fldshenpidanhao;

        private List<String> fldbiangengshiyou;
        private List<String> flddingpiaoren;
        private List<String> fldfeiyongheji1;
        private List<String> fldfeiyongheji2;
        private List<String> fldfeiyongheji3;
        private List<String> fldrenshu;
        /**
         * The UserID and YuDing fields come in sets with matching suffixes. Nothing here links a
         * UserID list to its YuDing partner, so each may be null, or of a different length,
         * independently.
         */
        private List<String> fldXcUserID_bmfz;
        private List<String> fldXcUserID_bmz;
        private List<String> fldXcUserID_yg;
        private List<String> fldXcUserID_wq;
        private List<String> fldXcUserID_ld;

        private List<String> fldXcYuDing_bmfz;
        private List<String> fldXcYuDing_bmz;
        private List<String> fldXcYuDing_yg;
        private List<String> fldXcYuDing_wq;
        private List<String> fldXcYuDing_ld;

        private List<String> fldchengbenzongxin;

        private String travelPath;

        private String travelPathAbroad;



        /**
         * The capital D is part of the key, so the JSON must say "DocumentAuthors". Changing the
         * field to lower camel case stops it from being filled.
         */
        private List<String> DocumentAuthors;

        private List<String> fldchengbenzongxinid;

        private List<String> fldchuxingfanweizong;

        private List<String> fldchuchaishiyou;
        /**
         * fldCurrentYear and fldCurrentYear_1 are read from two separate keys. The suffix is part
         * of the name, not an index into the first list.
         */
        private List<String> fldCurrentYear;
        private List<String> fldCurrentYear_1;
        private List<String> fldisquerenok;
        private List<String> fldGcsm;
        private List<String> fldGcsmBj_xm;
        private List<String> fldts_xm;
        private List<String> fldBz;
        private List<String> fldyusuanjine;

        private List<String> fldyusuanchuchu;

        private List<String> fldbumenyusuanyue;

        private List<String> fldzuigaochuxr;
        private List<String> fldzuigaojitianshu;
        private List<String> fldzuigaocxrzc;
        private List<String> fldbencihejizong;

        private List<String> fldQiCaoRQ;
        private List<String> fldIsNewCclx;

        private List<String> fldNiGaoDW_id;

        public List<String> getFldGcsmBj_xm() {
            return fldGcsmBj_xm;
        }

        public void setFldGcsmBj_xm(List<String> fldGcsmBj_xm) {
            this.fldGcsmBj_xm = fldGcsmBj_xm;
        }

        private List<String> fldFwbh;

        private List<String> fldType;
        private List<String> fldIsSendxc;

        /**
         * cclbrange, cxfwrange and mddrange all use CxfwRangeBean, so their pickers show text.
         * cxrrange uses CxrRangeBean, whose label goes through StringUtils. Each must arrive as an
         * array of objects with text and value keys.
         */
        private List<CxfwRangeBean> cclbrange;

        private List<CxfwRangeBean> cxfwrange;

        private List<CxrRangeBean> cxrrange;

        private List<CxfwRangeBean> mddrange;

        public List<String> getFldGcsm() {
            return fldGcsm;
        }

        public void setFldGcsm(List<String> fldGcsm) {
            this.fldGcsm = fldGcsm;
        }

        public List<CxfwRangeBean> getCclbrange() {
            return cclbrange;
        }

        public void setCclbrange(List<CxfwRangeBean> cclbrange) {
            this.cclbrange = cclbrange;
        }

        public List<MaxDaysBean> getMaxDays() {
            return maxDays;
        }

        public void setMaxDays(List<MaxDaysBean> maxDays) {
            this.maxDays = maxDays;
        }

        private List<String> temozuigaokaishi;

        private List<String> temozuigaojieshu;

        public List<String> getFldCurrentYear() {
            return fldCurrentYear;
        }

        public void setFldCurrentYear(List<String> fldCurrentYear) {
            this.fldCurrentYear = fldCurrentYear;
        }

        public List<String> getFldCurrentYear_1() {
            return fldCurrentYear_1;
        }

        public void setFldCurrentYear_1(List<String> fldCurrentYear_1) {
            this.fldCurrentYear_1 = fldCurrentYear_1;
        }

        public List<String> getFldIsNewCclx() {
            return fldIsNewCclx;
        }

        public void setFldIsNewCclx(List<String> fldIsNewCclx) {
            this.fldIsNewCclx = fldIsNewCclx;
        }

        public List<String> getFldisquerenok() {
            return fldisquerenok;
        }

        public void setFldisquerenok(List<String> fldisquerenok) {
            this.fldisquerenok = fldisquerenok;
        }

        public List<String> getFldNiGaoDW_id() {
            return fldNiGaoDW_id;
        }

        public ClfmxDatabutBean getClfmxDatabut() {
            return clfmxDatabut;
        }

        public void setClfmxDatabut(ClfmxDatabutBean clfmxDatabut) {
            this.clfmxDatabut = clfmxDatabut;
        }

        public ClfmxDatanewBean getClfmxDatanew() {
            return clfmxDatanew;
        }

        public void setClfmxDatanew(ClfmxDatanewBean clfmxDatanew) {
            this.clfmxDatanew = clfmxDatanew;
        }

        public ClfmxDataqsBean getClfmxDataqs() {
            return clfmxDataqs;
        }

        public void setClfmxDataqs(ClfmxDataqsBean clfmxDataqs) {
            this.clfmxDataqs = clfmxDataqs;
        }

        public List<String> getFldbencihejizong() {
            return fldbencihejizong;
        }

        public void setFldbencihejizong(List<String> fldbencihejizong) {
            this.fldbencihejizong = fldbencihejizong;
        }

        public List<String> getFldfeiyongheji1() {
            return fldfeiyongheji1;
        }

        public void setFldfeiyongheji1(List<String> fldfeiyongheji1) {
            this.fldfeiyongheji1 = fldfeiyongheji1;
        }

        public List<String> getFldfeiyongheji2() {
            return fldfeiyongheji2;
        }

        public void setFldfeiyongheji2(List<String> fldfeiyongheji2) {
            this.fldfeiyongheji2 = fldfeiyongheji2;
        }

        public List<String> getFldfeiyongheji3() {
            return fldfeiyongheji3;
        }

        public void setFldfeiyongheji3(List<String> fldfeiyongheji3) {
            this.fldfeiyongheji3 = fldfeiyongheji3;
        }

        public List<String> getFldshenpidanhao() {
            return fldshenpidanhao;
        }

        public void setFldshenpidanhao(List<String> fldshenpidanhao) {
            this.fldshenpidanhao = fldshenpidanhao;
        }

        public List<CxfwRangeBean> getCxfwrange() {
            return cxfwrange;
        }

        public void setCxfwrange(List<CxfwRangeBean> cxfwrange) {
            this.cxfwrange = cxfwrange;
        }

        public List<CxrRangeBean> getCxrrange() {
            return cxrrange;
        }

        public void setCxrrange(List<CxrRangeBean> cxrrange) {
            this.cxrrange = cxrrange;
        }

        public List<CxfwRangeBean> getMddrange() {
            return mddrange;
        }

        public void setMddrange(List<CxfwRangeBean> mddrange) {
            this.mddrange = mddrange;
        }

        public void setFldNiGaoDW_id(List<String> fldNiGaoDW_id) {
            this.fldNiGaoDW_id = fldNiGaoDW_id;
        }

        public List<String> getEditable() {
            return editable;
        }

        public void setEditable(List<String> editable) {
            this.editable = editable;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<String> getFldbiangengshiyou() {
            return fldbiangengshiyou;
        }

        public void setFldbiangengshiyou(List<String> fldbiangengshiyou) {
            this.fldbiangengshiyou = fldbiangengshiyou;
        }

        private List<String> fldJiaoTongList;//交通工具

        private List<String> fldCxrInfoList;

        private List<String> fldCxrNameList;

        public List<String> getFldJiaoTongList() {
            return fldJiaoTongList;
        }

        public void setFldJiaoTongList(List<String> fldJiaoTongList) {
            this.fldJiaoTongList = fldJiaoTongList;
        }

        public List<String> getFldCxrInfoList() {
            return fldCxrInfoList;
        }

        public void setFldCxrInfoList(List<String> fldCxrInfoList) {
            this.fldCxrInfoList = fldCxrInfoList;
        }

        public List<String> getFldCxrNameList() {
            return fldCxrNameList;
        }

        public void setFldCxrNameList(List<String> fldCxrNameList) {
            this.fldCxrNameList = fldCxrNameList;
        }

        public ClfmxDataBean getClfmxData() {
            return clfmxData;
        }

        public void setClfmxData(ClfmxDataBean clfmxData) {
            this.clfmxData = clfmxData;
        }

        public ClfmxDataBgBean getClfmxData_bg() {
            return clfmxData_bg;
        }

        public void setClfmxData_bg(ClfmxDataBgBean clfmxData_bg) {
            this.clfmxData_bg = clfmxData_bg;
        }

        public List<String> getDbpath() {
            return dbpath;
        }

        public void setDbpath(List<String> dbpath) {
            this.dbpath = dbpath;
        }

        public List<String> getFirstcxr() {
            return firstcxr;
        }

        public void setFirstcxr(List<String> firstcxr) {
            this.firstcxr = firstcxr;
        }

        public List<String> getFirstmddcs() {
            return firstmddcs;
        }

        public void setFirstmddcs(List<String> firstmddcs) {
            this.firstmddcs = firstmddcs;
        }

        public List<String> getFldBz() {
            return fldBz;
        }

        public void setFldBz(List<String> fldBz) {
            this.fldBz = fldBz;
        }

        public List<String> getFldFwbh() {
            return fldFwbh;
        }

        public void setFldFwbh(List<String> fldFwbh) {
            this.fldFwbh = fldFwbh;
        }

        public List<String> getFldQiCaoRQ() {
            return fldQiCaoRQ;
        }

        public void setFldQiCaoRQ(List<String> fldQiCaoRQ) {
            this.fldQiCaoRQ = fldQiCaoRQ;
        }

        public List<String> getFldSubject() {
            return fldSubject;
        }

        public void setFldSubject(List<String> fldSubject) {
            this.fldSubject = fldSubject;
        }

        public List<String> getFldType() {
            return fldType;
        }

        public void setFldType(List<String> fldType) {
            this.fldType = fldType;
        }

        public List<String> getFldXcUserID_bmfz() {
            return fldXcUserID_bmfz;
        }

        public void setFldXcUserID_bmfz(List<String> fldXcUserID_bmfz) {
            this.fldXcUserID_bmfz = fldXcUserID_bmfz;
        }

        public List<String> getFldXcUserID_bmz() {
            return fldXcUserID_bmz;
        }

        public void setFldXcUserID_bmz(List<String> fldXcUserID_bmz) {
            this.fldXcUserID_bmz = fldXcUserID_bmz;
        }

        public List<String> getFldXcUserID_ld() {
            return fldXcUserID_ld;
        }

        public void setFldXcUserID_ld(List<String> fldXcUserID_ld) {
            this.fldXcUserID_ld = fldXcUserID_ld;
        }

        public List<String> getFldXcUserID_wq() {
            return fldXcUserID_wq;
        }

        public void setFldXcUserID_wq(List<String> fldXcUserID_wq) {
            this.fldXcUserID_wq = fldXcUserID_wq;
        }

        public List<String> getFldXcUserID_yg() {
            return fldXcUserID_yg;
        }

        public void setFldXcUserID_yg(List<String> fldXcUserID_yg) {
            this.fldXcUserID_yg = fldXcUserID_yg;
        }

        public List<String> getFldXcYuDing_bmfz() {
            return fldXcYuDing_bmfz;
        }

        public void setFldXcYuDing_bmfz(List<String> fldXcYuDing_bmfz) {
            this.fldXcYuDing_bmfz = fldXcYuDing_bmfz;
        }

        public List<String> getFldXcYuDing_bmz() {
            return fldXcYuDing_bmz;
        }

        public void setFldXcYuDing_bmz(List<String> fldXcYuDing_bmz) {
            this.fldXcYuDing_bmz = fldXcYuDing_bmz;
        }

        public List<String> getFldXcYuDing_ld() {
            return fldXcYuDing_ld;
        }

        public void setFldXcYuDing_ld(List<String> fldXcYuDing_ld) {
            this.fldXcYuDing_ld = fldXcYuDing_ld;
        }

        public List<String> getFldXcYuDing_wq() {
            return fldXcYuDing_wq;
        }

        public void setFldXcYuDing_wq(List<String> fldXcYuDing_wq) {
            this.fldXcYuDing_wq = fldXcYuDing_wq;
        }

        public List<String> getFldXcYuDing_yg() {
            return fldXcYuDing_yg;
        }

        public void setFldXcYuDing_yg(List<String> fldXcYuDing_yg) {
            this.fldXcYuDing_yg = fldXcYuDing_yg;
        }

        public List<String> getFldbumenyusuanyue() {
            return fldbumenyusuanyue;
        }

        public void setFldbumenyusuanyue(List<String> fldbumenyusuanyue) {
            this.fldbumenyusuanyue = fldbumenyusuanyue;
        }

        public List<String> getFldchengbenzongxin() {
            return fldchengbenzongxin;
        }

        public void setFldchengbenzongxin(List<String> fldchengbenzongxin) {
            this.fldchengbenzongxin = fldchengbenzongxin;
        }

        public List<String> getFldchengbenzongxinid() {
            return fldchengbenzongxinid;
        }

        public void setFldchengbenzongxinid(List<String> fldchengbenzongxinid) {
            this.fldchengbenzongxinid = fldchengbenzongxinid;
        }

        public List<String> getFldchuchaishiyou() {
            return fldchuchaishiyou;
        }

        public void setFldchuchaishiyou(List<String> fldchuchaishiyou) {
            this.fldchuchaishiyou = fldchuchaishiyou;
        }

        public List<String> getFldchuchaitianshu() {
            return fldchuchaitianshu;
        }

        public void setFldchuchaitianshu(List<String> fldchuchaitianshu) {
            this.fldchuchaitianshu = fldchuchaitianshu;
        }

        public List<String> getFldchuxingfanweizong() {
            return fldchuxingfanweizong;
        }

        public void setFldchuxingfanweizong(List<String> fldchuxingfanweizong) {
            this.fldchuxingfanweizong = fldchuxingfanweizong;
        }

        public List<String> getFldclleixing() {
            return fldclleixing;
        }

        public void setFldclleixing(List<String> fldclleixing) {
            this.fldclleixing = fldclleixing;
        }

        public List<String> getFlddingpiaoren() {
            return flddingpiaoren;
        }

        public void setFlddingpiaoren(List<String> flddingpiaoren) {
            this.flddingpiaoren = flddingpiaoren;
        }

        public List<String> getFldNiGaoRen() {
            return fldNiGaoRen;
        }

        public void setFldNiGaoRen(List<String> fldNiGaoRen) {
            this.fldNiGaoRen = fldNiGaoRen;
        }

        public List<String> getFldrenshu() {
            return fldrenshu;
        }

        public void setFldrenshu(List<String> fldrenshu) {
            this.fldrenshu = fldrenshu;
        }

        public List<String> getFldyusuanchuchu() {
            return fldyusuanchuchu;
        }

        public void setFldyusuanchuchu(List<String> fldyusuanchuchu) {
            this.fldyusuanchuchu = fldyusuanchuchu;
        }

        public List<String> getFldyusuanjine() {
            return fldyusuanjine;
        }

        public void setFldyusuanjine(List<String> fldyusuanjine) {
            this.fldyusuanjine = fldyusuanjine;
        }

        public List<String> getFldzuigaochuxr() {
            return fldzuigaochuxr;
        }

        public void setFldzuigaochuxr(List<String> fldzuigaochuxr) {
            this.fldzuigaochuxr = fldzuigaochuxr;
        }

        public List<String> getFldzuigaocxrzc() {
            return fldzuigaocxrzc;
        }

        public void setFldzuigaocxrzc(List<String> fldzuigaocxrzc) {
            this.fldzuigaocxrzc = fldzuigaocxrzc;
        }

        public List<String> getFldzuigaojitianshu() {
            return fldzuigaojitianshu;
        }

        public void setFldzuigaojitianshu(List<String> fldzuigaojitianshu) {
            this.fldzuigaojitianshu = fldzuigaojitianshu;
        }

        public List<String> getFlownum() {
            return flownum;
        }

        public void setFlownum(List<String> flownum) {
            this.flownum = flownum;
        }

        public List<String> getIsquxiao() {
            return isquxiao;
        }

        public void setIsquxiao(List<String> isquxiao) {
            this.isquxiao = isquxiao;
        }

        public List<String> getQuanbuchuxren() {
            return quanbuchuxren;
        }

        public void setQuanbuchuxren(List<String> quanbuchuxren) {
            this.quanbuchuxren = quanbuchuxren;
        }

        public List<String> getStat() {
            return stat;
        }

        public void setStat(List<String> stat) {
            this.stat = stat;
        }

        public List<String> getStrYscc_xm() {
            return strYscc_xm;
        }

        public void setStrYscc_xm(List<String> strYscc_xm) {
            this.strYscc_xm = strYscc_xm;
        }

        public List<String> getTemoquanburenjieshu() {
            return temoquanburenjieshu;
        }

        public void setTemoquanburenjieshu(List<String> temoquanburenjieshu) {
            this.temoquanburenjieshu = temoquanburenjieshu;
        }

        public List<String> getTemoquanburenkaishi() {
            return temoquanburenkaishi;
        }

        public void setTemoquanburenkaishi(List<String> temoquanburenkaishi) {
            this.temoquanburenkaishi = temoquanburenkaishi;
        }

        public List<String> getTemozuigaojieshu() {
            return temozuigaojieshu;
        }

        public void setTemozuigaojieshu(List<String> temozuigaojieshu) {
            this.temozuigaojieshu = temozuigaojieshu;
        }

        public List<String> getTemozuigaokaishi() {
            return temozuigaokaishi;
        }

        public void setTemozuigaokaishi(List<String> temozuigaokaishi) {
            this.temozuigaokaishi = temozuigaokaishi;
        }

        public List<String> getUnid() {
            return unid;
        }

        public void setUnid(List<String> unid) {
            this.unid = unid;
        }

        private List<String> strYscc_xm;

        /**
         * fldIsSendxc is a list like its neighbours, so code must read an element rather than the
         * list itself.
         */
        public List<String> getFldIsSendxc() {
            return fldIsSendxc;
        }

        public List<String> getIsmanager_xm() {
            return ismanager_xm;
        }

        public void setIsmanager_xm(List<String> ismanager_xm) {
            this.ismanager_xm = ismanager_xm;
        }

        public List<String> getSubform() {
            return subform;
        }

        public void setSubform(List<String> subform) {
            this.subform = subform;
        }

        public void setFldIsSendxc(List<String> fldIsSendxc) {
            this.fldIsSendxc = fldIsSendxc;
        }

        /**
         * travelPath is a single string, unlike most fields in this block, and is null when
         * absent.
         */
        public String getTravelPath() {

            return travelPath;
        }

        public List<String> getFldts_xm() {
            return fldts_xm;
        }

        public void setFldts_xm(List<String> fldts_xm) {
            this.fldts_xm = fldts_xm;
        }

        public List<String> getDocumentAuthors() {
            return DocumentAuthors;
        }

        public void setDocumentAuthors(List<String> documentAuthors) {
            DocumentAuthors = documentAuthors;
        }

        public void setTravelPath(String travelPath) {
            this.travelPath = travelPath;
        }

        public String getTravelPathAbroad() {
            return travelPathAbroad;
        }

        public void setTravelPathAbroad(String travelPathAbroad) {
            this.travelPathAbroad = travelPathAbroad;
        }


        public static class MddRangeBean implements IPickerViewData, Serializable{
            /**
             * text	 中文，展示用*
             */

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String getPickerViewText() {
                return text;
            }
        }

        /**
         * Picker entry whose label is value, not text.
         */
        public static class MaxDaysBean implements IPickerViewData,Serializable{

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Unlike CxfwRangeBean and CxrRangeBean, this label is value rather than text. A
             * picker over maxDays therefore shows the value strings, and an entry whose value is
             * missing hands the picker null.
             */
            @Override
            public String getPickerViewText() {
                return value;
            }
        }
        /**
         * Picker entry whose label is derived from text; value is untouched and remains the stable
         * identifier.
         */
        public static class CxrRangeBean implements IPickerViewData,Serializable{

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String getPickerViewText() {
                // The picker shows text only after it has passed through
                // StringUtils.getNameRemoveOne, while getText still returns the raw string. Code
                // that matches a picked entry back to the data should compare text or value, not
                // the label shown on screen.
                return StringUtils.getNameRemoveOne(text);
            }
        }


        /**
         * Picker entry whose label is text exactly as received. A null text gives the picker null.
         */
        public static class CxfwRangeBean implements IPickerViewData,Serializable {
            /**
             * text	 中文，展示用*
             */

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String getPickerViewText() {
                return text;
            }
        }

        /**
         * Wrapper for the fldquerenxinxidata rows. items is null when the key is missing and may
         * also be an empty list.
         */
        public static class ClfmxDataqsBean implements Serializable{

            private List<ItemsBeanXX> items;

            public List<ItemsBeanXX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanXX> items) {
                this.items = items;
            }

            public static class ItemsBeanXX implements Serializable{

                /**
                 * Fields are matched by key, not by their position in this class. Declaring 13
                 * before 0, or 10 before 2, affects neither Gson nor Java serialization. An index
                 * missing from the JSON leaves that field null.
                 */
                private String  fldquerenxinxidata13;
                private String  fldquerenxinxidata0;
                private String  fldquerenxinxidata1;
                private String  fldquerenxinxidata10;

                public String getFldquerenxinxidata13() {
                    return fldquerenxinxidata13;
                }

                public void setFldquerenxinxidata13(String fldquerenxinxidata13) {
                    this.fldquerenxinxidata13 = fldquerenxinxidata13;
                }

                private String  fldquerenxinxidata11;
                private String  fldquerenxinxidata12;
                private String  fldquerenxinxidata2;
                private String  fldquerenxinxidata3;
                private String  fldquerenxinxidata4;
                private String  fldquerenxinxidata5;
                private String  fldquerenxinxidata6;
                private String  fldquerenxinxidata7;
                private String  fldquerenxinxidata8;
                private String  fldquerenxinxidata9;


                public String getFldquerenxinxidata0() {
                    return fldquerenxinxidata0;
                }

                public void setFldquerenxinxidata0(String fldquerenxinxidata0) {
                    this.fldquerenxinxidata0 = fldquerenxinxidata0;
                }

                public String getFldquerenxinxidata1() {
                    return fldquerenxinxidata1;
                }

                public void setFldquerenxinxidata1(String fldquerenxinxidata1) {
                    this.fldquerenxinxidata1 = fldquerenxinxidata1;
                }

                public String getFldquerenxinxidata10() {
                    return fldquerenxinxidata10;
                }

                public void setFldquerenxinxidata10(String fldquerenxinxidata10) {
                    this.fldquerenxinxidata10 = fldquerenxinxidata10;
                }

                public String getFldquerenxinxidata11() {
                    return fldquerenxinxidata11;
                }

                public void setFldquerenxinxidata11(String fldquerenxinxidata11) {
                    this.fldquerenxinxidata11 = fldquerenxinxidata11;
                }

                public String getFldquerenxinxidata12() {
                    return fldquerenxinxidata12;
                }

                public void setFldquerenxinxidata12(String fldquerenxinxidata12) {
                    this.fldquerenxinxidata12 = fldquerenxinxidata12;
                }

                public String getFldquerenxinxidata2() {
                    return fldquerenxinxidata2;
                }

                public void setFldquerenxinxidata2(String fldquerenxinxidata2) {
                    this.fldquerenxinxidata2 = fldquerenxinxidata2;
                }

                public String getFldquerenxinxidata3() {
                    return fldquerenxinxidata3;
                }

                public void setFldquerenxinxidata3(String fldquerenxinxidata3) {
                    this.fldquerenxinxidata3 = fldquerenxinxidata3;
                }

                public String getFldquerenxinxidata4() {
                    return fldquerenxinxidata4;
                }

                public void setFldquerenxinxidata4(String fldquerenxinxidata4) {
                    this.fldquerenxinxidata4 = fldquerenxinxidata4;
                }

                public String getFldquerenxinxidata5() {
                    return fldquerenxinxidata5;
                }

                public void setFldquerenxinxidata5(String fldquerenxinxidata5) {
                    this.fldquerenxinxidata5 = fldquerenxinxidata5;
                }

                public String getFldquerenxinxidata6() {
                    return fldquerenxinxidata6;
                }

                public void setFldquerenxinxidata6(String fldquerenxinxidata6) {
                    this.fldquerenxinxidata6 = fldquerenxinxidata6;
                }

                public String getFldquerenxinxidata7() {
                    return fldquerenxinxidata7;
                }

                public void setFldquerenxinxidata7(String fldquerenxinxidata7) {
                    this.fldquerenxinxidata7 = fldquerenxinxidata7;
                }

                public String getFldquerenxinxidata8() {
                    return fldquerenxinxidata8;
                }

                public void setFldquerenxinxidata8(String fldquerenxinxidata8) {
                    this.fldquerenxinxidata8 = fldquerenxinxidata8;
                }

                public String getFldquerenxinxidata9() {
                    return fldquerenxinxidata9;
                }

                public void setFldquerenxinxidata9(String fldquerenxinxidata9) {
                    this.fldquerenxinxidata9 = fldquerenxinxidata9;
                }
            }
        }

        public static class ClfmxDatanewBean implements Serializable{

            private List<ItemsBeanX> items;

            public List<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            public static class ItemsBeanX implements Serializable{

                /**
                 * These keys begin with "%%", which no Java identifier can contain, so each value
                 * reaches its field only through the annotation. The field names and their numeric
                 * suffixes play no part in parsing. The keys are separate from fldchufacity,
                 * fldjiaotonggongj and fldmudidicity further down, and each member of a pair is
                 * filled on its own. If another field in this class is given the same serialized
                 * name, Gson rejects the class for declaring one JSON field twice.
                 */
                @SerializedName("%%Surrogate_fldchufacity")
                private String _$Surrogate_fldchufacity232;
                @SerializedName("%%Surrogate_fldjiaotonggongj")
                private String _$Surrogate_fldjiaotonggongj313;
                @SerializedName("%%Surrogate_fldmudidicity")
                private String _$Surrogate_fldmudidicity263;
                /**
                 * The leading and trailing underscores belong to the key, so the JSON must say
                 * "_dynid_".
                 */
                private String _dynid_;
                private String fldjiudianname;
                private String fldxingji;
                private String fldleibie;
                private String fldfangxing;
                /**
                 * Prices, amounts, times and dates in this row are all kept as text. A JSON number
                 * lands here as its literal text, so any total must parse each value first and
                 * allow for null or non-numeric input.
                 */
                private String fldmeiwandanj;
                private String fldruzhushij;
                private String fldtuifangshij;
                private String fldjianyes;
                private String fldpiaojiashu;
                private String fldtuigaiqian;
                private String fldnewqita;
                private String flddingpiaofei;
                private String fldmudidicity;
                private String fldchufacity;
                private String fldbuluJinE;
                private String fldDaoDaDate;
                private String fldChuFaDate;
                /**
                 * Keys are case-sensitive. fldChuxingren, fldChuFaDate and fldDaoDaDate keep their
                 * capitals while fldchufacity stays lower case. Changing the case of any field
                 * name stops its value from being read. fldChuxingren1 is a separate key, not a
                 * second element of fldChuxingren.
                 */
                private String fldChuxingren;
                private String fldChuxingren1;
                private String fldChuxingrenid;
                private String rylbie;
                private String fldjiaotonggongj;

                private String fldchuxingfanwei;

                private String fldhangbanhao;


                private String fldtemppanduan;

                public String getFldChuxingrenid() {
                    return fldChuxingrenid;
                }

                public void setFldChuxingrenid(String fldChuxingrenid) {
                    this.fldChuxingrenid = fldChuxingrenid;
                }

                public String get_$Surrogate_fldchufacity232() {
                    return _$Surrogate_fldchufacity232;
                }

                public void set_$Surrogate_fldchufacity232(String _$Surrogate_fldchufacity232) {
                    this._$Surrogate_fldchufacity232 = _$Surrogate_fldchufacity232;
                }

                public String get_$Surrogate_fldjiaotonggongj313() {
                    return _$Surrogate_fldjiaotonggongj313;
                }

                public void set_$Surrogate_fldjiaotonggongj313(String _$Surrogate_fldjiaotonggongj313) {
                    this._$Surrogate_fldjiaotonggongj313 = _$Surrogate_fldjiaotonggongj313;
                }

                public String get_$Surrogate_fldmudidicity263() {
                    return _$Surrogate_fldmudidicity263;
                }

                public void set_$Surrogate_fldmudidicity263(String _$Surrogate_fldmudidicity263) {
                    this._$Surrogate_fldmudidicity263 = _$Surrogate_fldmudidicity263;
                }

                public String get_dynid_() {
                    return _dynid_;
                }

                public void set_dynid_(String _dynid_) {
                    this._dynid_ = _dynid_;
                }

                public String getFldChuFaDate() {
                    return fldChuFaDate;
                }

                public void setFldChuFaDate(String fldChuFaDate) {
                    this.fldChuFaDate = fldChuFaDate;
                }

                public String getFldChuxingren() {
                    return fldChuxingren;
                }

                public void setFldChuxingren(String fldChuxingren) {
                    this.fldChuxingren = fldChuxingren;
                }

                public String getFldChuxingren1() {
                    return fldChuxingren1;
                }

                public void setFldChuxingren1(String fldChuxingren1) {
                    this.fldChuxingren1 = fldChuxingren1;
                }

                public String getFldDaoDaDate() {
                    return fldDaoDaDate;
                }

                public void setFldDaoDaDate(String fldDaoDaDate) {
                    this.fldDaoDaDate = fldDaoDaDate;
                }

                public String getFldbuluJinE() {
                    return fldbuluJinE;
                }

                public void setFldbuluJinE(String fldbuluJinE) {
                    this.fldbuluJinE = fldbuluJinE;
                }

                public String getFldchufacity() {
                    return fldchufacity;
                }

                public void setFldchufacity(String fldchufacity) {
                    this.fldchufacity = fldchufacity;
                }

                public String getFldchuxingfanwei() {
                    return fldchuxingfanwei;
                }

                public void setFldchuxingfanwei(String fldchuxingfanwei) {
                    this.fldchuxingfanwei = fldchuxingfanwei;
                }

                public String getFlddingpiaofei() {
                    return flddingpiaofei;
                }

                public void setFlddingpiaofei(String flddingpiaofei) {
                    this.flddingpiaofei = flddingpiaofei;
                }

                public String getFldfangxing() {
                    return fldfangxing;
                }

                public void setFldfangxing(String fldfangxing) {
                    this.fldfangxing = fldfangxing;
                }

                public String getFldhangbanhao() {
                    return fldhangbanhao;
                }

                public void setFldhangbanhao(String fldhangbanhao) {
                    this.fldhangbanhao = fldhangbanhao;
                }

                public String getFldjianyes() {
                    return fldjianyes;
                }

                public void setFldjianyes(String fldjianyes) {
                    this.fldjianyes = fldjianyes;
                }

                public String getFldjiaotonggongj() {
                    return fldjiaotonggongj;
                }

                public void setFldjiaotonggongj(String fldjiaotonggongj) {
                    this.fldjiaotonggongj = fldjiaotonggongj;
                }

                public String getFldjiudianname() {
                    return fldjiudianname;
                }

                public void setFldjiudianname(String fldjiudianname) {
                    this.fldjiudianname = fldjiudianname;
                }



                public String getFldleibie() {
                    return fldleibie;
                }

                public void setFldleibie(String fldleibie) {
                    this.fldleibie = fldleibie;
                }

                public String getFldmeiwandanj() {
                    return fldmeiwandanj;
                }

                public void setFldmeiwandanj(String fldmeiwandanj) {
                    this.fldmeiwandanj = fldmeiwandanj;
                }

                public String getFldmudidicity() {
                    return fldmudidicity;
                }

                public void setFldmudidicity(String fldmudidicity) {
                    this.fldmudidicity = fldmudidicity;
                }

                public String getFldnewqita() {
                    return fldnewqita;
                }

                public void setFldnewqita(String fldnewqita) {
                    this.fldnewqita = fldnewqita;
                }

                public String getFldpiaojiashu() {
                    return fldpiaojiashu;
                }

                public void setFldpiaojiashu(String fldpiaojiashu) {
                    this.fldpiaojiashu = fldpiaojiashu;
                }

                public String getFldruzhushij() {
                    return fldruzhushij;
                }

                public void setFldruzhushij(String fldruzhushij) {
                    this.fldruzhushij = fldruzhushij;
                }

                public String getFldtemppanduan() {
                    return fldtemppanduan;
                }

                public void setFldtemppanduan(String fldtemppanduan) {
                    this.fldtemppanduan = fldtemppanduan;
                }

                public String getFldtuifangshij() {
                    return fldtuifangshij;
                }

                public void setFldtuifangshij(String fldtuifangshij) {
                    this.fldtuifangshij = fldtuifangshij;
                }

                public String getFldtuigaiqian() {
                    return fldtuigaiqian;
                }

                public void setFldtuigaiqian(String fldtuigaiqian) {
                    this.fldtuigaiqian = fldtuigaiqian;
                }

                public String getFldxingji() {
                    return fldxingji;
                }

                public void setFldxingji(String fldxingji) {
                    this.fldxingji = fldxingji;
                }

                public String getRylbie() {
                    return rylbie;
                }

                public void setRylbie(String rylbie) {
                    this.rylbie = rylbie;
                }
            }
        }

        /**
         * Wrapper for rows of fldclbutie values plus a few marker strings. items is null when
         * absent.
         */
        public static class ClfmxDatabutBean implements Serializable{

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean implements Serializable{

                private String cclb_xm;

                /**
                 * tempzdsc maps to key "tempzdsc" regardless of where it is declared in the class.
                 */
                public String getTempzdsc() {
                    return tempzdsc;
                }

                public void setTempzdsc(String tempzdsc) {
                    this.tempzdsc = tempzdsc;
                }

                private String tempzdsc;

                private String ffbt_xm;

                private String xhje_xm;

                private String fldMStatus;

                private String fldclbutie1;//提供餐食
                /**
                 * fldclbutie10 sitting between 1 and 2 is harmless, because matching is by key
                 * name. Each value is a String and null when its key is absent.
                 */
                private String fldclbutie10;
                private String fldclbutie2;
                private String fldclbutie3;
                private String fldclbutie4;
                private String fldclbutie5;
                private String fldclbutie6;
                private String fldclbutie7;
                private String fldclbutie8;
                private String fldclbutie9;


                public String getCclb_xm() {
                    return cclb_xm;
                }

                public void setCclb_xm(String cclb_xm) {
                    this.cclb_xm = cclb_xm;
                }

                public String getFfbt_xm() {
                    return ffbt_xm;
                }

                public void setFfbt_xm(String ffbt_xm) {
                    this.ffbt_xm = ffbt_xm;
                }

                public String getXhje_xm() {
                    return xhje_xm;
                }

                public void setXhje_xm(String xhje_xm) {
                    this.xhje_xm = xhje_xm;
                }

                public String getFldMStatus() {
                    return fldMStatus;
                }

                public void setFldMStatus(String fldMStatus) {
                    this.fldMStatus = fldMStatus;
                }

                public String getFldclbutie1() {
                    return fldclbutie1;
                }

                public void setFldclbutie1(String fldclbutie1) {
                    this.fldclbutie1 = fldclbutie1;
                }

                public String getFldclbutie10() {
                    return fldclbutie10;
                }

                public void setFldclbutie10(String fldclbutie10) {
                    this.fldclbutie10 = fldclbutie10;
                }

                public String getFldclbutie2() {
                    return fldclbutie2;
                }

                public void setFldclbutie2(String fldclbutie2) {
                    this.fldclbutie2 = fldclbutie2;
                }

                public String getFldclbutie3() {
                    return fldclbutie3;
                }

                public void setFldclbutie3(String fldclbutie3) {
                    this.fldclbutie3 = fldclbutie3;
                }

                public String getFldclbutie4() {
                    return fldclbutie4;
                }

                public void setFldclbutie4(String fldclbutie4) {
                    this.fldclbutie4 = fldclbutie4;
                }

                public String getFldclbutie5() {
                    return fldclbutie5;
                }

                public void setFldclbutie5(String fldclbutie5) {
                    this.fldclbutie5 = fldclbutie5;
                }

                public String getFldclbutie6() {
                    return fldclbutie6;
                }

                public void setFldclbutie6(String fldclbutie6) {
                    this.fldclbutie6 = fldclbutie6;
                }

                public String getFldclbutie7() {
                    return fldclbutie7;
                }

                public void setFldclbutie7(String fldclbutie7) {
                    this.fldclbutie7 = fldclbutie7;
                }

                public String getFldclbutie8() {
                    return fldclbutie8;
                }

                public void setFldclbutie8(String fldclbutie8) {
                    this.fldclbutie8 = fldclbutie8;
                }

                public String getFldclbutie9() {
                    return fldclbutie9;
                }

                public void setFldclbutie9(String fldclbutie9) {
                    this.fldclbutie9 = fldclbutie9;
                }
            }
        }

        /**
         * Holds the items from clfmxData_bg. The shape is identical to ClfmxDataBean, and only the
         * key it is read from differs.
         */
        public static class ClfmxDataBgBean implements Serializable{

            private List<TravelPersonBeanEx> items;

            public List<TravelPersonBeanEx> getItems() {
                return items;
            }

            public void setItems(List<TravelPersonBeanEx> items) {
                this.items = items;
            }


        }

        /**
         * Holds the items from clfmxData. Replacing either wrapper with the other changes nothing
         * in parsing, since both are read by field name from their parent.
         */
        public static class ClfmxDataBean implements Serializable{

            private List<TravelPersonBeanEx> items;

            public List<TravelPersonBeanEx> getItems() {
                return items;
            }

            public void setItems(List<TravelPersonBeanEx> items) {
                this.items = items;
            }

        }
    }

    /**
     * Flow-submission block. Every field is null when its key is missing. Since nextline is a list
     * of lists, code that walks it must null-check both levels.
     */
    public static class SubmitBtnBean implements Serializable {
        public String getFlowunid() {
            return flowunid;
        }

        public void setFlowunid(String flowunid) {
            this.flowunid = flowunid;
        }

        public String getFlowrefkey() {
            return flowrefkey;
        }

        public void setFlowrefkey(String flowrefkey) {
            this.flowrefkey = flowrefkey;
        }

        public String getReturnSence() {
            return returnSence;
        }

        public void setReturnSence(String returnSence) {
            this.returnSence = returnSence;
        }

        private String flowunid;
        private String flowrefkey;
        /**
         * The spelling returnSence is the key itself. Correcting it stops the value from being
         * read, because nothing else maps the key.
         */
        private String returnSence;
        private String btnType;
        private String type;
        private String msg;
        /**
         * The JSON here must hold an array of arrays. A flat array of objects is not wrapped
         * automatically; it fails with a JsonSyntaxException. Inner lists may be empty, and the
         * outer list is null when the key is missing.
         */
        private List<List<NextlineBean>> nextline;
        private List<ConditionfieldBean> conditionfield;
        /**
         * With a wildcard element type, Gson reads each element as a plain Object. By default,
         * JSON objects become maps, numbers become Double and strings stay String. No bean mapping
         * happens, so any reader of this list must check types and cast.
         */
        private List<?> conditionfield4nouserjump;
        private BtnsubmitBean btnsubmit;

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        public List<List<NextlineBean>> getNextline() {
            return nextline;
        }

        public void setNextline(List<List<NextlineBean>> nextline) {
            this.nextline = nextline;
        }

        public List<ConditionfieldBean> getConditionfield() {
            return conditionfield;
        }

        public void setConditionfield(List<ConditionfieldBean> conditionfield) {
            this.conditionfield = conditionfield;
        }

        public List<?> getConditionfield4nouserjump() {
            return conditionfield4nouserjump;
        }

        public void setConditionfield4nouserjump(List<?> conditionfield4nouserjump) {
            this.conditionfield4nouserjump = conditionfield4nouserjump;
        }

        public BtnsubmitBean getBtnsubmit() {
            return btnsubmit;
        }

        public void setBtnsubmit(BtnsubmitBean btnsubmit) {
            this.btnsubmit = btnsubmit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Plain name/value pair. Both values stay as text, and either may be null.
         */
        public static class ConditionfieldBean implements Serializable{
            /**
             * name : reNotifyPeriod
             */

            private String name;

            /**
             * value is a String even when the JSON holds a number; it keeps the literal text.
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Target node names for the submit step. denynode can legitimately be an empty string, so
         * emptiness checks must cover both null and "".
         */
        public static class BtnsubmitBean implements Serializable {
            /**
             * name : 重新编辑
             * curnode : 重新编辑
             * denynode :
             * checklast : false
             */

            private String name;
            private String curnode;
            private String denynode;
            /**
             * checklast is primitive, so it is false whenever the key is missing or null. Nothing
             * here tells an absent value apart from an explicit false.
             */
            private boolean checklast;

            public String getCurnode() {
                return curnode;
            }

            public void setCurnode(String curnode) {
                this.curnode = curnode;
            }

            public String getDenynode() {
                return denynode;
            }

            public void setDenynode(String denynode) {
                this.denynode = denynode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isChecklast() {
                return checklast;
            }

            public void setChecklast(boolean checklast) {
                this.checklast = checklast;
            }
        }

        /**
         * One possible next step. condition is kept only as text; this class never evaluates it.
         */
        public static class NextlineBean implements Serializable {
            /**
             * name : 离京审批表
             * condition : startnode != "采购转账" && startnode != "支付"
             * conditionresult : true
             */

            private String name;
            /**
             * id and name are separate keys; either may be null.
             */
            private String id;
            private String condition;
            /**
             * conditionresult is primitive, so it defaults to false when absent. Nothing in this
             * class evaluates condition; conditionresult is whatever the JSON supplies, and the
             * two can disagree.
             */
            private boolean conditionresult;
            private TargetBean target;

            /**
             * Like NormalBtnBean, this class has no no-argument constructor. Gson by default
             * builds parsed instances without calling this constructor, so on parsed objects
             * target is whatever the JSON holds, and null when the key is missing.
             */
            public NextlineBean(TargetBean target) {
                this.target = target;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }

            private String showFlag;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public boolean isConditionresult() {
                return conditionresult;
            }

            public void setConditionresult(boolean conditionresult) {
                this.conditionresult = conditionresult;
            }

            public TargetBean getTarget() {
                return target;
            }

            public void setTarget(TargetBean target) {
                this.target = target;
            }

            /**
             * Target of a next step. Every field except name comes only from JSON, and the
             * primitive isAutoDeal defaults to false.
             */
            public static class TargetBean implements Serializable{
                /**
                 * name : 车队审核,车队调度,员工确认
                 * type : nodegroup
                 * depsubtree
                 * returnSence : myCollegueEdit
                 * selecttype : single
                 * isAutoDeal : false
                 */

                private String name;

                /**
                 * Gson by default bypasses this constructor when parsing, so name and every other
                 * field come straight from the JSON. Only code that calls new TargetBean(name)
                 * directly runs this assignment.
                 */
                public TargetBean(String name) {
                    this.name = name;
                }

                /**
                 * type, depsubtree and selecttype are free text from the JSON; nothing here
                 * restricts their values.
                 */
                private String id;
                private String type;
                private String depsubtree;
                /**
                 * As in SubmitBtnBean, returnSence is read from the key with exactly this
                 * spelling. Renaming the field changes the key.
                 */
                private String returnSence;
                private String selecttype;
                /**
                 * isAutoDeal defaults to false when the key is missing or null. The getter
                 * isIsAutoDeal does not affect parsing; only the field name sets the key.
                 */
                private boolean isAutoDeal;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDepsubtree() {
                    return depsubtree;
                }

                public void setDepsubtree(String depsubtree) {
                    this.depsubtree = depsubtree;
                }

                public String getReturnSence() {
                    return returnSence;
                }

                public void setReturnSence(String returnSence) {
                    this.returnSence = returnSence;
                }

                public String getSelecttype() {
                    return selecttype;
                }

                public void setSelecttype(String selecttype) {
                    this.selecttype = selecttype;
                }

                public boolean isIsAutoDeal() {
                    return isAutoDeal;
                }

                public void setIsAutoDeal(boolean isAutoDeal) {
                    this.isAutoDeal = isAutoDeal;
                }
            }
        }
    }

    /**
     * The three lists share the AdviceBean type but are read from separate keys: all,
     * companyLeader and departmentLeader. Nothing here keeps them consistent with one another, and
     * each is null when absent.
     */
    public static class ShenPiResultBean implements Serializable {

        private List<AdviceBean> all;
        private List<AdviceBean> companyLeader;
        private List<AdviceBean> departmentLeader;

        public List<AdviceBean> getAll() {
            return all;
        }

        public void setAll(List<AdviceBean> all) {
            this.all = all;
        }

        public List<AdviceBean> getCompanyLeader() {
            return companyLeader;
        }

        public void setCompanyLeader(List<AdviceBean> companyLeader) {
            this.companyLeader = companyLeader;
        }

        public List<AdviceBean> getDepartmentLeader() {
            return departmentLeader;
        }

        public void setDepartmentLeader(List<AdviceBean> departmentLeader) {
            this.departmentLeader = departmentLeader;
        }

        /**
         * All approval fields, including shenPiTime, are strings as received. Sorting or comparing
         * times requires parsing them first.
         */
        public static class AdviceBean implements Serializable {
            private String shenPiJB;
            private String shenPiStat;
            private String shenPiTime;
            private String shenPiUser;
            private String shenPiYJ;

            public String getShenPiJB() {
                return shenPiJB;
            }

            public void setShenPiJB(String shenPiJB) {
                this.shenPiJB = shenPiJB;
            }

            public String getShenPiStat() {
                return shenPiStat;
            }

            public void setShenPiStat(String shenPiStat) {
                this.shenPiStat = shenPiStat;
            }

            public String getShenPiTime() {
                return shenPiTime;
            }

            public void setShenPiTime(String shenPiTime) {
                this.shenPiTime = shenPiTime;
            }

            public String getShenPiUser() {
                return shenPiUser;
            }

            public void setShenPiUser(String shenPiUser) {
                this.shenPiUser = shenPiUser;
            }

            public String getShenPiYJ() {
                return shenPiYJ;
            }

            public void setShenPiYJ(String shenPiYJ) {
                this.shenPiYJ = shenPiYJ;
            }
        }
    }

    /**
     * 流转结果
     */
    public static class LiuZhuanResultBean implements Serializable {
        /**
         * currentPerson and currentState are independent strings. liuZhuanXiangQings is null when
         * the key is missing, not an empty list.
         */
        private String currentPerson;
        private String currentState;
        private List<LiuZhuanXiangQingsBean> liuZhuanXiangQings;

        public String getCurrentPerson() {
            return currentPerson;
        }

        public void setCurrentPerson(String currentPerson) {
            this.currentPerson = currentPerson;
        }

        public String getCurrentState() {
            return currentState;
        }

        public void setCurrentState(String currentState) {
            this.currentState = currentState;
        }

        public List<LiuZhuanXiangQingsBean> getLiuZhuanXiangQings() {
            return liuZhuanXiangQings;
        }

        public void setLiuZhuanXiangQings(List<LiuZhuanXiangQingsBean> liuZhuanXiangQings) {
            this.liuZhuanXiangQings = liuZhuanXiangQings;
        }

        /**
         * liuZhuanTime is kept as text. Any ordering of these entries comes only from the order of
         * the JSON array.
         */
        public static class LiuZhuanXiangQingsBean implements Serializable {
            private String liuZhuanPart;
            private String liuZhuanState;
            private String liuZhuanTime;

            public String getLiuZhuanPart() {
                return liuZhuanPart;
            }

            public void setLiuZhuanPart(String liuZhuanPart) {
                this.liuZhuanPart = liuZhuanPart;
            }

            public String getLiuZhuanState() {
                return liuZhuanState;
            }

            public void setLiuZhuanState(String liuZhuanState) {
                this.liuZhuanState = liuZhuanState;
            }

            public String getLiuZhuanTime() {
                return liuZhuanTime;
            }

            public void setLiuZhuanTime(String liuZhuanTime) {
                this.liuZhuanTime = liuZhuanTime;
            }
        }
    }


}
