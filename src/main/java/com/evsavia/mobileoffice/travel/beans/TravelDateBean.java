package com.evsavia.mobileoffice.travel.beans;

/**
 * 节假日和公休日校验结果
 */
public class TravelDateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String checkDate;//"1" 出行日期含节假日或公休日，"0" 不含
        private FldCurrentYear1Bean fldCurrentYear_1;

        public String getCheckDate() {
            return checkDate;
        }

        public FldCurrentYear1Bean getFldCurrentYear_1() {
            return fldCurrentYear_1;
        }

        /**
         * 节假日和公休日数据，结构同 TravelConfirmCurrentYearDataBean
         */
        public static class FldCurrentYear1Bean extends TravelConfirmCurrentYearDataBean {
        }
    }
}
