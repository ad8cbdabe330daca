/*
 * Holds five groups of data as plain mutable properties with no logic of their own: one
 * LiuZhuanResultBean, one ShenPiResultBean, one SubmitBtnBean, a list of NormalBtnBean and a list
 * of ZhiHuiResultBean. Each group is a nested static class, so it can be created without an outer
 * instance. Each is again a flat set of getters and setters over Strings, booleans and lists.
 * Nothing here validates, copies or defaults values: object fields stay null and booleans false
 * until a setter runs, and getters return the stored reference itself. Only some nested classes
 * implement Serializable, and the outer class does not.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelDetailOtherInfoBean {

    private LiuZhuanResultBean liuZhuanResult;
    private ShenPiResultBean shenPiResult;
    private SubmitBtnBean submitBtn;
    /**
     * Typed as the List interface, so any List implementation is accepted here, unlike
     * zhiHuiResult below.
     */
    private List<NormalBtnBean> normalBtn;
    /**
     * Declared as ArrayList rather than List, so setZhiHuiResult accepts only an ArrayList; a
     * caller holding another List implementation must copy it into an ArrayList first, and
     * changing this type changes both accessor signatures.
     */
    private ArrayList<ZhiHuiResultBean> zhiHuiResult;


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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean; it is null until setNormalBtn is called, and callers must tell null apart from an
     * empty list.
     */
    public List<NormalBtnBean> getNormalBtn() {
        return normalBtn;
    }

    public void setNormalBtn(List<NormalBtnBean> normalBtn) {
        this.normalBtn = normalBtn;
    }

    public ArrayList<ZhiHuiResultBean> getZhiHuiResult() {
        return zhiHuiResult;
    }

    public void setZhiHuiResult(ArrayList<ZhiHuiResultBean> zhiHuiResult) {
        this.zhiHuiResult = zhiHuiResult;
    }

    /**
     * Serializable with no serialVersionUID, so Java serialization derives one from the class
     * shape; adding, removing or retyping a field makes earlier serialized forms unreadable. Its
     * list field serializes only if the List object assigned at run time is itself serializable.
     */
    public static class LiuZhuanResultBean implements Serializable {

        private String currentPerson;
        private String currentState;
        /**
         * Entries keep whatever order the list passed to the setter has; nothing here sorts them
         * by liuZhuanTime or removes duplicates.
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

        public List<LiuZhuanXiangQingsBean> getLiuZhuanXiangQings() {
            return liuZhuanXiangQings;
        }

        public void setLiuZhuanXiangQings(List<LiuZhuanXiangQingsBean> liuZhuanXiangQings) {
            this.liuZhuanXiangQings = liuZhuanXiangQings;
        }

        public static class LiuZhuanXiangQingsBean implements Serializable {

            /**
             * Kept as raw text with no parsing or format check, so any ordering or date arithmetic
             * on it is left to the caller.
             */
            private String liuZhuanTime;
            private String liuZhuanPart;
            private String liuZhuanState;

            public String getLiuZhuanTime() {
                return liuZhuanTime;
            }

            public void setLiuZhuanTime(String liuZhuanTime) {
                this.liuZhuanTime = liuZhuanTime;
            }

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
        }
    }

    /**
     * The three lists share the single AdviceBean element type and are set independently, so
     * nothing keeps all consistent with departmentLeader or companyLeader; any of them may be null
     * while the others are filled.
     */
    public static class ShenPiResultBean implements Serializable {
        private List<AdviceBean> departmentLeader;
        private List<AdviceBean> all;
        private List<AdviceBean> companyLeader;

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
         * All five values, shenPiTime included, are Strings stored exactly as set; an unset one
         * reads as null rather than as an empty string.
         */
        public static class AdviceBean implements Serializable {

            private String shenPiStat;
            private String shenPiUser;
            private String shenPiJB;
            private String shenPiYJ;
            private String shenPiTime;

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
     * Unlike LiuZhuanResultBean and ShenPiResultBean, this class does not implement Serializable,
     * and neither do its nested NextlineBean, TargetBean, ConditionfieldBean and Btnsubmit, so
     * none of them can go through Java serialization as they stand.
     */
    public static class SubmitBtnBean {

        private String flowunid;
        private String flowrefkey;
        /**
         * A separate field from TargetBean's returnSence; setting one never changes the other.
         */
        private String returnSence;
        private String btnType;

        /**
         * A list of lists: each inner list is its own group of NextlineBean entries. Either level
         * may be null or empty, so code that indexes into it, for example reading get(0).get(0),
         * has to check both levels first.
         */
        private List<List<NextlineBean>> nextline;
        private List<ConditionfieldBean> conditionfield;
        /**
         * The wildcard leaves the element type open, so elements can be read only as Object and
         * must be cast, and through this reference type nothing but null can be added.
         */
        private List<?> conditionfield4nouserjump;
        private Btnsubmit btnsubmit;
        private String type;
        private String msg;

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

        public Btnsubmit getBtnsubmit() {
            return btnsubmit;
        }

        public void setBtnsubmit(Btnsubmit btnsubmit) {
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
         * condition and conditionresult are stored independently: nothing here evaluates
         * condition, so conditionresult stays false until setConditionresult is called, whatever
         * condition holds.
         */
        public static class NextlineBean {

            private String name;
            private String id;
            private TargetBean target;
            private String condition;
            private boolean conditionresult;
            /**
             * A String rather than a boolean, so any show or hide decision is a string comparison
             * made by the caller, and null is a possible third state.
             */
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

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }

            public static class TargetBean {

                private String name;
                private String type;
                private String depsubtree;
                private String returnSence;
                private String selecttype;
                private String id;
                /**
                 * With accessors named isIsAutoDeal and setIsAutoDeal, JavaBeans-style
                 * introspection sees a boolean property named isAutoDeal; renaming the field or
                 * either accessor changes that property name for anything that looks it up by
                 * name. It defaults to false when never set.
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

        public static class ConditionfieldBean {
            /**
             * name : 比较的流程字段
             * value : 被比较的需求字段
             */

            private String name;
            /**
             * Both fields are plain Strings paired only by living in the same object; no
             * comparison between them is performed in this class.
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

        public static class Btnsubmit {

            private String denynode;
            private String curnode;
            /**
             * Primitive boolean, so it reads false both when cleared and when never set; curnode,
             * denynode and name beside it are unchecked Strings.
             */
            private boolean checklast;
            private String name;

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
    }

    public static class NormalBtnBean {

        private String id;
        private String label;
        /**
         * 是否常用 Y:是 N:否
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
     * 知会信息
     */
    public static class ZhiHuiResultBean implements Serializable{

        private String from;
        private String fromtime;
        private String to;
        /**
         * Primitive boolean defaulting to false; readtime and replytime are separate Strings, so
         * nothing keeps them consistent with isread.
         */
        private boolean isread;
        private String readtime;
        private String zhihuibutton;
        private String banbibutton;
        private String replytime;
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

        /**
         * Named isIsread so that bean introspection reports the property as isread; renaming it
         * changes that property name.
         */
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
    }
}
