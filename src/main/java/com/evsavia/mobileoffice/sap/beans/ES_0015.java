/*
 * Holds one record of string values as a mutable JavaBean. Every field is private and is read or
 * written only through a matching public getter and setter, with no constructor logic, checks or
 * conversions. Most values come in pairs, a code field and a _DESC field, and many pairs appear
 * again with a _NEW suffix, so both forms sit side by side; the class never compares or links
 * them. Besides the strings it holds a list of StepsBean entries. Every field starts as null
 * except the boolean, which starts false.
 */
package com.evsavia.mobileoffice.sap.beans;

import java.util.List;

/**
 * 人员调动前SAP数据集 ES_0015
 */
public class ES_0015 {

	/**
	 * Each String field stays null until its setter runs. No setter trims, validates or rejects
	 * null or empty input, so a getter returns exactly what was last stored.
	 */
	private	String	MANDT;
	private	String	WF_INS_ID;
	private	String	PERNR;
	private	String	ENAME;
	private	String	WERKS;
	private	String	WERKS_DESC;
	private	String	BTRTL;
	private	String	BTRTL_DESC;
	private	String	BUKRS;
	private	String	BUKRS_DESC;
	private	String	ORGEH;
	private	String	ORGEH_DESC;
	private	String	PLANS;
	private	String	PLANS_DESC;
	private	String	PERSK;
	private	String	PERSK_DESC;
	private	String	ZGLCJ;
	private	String	ZGLCJ_DESC;
	private	String	ZGCJZXL;
	private	String	ZGCJZXL_DESC;
	private	String	MASSN;
	private	String	MASSN_DESC;
	private	String	MASSG;
	private	String	MASSG_DESC;
	/**
	 * PERSK_NEW through ORGEH_NEW_DESC repeat earlier code and description pairs under a _NEW
	 * suffix. Each is stored on its own, so setting one never changes its counterpart without the
	 * suffix.
	 */
	private	String	PERSK_NEW;
	private	String	PERSK_NEW_DESC;
	private	String	ZGLCJ_NEW;
	private	String	ZGLCJ_NEW_DESC;
	private	String	ZGCJZXL_NEW;
	private	String	ZGCJZXL_NEW_DESC;
	private	String	PLANS_NEW;
	private	String	PLANS_NEW_DESC;
	private	String	BUKRS_NEW;
	private	String	BUKRS_NEW_DESC;
	private	String	ORGEH_NEW;
	private	String	ORGEH_NEW_DESC;
	private	String	ABKRS;
	private	String	ABKRS_DESC;
	private	String	SACHA;
	private	String	SACHA_DESC;
	/**
	 * BEGDA is kept as a plain String and no date parsing happens here, so its format is whatever
	 * the caller supplied.
	 */
	private	String	BEGDA;
	private	String	CONFIRM1;
	/**
	 * The lower-case first letter matches JavaBeans decapitalization of the accessor name
	 * getA_COMMENT, which yields a_COMMENT. Names whose first two letters are capitals, such as
	 * MANDT, keep their case.
	 */
	private	String	a_COMMENT;
	private String ZSPCJ_TEXT;
	private String ISIN;

	/**
	 * DOC_ID, FILE_NAME and MIME_TYPE are set independently; nothing here requires one of them
	 * when another is present.
	 */
	private String DOC_ID;
	private String FILE_NAME;
	private String MIME_TYPE;


	/**
	 * An ordinary String property exposed through get__equalsCalc and set__equalsCalc, handled
	 * like the other strings.
	 */
	private	String __equalsCalc;

	/**
	 * Defaults to false. Its accessor uses the JavaBeans "is" prefix for booleans, so the property
	 * name __hashCodeCalc comes from is__hashCodeCalc.
	 */
	private boolean __hashCodeCalc;
	
	
	/**
	 * Holds whatever reference was passed to setSTEPS and stays null until then.
	 */
	private List<StepsBean>	   STEPS;


	public String getZSPCJ_TEXT() {
		return ZSPCJ_TEXT;
	}

	/**
	 * The parameter has the same name as the field, so "this." is required. Without it the
	 * assignment would write the parameter to itself and leave the field null.
	 */
	public void setZSPCJ_TEXT(String ZSPCJ_TEXT) {
		this.ZSPCJ_TEXT = ZSPCJ_TEXT;
	}

