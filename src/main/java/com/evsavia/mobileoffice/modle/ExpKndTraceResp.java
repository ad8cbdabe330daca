package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 快递物流轨迹：state 为物流状态，logisticCode 为运单号，traces 为轨迹（时间先后）
 */
public class ExpKndTraceResp implements Serializable {

    private int state;
    private String logisticCode;
    private List<TracesBean> traces;

    public int getState() {
        return state;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean implements Serializable {
        private String acceptTime;
        private String acceptStation;
        private String remark;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getRemark() {
            return remark;
        }
    }
}
