/*
 * Holds several related records as plain mutable beans with no logic of their own. One outer
 * object keeps one reference per section, each section is a static nested class made mostly of
 * String fields, and some sections also carry lists of row beans. Data enters only through setters
 * and leaves only through getters, and each of these stores or returns the exact reference it was
 * given, so lists and nested beans are shared with whoever set or read them. Nothing is
 * initialized, checked or copied: object fields stay null, int fields 0 and boolean fields false
 * until a setter runs. No accessor reads any field but its own, so setters can run in any order.
 * No class here overrides equals or hashCode, so instances compare by identity even though many
 * carry fields named __equalsCalc and __hashCodeCalc.
 */
package com.evsavia.mobileoffice.sap.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Each section field is read and written only by its own accessor pair, so filling one section
 * never touches another. No section is created by default, so a reader must null-check a section
 * before reaching into it. The outer class does not implement Serializable, unlike some of its
 * nested row beans, so passing an instance straight to Java serialization throws
 * NotSerializableException.
 */
public class SapCommonBean {
    /**
     * Each accessor keeps the field's exact spelling in its method name. If a field is renamed,
     * rename its getter and setter with it, or JavaBeans-based binding will see a different
     * property name than field-based binding.
     */
    private ES0018Bean ES_0018;
    private ES0016Bean ES_0016;
    /**
     * This field has the same name as its nested type. Inside this class, in an expression the
     * simple name means the field, because Java lets a variable obscure a type of the same name,
     * while in a declaration it still means the type. The ES_ATTEND, ET_ATTEND, ES_0012, ES_0015
     * and ES_0010 fields share their type names in the same way. Write SapCommonBean.ES_FIELD_0016
     * wherever the type is meant and the context is ambiguous.
     */
    private ES_FIELD_0016 ES_FIELD_0016;
    private ES_ATTEND ES_ATTEND;
    /**
     * This is the only list at the outer level. It stays null until setET_ATTEND runs, so a caller
     * that iterates it must treat null as a separate state from an empty list. The setter keeps
     * the caller's list itself, not a copy.
     */
    private List<ET_ATTEND> ET_ATTEND;
    private ES_0012 ES_0012;
    private ES_0015 ES_0015;
    private ESFIELD0015Bean ES_FIELD_0015;
    private ESFIELD0012Bean ES_FIELD_0012;
    private ES0006Bean ES_0006;
    private ES0005Bean ES_0005;
    private ES0041Bean ES_0041;
    private ES0003Bean ES_0003;
    private ES0013Bean ES_0013;
    /**
     * This is the only outer value that is a plain String rather than a section. It is stored
     * apart from the WF_INS_ID fields inside the sections, and no code here checks that they
     * agree.
     */
    private String EV_WF_NUM;
    private ES0009Bean ES_0009;
    private ES_0010 ES_0010;

    /**
     * A flat record of String fields, most of them in pairs where a name has a twin ending in O,
     * such as ZFGSBZ and ZFGSBZO, or ZXS and ZXSO. The two members of a pair are stored and read
     * independently: setting one never changes its twin, so any rule tying them together must live
     * in callers. Its only collection member is the STEPS list.
     */
    public static class ES0009Bean {

        /**
         * MANDT, WF_INS_ID, BO_TYPE, BO_ID, OBJID and BEGDA lead the record and have no O twin.
         * BEGDA is a String like the rest, so no format is checked when it is set, and any
         * ordering a caller needs requires parsing first.
         */
        private String MANDT;
        private String WF_INS_ID;
        private String BO_TYPE;
        private String BO_ID;
        private String OBJID;
        private String BEGDA;
        /**
         * From here the fields are declared in name/nameO pairs side by side. The accessor block
         * below lists the unsuffixed getters first and the O getters later, so the two halves of a
         * pair sit far apart. Adding a new pair means adding a field and accessors in both halves
         * to keep that layout.
         */
        private String ZFGSBZ;
        private String ZFGSBZO;
        private String ZZZBZ;
        private String ZZZBZO;
        private String ZBZZS;
        private String ZBZZSO;
        private String ZXS;
        private String ZXSO;
        private String ZFR;
        private String ZFRO;
        private String ZCF;
        private String ZCFO;
        private String ZYD;
        private String ZYDO;
        /**
         * ZCFX and ZQD break the pairing because neither has an O twin. Code that walks these
         * fields by appending O to a name must skip both of them.
         */
        private String ZCFX;
        private String ZQD;
        private String ZGX;
        private String ZGXO;
        private String ZYX;
        private String ZYXO;
        private String ZPX;
        private String ZPXO;
        private String ZDWDX;
        private String ZDWDXO;
        private String ZCXYW;
        private String ZCXYWO;
        private String ZJK;
        private String ZJKO;
        private String ZYL;
        private String ZYLO;
        private String ZHY;
        private String ZHYO;
        private String ZRL;
        private String ZRLO;
        private String ZQHJG;
        private String ZQHJGO;
        private String ZXZ;
        private String ZXZO;
        private String ZCW;
        private String ZCWO;
        private String ZFK;
        private String ZFKO;
        private String ZXX;
        private String ZXXO;
        private String ZYY;
        private String ZYYO;
        private String ZCBGL;
        private String ZCBGLO;
        private String ZHB;
        private String ZHBO;
        private String ZBQ;
        private String ZBQO;
        private String ZLP;
        private String ZLPO;
        private String ZKHFW;
        private String ZKHFWO;
        private String ZKF;
        private String ZKFO;
        private String ZJP;
        private String ZJPO;
        private String ZDW;
        private String ZDWO;
        private String ZTZ;
        private String ZTZO;
        private String ZJS;
        private String ZJSO;
        private String ZCP;
        private String ZCPO;
        /**
         * ZREMARK and OOBJECT_DESC close the data fields, again with no O twin. Like every String
         * here, they stay null until set.
         */
        private String ZREMARK;
        private String OOBJECT_DESC;
        /**
         * Stored like any other String. No equals method in this class reads it, so writing it has
         * no effect on comparisons; it only round-trips through its own accessors.
         */
        private String __equalsCalc;
        /**
         * A boolean that defaults to false. No hashCode override reads it, so instances hash by
         * identity whatever its value. It is exposed through an is-prefixed getter, the JavaBeans
         * form for a primitive boolean.
         */
        private boolean __hashCodeCalc;
        /**
         * Holds StepsBean rows and is null until setSTEPS runs. The setter keeps the passed list,
         * so later adds or removals made on that list by its owner show through getSTEPS, and the
         * other way round.
         */
        private List<StepsBean> STEPS;

        /**
         * From here to the end of ES0009Bean, each accessor is a direct field read or write with
         * no conversion, trimming or null handling. A null passed to a setter is stored as null.
         */
        public String getMANDT() {
            return MANDT;
        }

        public void setMANDT(String MANDT) {
            this.MANDT = MANDT;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getBO_TYPE() {
            return BO_TYPE;
        }

        public void setBO_TYPE(String BO_TYPE) {
            this.BO_TYPE = BO_TYPE;
        }

        public String getBO_ID() {
            return BO_ID;
        }

        public void setBO_ID(String BO_ID) {
            this.BO_ID = BO_ID;
        }

        public String getOBJID() {
            return OBJID;
        }

        public void setOBJID(String OBJID) {
            this.OBJID = OBJID;
        }

        public String getBEGDA() {
            return BEGDA;
        }

        public void setBEGDA(String BEGDA) {
            this.BEGDA = BEGDA;
        }

        public String getZFGSBZ() {
            return ZFGSBZ;
        }

        public void setZFGSBZ(String ZFGSBZ) {
            this.ZFGSBZ = ZFGSBZ;
        }

        public String getZZZBZ() {
            return ZZZBZ;
        }

        public void setZZZBZ(String ZZZBZ) {
            this.ZZZBZ = ZZZBZ;
        }

        public String getZBZZS() {
            return ZBZZS;
        }

        public void setZBZZS(String ZBZZS) {
            this.ZBZZS = ZBZZS;
        }

        public String getZXS() {
            return ZXS;
        }

        public void setZXS(String ZXS) {
            this.ZXS = ZXS;
        }

        public String getZFR() {
            return ZFR;
        }

        public void setZFR(String ZFR) {
            this.ZFR = ZFR;
        }

        public String getZCF() {
            return ZCF;
        }

        public void setZCF(String ZCF) {
            this.ZCF = ZCF;
        }

        public String getZYD() {
            return ZYD;
        }

        public void setZYD(String ZYD) {
            this.ZYD = ZYD;
        }

        public String getZCFX() {
            return ZCFX;
        }

        public void setZCFX(String ZCFX) {
            this.ZCFX = ZCFX;
        }

        public String getZQD() {
            return ZQD;
        }

        public void setZQD(String ZQD) {
            this.ZQD = ZQD;
        }

        public String getZGX() {
            return ZGX;
        }

        public void setZGX(String ZGX) {
            this.ZGX = ZGX;
        }

        public String getZYX() {
            return ZYX;
        }

        public void setZYX(String ZYX) {
            this.ZYX = ZYX;
        }

        public String getZPX() {
            return ZPX;
        }

        public void setZPX(String ZPX) {
            this.ZPX = ZPX;
        }

        public String getZDWDX() {
            return ZDWDX;
        }

        public void setZDWDX(String ZDWDX) {
            this.ZDWDX = ZDWDX;
        }

        public String getZCXYW() {
            return ZCXYW;
        }

        public void setZCXYW(String ZCXYW) {
            this.ZCXYW = ZCXYW;
        }

        public String getZJK() {
            return ZJK;
        }

        public void setZJK(String ZJK) {
            this.ZJK = ZJK;
        }

        public String getZYL() {
            return ZYL;
        }

        public void setZYL(String ZYL) {
            this.ZYL = ZYL;
        }

        public String getZHY() {
            return ZHY;
        }

        public void setZHY(String ZHY) {
            this.ZHY = ZHY;
        }

        public String getZRL() {
            return ZRL;
        }

        public void setZRL(String ZRL) {
            this.ZRL = ZRL;
        }

        public String getZQHJG() {
            return ZQHJG;
        }

        public void setZQHJG(String ZQHJG) {
            this.ZQHJG = ZQHJG;
        }

        public String getZXZ() {
            return ZXZ;
        }

        public void setZXZ(String ZXZ) {
            this.ZXZ = ZXZ;
        }

        public String getZCW() {
            return ZCW;
        }

        public void setZCW(String ZCW) {
            this.ZCW = ZCW;
        }

        public String getZFK() {
            return ZFK;
        }

        public void setZFK(String ZFK) {
            this.ZFK = ZFK;
        }

        public String getZXX() {
            return ZXX;
        }

        public void setZXX(String ZXX) {
            this.ZXX = ZXX;
        }

        public String getZYY() {
            return ZYY;
        }

        public void setZYY(String ZYY) {
            this.ZYY = ZYY;
        }

        public String getZCBGL() {
            return ZCBGL;
        }

        public void setZCBGL(String ZCBGL) {
            this.ZCBGL = ZCBGL;
        }

        public String getZHB() {
            return ZHB;
        }

        public void setZHB(String ZHB) {
            this.ZHB = ZHB;
        }

        public String getZBQ() {
            return ZBQ;
        }

        public void setZBQ(String ZBQ) {
            this.ZBQ = ZBQ;
        }

        public String getZLP() {
            return ZLP;
        }

        public void setZLP(String ZLP) {
            this.ZLP = ZLP;
        }

        public String getZKHFW() {
            return ZKHFW;
        }

        public void setZKHFW(String ZKHFW) {
            this.ZKHFW = ZKHFW;
        }

        public String getZKF() {
            return ZKF;
        }

        public void setZKF(String ZKF) {
            this.ZKF = ZKF;
        }

        /**
         * getZKFO sits among the unsuffixed getters, while the other O getters start further down.
         * Its position changes nothing, because accessors are matched by name, not by order.
         */
        public String getZKFO() {
            return ZKFO;
        }

        public void setZKFO(String ZKFO) {
            this.ZKFO = ZKFO;
        }

        public String getZJP() {
            return ZJP;
        }

        public void setZJP(String ZJP) {
            this.ZJP = ZJP;
        }

        public String getZDW() {
            return ZDW;
        }

        public void setZDW(String ZDW) {
            this.ZDW = ZDW;
        }

        public String getZTZ() {
            return ZTZ;
        }

        public void setZTZ(String ZTZ) {
            this.ZTZ = ZTZ;
        }

        public String getZJS() {
            return ZJS;
        }

        public void setZJS(String ZJS) {
            this.ZJS = ZJS;
        }

        public String getZCP() {
            return ZCP;
        }

        public void setZCP(String ZCP) {
            this.ZCP = ZCP;
        }

        /**
         * The O half of the accessors starts here, in the same order as the unsuffixed getters
         * above. ZKFO is already covered earlier, and ZCFX and ZQD have no O accessor.
         */
        public String getZFGSBZO() {
            return ZFGSBZO;
        }

        public void setZFGSBZO(String ZFGSBZO) {
            this.ZFGSBZO = ZFGSBZO;
        }

        public String getZZZBZO() {
            return ZZZBZO;
        }

        public void setZZZBZO(String ZZZBZO) {
            this.ZZZBZO = ZZZBZO;
        }

        public String getZBZZSO() {
            return ZBZZSO;
        }

        public void setZBZZSO(String ZBZZSO) {
            this.ZBZZSO = ZBZZSO;
        }

        public String getZXSO() {
            return ZXSO;
        }

        public void setZXSO(String ZXSO) {
            this.ZXSO = ZXSO;
        }

        public String getZFRO() {
            return ZFRO;
        }

        public void setZFRO(String ZFRO) {
            this.ZFRO = ZFRO;
        }

        public String getZCFO() {
            return ZCFO;
        }

        public void setZCFO(String ZCFO) {
            this.ZCFO = ZCFO;
        }

        public String getZYDO() {
            return ZYDO;
        }

        public void setZYDO(String ZYDO) {
            this.ZYDO = ZYDO;
        }

        public String getZGXO() {
            return ZGXO;
        }

        public void setZGXO(String ZGXO) {
            this.ZGXO = ZGXO;
        }

        public String getZYXO() {
            return ZYXO;
        }

        public void setZYXO(String ZYXO) {
            this.ZYXO = ZYXO;
        }

        public String getZPXO() {
            return ZPXO;
        }

        public void setZPXO(String ZPXO) {
            this.ZPXO = ZPXO;
        }

        public String getZDWDXO() {
            return ZDWDXO;
        }

        public void setZDWDXO(String ZDWDXO) {
            this.ZDWDXO = ZDWDXO;
        }

        public String getZCXYWO() {
            return ZCXYWO;
        }

        public void setZCXYWO(String ZCXYWO) {
            this.ZCXYWO = ZCXYWO;
        }

        public String getZJKO() {
            return ZJKO;
        }

        public void setZJKO(String ZJKO) {
            this.ZJKO = ZJKO;
        }

        public String getZYLO() {
            return ZYLO;
        }

        public void setZYLO(String ZYLO) {
            this.ZYLO = ZYLO;
        }

        public String getZHYO() {
            return ZHYO;
        }

        public void setZHYO(String ZHYO) {
            this.ZHYO = ZHYO;
        }

        public String getZRLO() {
            return ZRLO;
        }

        public void setZRLO(String ZRLO) {
            this.ZRLO = ZRLO;
        }

        public String getZQHJGO() {
            return ZQHJGO;
        }

        public void setZQHJGO(String ZQHJGO) {
            this.ZQHJGO = ZQHJGO;
        }

        public String getZXZO() {
            return ZXZO;
        }

        public void setZXZO(String ZXZO) {
            this.ZXZO = ZXZO;
        }

        public String getZCWO() {
            return ZCWO;
        }

        public void setZCWO(String ZCWO) {
            this.ZCWO = ZCWO;
        }

        public String getZFKO() {
            return ZFKO;
        }

        public void setZFKO(String ZFKO) {
            this.ZFKO = ZFKO;
        }

        public String getZXXO() {
            return ZXXO;
        }

        public void setZXXO(String ZXXO) {
            this.ZXXO = ZXXO;
        }

        public String getZYYO() {
            return ZYYO;
        }

        public void setZYYO(String ZYYO) {
            this.ZYYO = ZYYO;
        }

        public String getZCBGLO() {
            return ZCBGLO;
        }

        public void setZCBGLO(String ZCBGLO) {
            this.ZCBGLO = ZCBGLO;
        }

        public String getZHBO() {
            return ZHBO;
        }

        public void setZHBO(String ZHBO) {
            this.ZHBO = ZHBO;
        }

        public String getZBQO() {
            return ZBQO;
        }

        public void setZBQO(String ZBQO) {
            this.ZBQO = ZBQO;
        }

        public String getZLPO() {
            return ZLPO;
        }

        public void setZLPO(String ZLPO) {
            this.ZLPO = ZLPO;
        }

        public String getZKHFWO() {
            return ZKHFWO;
        }

        public void setZKHFWO(String ZKHFWO) {
            this.ZKHFWO = ZKHFWO;
        }

        public String getZJPO() {
            return ZJPO;
        }

        public void setZJPO(String ZJPO) {
            this.ZJPO = ZJPO;
        }

        public String getZDWO() {
            return ZDWO;
        }

        public void setZDWO(String ZDWO) {
            this.ZDWO = ZDWO;
        }

        public String getZTZO() {
            return ZTZO;
        }

        public void setZTZO(String ZTZO) {
            this.ZTZO = ZTZO;
        }

        public String getZJSO() {
            return ZJSO;
        }

        public void setZJSO(String ZJSO) {
            this.ZJSO = ZJSO;
        }

        public String getZCPO() {
            return ZCPO;
        }

        public void setZCPO(String ZCPO) {
            this.ZCPO = ZCPO;
        }

        public String getZREMARK() {
            return ZREMARK;
        }

        public void setZREMARK(String ZREMARK) {
            this.ZREMARK = ZREMARK;
        }

        public String getOOBJECT_DESC() {
            return OOBJECT_DESC;
        }

        public void setOOBJECT_DESC(String OOBJECT_DESC) {
            this.OOBJECT_DESC = OOBJECT_DESC;
        }

        /**
         * A double-underscore name passes through JavaBeans naming unchanged, so introspection
         * reports a property called __equalsCalc that matches the field.
         */
        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        /**
         * The is prefix makes introspection report a boolean property named __hashCodeCalc. The
         * value is only stored and returned; nothing else in the class reads it.
         */
        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        /**
         * Returns the stored list reference directly, or null if it was never set. Callers must
         * not assume they get an empty list.
         */
        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }
    }