	public String getMANDT() {
		return MANDT;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field. Renaming the parameter to MANDT would need "this." as in
	 * setZSPCJ_TEXT.
	 */
	public void setMANDT(String mANDT) {
		MANDT = mANDT;
	}

	public String getWF_INS_ID() {
		return WF_INS_ID;
	}

	public void setWF_INS_ID(String wF_INS_ID) {
		WF_INS_ID = wF_INS_ID;
	}

	public String getPERNR() {
		return PERNR;
	}

	public void setPERNR(String pERNR) {
		PERNR = pERNR;
	}

	public String getENAME() {
		return ENAME;
	}

	public void setENAME(String eNAME) {
		ENAME = eNAME;
	}

	public String getWERKS() {
		return WERKS;
	}

	public void setWERKS(String wERKS) {
		WERKS = wERKS;
	}

	public String getWERKS_DESC() {
		return WERKS_DESC;
	}

	public void setWERKS_DESC(String wERKS_DESC) {
		WERKS_DESC = wERKS_DESC;
	}

	public String getBTRTL() {
		return BTRTL;
	}

	public void setBTRTL(String bTRTL) {
		BTRTL = bTRTL;
	}

	public String getBTRTL_DESC() {
		return BTRTL_DESC;
	}

	public void setBTRTL_DESC(String bTRTL_DESC) {
		BTRTL_DESC = bTRTL_DESC;
	}

	public String getBUKRS() {
		return BUKRS;
	}

	/**
	 * Stores only the code. For example, after setBUKRS("A1"), getBUKRS_DESC still returns null
	 * until setBUKRS_DESC is called, because no lookup fills descriptions.
	 */
	public void setBUKRS(String bUKRS) {
		BUKRS = bUKRS;
	}

	public String getBUKRS_DESC() {
		return BUKRS_DESC;
	}

	public void setBUKRS_DESC(String bUKRS_DESC) {
		BUKRS_DESC = bUKRS_DESC;
	}

	public String getORGEH() {
		return ORGEH;
	}

	public void setORGEH(String oRGEH) {
		ORGEH = oRGEH;
	}

	public String getORGEH_DESC() {
		return ORGEH_DESC;
	}

	public void setORGEH_DESC(String oRGEH_DESC) {
		ORGEH_DESC = oRGEH_DESC;
	}
	
	public String getPLANS() {
		return PLANS;
	}

	public void setPLANS(String pLANS) {
		PLANS = pLANS;
	}
	
	public String getPLANS_DESC() {
		return PLANS_DESC;
	}

	public void setPLANS_DESC(String pLANS_DESC) {
		PLANS_DESC = pLANS_DESC;
	}

	public String getPERSK() {
		return PERSK;
	}

	public void setPERSK(String pERSK) {
		PERSK = pERSK;
	}

	public String getPERSK_DESC() {
		return PERSK_DESC;
	}

	public void setPERSK_DESC(String pERSK_DESC) {
		PERSK_DESC = pERSK_DESC;
	}

	public String getZGLCJ() {
		return ZGLCJ;
	}

	public void setZGLCJ(String zGLCJ) {
		ZGLCJ = zGLCJ;
	}

	public String getZGLCJ_DESC() {
		return ZGLCJ_DESC;
	}

	public void setZGLCJ_DESC(String zGLCJ_DESC) {
		ZGLCJ_DESC = zGLCJ_DESC;
	}

	public String getZGCJZXL() {
		return ZGCJZXL;
	}

	public void setZGCJZXL(String zGCJZXL) {
		ZGCJZXL = zGCJZXL;
	}

	public String getZGCJZXL_DESC() {
		return ZGCJZXL_DESC;
	}

	public void setZGCJZXL_DESC(String zGCJZXL_DESC) {
		ZGCJZXL_DESC = zGCJZXL_DESC;
	}

	public String getMASSN() {
		return MASSN;
	}

	public void setMASSN(String mASSN) {
		MASSN = mASSN;
	}

	public String getMASSN_DESC() {
		return MASSN_DESC;
	}

	public void setMASSN_DESC(String mASSN_DESC) {
		MASSN_DESC = mASSN_DESC;
	}

	public String getMASSG() {
		return MASSG;
	}

	public void setMASSG(String mASSG) {
		MASSG = mASSG;
	}

	public String getMASSG_DESC() {
		return MASSG_DESC;
	}

	public void setMASSG_DESC(String mASSG_DESC) {
		MASSG_DESC = mASSG_DESC;
	}

	public String getPERSK_NEW() {
		return PERSK_NEW;
	}

	public void setPERSK_NEW(String pERSK_NEW) {
		PERSK_NEW = pERSK_NEW;
	}

	public String getPERSK_NEW_DESC() {
		return PERSK_NEW_DESC;
	}

	public void setPERSK_NEW_DESC(String pERSK_NEW_DESC) {
		PERSK_NEW_DESC = pERSK_NEW_DESC;
	}

	public String getZGLCJ_NEW() {
		return ZGLCJ_NEW;
	}

	public void setZGLCJ_NEW(String zGLCJ_NEW) {
		ZGLCJ_NEW = zGLCJ_NEW;
	}

	public String getZGLCJ_NEW_DESC() {
		return ZGLCJ_NEW_DESC;
	}

	public void setZGLCJ_NEW_DESC(String zGLCJ_NEW_DESC) {
		ZGLCJ_NEW_DESC = zGLCJ_NEW_DESC;
	}

	public String getZGCJZXL_NEW() {
		return ZGCJZXL_NEW;
	}

	public void setZGCJZXL_NEW(String zGCJZXL_NEW) {
		ZGCJZXL_NEW = zGCJZXL_NEW;
	}

	public String getZGCJZXL_NEW_DESC() {
		return ZGCJZXL_NEW_DESC;
	}

	public void setZGCJZXL_NEW_DESC(String zGCJZXL_NEW_DESC) {
		ZGCJZXL_NEW_DESC = zGCJZXL_NEW_DESC;
	}
	
	public String getPLANS_NEW() {
		return PLANS_NEW;
	}

	public void setPLANS_NEW(String pLANS_NEW) {
		PLANS_NEW = pLANS_NEW;
	}

	public String getPLANS_NEW_DESC() {
		return PLANS_NEW_DESC;
	}

	public void setPLANS_NEW_DESC(String pLANS_NEW_DESC) {
		PLANS_NEW_DESC = pLANS_NEW_DESC;
	}

	public String getBUKRS_NEW() {
		return BUKRS_NEW;
	}

	public void setBUKRS_NEW(String bUKRS_NEW) {
		BUKRS_NEW = bUKRS_NEW;
	}

	public String getBUKRS_NEW_DESC() {
		return BUKRS_NEW_DESC;
	}

	public void setBUKRS_NEW_DESC(String bUKRS_NEW_DESC) {
		BUKRS_NEW_DESC = bUKRS_NEW_DESC;
	}

	public String getORGEH_NEW() {
		return ORGEH_NEW;
	}

	public void setORGEH_NEW(String oRGEH_NEW) {
		ORGEH_NEW = oRGEH_NEW;
	}

	public String getORGEH_NEW_DESC() {
		return ORGEH_NEW_DESC;
	}

	public void setORGEH_NEW_DESC(String oRGEH_NEW_DESC) {
		ORGEH_NEW_DESC = oRGEH_NEW_DESC;
	}

	public String getABKRS() {
		return ABKRS;
	}

	public void setABKRS(String aBKRS) {
		ABKRS = aBKRS;
	}

	public String getABKRS_DESC() {
		return ABKRS_DESC;
	}

	public void setABKRS_DESC(String aBKRS_DESC) {
		ABKRS_DESC = aBKRS_DESC;
	}

	public String getSACHA() {
		return SACHA;
	}

	public void setSACHA(String sACHA) {
		SACHA = sACHA;
	}

	public String getSACHA_DESC() {
		return SACHA_DESC;
	}

	public void setSACHA_DESC(String sACHA_DESC) {
		SACHA_DESC = sACHA_DESC;
	}

	public String getBEGDA() {
		return BEGDA;
	}

	public void setBEGDA(String bEGDA) {
		BEGDA = bEGDA;
	}

	public String getCONFIRM1() {
		return CONFIRM1;
	}

	public void setCONFIRM1(String cONFIRM1) {
		CONFIRM1 = cONFIRM1;
	}
	
	public String getA_COMMENT() {
		return a_COMMENT;
	}

	/**
	 * As in setZSPCJ_TEXT, the parameter shadows the field, so the assignment depends on "this.".
	 */
	public void setA_COMMENT(String a_COMMENT) {
		this.a_COMMENT = a_COMMENT;
	}

	public String getISIN() {
		return ISIN;
	}

	/**
	 * The parameter shadows the field, so "this." is what makes the value reach the instance.
	 */
	public void setISIN(String ISIN) {
		this.ISIN = ISIN;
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

	/**
	 * Returns false on a fresh instance, since a boolean field starts false rather than null.
	 */
	public boolean is__hashCodeCalc() {
		return __hashCodeCalc;
	}

	public void set__hashCodeCalc(boolean __hashCodeCalc) {
		this.__hashCodeCalc = __hashCodeCalc;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through the returned list change
	 * this bean's steps. It returns null if setSTEPS was never called.
	 */
	public List<StepsBean> getSTEPS() {
		return STEPS;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getSTEPS. Passing null clears the steps.
	 */
	public void setSTEPS(List<StepsBean> sTEPS) {
		STEPS = sTEPS;
	}



	
		
}
