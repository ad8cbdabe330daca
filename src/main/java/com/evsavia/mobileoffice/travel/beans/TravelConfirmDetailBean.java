/*
 * Holds the JSON reply for one pending travel-report item, as Gson reads it into a tree of plain
 * objects. The top level carries an error code, an error message and a data object. The data
 * object holds routing records, a list with no fixed element type, a submit button, a list of
 * ordinary buttons and a large block under the JSON key "extends". That block mixes three tables
 * of item rows with many single-value fields sent as string arrays. Gson fills fields by
 * reflection and matches JSON keys to field names, so the setters are only for code that builds or
 * edits a bean by hand.
 */
package com.evsavia.mobileoffice.travel.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 出差报告待办详情
 */
public class TravelConfirmDetailBean {

    /**
     * Both status fields are plain strings, so Gson stores a JSON number or boolean here as its
     * text form rather than failing. If the key is absent or null the field stays null, so callers
     * must check for null before comparing it.
     */
    private String errorCode;
    private String errorMessage;
    /**
     * Stays null when the reply has no "data" key or sends null for it. Every getter chain that
     * starts here, such as getData().getExtendsX().getUnid(), needs a null check at each level.
     */
    private DataBean data;

    /**
     * Returns the stored value as Gson read it, with no trimming or defaulting.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Gson does not call this setter when parsing; it writes the field directly, so any logic
     * added here would run only for manual calls.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the same DataBean instance Gson created, not a copy, so changes made through it are
     * visible to every holder of this reply.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class with the implicit no-argument constructor that Gson uses to create an
     * instance for the "data" object. Making it a non-static inner class would tie each instance
     * to an outer object.
     */
    public static class DataBean {

        /**
         * Filled from the JSON key "liuZhuanResult"; a reply without that key leaves it null
         * rather than empty.
         */
        private LiuZhuanResultBean liuZhuanResult;
        /**
         * Filled from the key "shenPiResult"; like its siblings, it is null when the key is
         * missing.
         */
        private ShenPiResultBean shenPiResult;
        private SubmitBtnBean submitBtn;
        /**
         * The JSON key is "extends", which is a reserved word in Java and cannot be a field name,
         * so the annotation maps it onto extendsX. Renaming the field is safe for parsing as long
         * as the annotation stays.
         */
        @SerializedName("extends")
        private ExtendsBean extendsX;
        /**
         * The capitalised name is the JSON key, and Gson matches it exactly, so a reply sending
         * "idx" would leave this null. With the wildcard type Gson treats elements as Object: a
         * JSON object becomes a map, a number a Double, and text a String.
         */
        private List<?> Idx;
        /**
         * Gson keeps the JSON array order, so index 0 is the first button the server sent. An
         * empty array gives an empty list, while a missing key gives null.
         */
        private List<NormalBtnBean> normalBtn;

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

        /**
         * Callers must cast each element to the type Gson produced, such as a map for a JSON
         * object, because the declared type carries no element class.
         */
        public List<?> getIdx() {
            return Idx;
        }

        /**
         * The parameter is lowercase and the field is capitalised, so the assignment reaches the
         * field without needing "this".
         */
        public void setIdx(List<?> idx) {
            Idx = idx;
        }

        /**
         * Returns the live list, so removing a button here also removes it from the bean.
         */
        public List<NormalBtnBean> getNormalBtn() {
            return normalBtn;
        }

        public void setNormalBtn(List<NormalBtnBean> normalBtn) {
            this.normalBtn = normalBtn;
        }

        /**
         * Maps the "liuZhuanResult" object: two single strings plus an array of step records. Each
         * field stays null if its key is missing.
         */
        public static class LiuZhuanResultBean {

            private String currentPerson;
            private String currentState;
            /**
             * One element for each object in the JSON array, in the order received. A JSON object
             * given here instead of an array makes Gson throw a JsonSyntaxException.
             */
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

            /**
             * Returns the list itself, not a copy, and it may be null when the key is absent.
             */
            public List<LiuZhuanXiangQingsBean> getLiuZhuanXiangQings() {
                return liuZhuanXiangQings;
            }

            public void setLiuZhuanXiangQings(List<LiuZhuanXiangQingsBean> liuZhuanXiangQings) {
                this.liuZhuanXiangQings = liuZhuanXiangQings;
            }

            /**
             * One step record; its three fields are strings, so even the time value is kept as the
             * raw text the server sent, with no date parsing.
             */
            public static class LiuZhuanXiangQingsBean {