    /**
     * A flat record of String fields plus a STEPS list, with no nested types. Where a name has a
     * _TXT twin, as ZGLCJ and ZGCJZXL do, the two are set separately and nothing keeps them
     * consistent.
     */
    public static class ES0013Bean {

        /**
         * Nothing links this WF_INS_ID to the one in any other section or to anything in the STEPS
         * rows. Each copy is whatever its own setter last received.
         */
        private String MANDT;
        private String WF_INS_ID;
        private String PERNR;
        private String ENAME;
        private String MASSG;
        private String MGTXT;
        private String ZZSJ;
        private String ORGEH;
        private String ORGTX;
        private String PLANS;
        private String PLSTX;
        private String WERKS;
        private String PBTXT;
        private String BTRTL;
        private String BTEXT;
        private String PERSG;
        private String PTEXT;
        private String PERSK;
        private String PKTXT;
        private String ABKRS;
        private String ATEXT;
        private String SACHA;
        private String SACHN_LONG;
        private String ZGLCJ;
        private String ZGLCJ_TXT;
        private String ZGCJZXL;
        private String ZGCJZXL_TXT;
        private String ZZBZ;
        /**
         * DOC_ID, FILE_NAME and MIME_TYPE recur as a trio in ES0013Bean, ES0003Bean, ES0041Bean,
         * ES0005Bean, ES0006Bean, ES0016Bean and ES0018Bean. They are three separate Strings with
         * no shared type, so a change to how one section handles them has to be repeated in each
         * of the others.
         */
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String __equalsCalc;
        private boolean __hashCodeCalc;
        private List<StepsBean> STEPS;

        /**
         * Each accessor in ES0013Bean is a plain field read or write. None derives one value from
         * another, so ZGLCJ_TXT is never filled from ZGLCJ, and ZGCJZXL_TXT is never filled from
         * ZGCJZXL.
         */
        public String getMANDT() {
            return MANDT;
        }

        public void setMANDT(String MANDT) {
            this.MANDT = MANDT;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getPERNR() {
            return PERNR;
        }

        public void setPERNR(String PERNR) {
            this.PERNR = PERNR;
        }

        public String getENAME() {
            return ENAME;
        }

        public void setENAME(String ENAME) {
            this.ENAME = ENAME;
        }

        public String getMASSG() {
            return MASSG;
        }

        public void setMASSG(String MASSG) {
            this.MASSG = MASSG;
        }

        public String getMGTXT() {
            return MGTXT;
        }

        public void setMGTXT(String MGTXT) {
            this.MGTXT = MGTXT;
        }

        public String getZZSJ() {
            return ZZSJ;
        }

        public void setZZSJ(String ZZSJ) {
            this.ZZSJ = ZZSJ;
        }

        public String getORGEH() {
            return ORGEH;
        }

        public void setORGEH(String ORGEH) {
            this.ORGEH = ORGEH;
        }

        public String getORGTX() {
            return ORGTX;
        }

        public void setORGTX(String ORGTX) {
            this.ORGTX = ORGTX;
        }

        public String getPLANS() {
            return PLANS;
        }

        public void setPLANS(String PLANS) {
            this.PLANS = PLANS;
        }

        public String getPLSTX() {
            return PLSTX;
        }

        public void setPLSTX(String PLSTX) {
            this.PLSTX = PLSTX;
        }

        public String getWERKS() {
            return WERKS;
        }

        public void setWERKS(String WERKS) {
            this.WERKS = WERKS;
        }

        public String getPBTXT() {
            return PBTXT;
        }

        public void setPBTXT(String PBTXT) {
            this.PBTXT = PBTXT;
        }

        public String getBTRTL() {
            return BTRTL;
        }

        public void setBTRTL(String BTRTL) {
            this.BTRTL = BTRTL;
        }

        public String getBTEXT() {
            return BTEXT;
        }

        public void setBTEXT(String BTEXT) {
            this.BTEXT = BTEXT;
        }

        public String getPERSG() {
            return PERSG;
        }

        public void setPERSG(String PERSG) {
            this.PERSG = PERSG;
        }

        public String getPTEXT() {
            return PTEXT;
        }

        public void setPTEXT(String PTEXT) {
            this.PTEXT = PTEXT;
        }

        public String getPERSK() {
            return PERSK;
        }

        public void setPERSK(String PERSK) {
            this.PERSK = PERSK;
        }

        public String getPKTXT() {
            return PKTXT;
        }

        public void setPKTXT(String PKTXT) {
            this.PKTXT = PKTXT;
        }

        public String getABKRS() {
            return ABKRS;
        }

        public void setABKRS(String ABKRS) {
            this.ABKRS = ABKRS;
        }

        public String getATEXT() {
            return ATEXT;
        }

        public void setATEXT(String ATEXT) {
            this.ATEXT = ATEXT;
        }

        public String getSACHA() {
            return SACHA;
        }

        public void setSACHA(String SACHA) {
            this.SACHA = SACHA;
        }

        public String getSACHN_LONG() {
            return SACHN_LONG;
        }

        public void setSACHN_LONG(String SACHN_LONG) {
            this.SACHN_LONG = SACHN_LONG;
        }

        public String getZGLCJ() {
            return ZGLCJ;
        }

        public void setZGLCJ(String ZGLCJ) {
            this.ZGLCJ = ZGLCJ;
        }

        public String getZGLCJ_TXT() {
            return ZGLCJ_TXT;
        }

        public void setZGLCJ_TXT(String ZGLCJ_TXT) {
            this.ZGLCJ_TXT = ZGLCJ_TXT;
        }

        public String getZGCJZXL() {
            return ZGCJZXL;
        }

        public void setZGCJZXL(String ZGCJZXL) {
            this.ZGCJZXL = ZGCJZXL;
        }

        public String getZGCJZXL_TXT() {
            return ZGCJZXL_TXT;
        }

        public void setZGCJZXL_TXT(String ZGCJZXL_TXT) {
            this.ZGCJZXL_TXT = ZGCJZXL_TXT;
        }

        public String getZZBZ() {
            return ZZBZ;
        }

        public void setZZBZ(String ZZBZ) {
            this.ZZBZ = ZZBZ;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }
    }

    /**
     * A section holding header Strings plus two lists: ZHRT_0003_LIST rows and STEPS rows. It also
     * declares two nested types: ZHRT0003LISTBean is the element type of ZHRT_0003_LIST, while
     * STEPSBean is a separate declaration. The section itself does not implement Serializable,
     * even though its row type does.
     */
    public static class ES0003Bean {

        /**
         * This section has no MANDT, unlike ES0009Bean and ES0013Bean; its fields start at
         * WF_INS_ID.
         */
        private String WF_INS_ID;
        /**
         * The field starts with a lowercase a, yet its accessors are getA_COMMENT and
         * setA_COMMENT. JavaBeans naming lowercases the first letter of A_COMMENT because the
         * second character is not uppercase, so the property comes out as a_COMMENT. Field-based
         * and accessor-based binding agree only while the field keeps this lowercase spelling.
         */
        private String a_COMMENT;
        /**
         * ZDTTY and ZSPCJ each have a _TEXT partner that is an independent String. The bean never
         * looks one up from the other, so whoever sets a code also has to set its text.
         */
        private String ZDTTY;
        private String ZDTTY_TEXT;
        private String ZSPCJ;
        private String ZSPCJ_TEXT;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String __equalsCalc;
        private boolean __hashCodeCalc;
        /**
         * The row list, null until set. Its elements are shared by reference, so calling
         * setChecked on a row taken from here changes that row inside this section.
         */
        private List<ZHRT0003LISTBean> ZHRT_0003_LIST;
        private List<StepsBean> STEPS;

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getA_COMMENT() {
            return a_COMMENT;
        }

        public void setA_COMMENT(String a_COMMENT) {
            this.a_COMMENT = a_COMMENT;
        }

        public String getZDTTY() {
            return ZDTTY;
        }

        public void setZDTTY(String ZDTTY) {
            this.ZDTTY = ZDTTY;
        }

        public String getZDTTY_TEXT() {
            return ZDTTY_TEXT;
        }

        public void setZDTTY_TEXT(String ZDTTY_TEXT) {
            this.ZDTTY_TEXT = ZDTTY_TEXT;
        }

        public String getZSPCJ() {
            return ZSPCJ;
        }

        public void setZSPCJ(String ZSPCJ) {
            this.ZSPCJ = ZSPCJ;
        }

        public String getZSPCJ_TEXT() {
            return ZSPCJ_TEXT;
        }

