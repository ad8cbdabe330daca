/*
 * Holds a result made of an instance id, a success flag and a list of step entries, each entry
 * describing one step with its ids, names, status and text fields. The outer object and its
 * StepsBean entries are plain property holders with no logic. Getters return exactly what the
 * setters stored, and unset fields keep Java defaults: 0 for ints, false for booleans and null for
 * references.
 */
package com.evsavia.mobileoffice.itsm.beans;

import java.io.Serializable;
import java.util.List;

public class ItsmSelectNowStepBean {

    private int instanseId;
    private boolean success;
    /**
     * Stored by reference, so getSteps hands back the same list passed to setSteps and a change
     * made through either side is seen by the other. It is null until set.
     */
    private List<StepsBean> steps;

    public int getInstanseId() {
        return instanseId;
    }

    public void setInstanseId(int instanseId) {
        this.instanseId = instanseId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    /**
     * Static nested, so entries can be created without an outer instance. It implements
     * Serializable while the outer class does not, so a StepsBean can go through Java
     * serialization on its own but the outer holder cannot.
     */
    public static class StepsBean implements Serializable{

        private int fromStepId;
        private boolean isExternStep;
        private String statusName;
        private int statusid;
        private int stepid;
        private String stepName;
        private String flowCode;
        private String actionName;
        private String smsTip;

        public int getFromStepId() {
            return fromStepId;
        }

        public void setFromStepId(int fromStepId) {
            this.fromStepId = fromStepId;
        }

        public String getSmsTip() {
            return smsTip;
        }

        public void setSmsTip(String smsTip) {
            this.smsTip = smsTip;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public int getStepid() {
            return stepid;
        }

        public void setStepid(int stepid) {
            this.stepid = stepid;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }


        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }


        /**
         * The field is named isExternStep, so this getter reads isIsExternStep, and bean
         * introspection sees a property named isExternStep.
         */
        public boolean isIsExternStep() {
            return isExternStep;
        }

        public void setIsExternStep(boolean isExternStep) {
            this.isExternStep = isExternStep;
        }

    }
}