                private String liuZhuanPart;
                private String liuZhuanState;
                /**
                 * Stored exactly as sent; any date formatting or comparison must be done by the
                 * caller.
                 */
                private String liuZhuanTime;


                /**
                 * Returns the raw value or null; no default is applied.
                 */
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

        /**
         * Wraps a single array under the key "all" whose element type is not fixed, so Gson builds
         * each element as a map, list, Double, String or Boolean according to its JSON form.
         */
        public static class ShenPiResultBean {
            private List<?> all;

            /**
             * Elements must be cast by the caller to whatever Gson built for them; a JSON object
             * element arrives as a map, not as a bean.
             */
            public List<?> getAll() {
                return all;
            }

            public void setAll(List<?> all) {
                this.all = all;
            }
        }

        /**
         * Mapped from a single JSON object, unlike normalBtn, which is an array. Sending an array
         * under "submitBtn" would make Gson throw instead of picking the first entry.
         */
        public static class SubmitBtnBean {
            /**
             * msg : 提交
             * type : sub
             */

            private String msg;
            /**
             * Read as a string, so a numeric value in JSON would be stored as its text.
             */
            private String type;

            /**
             * Returns the label text as sent, or null when the key is missing.
             */
            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            /**
             * The caller must compare this string itself; the bean applies no enum or validation.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Holds the block under the JSON key "extends". Three fields are objects that each wrap an
         * "items" array of rows. Every other field except travelPath is declared as a list of
         * strings, so the server must send each of those as a JSON array. A bare string there, for
         * example "unid":"A1", makes Gson throw a JsonSyntaxException, while "unid":["A1"] lets
         * getUnid().get(0) return "A1".
         */
        public static class ExtendsBean {
            private ClfmxDatabutBean clfmxDatabut;
            private ClfmxDatanewBean clfmxDatanew;
            private ClfmxDataqsBean clfmxDataqs;
            /**
             * Even a single value arrives as a one-element array; callers read element 0 and must
             * handle both an empty list and null.
             */
            private List<String> fldQiCaoRQ;
            private List<String> editable;
            /**
             * The capital letter is part of the JSON key; Gson matches keys by exact case, so
             * "documentAuthors" would leave this null.
             */
            private List<String> DocumentAuthors;
            private List<String> fldfeiyongheji3;
            private List<String> dbpath;
            private List<String> unid;
            private List<String> fldshenpidanhao;
            private List<String> fldchengbenzongxin;
            private List<String> fldyusuanjine;
            private List<String> fldfeiyongheji1;
            private List<String> fldfeiyongheji2;
            private List<String> flddingpiaoren;
            private List<String> fldbencihejizong;
            private List<String> fldbumenyusuanyue;

            /**
             * Unlike the sibling fields, this one is a single string, so a JSON array sent under
             * "travelPath" would make parsing fail.
             */
            private String travelPath;

            /**
             * Returns null when the "clfmxDatabut" key is missing; the row list inside may also be
             * null.
             */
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

            /**
             * Returns the single string as sent, not wrapped in a list like the other
             * scalar-looking fields.
             */
            public String getTravelPath() {
                return travelPath;
            }

            public void setTravelPath(String travelPath) {
                this.travelPath = travelPath;
            }


            /**
             * Returns the list Gson built, so edits through it change the bean; the setter
             * likewise stores the caller's list reference without copying it.
             */
            public List<String> getDocumentAuthors() {
                return DocumentAuthors;
            }

            public void setDocumentAuthors(List<String> DocumentAuthors) {
                this.DocumentAuthors = DocumentAuthors;
            }

            /**
             * Holds a list of strings, so callers read the first element to get the single value;
             * an empty list has no element 0.
             */
            public List<String> getDbpath() {
                return dbpath;
            }

            public void setDbpath(List<String> dbpath) {
                this.dbpath = dbpath;
            }

            public List<String> getEditable() {
                return editable;
            }

            public void setEditable(List<String> editable) {
                this.editable = editable;
            }

            /**
             * Like the other list fields, this returns null rather than an empty list when the key
             * is missing.
             */
            public List<String> getFldQiCaoRQ() {
                return fldQiCaoRQ;
            }

            public void setFldQiCaoRQ(List<String> fldQiCaoRQ) {
                this.fldQiCaoRQ = fldQiCaoRQ;
            }

            public List<String> getFldbencihejizong() {
                return fldbencihejizong;
            }