        public void setZSPCJ_TEXT(String ZSPCJ_TEXT) {
            this.ZSPCJ_TEXT = ZSPCJ_TEXT;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        /**
         * Returns the live list. A null field and an empty list are different states here, and
         * both can occur.
         */
        public List<ZHRT0003LISTBean> getZHRT_0003_LIST() {
            return ZHRT_0003_LIST;
        }

        public void setZHRT_0003_LIST(List<ZHRT0003LISTBean> ZHRT_0003_LIST) {
            this.ZHRT_0003_LIST = ZHRT_0003_LIST;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }

        /**
         * A row bean in which many fields have an OR_-prefixed counterpart with the same base
         * name, such as WERKS and OR_WERKS, TRFAR and OR_TRFAR, or BLFF and OR_BLFF. Some codes
         * also have _TEXT or _T partners. Each value is independent, and no accessor copies
         * between a field and its counterpart. Every field is a String, a boolean or one of the
         * three Serializable holders below, so default serialization succeeds. No serialVersionUID
         * is declared, so the JVM derives one from the class shape, and adding or removing a field
         * changes it.
         */
        public static class ZHRT0003LISTBean implements Serializable {

            private String WF_INS_ID;
            private String ZNO;
            private String PERNR;
            private String ENAME;
            private String GESCH;
            private String GESCH_TEXT;
            /**
             * AGE is a holder object, not an int. getAGE() returns null until setAGE runs, so
             * getAGE().getLValue() throws NullPointerException on a row that never received a
             * holder. Once set, the number lives in AGEBean.lValue, which itself starts at 0.
             */
            private AGEBean AGE;
            private String WERKS;
            private String WERKS_T;
            private String ORGEH;
            private String ORGTX;
            private String PLANS;
            private String STEXT;
            private String PERSK;
            private String PTEXT;
            private String TRFAR;
            private String TRFAR_TEXT;
            private String TRFGB;
            private String TRFGB_TEXT;
            private String TRFGR;
            private String TRFST;
            /**
             * ZMBXC and ZGZJE are kept as text, like OR_ZMBXC and OR_ZGZJE further down. Any
             * arithmetic on them needs parsing by the caller, including handling of null or blank
             * values.
             */
            private String ZMBXC;
            private String ZGZJE;
            /**
             * BLFF uses BLFFBean and OR_BLFF uses ORBLFFBean. The two types have the same members
             * but are distinct, so a BLFFBean cannot be passed to setOR_BLFF. Copying one into the
             * other means creating a new holder and moving lValue and __equalsCalc across.
             */
            private BLFFBean BLFF;
            private String ZDWLB;
            private String ZDWLB_TEXT;
            private String ZGXL;
            private String ZGXL_TEXT;
            private String ZGZJ;
            private String ZGZJ_TEXT;
            private String ZGZX;
            /**
             * ZGZX_T uses the _T suffix, while OR_ZGZX has OR_ZGZX_TEXT further down. Because the
             * suffixes differ between the two halves, code that builds accessor names from a base
             * name must handle both forms.
             */
            private String ZGZX_T;
            private String ZXCZB;
            private String DARDT_CJGZ;
            private String DARDT_RS;
            private String DATE_TJ;
            private String GONGL_DT;
            private String GONGL;
            private String ZZGXL;
            private String BYXX;
            private String PREAS;
            private String BEGDA;
            private String ZZY;
            private String CONFIRM1;
            /**
             * Each OR_ field mirrors a base field above by name. Not every base field has one;
             * PERNR, ENAME and GESCH, for example, do not. The OR_ group has its own text fields,
             * such as OR_TRFAR_TEXT, declared later.
             */
            private String OR_WERKS;
            private String OR_WERKS_T;
            private String OR_ORGEH;
            private String OR_ORGTX;
            private String OR_PLANS;
            private String OR_STEXT;
            private String OR_PERSK;
            private String OR_PTEXT;
            private String OR_TRFAR;
            private String OR_TRFGB;
            private String OR_TRFGR;
            private String OR_TRFST;
            private String OR_ZMBXC;
            private String OR_ZGZJE;
            private ORBLFFBean OR_BLFF;
            private String OR_ZDWLB;
            private String OR_ZGXL;
            private String OR_ZGZJ;
            private String OR_ZGZX;
            private String OR_ZXCZB;
            /**
             * The two _ZF fields stand alone, with no OR_ counterpart and no text partner.
             * ZMBXC_ZF is a separate value from ZMBXC and is not derived from it here.
             */
            private String ZGDGZ_ZF;
            private String ZMBXC_ZF;
            /**
             * ZDTTY and a_COMMENT also exist on the enclosing ES0003Bean. The row versions are
             * separate fields, so setting the section's value does not reach its rows.
             */
            private String ZDTTY;
            private String a_COMMENT;
            private String ZCFW;
            private String ZCFWLX;
            private String ZBOX;
            /**
             * IS_REF and READONLY are Strings, not booleans, so checking one means comparing text.
             * An unset value is null rather than false.
             */
            private String IS_REF;
            private String READONLY;
            private String EDATE_1SDZ;
            private String __equalsCalc;
            private boolean __hashCodeCalc;
            /**
             * These text fields are declared after the hash field but are ordinary Strings like
             * the rest. PREAS_TEXT matches PREAS by name, and the OR_..._TEXT group matches the
             * OR_ codes; none is filled automatically.
             */
            private String PREAS_TEXT;
            private String OR_TRFAR_TEXT;
            private String OR_TRFGB_TEXT;
            private String OR_ZDWLB_TEXT;
            private String OR_ZGXL_TEXT;
            private String OR_ZGZJ_TEXT;
            private String OR_ZGZX_TEXT;
            /**
             * Defaults to false on each new row. Because the accessors are isChecked() and
             * setChecked(boolean), JavaBeans introspection names the property checked, not
             * isChecked, so accessor-based and field-based binding see different names.
             */
            private boolean isChecked;//选中

            /**
             * Accessors for the late text fields come first in this class, ahead of the block that
             * starts with getWF_INS_ID. The order has no effect on behaviour.
             */
            public String getPREAS_TEXT() {
                return PREAS_TEXT;
            }

            public void setPREAS_TEXT(String PREAS_TEXT) {
                this.PREAS_TEXT = PREAS_TEXT;
            }

            public String getTRFAR_TEXT() {
                return TRFAR_TEXT;
            }

            public void setTRFAR_TEXT(String TRFAR_TEXT) {
                this.TRFAR_TEXT = TRFAR_TEXT;
            }

            public String getTRFGB_TEXT() {
                return TRFGB_TEXT;
            }

            public void setTRFGB_TEXT(String TRFGB_TEXT) {
                this.TRFGB_TEXT = TRFGB_TEXT;
            }

            public String getOR_TRFAR_TEXT() {
                return OR_TRFAR_TEXT;
            }

            public void setOR_TRFAR_TEXT(String OR_TRFAR_TEXT) {
                this.OR_TRFAR_TEXT = OR_TRFAR_TEXT;
            }

            public String getOR_TRFGB_TEXT() {
                return OR_TRFGB_TEXT;
            }

            public void setOR_TRFGB_TEXT(String OR_TRFGB_TEXT) {
                this.OR_TRFGB_TEXT = OR_TRFGB_TEXT;
            }

            public String getZDWLB_TEXT() {
                return ZDWLB_TEXT;
            }

            public void setZDWLB_TEXT(String ZDWLB_TEXT) {
                this.ZDWLB_TEXT = ZDWLB_TEXT;
            }

            public String getOR_ZDWLB_TEXT() {
                return OR_ZDWLB_TEXT;
            }

            public void setOR_ZDWLB_TEXT(String OR_ZDWLB_TEXT) {
                this.OR_ZDWLB_TEXT = OR_ZDWLB_TEXT;
            }

            public String getOR_ZGZJ_TEXT() {
                return OR_ZGZJ_TEXT;
            }

            public void setOR_ZGZJ_TEXT(String OR_ZGZJ_TEXT) {
                this.OR_ZGZJ_TEXT = OR_ZGZJ_TEXT;
            }

            public String getOR_ZGZX_TEXT() {
                return OR_ZGZX_TEXT;
            }

            public void setOR_ZGZX_TEXT(String OR_ZGZX_TEXT) {
                this.OR_ZGZX_TEXT = OR_ZGZX_TEXT;
            }

            public String getZGZJ_TEXT() {
                return ZGZJ_TEXT;
            }

            public void setZGZJ_TEXT(String ZGZJ_TEXT) {
                this.ZGZJ_TEXT = ZGZJ_TEXT;
            }

            public String getOR_ZGXL_TEXT() {
                return OR_ZGXL_TEXT;
            }

            public void setOR_ZGXL_TEXT(String OR_ZGXL_TEXT) {
                this.OR_ZGXL_TEXT = OR_ZGXL_TEXT;
            }

            public String getZGXL_TEXT() {
                return ZGXL_TEXT;
            }

            public void setZGXL_TEXT(String ZGXL_TEXT) {
                this.ZGXL_TEXT = ZGXL_TEXT;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getWF_INS_ID() {
                return WF_INS_ID;
            }

            public void setWF_INS_ID(String WF_INS_ID) {
                this.WF_INS_ID = WF_INS_ID;
            }

            public String getZNO() {
                return ZNO;
            }

            public void setZNO(String ZNO) {
                this.ZNO = ZNO;
            }

            public String getPERNR() {
                return PERNR;
            }

            public void setPERNR(String PERNR) {
                this.PERNR = PERNR;
            }

            public String getENAME() {
                return ENAME;
            }

            public void setENAME(String ENAME) {
                this.ENAME = ENAME;
            }

            public String getGESCH() {
                return GESCH;
            }

            public void setGESCH(String GESCH) {
                this.GESCH = GESCH;
            }

            public String getGESCH_TEXT() {
                return GESCH_TEXT;
            }

            public void setGESCH_TEXT(String GESCH_TEXT) {
                this.GESCH_TEXT = GESCH_TEXT;
            }

            /**
             * Returns the holder itself, so a caller can change the stored number in place through
             * setLValue without calling setAGE again.
             */
            public AGEBean getAGE() {
                return AGE;
            }

            public void setAGE(AGEBean AGE) {
                this.AGE = AGE;
            }

            public String getWERKS() {
                return WERKS;
            }

            public void setWERKS(String WERKS) {
                this.WERKS = WERKS;
            }

            public String getWERKS_T() {
                return WERKS_T;
            }

            public void setWERKS_T(String WERKS_T) {
                this.WERKS_T = WERKS_T;
            }

            public String getORGEH() {
                return ORGEH;
            }

            public void setORGEH(String ORGEH) {
                this.ORGEH = ORGEH;
            }

            public String getORGTX() {
                return ORGTX;
            }

            public void setORGTX(String ORGTX) {
                this.ORGTX = ORGTX;
            }

            public String getPLANS() {
                return PLANS;
            }

            public void setPLANS(String PLANS) {
                this.PLANS = PLANS;
            }

            public String getSTEXT() {
                return STEXT;
            }

            public void setSTEXT(String STEXT) {
                this.STEXT = STEXT;
            }

            public String getPERSK() {
                return PERSK;
            }

            public void setPERSK(String PERSK) {
                this.PERSK = PERSK;
            }

            public String getPTEXT() {
                return PTEXT;
            }

            public void setPTEXT(String PTEXT) {
                this.PTEXT = PTEXT;
            }

            public String getTRFAR() {
                return TRFAR;
            }

            public void setTRFAR(String TRFAR) {
                this.TRFAR = TRFAR;
            }

            public String getTRFGB() {
                return TRFGB;
            }

            public void setTRFGB(String TRFGB) {
                this.TRFGB = TRFGB;
            }

            public String getTRFGR() {
                return TRFGR;
            }

            public void setTRFGR(String TRFGR) {
                this.TRFGR = TRFGR;
            }

            public String getTRFST() {
                return TRFST;
            }

            public void setTRFST(String TRFST) {
                this.TRFST = TRFST;
            }

            public String getZMBXC() {
                return ZMBXC;
            }

            public void setZMBXC(String ZMBXC) {
                this.ZMBXC = ZMBXC;
            }

            public String getZGZJE() {
                return ZGZJE;
            }

            public void setZGZJE(String ZGZJE) {
                this.ZGZJE = ZGZJE;
            }

            /**
             * Shares its holder the same way AGE does: a change to the returned BLFFBean is seen
             * by this row. Passing null to setBLFF makes later reads return null.
             */
            public BLFFBean getBLFF() {
                return BLFF;
            }

            public void setBLFF(BLFFBean BLFF) {
                this.BLFF = BLFF;
            }

            public String getZDWLB() {
                return ZDWLB;
            }

            public void setZDWLB(String ZDWLB) {
                this.ZDWLB = ZDWLB;
            }

            public String getZGXL() {
                return ZGXL;
            }

            public void setZGXL(String ZGXL) {
                this.ZGXL = ZGXL;
            }

            public String getZGZJ() {
                return ZGZJ;
            }

            public void setZGZJ(String ZGZJ) {
                this.ZGZJ = ZGZJ;
            }

            public String getZGZX() {
                return ZGZX;
            }

            public void setZGZX(String ZGZX) {
                this.ZGZX = ZGZX;
            }

            public String getZGZX_T() {
                return ZGZX_T;
            }

            public void setZGZX_T(String ZGZX_T) {
                this.ZGZX_T = ZGZX_T;
            }

            public String getZXCZB() {
                return ZXCZB;
            }

            public void setZXCZB(String ZXCZB) {
                this.ZXCZB = ZXCZB;
            }

            public String getDARDT_CJGZ() {
                return DARDT_CJGZ;
            }

            public void setDARDT_CJGZ(String DARDT_CJGZ) {
                this.DARDT_CJGZ = DARDT_CJGZ;
            }

            public String getDARDT_RS() {
                return DARDT_RS;
            }

            public void setDARDT_RS(String DARDT_RS) {
                this.DARDT_RS = DARDT_RS;
            }

            public String getDATE_TJ() {
                return DATE_TJ;
            }

            public void setDATE_TJ(String DATE_TJ) {
                this.DATE_TJ = DATE_TJ;
            }

            public String getGONGL_DT() {
                return GONGL_DT;
            }

            public void setGONGL_DT(String GONGL_DT) {
                this.GONGL_DT = GONGL_DT;
            }

            public String getGONGL() {
                return GONGL;
            }

            public void setGONGL(String GONGL) {
                this.GONGL = GONGL;
            }

            public String getZZGXL() {
                return ZZGXL;
            }

            public void setZZGXL(String ZZGXL) {
                this.ZZGXL = ZZGXL;
            }

            public String getBYXX() {
                return BYXX;
            }

            public void setBYXX(String BYXX) {
                this.BYXX = BYXX;
            }

            public String getPREAS() {
                return PREAS;
            }

            public void setPREAS(String PREAS) {
                this.PREAS = PREAS;
            }

            public String getBEGDA() {
                return BEGDA;
            }

            public void setBEGDA(String BEGDA) {
                this.BEGDA = BEGDA;
            }

            public String getZZY() {
                return ZZY;
            }

            public void setZZY(String ZZY) {
                this.ZZY = ZZY;
            }

            public String getCONFIRM1() {
                return CONFIRM1;
            }

            public void setCONFIRM1(String CONFIRM1) {
                this.CONFIRM1 = CONFIRM1;
            }

            public String getOR_WERKS() {
                return OR_WERKS;
            }

            public void setOR_WERKS(String OR_WERKS) {
                this.OR_WERKS = OR_WERKS;
            }

            public String getOR_WERKS_T() {
                return OR_WERKS_T;
            }

            public void setOR_WERKS_T(String OR_WERKS_T) {
                this.OR_WERKS_T = OR_WERKS_T;
            }

            public String getOR_ORGEH() {
                return OR_ORGEH;
            }

            public void setOR_ORGEH(String OR_ORGEH) {
                this.OR_ORGEH = OR_ORGEH;
            }

            public String getOR_ORGTX() {
                return OR_ORGTX;
            }

            public void setOR_ORGTX(String OR_ORGTX) {
                this.OR_ORGTX = OR_ORGTX;
            }

            public String getOR_PLANS() {
                return OR_PLANS;
            }

            public void setOR_PLANS(String OR_PLANS) {
                this.OR_PLANS = OR_PLANS;
            }

            public String getOR_STEXT() {
                return OR_STEXT;
            }

            public void setOR_STEXT(String OR_STEXT) {
                this.OR_STEXT = OR_STEXT;
            }

            public String getOR_PERSK() {
                return OR_PERSK;
            }

            public void setOR_PERSK(String OR_PERSK) {
                this.OR_PERSK = OR_PERSK;
            }

            public String getOR_PTEXT() {
                return OR_PTEXT;
            }

            public void setOR_PTEXT(String OR_PTEXT) {
                this.OR_PTEXT = OR_PTEXT;
            }

            public String getOR_TRFAR() {
                return OR_TRFAR;
            }

            public void setOR_TRFAR(String OR_TRFAR) {
                this.OR_TRFAR = OR_TRFAR;
            }

            public String getOR_TRFGB() {
                return OR_TRFGB;
            }

            public void setOR_TRFGB(String OR_TRFGB) {
                this.OR_TRFGB = OR_TRFGB;
            }

            public String getOR_TRFGR() {
                return OR_TRFGR;
            }

            public void setOR_TRFGR(String OR_TRFGR) {
                this.OR_TRFGR = OR_TRFGR;
            }

            public String getOR_TRFST() {
                return OR_TRFST;
            }

            public void setOR_TRFST(String OR_TRFST) {
                this.OR_TRFST = OR_TRFST;
            }

            public String getOR_ZDWLB() {
                return OR_ZDWLB;
            }

            public void setOR_ZDWLB(String OR_ZDWLB) {
                this.OR_ZDWLB = OR_ZDWLB;
            }

            public String getOR_ZGXL() {
                return OR_ZGXL;
            }

            public void setOR_ZGXL(String OR_ZGXL) {
                this.OR_ZGXL = OR_ZGXL;
            }

            public String getOR_ZGZJ() {
                return OR_ZGZJ;
            }

            public void setOR_ZGZJ(String OR_ZGZJ) {
                this.OR_ZGZJ = OR_ZGZJ;
            }

            public String getOR_ZGZX() {
                return OR_ZGZX;
            }

            public void setOR_ZGZX(String OR_ZGZX) {
                this.OR_ZGZX = OR_ZGZX;
            }

            public String getOR_ZMBXC() {
                return OR_ZMBXC;
            }

            public void setOR_ZMBXC(String OR_ZMBXC) {
                this.OR_ZMBXC = OR_ZMBXC;
            }

            /**
             * Only an ORBLFFBean is accepted here; a BLFFBean from the BLFF field has to be
             * converted field by field.
             */
            public ORBLFFBean getOR_BLFF() {
                return OR_BLFF;
            }

            public void setOR_BLFF(ORBLFFBean OR_BLFF) {
                this.OR_BLFF = OR_BLFF;
            }

            public String getOR_ZXCZB() {
                return OR_ZXCZB;
            }

            public void setOR_ZXCZB(String OR_ZXCZB) {
                this.OR_ZXCZB = OR_ZXCZB;
            }

            public String getZGDGZ_ZF() {
                return ZGDGZ_ZF;
            }

            public void setZGDGZ_ZF(String ZGDGZ_ZF) {
                this.ZGDGZ_ZF = ZGDGZ_ZF;
            }

            public String getZMBXC_ZF() {
                return ZMBXC_ZF;
            }

            public void setZMBXC_ZF(String ZMBXC_ZF) {
                this.ZMBXC_ZF = ZMBXC_ZF;
            }

            public String getOR_ZGZJE() {
                return OR_ZGZJE;
            }

            public void setOR_ZGZJE(String OR_ZGZJE) {
                this.OR_ZGZJE = OR_ZGZJE;
            }

            public String getZDTTY() {
                return ZDTTY;
            }

            public void setZDTTY(String ZDTTY) {
                this.ZDTTY = ZDTTY;
            }

            public String getA_COMMENT() {
                return a_COMMENT;
            }

            public void setA_COMMENT(String a_COMMENT) {
                this.a_COMMENT = a_COMMENT;
            }

            public String getZCFW() {
                return ZCFW;
            }

            public void setZCFW(String ZCFW) {
                this.ZCFW = ZCFW;
            }

            public String getZCFWLX() {
                return ZCFWLX;
            }

            public void setZCFWLX(String ZCFWLX) {
                this.ZCFWLX = ZCFWLX;
            }

            public String getZBOX() {
                return ZBOX;
            }

            public void setZBOX(String ZBOX) {
                this.ZBOX = ZBOX;
            }

            public String getIS_REF() {
                return IS_REF;
            }

            public void setIS_REF(String IS_REF) {
                this.IS_REF = IS_REF;
            }

            public String getREADONLY() {
                return READONLY;
            }

            public void setREADONLY(String READONLY) {
                this.READONLY = READONLY;
            }

            public String getEDATE_1SDZ() {
                return EDATE_1SDZ;
            }

            public void setEDATE_1SDZ(String EDATE_1SDZ) {
                this.EDATE_1SDZ = EDATE_1SDZ;
            }

            public String get__equalsCalc() {
                return __equalsCalc;
            }

            public void set__equalsCalc(String __equalsCalc) {
                this.__equalsCalc = __equalsCalc;
            }

            public boolean is__hashCodeCalc() {
                return __hashCodeCalc;
            }

            public void set__hashCodeCalc(boolean __hashCodeCalc) {
                this.__hashCodeCalc = __hashCodeCalc;
            }

            /**
             * A minimal Serializable holder with an int lValue and a String __equalsCalc. It has
             * only the default constructor, so a new holder starts with lValue 0, which cannot be
             * told apart from a stored zero.
             */
            public static class AGEBean implements Serializable {
                private String __equalsCalc;
                /**
                 * A primitive int, so its range is that of int and an absent value reads as 0. A
                 * number arriving as text must be parsed before setLValue; for example,
                 * Integer.parseInt("35") gives 35, while a blank string throws
                 * NumberFormatException.
                 */
                private int lValue;

                /**
                 * The accessor is getLValue while the field is lValue. JavaBeans introspection
                 * keeps LValue unchanged because its first two letters are uppercase, so the
                 * accessor property is LValue while the field is lValue. Binding by fields and
                 * binding by accessors therefore use different names.
                 */
                public int getLValue() {
                    return lValue;
                }

                public void setLValue(int lValue) {
                    this.lValue = lValue;
                }

                public String get__equalsCalc() {
                    return __equalsCalc;
                }

                public void set__equalsCalc(String __equalsCalc) {
                    this.__equalsCalc = __equalsCalc;
                }
            }

            /**
             * Same shape as AGEBean and ORBLFFBean but declared separately, so a change made to
             * one of the three does not carry over to the others.
             */
            public static class BLFFBean implements Serializable {
                private String __equalsCalc;
                private int lValue;

                public int getLValue() {
                    return lValue;
                }

                public void setLValue(int lValue) {
                    this.lValue = lValue;
                }

                public String get__equalsCalc() {
                    return __equalsCalc;
                }

                public void set__equalsCalc(String __equalsCalc) {
                    this.__equalsCalc = __equalsCalc;
                }
            }

            /**
             * Used only by the OR_BLFF field of ZHRT0003LISTBean. Like BLFFBean, a new instance
             * starts at lValue 0.
             */
            public static class ORBLFFBean implements Serializable {
                private String __equalsCalc;
                private int lValue;

                public int getLValue() {
                    return lValue;
                }

                public void setLValue(int lValue) {
                    this.lValue = lValue;
                }

                public String get__equalsCalc() {
                    return __equalsCalc;
                }

                public void set__equalsCalc(String __equalsCalc) {
                    this.__equalsCalc = __equalsCalc;
                }
            }
        }

        /**
         * Nested in ES0003Bean and made of Strings plus one boolean; it does not implement
         * Serializable. Java names are case-sensitive, so STEPSBean is a different type from the
         * StepsBean held by each STEPS list in this file, and instances of one cannot be added to
         * lists of the other.
         */
        public static class STEPSBean {

            private String STEP_ID;
            private String NODE;
            private String ROLE;
            private String ROLE_T;
            /**
             * IS_FINAL and IS_PARALLEL are kept as Strings and never turned into booleans here. A
             * check on either must compare text and treat null as its own case.
             */
            private String IS_FINAL;
            private String IS_PARALLEL;
            private String APPROVER;
            private String APPROVER_NAME;
            private String STATUS;
            private String STATUS_TXT;
            private String COMMENT_T;
            /**
             * The _DATE and _TIME values are separate Strings for both the CREATE and APPROVE
             * pairs. Combining a pair is up to callers, and either half can be null on its own.
             */
            private String CREATE_DATE;
            private String CREATE_TIME;
            private String APPROVE_DATE;
            private String APPROVE_TIME;
            private String __equalsCalc;
            private boolean __hashCodeCalc;

            /**
             * Plain reads and writes. No STATUS_TXT or ROLE_T value is derived from STATUS or ROLE
             * here.
             */
            public String getSTEP_ID() {
                return STEP_ID;
            }

            public void setSTEP_ID(String STEP_ID) {
                this.STEP_ID = STEP_ID;
            }

            public String getNODE() {
                return NODE;
            }

            public void setNODE(String NODE) {
                this.NODE = NODE;
            }

            public String getROLE() {
                return ROLE;
            }

            public void setROLE(String ROLE) {
                this.ROLE = ROLE;
            }

            public String getROLE_T() {
                return ROLE_T;
            }

            public void setROLE_T(String ROLE_T) {
                this.ROLE_T = ROLE_T;
            }

            public String getIS_FINAL() {
                return IS_FINAL;
            }

            public void setIS_FINAL(String IS_FINAL) {
                this.IS_FINAL = IS_FINAL;
            }

            public String getIS_PARALLEL() {
                return IS_PARALLEL;
            }

            public void setIS_PARALLEL(String IS_PARALLEL) {
                this.IS_PARALLEL = IS_PARALLEL;
            }

            public String getAPPROVER() {
                return APPROVER;
            }

            public void setAPPROVER(String APPROVER) {
                this.APPROVER = APPROVER;
            }

            public String getAPPROVER_NAME() {
                return APPROVER_NAME;
            }

            public void setAPPROVER_NAME(String APPROVER_NAME) {
                this.APPROVER_NAME = APPROVER_NAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getSTATUS_TXT() {
                return STATUS_TXT;
            }

            public void setSTATUS_TXT(String STATUS_TXT) {
                this.STATUS_TXT = STATUS_TXT;
            }

            public String getCOMMENT_T() {
                return COMMENT_T;
            }

            public void setCOMMENT_T(String COMMENT_T) {
                this.COMMENT_T = COMMENT_T;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getAPPROVE_DATE() {
                return APPROVE_DATE;
            }

            public void setAPPROVE_DATE(String APPROVE_DATE) {
                this.APPROVE_DATE = APPROVE_DATE;
            }

            public String getAPPROVE_TIME() {
                return APPROVE_TIME;
            }

            public void setAPPROVE_TIME(String APPROVE_TIME) {
                this.APPROVE_TIME = APPROVE_TIME;
            }

            public String get__equalsCalc() {
                return __equalsCalc;
            }

            public void set__equalsCalc(String __equalsCalc) {
                this.__equalsCalc = __equalsCalc;
            }

            public boolean is__hashCodeCalc() {
                return __hashCodeCalc;
            }

            public void set__hashCodeCalc(boolean __hashCodeCalc) {
                this.__hashCodeCalc = __hashCodeCalc;
            }
        }
    }

    /**
     * A flat String record with a STEPS list. It has two parallel groups, JD_ and JL_, each with
     * BEGDA, ENDDA, ORGEH, ORGEH_DESC and WORK members, plus the CK_JD and CK_JL values. The
     * groups share no type, so they are read and written one field at a time.
     */
    public static class ES0041Bean {

        private String MANDT;
        private String WF_INS_ID;
        private String PERNR;
        private String ENAME;
        private String WERKS;
        /**
         * This section pairs codes with _DESC fields (WERKS_DESC, ORGEH_DESC, PLANS_DESC,
         * PERSK_DESC and ZGLCJ_DESC) instead of the _TXT or _TEXT suffixes used elsewhere. A
         * shared helper that finds a text partner by suffix has to know this spelling too.
         */
        private String WERKS_DESC;
        private String ORGEH;
        private String ORGEH_DESC;
        private String PLANS;
        private String PLANS_DESC;
        private String PERSK;
        private String PERSK_DESC;
        private String ZGLCJ;
        private String DARDT_RS;
        private String ZDYXL;
        private String ZZGXL;
        /**
         * ZJXDJ1 is declared here, while ZJXDJ2 and ZJXDJ3 come after a_COMMENT. The three are
         * independent Strings, and their declaration order means nothing.
         */
        private String ZJXDJ1;
        /**
         * JD_BEGDA and JD_ENDDA are separate Strings with no check that one precedes the other;
         * the same holds for JL_BEGDA and JL_ENDDA below.
         */
        private String JD_BEGDA;
        private String JD_ENDDA;
        private String JD_ORGEH;
        private String JD_ORGEH_DESC;
        private String JD_WORK;
        private String JL_BEGDA;
        private String JL_ENDDA;
        private String JL_ORGEH;
        private String JL_ORGEH_DESC;
        private String JL_WORK;
        private String a_COMMENT;
        private String ZGLCJ_DESC;
        private String ZJXDJ2;
        private String ZJXDJ3;
        /**
         * CK_JL and CK_JD are Strings rather than booleans. Nothing here ties CK_JD to the JD_
         * fields or CK_JL to the JL_ fields, so any link between a value and its group is up to
         * callers.
         */
        private String CK_JL;
        private String CK_JD;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String __equalsCalc;
        private boolean __hashCodeCalc;
        private List<StepsBean> STEPS;

        /**
         * Each accessor in ES0041Bean only reads or writes its own field; none fills a _DESC value
         * from its code.
         */
        public String getMANDT() {
            return MANDT;
        }

        public void setMANDT(String MANDT) {
            this.MANDT = MANDT;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getPERNR() {
            return PERNR;
        }

        public void setPERNR(String PERNR) {
            this.PERNR = PERNR;
        }

        public String getENAME() {
            return ENAME;
        }

        public void setENAME(String ENAME) {
            this.ENAME = ENAME;
        }

        public String getWERKS() {
            return WERKS;
        }

        public void setWERKS(String WERKS) {
            this.WERKS = WERKS;
        }

        public String getWERKS_DESC() {
            return WERKS_DESC;
        }

        public void setWERKS_DESC(String WERKS_DESC) {
            this.WERKS_DESC = WERKS_DESC;
        }

        public String getORGEH() {
            return ORGEH;
        }

        public void setORGEH(String ORGEH) {
            this.ORGEH = ORGEH;
        }

        public String getORGEH_DESC() {
            return ORGEH_DESC;
        }

        public void setORGEH_DESC(String ORGEH_DESC) {
            this.ORGEH_DESC = ORGEH_DESC;
        }

        public String getPLANS() {
            return PLANS;
        }

        public void setPLANS(String PLANS) {
            this.PLANS = PLANS;
        }

        public String getPLANS_DESC() {
            return PLANS_DESC;
        }

        public void setPLANS_DESC(String PLANS_DESC) {
            this.PLANS_DESC = PLANS_DESC;
        }

        public String getPERSK() {
            return PERSK;
        }

        public void setPERSK(String PERSK) {
            this.PERSK = PERSK;
        }

        public String getPERSK_DESC() {
            return PERSK_DESC;
        }

        public void setPERSK_DESC(String PERSK_DESC) {
            this.PERSK_DESC = PERSK_DESC;
        }

        public String getZGLCJ() {
            return ZGLCJ;
        }

        public void setZGLCJ(String ZGLCJ) {
            this.ZGLCJ = ZGLCJ;
        }

        public String getDARDT_RS() {
            return DARDT_RS;
        }

        public void setDARDT_RS(String DARDT_RS) {
            this.DARDT_RS = DARDT_RS;
        }

        public String getZDYXL() {
            return ZDYXL;
        }

        public void setZDYXL(String ZDYXL) {
            this.ZDYXL = ZDYXL;
        }

        public String getZZGXL() {
            return ZZGXL;
        }

        public void setZZGXL(String ZZGXL) {
            this.ZZGXL = ZZGXL;
        }

        public String getZJXDJ1() {
            return ZJXDJ1;
        }

        public void setZJXDJ1(String ZJXDJ1) {
            this.ZJXDJ1 = ZJXDJ1;
        }

        public String getJD_BEGDA() {
            return JD_BEGDA;
        }

        public void setJD_BEGDA(String JD_BEGDA) {
            this.JD_BEGDA = JD_BEGDA;
        }

        public String getJD_ENDDA() {
            return JD_ENDDA;
        }

        public void setJD_ENDDA(String JD_ENDDA) {
            this.JD_ENDDA = JD_ENDDA;
        }

        public String getJD_ORGEH() {
            return JD_ORGEH;
        }

        public void setJD_ORGEH(String JD_ORGEH) {
            this.JD_ORGEH = JD_ORGEH;
        }

        public String getJD_ORGEH_DESC() {
            return JD_ORGEH_DESC;
        }

        public void setJD_ORGEH_DESC(String JD_ORGEH_DESC) {
            this.JD_ORGEH_DESC = JD_ORGEH_DESC;
        }

        public String getJD_WORK() {
            return JD_WORK;
        }

        public void setJD_WORK(String JD_WORK) {
            this.JD_WORK = JD_WORK;
        }

        public String getJL_BEGDA() {
            return JL_BEGDA;
        }

        public void setJL_BEGDA(String JL_BEGDA) {
            this.JL_BEGDA = JL_BEGDA;
        }

        public String getJL_ENDDA() {
            return JL_ENDDA;
        }

        public void setJL_ENDDA(String JL_ENDDA) {
            this.JL_ENDDA = JL_ENDDA;
        }

        public String getJL_ORGEH() {
            return JL_ORGEH;
        }

        public void setJL_ORGEH(String JL_ORGEH) {
            this.JL_ORGEH = JL_ORGEH;
        }

        public String getJL_ORGEH_DESC() {
            return JL_ORGEH_DESC;
        }

        public void setJL_ORGEH_DESC(String JL_ORGEH_DESC) {
            this.JL_ORGEH_DESC = JL_ORGEH_DESC;
        }

        public String getJL_WORK() {
            return JL_WORK;
        }

        public void setJL_WORK(String JL_WORK) {
            this.JL_WORK = JL_WORK;
        }

        public String getA_COMMENT() {
            return a_COMMENT;
        }

        public void setA_COMMENT(String a_COMMENT) {
            this.a_COMMENT = a_COMMENT;
        }

        public String getZGLCJ_DESC() {
            return ZGLCJ_DESC;
        }

        public void setZGLCJ_DESC(String ZGLCJ_DESC) {
            this.ZGLCJ_DESC = ZGLCJ_DESC;
        }

        public String getZJXDJ2() {
            return ZJXDJ2;
        }

        public void setZJXDJ2(String ZJXDJ2) {
            this.ZJXDJ2 = ZJXDJ2;
        }

        public String getZJXDJ3() {
            return ZJXDJ3;
        }

        public void setZJXDJ3(String ZJXDJ3) {
            this.ZJXDJ3 = ZJXDJ3;
        }

        public String getCK_JL() {
            return CK_JL;
        }

        public void setCK_JL(String CK_JL) {
            this.CK_JL = CK_JL;
        }

        public String getCK_JD() {
            return CK_JD;
        }

        public void setCK_JD(String CK_JD) {
            this.CK_JD = CK_JD;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }

    }

    /**
     * A section with header values, two row lists and STEPS. ZHRT_0005_YSKZMX holds
     * ZHRT0005YSKZMXBean rows and ZHRT_005_YSXX holds ZHRT005YSXXBean rows. It is the only
     * section-level bean with an int field, ZFXRS, while ZHRT005YSXXBean rows keep their own ZFXRS
     * as a String.
     */
    public static class ES0005Bean {

        /**
         * This section has no MANDT, while both of its row types declare MANDT and WF_INS_ID of
         * their own. Nothing copies the section's WF_INS_ID into its rows.
         */
        private String WF_INS_ID;
        private String ABKRS;
        private String ABKRS_TEXT;
        private String ZFFLX;
        private String ZFFLX_TEXT;
        private String ZHSQJ;
        private String ZFFRJ;
        /**
         * A primitive int, so it reads 0 before any set, and zero looks the same as unset. It has
         * no link in code to the String ZFXRS of the rows and is never computed from them. For
         * example, rows holding "3" and "4" leave this field at whatever int was last set, or 0.
         */
        private int ZFXRS;
        private String ZBCSM;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String __equalsCalc;
        private boolean __hashCodeCalc;

        /**
         * Null until setZHRT_0005_YSKZMX runs. The field keeps whatever List object the caller
         * provides, with its current contents and mutability.
         */
        private List<ZHRT0005YSKZMXBean> ZHRT_0005_YSKZMX;

        /**
         * This field spells 005 with two zeros, while its sibling list spells 0005. The accessors
         * follow each field's own spelling, so a name-based mapping must use both spellings
         * exactly.
         */
        private List<ZHRT005YSXXBean> ZHRT_005_YSXX;

        private List<StepsBean> STEPS;

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getABKRS() {
            return ABKRS;
        }

        public void setABKRS(String ABKRS) {
            this.ABKRS = ABKRS;
        }

        public String getABKRS_TEXT() {
            return ABKRS_TEXT;
        }

        public void setABKRS_TEXT(String ABKRS_TEXT) {
            this.ABKRS_TEXT = ABKRS_TEXT;
        }

        public String getZFFLX() {
            return ZFFLX;
        }

        public void setZFFLX(String ZFFLX) {
            this.ZFFLX = ZFFLX;
        }

        public String getZFFLX_TEXT() {
            return ZFFLX_TEXT;
        }

        public void setZFFLX_TEXT(String ZFFLX_TEXT) {
            this.ZFFLX_TEXT = ZFFLX_TEXT;
        }

        public String getZHSQJ() {
            return ZHSQJ;
        }

        public void setZHSQJ(String ZHSQJ) {
            this.ZHSQJ = ZHSQJ;
        }

        public String getZFFRJ() {
            return ZFFRJ;
        }

        public void setZFFRJ(String ZFFRJ) {
            this.ZFFRJ = ZFFRJ;
        }

        /**
         * Returns 0 when the value was never set. A caller holding the count as text must convert
         * it first; Integer.parseInt("12") gives 12, while a blank string throws
         * NumberFormatException.
         */
        public int getZFXRS() {
            return ZFXRS;
        }

        public void setZFXRS(int ZFXRS) {
            this.ZFXRS = ZFXRS;
        }

        public String getZBCSM() {
            return ZBCSM;
        }

        public void setZBCSM(String ZBCSM) {
            this.ZBCSM = ZBCSM;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<ZHRT0005YSKZMXBean> getZHRT_0005_YSKZMX() {
            return ZHRT_0005_YSKZMX;
        }

        public void setZHRT_0005_YSKZMX(List<ZHRT0005YSKZMXBean> ZHRT_0005_YSKZMX) {
            this.ZHRT_0005_YSKZMX = ZHRT_0005_YSKZMX;
        }

        public List<ZHRT005YSXXBean> getZHRT_005_YSXX() {
            return ZHRT_005_YSXX;
        }

        public void setZHRT_005_YSXX(List<ZHRT005YSXXBean> ZHRT_005_YSXX) {
            this.ZHRT_005_YSXX = ZHRT_005_YSXX;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }

        /**
         * A Serializable row made only of Strings, so its default serialization succeeds. No field
         * has a numeric type, so any sum or comparison across rows needs conversion by the caller.
         * Compared as text, "9" sorts after "10" because compareTo works character by character.
         */
        public static class ZHRT0005YSKZMXBean implements Serializable {
            private String MANDT;
            private String WF_INS_ID;
            private String ZZZBM;
            private String ZKMBM;
            private String ZZZMC;
            private String ZKMMC;
            private String ZKMBM2;
            private String ZBYSJJE;
            private String ZYSZJE;
            private String ZSGJZJE;
            private String ZBCFFJE;
            private String ZCYJE;
            private String ZZXZT;
            private String __equalsCalc;
            /**
             * Unlike the boolean __hashCodeCalc in most beans here, this one is a String with get
             * and set accessors instead of an is-getter. Code that copies this value between bean
             * types must convert between the two forms.
             */
            private String __hashCodeCalc;

            public String getMANDT() {
                return MANDT;
            }

            public void setMANDT(String MANDT) {
                this.MANDT = MANDT;
            }

            public String getWF_INS_ID() {
                return WF_INS_ID;
            }

            public void setWF_INS_ID(String WF_INS_ID) {
                this.WF_INS_ID = WF_INS_ID;
            }

            public String getZZZBM() {
                return ZZZBM;
            }

            public void setZZZBM(String ZZZBM) {
                this.ZZZBM = ZZZBM;
            }

            public String getZKMBM() {
                return ZKMBM;
            }

            public void setZKMBM(String ZKMBM) {
                this.ZKMBM = ZKMBM;
            }

            public String getZZZMC() {
                return ZZZMC;
            }

            public void setZZZMC(String ZZZMC) {
                this.ZZZMC = ZZZMC;
            }

            public String getZKMMC() {
                return ZKMMC;
            }

            public void setZKMMC(String ZKMMC) {
                this.ZKMMC = ZKMMC;
            }

            public String getZKMBM2() {
                return ZKMBM2;
            }

            public void setZKMBM2(String ZKMBM2) {
                this.ZKMBM2 = ZKMBM2;
            }

            public String getZBYSJJE() {
                return ZBYSJJE;
            }

            public void setZBYSJJE(String ZBYSJJE) {
                this.ZBYSJJE = ZBYSJJE;
            }

            public String getZYSZJE() {
                return ZYSZJE;
            }

            public void setZYSZJE(String ZYSZJE) {
                this.ZYSZJE = ZYSZJE;
            }

            public String getZSGJZJE() {
                return ZSGJZJE;
            }

            public void setZSGJZJE(String ZSGJZJE) {
                this.ZSGJZJE = ZSGJZJE;
            }

            public String getZBCFFJE() {
                return ZBCFFJE;
            }

            public void setZBCFFJE(String ZBCFFJE) {
                this.ZBCFFJE = ZBCFFJE;
            }

            public String getZCYJE() {
                return ZCYJE;
            }

            public void setZCYJE(String ZCYJE) {
                this.ZCYJE = ZCYJE;
            }

            public String getZZXZT() {
                return ZZXZT;
            }

            public void setZZXZT(String ZZXZT) {
                this.ZZXZT = ZZXZT;
            }

            public String get__equalsCalc() {
                return __equalsCalc;
            }

            public void set__equalsCalc(String __equalsCalc) {
                this.__equalsCalc = __equalsCalc;
            }

            public String get__hashCodeCalc() {
                return __hashCodeCalc;
            }

            public void set__hashCodeCalc(String __hashCodeCalc) {
                this.__hashCodeCalc = __hashCodeCalc;
            }
        }

        /**
         * A Serializable row of Strings only. Its ZFXRS is text, while the enclosing ES0005Bean
         * keeps an int ZFXRS, so moving a value between them needs conversion both ways:
         * Integer.parseInt on the row value, or String.valueOf on the section value.
         */
        public static class ZHRT005YSXXBean implements Serializable {
            private String MANDT;
            private String WF_INS_ID;
            private String ZHBBM;
            private String BETRG;
            private String ZHBWB;
            private String ZFXRS;
            private String __equalsCalc;
            private String __hashCodeCalc;

            public String getMANDT() {
                return MANDT;
            }

            public void setMANDT(String MANDT) {
                this.MANDT = MANDT;
            }

            public String getWF_INS_ID() {
                return WF_INS_ID;
            }

            public void setWF_INS_ID(String WF_INS_ID) {
                this.WF_INS_ID = WF_INS_ID;
            }

            public String getZHBBM() {
                return ZHBBM;
            }

            public void setZHBBM(String ZHBBM) {
                this.ZHBBM = ZHBBM;
            }

            public String getBETRG() {
                return BETRG;
            }

            public void setBETRG(String BETRG) {
                this.BETRG = BETRG;
            }

            public String getZHBWB() {
                return ZHBWB;
            }

            public void setZHBWB(String ZHBWB) {
                this.ZHBWB = ZHBWB;
            }

            public String getZFXRS() {
                return ZFXRS;
            }

            public void setZFXRS(String ZFXRS) {
                this.ZFXRS = ZFXRS;
            }

            public String get__equalsCalc() {
                return __equalsCalc;
            }

            public void set__equalsCalc(String __equalsCalc) {
                this.__equalsCalc = __equalsCalc;
            }

            public String get__hashCodeCalc() {
                return __hashCodeCalc;
            }

            public void set__hashCodeCalc(String __hashCodeCalc) {
                this.__hashCodeCalc = __hashCodeCalc;
            }
        }

    }

    /**
     * A section with a TYPE code, its TYPE_TEXT partner, the attachment trio, a ZHRT_T7CN20 row
     * list and STEPS. TYPE_TEXT is declared after the attachment fields and is set independently
     * of TYPE.
     */
    public static class ES0006Bean {

        private String WF_INS_ID;
        private String TYPE;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String TYPE_TEXT;
        private String __equalsCalc;
        private boolean __hashCodeCalc;
        /**
         * Rows of ZHRTT7CN20Bean, null until set. Because each row carries its own isChecked flag,
         * selection state lives on the row objects in this shared list rather than in the section.
         */
        private List<ZHRTT7CN20Bean> ZHRT_T7CN20;
        private List<StepsBean> STEPS;

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String getTYPE_TEXT() {
            return TYPE_TEXT;
        }

        public void setTYPE_TEXT(String TYPE_TEXT) {
            this.TYPE_TEXT = TYPE_TEXT;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<ZHRTT7CN20Bean> getZHRT_T7CN20() {
            return ZHRT_T7CN20;
        }

        public void setZHRT_T7CN20(List<ZHRTT7CN20Bean> ZHRT_T7CN20) {
            this.ZHRT_T7CN20 = ZHRT_T7CN20;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }

        /**
         * A Serializable row of Strings plus two booleans. Many fields come in EE- and ER-prefixed
         * counterparts, such as EEIND and ERIND, EEBSR and ERBSR, or EERAT and ERRAT, and several
         * codes have _TEXT partners. No value is derived from another, and all values other than
         * the booleans are text, so any numeric rule across them is up to callers.
         */
        public static class ZHRTT7CN20Bean implements Serializable {

            private String MANDT;
            private String WF_INS_ID;
            /**
             * Nothing enforces a distinct WF_INS_ID and WF_INS_ITEM per row, so rows that repeat
             * the same pair are kept in a list as given.
             */
            private String WF_INS_ITEM;
            /**
             * A String; null, empty and any other text are all just stored values to this bean.
             */
            private String APPROVED;
            private String INFTY;
            private String INTYP;
            private String CONBR;
            private String CONAR;
            private String CONGR;
            private String CONLV;
            private String ENDDA;
            private String PASSR;
            private String BEGDA;
            private String EEIND;
            private String ECCUR;
            private String EELCU;
            private String EEHCU;
            private String ERIND;
            private String RCCUR;
            private String ERLCU;
            private String ERHCU;
            private String EEBSR;
            private String EECOR;
            private String EEWGE;
            private String ERBSR;
            private String ERCOR;
            private String ERWGE;
            private String ERDIF;
            private String EMAVG;
            private String EXMTH;
            private String EEAHC;
            private String ERAHC;
            private String EEALC;
            private String ERALC;
            private String CFRQC;
            private String FCMTH;
            private String PRORU;
            private String EXBSR;
            private String EXCOR;
            private String MOSEL;
            private String EEECU;
            private String ERECU;
            /**
             * A stored value, not computed from EXMPT_RATE_EE or EXMPT_RATE_ER. It is not
             * refreshed when either of those changes, so a caller that needs them to agree must
             * set all three.
             */
            private String DIFF_EXMPT_EE_ER;
            private String __equalsCalc;
            private boolean __hashCodeCalc;
            /**
             * The _TEXT fields from here match code fields above by name: INTYP, CONBR, CONAR,
             * CONGR, CONLV, EEIND, EEWGE, ERWGE, ERIND, EEBSR, EECOR, ERBSR and ERCOR. None is
             * filled from its code.
             */
            private String INTYP_TEXT;
            private String CONBR_TEXT;
            private String CONAR_TEXT;
            private String CONGR_TEXT;
            private String CONLV_TEXT;
            private String EEIND_TEXT;
            private String EEWGE_TEXT;
            private String ERWGE_TEXT;
            private String ERIND_TEXT;
            private String CIFLG;
            private String REMARK;
            private String EEBSR_TEXT;
            private String EECOR_TEXT;
            private String ERBSR_TEXT;
            private String ERCOR_TEXT;
            /**
             * A second group of EE/ER counterparts, declared after the text fields. Their
             * accessors appear in a different order from the declarations, which has no effect.
             */
            private String EEEMP;
            private String EREMP;
            private String EXMPT_RATE_EE;
            private String EXMPT_RATE_ER;
            private String EEAHI;
            private String ERAHI;
            private String EEALO;
            private String ERALO;
            private String ERLOW;
            private String ERHIG;
            private String EMMTP;
            private String EERAT;
            private String EECON;
            private String EELOW;
            private String EEHIG;
            private String ERRAT;
            private String ERCON;
            private String EMRAT;
            /**
             * Defaults to false for a new row. Introspection names it checked through
             * isChecked/setChecked, as with the flag on ZHRT0003LISTBean.
             */
            private boolean isChecked;

            /**
             * Each accessor in this row reads or writes only its own field, so setting a code
             * never updates its _TEXT partner or its EE/ER counterpart.
             */
            public String getMANDT() {
                return MANDT;
            }

            public void setMANDT(String MANDT) {
                this.MANDT = MANDT;
            }

            public String getWF_INS_ID() {
                return WF_INS_ID;
            }

            public void setWF_INS_ID(String WF_INS_ID) {
                this.WF_INS_ID = WF_INS_ID;
            }

            public String getWF_INS_ITEM() {
                return WF_INS_ITEM;
            }

            public void setWF_INS_ITEM(String WF_INS_ITEM) {
                this.WF_INS_ITEM = WF_INS_ITEM;
            }

            public String getAPPROVED() {
                return APPROVED;
            }

            public void setAPPROVED(String APPROVED) {
                this.APPROVED = APPROVED;
            }

            public String getINFTY() {
                return INFTY;
            }

            public void setINFTY(String INFTY) {
                this.INFTY = INFTY;
            }

            public String getINTYP() {
                return INTYP;
            }

            public void setINTYP(String INTYP) {
                this.INTYP = INTYP;
            }

            public String getCONBR() {
                return CONBR;
            }

            public void setCONBR(String CONBR) {
                this.CONBR = CONBR;
            }

            public String getCONAR() {
                return CONAR;
            }

            public void setCONAR(String CONAR) {
                this.CONAR = CONAR;
            }

            public String getCONGR() {
                return CONGR;
            }

            public void setCONGR(String CONGR) {
                this.CONGR = CONGR;
            }

            public String getCONLV() {
                return CONLV;
            }

            public void setCONLV(String CONLV) {
                this.CONLV = CONLV;
            }

            public String getENDDA() {
                return ENDDA;
            }

            public void setENDDA(String ENDDA) {
                this.ENDDA = ENDDA;
            }

            public String getPASSR() {
                return PASSR;
            }

            public void setPASSR(String PASSR) {
                this.PASSR = PASSR;
            }

            public String getBEGDA() {
                return BEGDA;
            }

            public void setBEGDA(String BEGDA) {
                this.BEGDA = BEGDA;
            }

            public String getEEIND() {
                return EEIND;
            }

            public void setEEIND(String EEIND) {
                this.EEIND = EEIND;
            }

            public String getECCUR() {
                return ECCUR;
            }

            public void setECCUR(String ECCUR) {
                this.ECCUR = ECCUR;
            }

            public String getEELCU() {
                return EELCU;
            }

            public void setEELCU(String EELCU) {
                this.EELCU = EELCU;
            }

            public String getEEHCU() {
                return EEHCU;
            }

            public void setEEHCU(String EEHCU) {
                this.EEHCU = EEHCU;
            }

            public String getERIND() {
                return ERIND;
            }

            public void setERIND(String ERIND) {
                this.ERIND = ERIND;
            }

            public String getRCCUR() {
                return RCCUR;
            }

            public void setRCCUR(String RCCUR) {
                this.RCCUR = RCCUR;
            }

            public String getERLCU() {
                return ERLCU;
            }

            public void setERLCU(String ERLCU) {
                this.ERLCU = ERLCU;
            }

            public String getERHCU() {
                return ERHCU;
            }

            public void setERHCU(String ERHCU) {
                this.ERHCU = ERHCU;
            }

            public String getEEBSR() {
                return EEBSR;
            }

            public void setEEBSR(String EEBSR) {
                this.EEBSR = EEBSR;
            }

            public String getEECOR() {
                return EECOR;
            }

            public void setEECOR(String EECOR) {
                this.EECOR = EECOR;
            }

            public String getEEWGE() {
                return EEWGE;
            }

            public void setEEWGE(String EEWGE) {
                this.EEWGE = EEWGE;
            }

            public String getERBSR() {
                return ERBSR;
            }

            public void setERBSR(String ERBSR) {
                this.ERBSR = ERBSR;
            }

            public String getERCOR() {
                return ERCOR;
            }

            public void setERCOR(String ERCOR) {
                this.ERCOR = ERCOR;
            }

            public String getERWGE() {
                return ERWGE;
            }

            public void setERWGE(String ERWGE) {
                this.ERWGE = ERWGE;
            }

            public String getERDIF() {
                return ERDIF;
            }

            public void setERDIF(String ERDIF) {
                this.ERDIF = ERDIF;
            }

            public String getEMAVG() {
                return EMAVG;
            }

            public void setEMAVG(String EMAVG) {
                this.EMAVG = EMAVG;
            }

            public String getEXMTH() {
                return EXMTH;
            }

            public void setEXMTH(String EXMTH) {
                this.EXMTH = EXMTH;
            }

            public String getEEAHC() {
                return EEAHC;
            }

            public void setEEAHC(String EEAHC) {
                this.EEAHC = EEAHC;
            }

            public String getERAHC() {
                return ERAHC;
            }

            public void setERAHC(String ERAHC) {
                this.ERAHC = ERAHC;
            }

            public String getEEALC() {
                return EEALC;
            }

            public void setEEALC(String EEALC) {
                this.EEALC = EEALC;
            }

            public String getERALC() {
                return ERALC;
            }

            public void setERALC(String ERALC) {
                this.ERALC = ERALC;
            }

            public String getCFRQC() {
                return CFRQC;
            }

            public void setCFRQC(String CFRQC) {
                this.CFRQC = CFRQC;
            }

            public String getFCMTH() {
                return FCMTH;
            }

            public void setFCMTH(String FCMTH) {
                this.FCMTH = FCMTH;
            }

            public String getPRORU() {
                return PRORU;
            }

            public void setPRORU(String PRORU) {
                this.PRORU = PRORU;
            }

            public String getEXBSR() {
                return EXBSR;
            }

            public void setEXBSR(String EXBSR) {
                this.EXBSR = EXBSR;
            }

            public String getEXCOR() {
                return EXCOR;
            }

            public void setEXCOR(String EXCOR) {
                this.EXCOR = EXCOR;
            }

            public String getMOSEL() {
                return MOSEL;
            }

            public void setMOSEL(String MOSEL) {
                this.MOSEL = MOSEL;
            }

            public String getEEECU() {
                return EEECU;
            }

            public void setEEECU(String EEECU) {
                this.EEECU = EEECU;
            }

            public String getERECU() {
                return ERECU;
            }

            public void setERECU(String ERECU) {
                this.ERECU = ERECU;
            }

            public String getDIFF_EXMPT_EE_ER() {
                return DIFF_EXMPT_EE_ER;
            }

            public void setDIFF_EXMPT_EE_ER(String DIFF_EXMPT_EE_ER) {
                this.DIFF_EXMPT_EE_ER = DIFF_EXMPT_EE_ER;
            }

            public String get__equalsCalc() {
                return __equalsCalc;
            }

            public void set__equalsCalc(String __equalsCalc) {
                this.__equalsCalc = __equalsCalc;
            }

            public boolean is__hashCodeCalc() {
                return __hashCodeCalc;
            }

            public void set__hashCodeCalc(boolean __hashCodeCalc) {
                this.__hashCodeCalc = __hashCodeCalc;
            }

            public String getINTYP_TEXT() {
                return INTYP_TEXT;
            }

            public void setINTYP_TEXT(String INTYP_TEXT) {
                this.INTYP_TEXT = INTYP_TEXT;
            }

            public String getCONBR_TEXT() {
                return CONBR_TEXT;
            }

            public void setCONBR_TEXT(String CONBR_TEXT) {
                this.CONBR_TEXT = CONBR_TEXT;
            }

            public String getCONAR_TEXT() {
                return CONAR_TEXT;
            }

            public void setCONAR_TEXT(String CONAR_TEXT) {
                this.CONAR_TEXT = CONAR_TEXT;
            }

            public String getCONGR_TEXT() {
                return CONGR_TEXT;
            }

            public void setCONGR_TEXT(String CONGR_TEXT) {
                this.CONGR_TEXT = CONGR_TEXT;
            }

            public String getCONLV_TEXT() {
                return CONLV_TEXT;
            }

            public void setCONLV_TEXT(String CONLV_TEXT) {
                this.CONLV_TEXT = CONLV_TEXT;
            }

            public String getEEIND_TEXT() {
                return EEIND_TEXT;
            }

            public void setEEIND_TEXT(String EEIND_TEXT) {
                this.EEIND_TEXT = EEIND_TEXT;
            }

            public String getEEWGE_TEXT() {
                return EEWGE_TEXT;
            }

            public void setEEWGE_TEXT(String EEWGE_TEXT) {
                this.EEWGE_TEXT = EEWGE_TEXT;
            }

            public String getERWGE_TEXT() {
                return ERWGE_TEXT;
            }

            public void setERWGE_TEXT(String ERWGE_TEXT) {
                this.ERWGE_TEXT = ERWGE_TEXT;
            }

            public String getERIND_TEXT() {
                return ERIND_TEXT;
            }

            public void setERIND_TEXT(String ERIND_TEXT) {
                this.ERIND_TEXT = ERIND_TEXT;
            }

            public String getCIFLG() {
                return CIFLG;
            }

            public void setCIFLG(String CIFLG) {
                this.CIFLG = CIFLG;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getEEBSR_TEXT() {
                return EEBSR_TEXT;
            }

            public void setEEBSR_TEXT(String EEBSR_TEXT) {
                this.EEBSR_TEXT = EEBSR_TEXT;
            }

            public String getEECOR_TEXT() {
                return EECOR_TEXT;
            }

            public void setEECOR_TEXT(String EECOR_TEXT) {
                this.EECOR_TEXT = EECOR_TEXT;
            }

            public String getERBSR_TEXT() {
                return ERBSR_TEXT;
            }

            public void setERBSR_TEXT(String ERBSR_TEXT) {
                this.ERBSR_TEXT = ERBSR_TEXT;
            }

            public String getERCOR_TEXT() {
                return ERCOR_TEXT;
            }

            public void setERCOR_TEXT(String ERCOR_TEXT) {
                this.ERCOR_TEXT = ERCOR_TEXT;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getEERAT() {
                return EERAT;
            }

            public void setEERAT(String EERAT) {
                this.EERAT = EERAT;
            }

            public String getEECON() {
                return EECON;
            }

            public void setEECON(String EECON) {
                this.EECON = EECON;
            }

            public String getEELOW() {
                return EELOW;
            }

            public void setEELOW(String EELOW) {
                this.EELOW = EELOW;
            }

            public String getEEHIG() {
                return EEHIG;
            }

            public void setEEHIG(String EEHIG) {
                this.EEHIG = EEHIG;
            }

            public String getERRAT() {
                return ERRAT;
            }

            public void setERRAT(String ERRAT) {
                this.ERRAT = ERRAT;
            }

            public String getERCON() {
                return ERCON;
            }

            public void setERCON(String ERCON) {
                this.ERCON = ERCON;
            }

            public String getERLOW() {
                return ERLOW;
            }

            public void setERLOW(String ERLOW) {
                this.ERLOW = ERLOW;
            }

            public String getERHIG() {
                return ERHIG;
            }

            public void setERHIG(String ERHIG) {
                this.ERHIG = ERHIG;
            }

            public String getEMRAT() {
                return EMRAT;
            }

            public void setEMRAT(String EMRAT) {
                this.EMRAT = EMRAT;
            }

            public String getEMMTP() {
                return EMMTP;
            }

            public void setEMMTP(String EMMTP) {
                this.EMMTP = EMMTP;
            }

            public String getEEAHI() {
                return EEAHI;
            }

            public void setEEAHI(String EEAHI) {
                this.EEAHI = EEAHI;
            }

            public String getERAHI() {
                return ERAHI;
            }

            public void setERAHI(String ERAHI) {
                this.ERAHI = ERAHI;
            }

            public String getEEALO() {
                return EEALO;
            }

            public void setEEALO(String EEALO) {
                this.EEALO = EEALO;
            }

            public String getERALO() {
                return ERALO;
            }

            public void setERALO(String ERALO) {
                this.ERALO = ERALO;
            }

            public String getEEEMP() {
                return EEEMP;
            }

            public void setEEEMP(String EEEMP) {
                this.EEEMP = EEEMP;
            }

            public String getEREMP() {
                return EREMP;
            }

            public void setEREMP(String EREMP) {
                this.EREMP = EREMP;
            }

            public String getEXMPT_RATE_EE() {
                return EXMPT_RATE_EE;
            }

            public void setEXMPT_RATE_EE(String EXMPT_RATE_EE) {
                this.EXMPT_RATE_EE = EXMPT_RATE_EE;
            }

            public String getEXMPT_RATE_ER() {
                return EXMPT_RATE_ER;
            }

            public void setEXMPT_RATE_ER(String EXMPT_RATE_ER) {
                this.EXMPT_RATE_ER = EXMPT_RATE_ER;
            }
        }
    }

    /**
     * Holds String pairs ending in _VISIBLE and _READ_ONLY for the prefixes CONFIRMD, CONFIRM1,
     * CONFIRM2, CONFIRM3 and LEAVEDATE. Those prefixes match field names in ES0016Bean, but no
     * code here links the two classes; what the strings mean is decided by the code that reads
     * them. The values are text, so a caller testing one compares strings and must treat null as
     * its own case.
     */
    public static class ES_FIELD_0016 {
        private String CONFIRMD_VISIBLE;
        private String CONFIRMD_READ_ONLY;
        private String CONFIRM1_VISIBLE;
        private String CONFIRM1_READ_ONLY;
        private String CONFIRM2_VISIBLE;
        private String CONFIRM2_READ_ONLY;
        private String CONFIRM3_VISIBLE;
        private String CONFIRM3_READ_ONLY;
        private String LEAVEDATE_VISIBLE;
        private String LEAVEDATE_READ_ONLY;
        private String __equalsCalc;
        private boolean __hashCodeCalc;

        /**
         * Each accessor reads or writes one value; none consults the paired _READ_ONLY or _VISIBLE
         * entry.
         */
        public String getCONFIRMD_VISIBLE() {
            return CONFIRMD_VISIBLE;
        }

        public void setCONFIRMD_VISIBLE(String CONFIRMD_VISIBLE) {
            this.CONFIRMD_VISIBLE = CONFIRMD_VISIBLE;
        }

        public String getCONFIRMD_READ_ONLY() {
            return CONFIRMD_READ_ONLY;
        }

        public void setCONFIRMD_READ_ONLY(String CONFIRMD_READ_ONLY) {
            this.CONFIRMD_READ_ONLY = CONFIRMD_READ_ONLY;
        }

        public String getCONFIRM1_VISIBLE() {
            return CONFIRM1_VISIBLE;
        }

        public void setCONFIRM1_VISIBLE(String CONFIRM1_VISIBLE) {
            this.CONFIRM1_VISIBLE = CONFIRM1_VISIBLE;
        }

        public String getCONFIRM1_READ_ONLY() {
            return CONFIRM1_READ_ONLY;
        }

        public void setCONFIRM1_READ_ONLY(String CONFIRM1_READ_ONLY) {
            this.CONFIRM1_READ_ONLY = CONFIRM1_READ_ONLY;
        }

        public String getCONFIRM2_VISIBLE() {
            return CONFIRM2_VISIBLE;
        }

        public void setCONFIRM2_VISIBLE(String CONFIRM2_VISIBLE) {
            this.CONFIRM2_VISIBLE = CONFIRM2_VISIBLE;
        }

        public String getCONFIRM2_READ_ONLY() {
            return CONFIRM2_READ_ONLY;
        }

        public void setCONFIRM2_READ_ONLY(String CONFIRM2_READ_ONLY) {
            this.CONFIRM2_READ_ONLY = CONFIRM2_READ_ONLY;
        }

        public String getCONFIRM3_VISIBLE() {
            return CONFIRM3_VISIBLE;
        }

        public void setCONFIRM3_VISIBLE(String CONFIRM3_VISIBLE) {
            this.CONFIRM3_VISIBLE = CONFIRM3_VISIBLE;
        }

        public String getCONFIRM3_READ_ONLY() {
            return CONFIRM3_READ_ONLY;
        }

        public void setCONFIRM3_READ_ONLY(String CONFIRM3_READ_ONLY) {
            this.CONFIRM3_READ_ONLY = CONFIRM3_READ_ONLY;
        }

        public String getLEAVEDATE_VISIBLE() {
            return LEAVEDATE_VISIBLE;
        }

        public void setLEAVEDATE_VISIBLE(String LEAVEDATE_VISIBLE) {
            this.LEAVEDATE_VISIBLE = LEAVEDATE_VISIBLE;
        }

        public String getLEAVEDATE_READ_ONLY() {
            return LEAVEDATE_READ_ONLY;
        }

        public void setLEAVEDATE_READ_ONLY(String LEAVEDATE_READ_ONLY) {
            this.LEAVEDATE_READ_ONLY = LEAVEDATE_READ_ONLY;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }
    }

    /**
     * A flat String record with STEPS. It has a group of base fields (PERNR, ENAME, ORGEH, PLANS
     * and others) and a J-prefixed group (JPERNR, JENAME, JORGEH, JORGTX, JPLANS, JSTEXT) that
     * mirrors part of it by name. The groups are independent, and setting one never fills the
     * other.
     */
    public static class ES0016Bean {

        private String MANDT;
        private String WF_INS_ID;
        private String PERNR;
        private String ENAME;
        private String DARDT_RS;
        private String WERKS;
        private String PBTXT;
        private String ORGEH;
        private String ORGTX;
        private String PLANS;
        private String STEXT;
        private String MASSG;
        /**
         * LASTDATE and LEAVEDATE, declared a few lines apart, are separate Strings with no order
         * check between them.
         */
        private String LASTDATE;
        private String JPERNR;
        private String JENAME;
        private String JORGEH;
        private String JORGTX;
        private String JPLANS;
        private String JSTEXT;
        private String LEAVEDATE;
        private String SM;
        private String MGTXT;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String IDNUM;
        private String CONTT;
        private String GRKHDJ;
        private String __equalsCalc;
        private boolean __hashCodeCalc;
        private String a_COMMENT;
        /**
         * CONFIRM1, CONFIRM2, CONFIRM3 and CONFIRMD share their prefixes with the pairs in
         * ES_FIELD_0016, which the outer bean holds in a separate field. Changing a value there
         * leaves these fields untouched, and the reverse.
         */
        private String CONFIRM1;
        private String CONFIRM2;
        private String CONFIRM3;
        private String CONFIRMD;
        /**
         * ORGEH_UP and ORGTX_UP sit beside ORGEH and ORGTX as separate values; nothing derives the
         * _UP pair from the base pair.
         */
        private String ORGEH_UP;
        private String ORGTX_UP;
        private List<StepsBean> STEPS;

        /**
         * The accessors below come in a different order than the fields: IDNUM, a_COMMENT,
         * CONFIRM1 to CONFIRM3, CONFIRMD, CONTT, the _UP pair and GRKHDJ follow getSTEPS. All of
         * them are plain reads and writes.
         */
        public String getMANDT() {
            return MANDT;
        }

        public void setMANDT(String MANDT) {
            this.MANDT = MANDT;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getPERNR() {
            return PERNR;
        }

        public void setPERNR(String PERNR) {
            this.PERNR = PERNR;
        }

        public String getENAME() {
            return ENAME;
        }

        public void setENAME(String ENAME) {
            this.ENAME = ENAME;
        }

        public String getDARDT_RS() {
            return DARDT_RS;
        }

        public void setDARDT_RS(String DARDT_RS) {
            this.DARDT_RS = DARDT_RS;
        }

        public String getWERKS() {
            return WERKS;
        }

        public void setWERKS(String WERKS) {
            this.WERKS = WERKS;
        }

        public String getPBTXT() {
            return PBTXT;
        }

        public void setPBTXT(String PBTXT) {
            this.PBTXT = PBTXT;
        }

        public String getORGEH() {
            return ORGEH;
        }

        public void setORGEH(String ORGEH) {
            this.ORGEH = ORGEH;
        }

        public String getORGTX() {
            return ORGTX;
        }

        public void setORGTX(String ORGTX) {
            this.ORGTX = ORGTX;
        }

        public String getPLANS() {
            return PLANS;
        }

        public void setPLANS(String PLANS) {
            this.PLANS = PLANS;
        }

        public String getSTEXT() {
            return STEXT;
        }

        public void setSTEXT(String STEXT) {
            this.STEXT = STEXT;
        }

        public String getMASSG() {
            return MASSG;
        }

        public void setMASSG(String MASSG) {
            this.MASSG = MASSG;
        }

        public String getLASTDATE() {
            return LASTDATE;
        }

        public void setLASTDATE(String LASTDATE) {
            this.LASTDATE = LASTDATE;
        }

        public String getJPERNR() {
            return JPERNR;
        }

        public void setJPERNR(String JPERNR) {
            this.JPERNR = JPERNR;
        }

        public String getJENAME() {
            return JENAME;
        }

        public void setJENAME(String JENAME) {
            this.JENAME = JENAME;
        }

        public String getJORGEH() {
            return JORGEH;
        }

        public void setJORGEH(String JORGEH) {
            this.JORGEH = JORGEH;
        }

        public String getJORGTX() {
            return JORGTX;
        }

        public void setJORGTX(String JORGTX) {
            this.JORGTX = JORGTX;
        }

        public String getJPLANS() {
            return JPLANS;
        }

        public void setJPLANS(String JPLANS) {
            this.JPLANS = JPLANS;
        }

        public String getJSTEXT() {
            return JSTEXT;
        }

        public void setJSTEXT(String JSTEXT) {
            this.JSTEXT = JSTEXT;
        }

        public String getLEAVEDATE() {
            return LEAVEDATE;
        }

        public void setLEAVEDATE(String LEAVEDATE) {
            this.LEAVEDATE = LEAVEDATE;
        }

        public String getSM() {
            return SM;
        }

        public void setSM(String SM) {
            this.SM = SM;
        }

        public String getMGTXT() {
            return MGTXT;
        }

        public void setMGTXT(String MGTXT) {
            this.MGTXT = MGTXT;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }

        public String getIDNUM() {
            return IDNUM;
        }

        public void setIDNUM(String IDNUM) {
            this.IDNUM = IDNUM;
        }

        public String getA_COMMENT() {
            return a_COMMENT;
        }

        public void setA_COMMENT(String a_COMMENT) {
            this.a_COMMENT = a_COMMENT;
        }

        public String getCONFIRM1() {
            return CONFIRM1;
        }

        public void setCONFIRM1(String CONFIRM1) {
            this.CONFIRM1 = CONFIRM1;
        }

        public String getCONFIRM2() {
            return CONFIRM2;
        }

        public void setCONFIRM2(String CONFIRM2) {
            this.CONFIRM2 = CONFIRM2;
        }

        public String getCONFIRM3() {
            return CONFIRM3;
        }

        public void setCONFIRM3(String CONFIRM3) {
            this.CONFIRM3 = CONFIRM3;
        }

        public String getCONFIRMD() {
            return CONFIRMD;
        }

        public void setCONFIRMD(String CONFIRMD) {
            this.CONFIRMD = CONFIRMD;
        }

        public String getCONTT() {
            return CONTT;
        }

        public void setCONTT(String CONTT) {
            this.CONTT = CONTT;
        }

        public String getORGEH_UP() {
            return ORGEH_UP;
        }

        public void setORGEH_UP(String ORGEH_UP) {
            this.ORGEH_UP = ORGEH_UP;
        }

        public String getORGTX_UP() {
            return ORGTX_UP;
        }

        public void setORGTX_UP(String ORGTX_UP) {
            this.ORGTX_UP = ORGTX_UP;
        }

        public String getGRKHDJ() {
            return GRKHDJ;
        }

        public void setGRKHDJ(String GRKHDJ) {
            this.GRKHDJ = GRKHDJ;
        }
    }

    /**
     * A flat String record with STEPS. It shares many field names with ES0016Bean, such as PERNR,
     * ENAME, WERKS, ORGEH, PLANS, CONFIRM1, a_COMMENT, ORGEH_UP, ORGTX_UP and the attachment trio.
     * It is still a separate type, so code written for one does not accept the other.
     */
    public static class ES0018Bean {

        private String MANDT;
        private String WF_INS_ID;
        private String PERNR;
        private String ENAME;
        private String WERKS;
        private String ORGEH;
        private String PLANS;
        /**
         * CTEXT, declared last among the data fields, is set on its own and never derived from
         * CTTYP here.
         */
        private String CTTYP;
        /**
         * BEGDA and ENDDA are free Strings with no range check, so a record whose ENDDA falls
         * before its BEGDA is stored as given.
         */
        private String BEGDA;
        private String ENDDA;
        private String CONFIRM1;
        private String a_COMMENT;
        private String ORGEH_UP;
        private String ORGTX;
        private String PLSTX;
        private String PBTXT;
        private String ORGTX_UP;
        private String DOC_ID;
        private String FILE_NAME;
        private String MIME_TYPE;
        private String CTEXT;

        private String __equalsCalc;
        private boolean __hashCodeCalc;
        private List<StepsBean> STEPS;

        public String getMANDT() {
            return MANDT;
        }

        public void setMANDT(String MANDT) {
            this.MANDT = MANDT;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
        }

        public String getPERNR() {
            return PERNR;
        }

        public void setPERNR(String PERNR) {
            this.PERNR = PERNR;
        }

        public String getENAME() {
            return ENAME;
        }

        public void setENAME(String ENAME) {
            this.ENAME = ENAME;
        }

        public String getWERKS() {
            return WERKS;
        }

        public void setWERKS(String WERKS) {
            this.WERKS = WERKS;
        }

        public String getORGEH() {
            return ORGEH;
        }

        public void setORGEH(String ORGEH) {
            this.ORGEH = ORGEH;
        }

        public String getPLANS() {
            return PLANS;
        }

        public void setPLANS(String PLANS) {
            this.PLANS = PLANS;
        }

        public String getCTTYP() {
            return CTTYP;
        }

        public void setCTTYP(String CTTYP) {
            this.CTTYP = CTTYP;
        }

        public String getBEGDA() {
            return BEGDA;
        }

        public void setBEGDA(String BEGDA) {
            this.BEGDA = BEGDA;
        }

        public String getENDDA() {
            return ENDDA;
        }

        public void setENDDA(String ENDDA) {
            this.ENDDA = ENDDA;
        }

        public String getCONFIRM1() {
            return CONFIRM1;
        }

        public void setCONFIRM1(String CONFIRM1) {
            this.CONFIRM1 = CONFIRM1;
        }

        public String getA_COMMENT() {
            return a_COMMENT;
        }

        public void setA_COMMENT(String a_COMMENT) {
            this.a_COMMENT = a_COMMENT;
        }

        public String getORGEH_UP() {
            return ORGEH_UP;
        }

        public void setORGEH_UP(String ORGEH_UP) {
            this.ORGEH_UP = ORGEH_UP;
        }

        public String getORGTX() {
            return ORGTX;
        }

        public void setORGTX(String ORGTX) {
            this.ORGTX = ORGTX;
        }

        public String getPLSTX() {
            return PLSTX;
        }

        public void setPLSTX(String PLSTX) {
            this.PLSTX = PLSTX;
        }

        public String getPBTXT() {
            return PBTXT;
        }

        public void setPBTXT(String PBTXT) {
            this.PBTXT = PBTXT;
        }

        public String getORGTX_UP() {
            return ORGTX_UP;
        }

        public void setORGTX_UP(String ORGTX_UP) {
            this.ORGTX_UP = ORGTX_UP;
        }

        public String getDOC_ID() {
            return DOC_ID;
        }

        public void setDOC_ID(String DOC_ID) {
            this.DOC_ID = DOC_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getMIME_TYPE() {
            return MIME_TYPE;
        }

        public void setMIME_TYPE(String MIME_TYPE) {
            this.MIME_TYPE = MIME_TYPE;
        }

        public String getCTEXT() {
            return CTEXT;
        }

        public void setCTEXT(String CTEXT) {
            this.CTEXT = CTEXT;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }

        public List<StepsBean> getSTEPS() {
            return STEPS;
        }

        public void setSTEPS(List<StepsBean> STEPS) {
            this.STEPS = STEPS;
        }
    }

    /**
     * The outer accessors only swap section references. Replacing a section with a setter drops
     * the old object from this bean without clearing it, so anyone still holding the old reference
     * keeps working on that object.
     */
    public ES0018Bean getES_0018() {
        return ES_0018;
    }

    public void setES_0018(ES0018Bean ES_0018) {
        this.ES_0018 = ES_0018;
    }

    public ES0016Bean getES_0016() {
        return ES_0016;
    }

    public void setES_0016(ES0016Bean ES_0016) {
        this.ES_0016 = ES_0016;
    }

    /**
     * Inside this method body the name ES_FIELD_0016 resolves to the field, so the return
     * statement yields the stored section, while the return type still names the nested class.
     */
    public ES_FIELD_0016 getES_FIELD_0016() {
        return ES_FIELD_0016;
    }

    public void setES_FIELD_0016(ES_FIELD_0016 ES_FIELD_0016) {
        this.ES_FIELD_0016 = ES_FIELD_0016;
    }

    /**
     * This type shares its name with a field in the same way as ES_FIELD_0016. In the setter the
     * parameter takes that name as well, so the bare name there means the parameter and this.
     * selects the field.
     */
    public ES_ATTEND getES_ATTEND() {
        return ES_ATTEND;
    }

    public void setES_ATTEND(ES_ATTEND ES_ATTEND) {
        this.ES_ATTEND = ES_ATTEND;
    }

    public ESFIELD0012Bean getES_FIELD_0012() {
        return ES_FIELD_0012;
    }

    public void setES_FIELD_0012(ESFIELD0012Bean ES_FIELD_0012) {
        this.ES_FIELD_0012 = ES_FIELD_0012;
    }

    public ES_0012 getES_0012() {
        return ES_0012;
    }

    public void setES_0012(ES_0012 ES_0012) {
        this.ES_0012 = ES_0012;
    }

    public ES_0015 getES_0015() {
        return ES_0015;
    }

    public void setES_0015(ES_0015 ES_0015) {
        this.ES_0015 = ES_0015;
    }

    public ESFIELD0015Bean getES_FIELD_0015() {
        return ES_FIELD_0015;
    }

    public void setES_FIELD_0015(ESFIELD0015Bean ES_FIELD_0015) {
        this.ES_FIELD_0015 = ES_FIELD_0015;
    }

    public ES0006Bean getES_0006() {
        return ES_0006;
    }

    public void setES_0006(ES0006Bean ES_0006) {
        this.ES_0006 = ES_0006;
    }

    public ES0005Bean getES_0005() {
        return ES_0005;
    }

    public void setES_0005(ES0005Bean ES_0005) {
        this.ES_0005 = ES_0005;
    }

    public ES0041Bean getES_0041() {
        return ES_0041;
    }

    public void setES_0041(ES0041Bean ES_0041) {
        this.ES_0041 = ES_0041;
    }

    public ES0003Bean getES_0003() {
        return ES_0003;
    }

    public void setES_0003(ES0003Bean ES_0003) {
        this.ES_0003 = ES_0003;
    }

    public ES0013Bean getES_0013() {
        return ES_0013;
    }

    public void setES_0013(ES0013Bean ES_0013) {
        this.ES_0013 = ES_0013;
    }

    /**
     * Returns the stored String unchanged, with no trimming or default, so null comes back when no
     * setter has run.
     */
    public String getEV_WF_NUM() {
        return EV_WF_NUM;
    }

    public void setEV_WF_NUM(String EV_WF_NUM) {
        this.EV_WF_NUM = EV_WF_NUM;
    }

    public ES0009Bean getES_0009() {
        return ES_0009;
    }

    public void setES_0009(ES0009Bean ES_0009) {
        this.ES_0009 = ES_0009;
    }

    public ES_0010 getES_0010() {
        return ES_0010;
    }

    public void setES_0010(ES_0010 ES_0010) {
        this.ES_0010 = ES_0010;
    }

    /**
     * Returns the live list given to setET_ATTEND, or null. A caller adding rows to a fresh bean
     * must first create a list and pass it to the setter, since no list exists by default.
     */
    public List<ET_ATTEND> getET_ATTEND() {
        return ET_ATTEND;
    }

    /**
     * Passing null clears the rows, while passing an empty list leaves an empty but non-null list,
     * and readers can tell the two apart.
     */
    public void setET_ATTEND(List<ET_ATTEND> ET_ATTEND) {
        this.ET_ATTEND = ET_ATTEND;
    }
}