            public void setFldbencihejizong(List<String> fldbencihejizong) {
                this.fldbencihejizong = fldbencihejizong;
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

            public List<String> getFlddingpiaoren() {
                return flddingpiaoren;
            }

            public void setFlddingpiaoren(List<String> flddingpiaoren) {
                this.flddingpiaoren = flddingpiaoren;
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

            public List<String> getFldyusuanjine() {
                return fldyusuanjine;
            }

            public void setFldyusuanjine(List<String> fldyusuanjine) {
                this.fldyusuanjine = fldyusuanjine;
            }

            /**
             * Reading element 0 needs a size check first, because an empty JSON array parses to a
             * list with no element 0 and get(0) would throw.
             */
            public List<String> getUnid() {
                return unid;
            }

            public void setUnid(List<String> unid) {
                this.unid = unid;
            }

            /**
             * Wraps the rows of one table in an "items" array; the wrapper object has no other
             * fields, so any other keys in it are skipped by Gson.
             */
            public static class ClfmxDatabutBean {

                /**
                 * Row order follows the JSON array; a missing "items" key leaves this null.
                 */
                private List<ItemsBean> items;

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                /**
                 * One row of nine numbered string columns. A JSON number in any of them is stored
                 * as its text, for example 12.5 becomes "12.5", so arithmetic needs an explicit
                 * parse.
                 */
                public static class ItemsBean {

                    private String fldclbutie1;
                    private String fldclbutie2;
                    private String fldclbutie3;
                    private String fldclbutie4;
                    private String fldclbutie5;
                    private String fldclbutie6;
                    private String fldclbutie7;
                    private String fldclbutie8;
                    private String fldclbutie9;

                    /**
                     * Returns the raw text or null; a missing column in a row does not affect the
                     * other eight fields.
                     */
                    public String getFldclbutie1() {
                        return fldclbutie1;
                    }

                    public void setFldclbutie1(String fldclbutie1) {
                        this.fldclbutie1 = fldclbutie1;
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
             * Same wrapper shape as ClfmxDatabutBean, but its rows use a different row class with
             * many more columns.
             */
            public static class ClfmxDatanewBean {

                /**
                 * Each element is one row object from the "items" array, in order; null if the key
                 * is absent.
                 */
                private List<ItemsBeanX> items;

                public List<ItemsBeanX> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBeanX> items) {
                    this.items = items;
                }

                /**
                 * One row of the second table, with every column kept as a string. Keys the class
                 * does not declare are skipped silently, and declared keys missing from a row stay
                 * null.
                 */
                public static class ItemsBeanX {

                    /**
                     * Even amounts are strings here, so "100" and "100.00" are different values
                     * unless the caller parses them.
                     */
                    private String flddingpiaofei;
                    private String fldxingji;
                    private String fldjiudianname;
                    private String fldruzhushij;
                    private String fldmeiwandanj;
                    private String fldmudidicity;
                    private String fldbuluJinE;
                    private String fldchuxingfanwei;
                    /**
                     * Held as raw text with no date parsing, so ordering two rows by this field
                     * compares strings, not dates.
                     */
                    private String fldChuFaDate;
                    private String fldDaoDaDate;
                    private String fldjiaotonggongj;
                    private String fldhangbanhao;
                    private String fldfangxing;
                    private String fldtemppanduan;
                    private String fldtuigaiqian;
                    private String fldleibie;
                    private String fldchufacity;
                    private String fldjianyes;

                    /**
                     * The JSON key begins with "%%", which cannot appear in a Java identifier, so
                     * the annotation maps it onto this field. The Java name itself has no effect
                     * on parsing.
                     */
                    @SerializedName("%%Surrogate_fldjiaotonggongj")
                    private String _$Surrogate_fldjiaotonggongj288;
                    /**
                     * The underscores are part of the JSON key "_dynid_", so Gson only fills this
                     * field when the key matches exactly.
                     */
                    private String _dynid_;
                    private String fldChuxingren;
                    private String fldpiaojiashu;
                    private String fldChuxingren1;
                    private String fldtuifangshij;
                    private String rylbie;


                    public String getFldjianyes() {
                        return fldjianyes;
                    }

                    public void setFldjianyes(String fldjianyes) {
                        this.fldjianyes = fldjianyes;
                    }

                    /**
                     * The accessor names follow the Java field name, not the JSON key, so callers
                     * use these names while the reply still carries the "%%" key.
                     */
                    public String get_$Surrogate_fldjiaotonggongj288() {
                        return _$Surrogate_fldjiaotonggongj288;
                    }

                    public void set_$Surrogate_fldjiaotonggongj288(String _$Surrogate_fldjiaotonggongj288) {
                        this._$Surrogate_fldjiaotonggongj288 = _$Surrogate_fldjiaotonggongj288;
                    }

                    /**
                     * Returns the raw value or null; nothing checks that it is unique across rows.
                     */
                    public String get_dynid_() {
                        return _dynid_;
                    }

                    public void set_dynid_(String _dynid_) {
                        this._dynid_ = _dynid_;
                    }

                    /**
                     * The field name differs from fldChuxingren1 only by the suffix; Gson maps
                     * each to its own exact key, so the two are never merged.
                     */
                    public String getFldChuxingren() {
                        return fldChuxingren;
                    }

                    public void setFldChuxingren(String fldChuxingren) {
                        this.fldChuxingren = fldChuxingren;
                    }

                    public String getFldpiaojiashu() {
                        return fldpiaojiashu;
                    }

                    public void setFldpiaojiashu(String fldpiaojiashu) {
                        this.fldpiaojiashu = fldpiaojiashu;
                    }

                    public String getFldChuxingren1() {
                        return fldChuxingren1;
                    }

                    public void setFldChuxingren1(String fldChuxingren1) {
                        this.fldChuxingren1 = fldChuxingren1;
                    }

                    public String getFldtuifangshij() {
                        return fldtuifangshij;
                    }

                    public void setFldtuifangshij(String fldtuifangshij) {
                        this.fldtuifangshij = fldtuifangshij;
                    }

                    public String getRylbie() {
                        return rylbie;
                    }

                    public void setRylbie(String rylbie) {
                        this.rylbie = rylbie;
                    }


                    /**
                     * Returns the raw text; a caller summing these values must parse each one and
                     * handle null for rows without the key.
                     */
                    public String getFlddingpiaofei() {
                        return flddingpiaofei;
                    }

                    public void setFlddingpiaofei(String flddingpiaofei) {
                        this.flddingpiaofei = flddingpiaofei;
                    }

                    public String getFldxingji() {
                        return fldxingji;
                    }

                    public void setFldxingji(String fldxingji) {
                        this.fldxingji = fldxingji;
                    }

                    public String getFldjiudianname() {
                        return fldjiudianname;
                    }

                    public void setFldjiudianname(String fldjiudianname) {
                        this.fldjiudianname = fldjiudianname;
                    }

                    public String getFldruzhushij() {
                        return fldruzhushij;
                    }

                    public void setFldruzhushij(String fldruzhushij) {
                        this.fldruzhushij = fldruzhushij;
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

                    /**
                     * The mixed case in the name is part of the JSON key "fldbuluJinE", so a reply
                     * with different casing leaves it null.
                     */
                    public String getFldbuluJinE() {
                        return fldbuluJinE;
                    }

                    public void setFldbuluJinE(String fldbuluJinE) {
                        this.fldbuluJinE = fldbuluJinE;
                    }

                    public String getFldchuxingfanwei() {
                        return fldchuxingfanwei;
                    }

                    public void setFldchuxingfanwei(String fldchuxingfanwei) {
                        this.fldchuxingfanwei = fldchuxingfanwei;
                    }

                    public String getFldChuFaDate() {
                        return fldChuFaDate;
                    }

                    public void setFldChuFaDate(String fldChuFaDate) {
                        this.fldChuFaDate = fldChuFaDate;
                    }

                    public String getFldDaoDaDate() {
                        return fldDaoDaDate;
                    }

                    public void setFldDaoDaDate(String fldDaoDaDate) {
                        this.fldDaoDaDate = fldDaoDaDate;
                    }

                    public String getFldjiaotonggongj() {
                        return fldjiaotonggongj;
                    }

                    public void setFldjiaotonggongj(String fldjiaotonggongj) {
                        this.fldjiaotonggongj = fldjiaotonggongj;
                    }

                    public String getFldhangbanhao() {
                        return fldhangbanhao;
                    }

                    public void setFldhangbanhao(String fldhangbanhao) {
                        this.fldhangbanhao = fldhangbanhao;
                    }

                    public String getFldfangxing() {
                        return fldfangxing;
                    }

                    public void setFldfangxing(String fldfangxing) {
                        this.fldfangxing = fldfangxing;
                    }

                    public String getFldtemppanduan() {
                        return fldtemppanduan;
                    }

                    public void setFldtemppanduan(String fldtemppanduan) {
                        this.fldtemppanduan = fldtemppanduan;
                    }

                    public String getFldtuigaiqian() {
                        return fldtuigaiqian;
                    }

                    public void setFldtuigaiqian(String fldtuigaiqian) {
                        this.fldtuigaiqian = fldtuigaiqian;
                    }

                    public String getFldleibie() {
                        return fldleibie;
                    }

                    public void setFldleibie(String fldleibie) {
                        this.fldleibie = fldleibie;
                    }

                    public String getFldchufacity() {
                        return fldchufacity;
                    }

                    public void setFldchufacity(String fldchufacity) {
                        this.fldchufacity = fldchufacity;
                    }
                }
            }

            /**
             * Third table wrapper with the same "items" shape as the other two, holding rows of a
             * third row class.
             */
            public static class ClfmxDataqsBean {

                /**
                 * Null when "items" is missing, and empty when the array is empty; callers should
                 * handle both.
                 */
                private List<ItemsBeanXX> items;

                public List<ItemsBeanXX> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBeanXX> items) {
                    this.items = items;
                }

                /**
                 * Thirteen columns whose names differ only by a number from 0 to 12. Gson matches
                 * by key name, so the scattered declaration order has no effect on which JSON
                 * value lands in which field.
                 */
                public static class ItemsBeanXX {

                    /**
                     * Stored as raw text or null; a number sent by the server arrives as its
                     * string form.
                     */
                    private String fldquerenxinxidata1;
                    private String fldquerenxinxidata2;
                    private String fldquerenxinxidata5;
                    private String fldquerenxinxidata6;
                    private String fldquerenxinxidata10;
                    private String fldquerenxinxidata11;
                    private String fldquerenxinxidata12;
                    private String fldquerenxinxidata8;
                    private String fldquerenxinxidata9;
                    private String fldquerenxinxidata0;
                    private String fldquerenxinxidata4;
                    private String fldquerenxinxidata7;
                    private String fldquerenxinxidata3;

                    /**
                     * The digit in the getter name matches the digit in the JSON key, not the
                     * field's position in the class.
                     */
                    public String getFldquerenxinxidata1() {
                        return fldquerenxinxidata1;
                    }

                    public void setFldquerenxinxidata1(String fldquerenxinxidata1) {
                        this.fldquerenxinxidata1 = fldquerenxinxidata1;
                    }

                    public String getFldquerenxinxidata2() {
                        return fldquerenxinxidata2;
                    }

                    public void setFldquerenxinxidata2(String fldquerenxinxidata2) {
                        this.fldquerenxinxidata2 = fldquerenxinxidata2;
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

                    /**
                     * Column 0 is declared near the end, but it still receives only the JSON value
                     * under its own key.
                     */
                    public String getFldquerenxinxidata0() {
                        return fldquerenxinxidata0;
                    }

                    public void setFldquerenxinxidata0(String fldquerenxinxidata0) {
                        this.fldquerenxinxidata0 = fldquerenxinxidata0;
                    }

                    public String getFldquerenxinxidata4() {
                        return fldquerenxinxidata4;
                    }

                    public void setFldquerenxinxidata4(String fldquerenxinxidata4) {
                        this.fldquerenxinxidata4 = fldquerenxinxidata4;
                    }

                    public String getFldquerenxinxidata7() {
                        return fldquerenxinxidata7;
                    }

                    public void setFldquerenxinxidata7(String fldquerenxinxidata7) {
                        this.fldquerenxinxidata7 = fldquerenxinxidata7;
                    }

                    public String getFldquerenxinxidata3() {
                        return fldquerenxinxidata3;
                    }

                    public void setFldquerenxinxidata3(String fldquerenxinxidata3) {
                        this.fldquerenxinxidata3 = fldquerenxinxidata3;
                    }
                }
            }
        }

        /**
         * One entry of the "normalBtn" array. All three fields are strings, so a numeric flag
         * value is kept as text and must be compared as a string, not as an int.
         */
        public static class NormalBtnBean {
            /**
             * id : jiaruyijian
             * label : 加入意见
             * iscy : 0
             */

            private String id;
            /**
             * Read as text and shown as sent; a missing key leaves it null.
             */
            private String label;
            /**
             * A string even when the JSON holds a number, so checks should compare against text
             * such as "1", not an integer.
             */
            private String iscy;

            /**
             * Returns the raw identifier; callers that dispatch on it compare strings, and a null
             * id matches nothing.
             */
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

            /**
             * Returns null when the key is absent, so a string comparison should be written as
             * "1".equals(getIscy()) to avoid a NullPointerException.
             */
            public String getIscy() {
                return iscy;
            }

            public void setIscy(String iscy) {
                this.iscy = iscy;
            }
        }
    }
}
