/*
 * Holds one itinerary's detail as three lists of plain records: flight, train and hotel entries,
 * each a static nested class with getters and setters and no logic. A caller fills the records
 * through setters, puts them in lists and sets those lists on the outer object; readers then walk
 * each list. No method computes, checks or links values: summary strings such as serviceSumItem
 * are stored as given and are never compared with the numeric fee fields. All four classes
 * implement Serializable, so the whole tree can be written out together.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No field is initialised, so each list is null until its setter runs and callers must check
 * before iterating. Serializing an instance also needs the List implementations passed in to be
 * serializable themselves.
 */
public class TravelCtripDetailBean implements Serializable {

    /**
     * Null, empty and non-empty lists are all accepted as given, and an empty list stays distinct
     * from null.
     */
    private List<FlightBean> flight;
    private List<TrainBean> train;
    private List<HotelBean> hotel;
    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<FlightBean> getFlight() {
        return flight;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list are seen here.
     */
    public void setFlight(List<FlightBean> flight) {
        this.flight = flight;
    }


    /**
     * Same sharing rule as getFlight: the live list is returned.
     */
    public List<TrainBean> getTrain() {
        return train;
    }

    public void setTrain(List<TrainBean> train) {
        this.train = train;
    }

    public List<HotelBean> getHotel() {
        return hotel;
    }

    public void setHotel(List<HotelBean> hotel) {
        this.hotel = hotel;
    }


    //携程机票
    public static class FlightBean implements Serializable {
        /**
         * AMOUNT : 1300
         * FLIGHT : CA1501
         * DCITYNAME : 北京
         * ACITYNAME : 上海
         * ARRIVALTIME : 2017-07-31 06:45:00
         * TAKEOFFTIME : 2017-07-31 08:10:00  起飞时间
         * INSURANCEFEE : 100   保险
         * SENDTICKETFEE : 0   纸票费
         * OILFEE : 0   燃油费
         * REFUNDSERVICEFEE : 0   退票手续费
         * REFUND : 200           可退金额
         * SERVICEFEE : 0   服务费
         * REBOOKINGSERVICEFEE : 0   改签手续费
         * REBOOKQUERYFEE : 0     候补费
         * COUPON : 0   优惠券使用金额
         * TAX : 1000   基建
         * serviceSumItem : 100+0+0+0+0+0+0+0=100
         * alterTicketItem : 450+0=450
         * type : Shopping
         */
        private String type;  //申请类型
        /**
         * Whole numbers only: a fractional total such as the hotel sample's 100.1 cannot be held
         * in this int, and an amount never set reads 0 rather than null.
         */
        private int AMOUNT;  //金额
        /**
         * Kept as raw text; the sample puts a space between date and time, unlike the T-and-offset
         * form in TrainBean, and nothing here parses it or orders it against TAKEOFFTIME.
         */
        private String ARRIVALTIME;  //到达时间
        private String FLIGHT;  //航班号
        private String DCITYNAME;  //出发地点
        private String ACITYNAME;  //结束地点
        /**
         * Not among the sample keys; stays null unless set.
         */
        private String PASSENGERNAME;    //乘客信息
        /**
         * Also absent from the sample; null until set.
         */
        private String vehicle;  //飞机型号

        /**
         * The fee fields below are separate ints that this class never adds into AMOUNT; in the
         * sample the fees (1000 + 100 + zeros = 1100) do not add up to its AMOUNT of 1300, so one
         * cannot be derived from the other here.
         */
        private int TAX;  //基建费
        private int INSURANCEFEE;  //保险费用
        /**
         * In the sample REFUND (200) is a separate figure from REFUNDSERVICEFEE (0); the two are
         * stored independently.
         */
        private int REFUND;  //可退费用
        /**
         * Not in the sample; reads 0 until set, which cannot be told apart from a real zero price.
         */
        private int PRICE;     //票面价

        private int SERVICEFEE; //服务费
        private int REFUNDSERVICEFEE; //退票服务费
        private int OILFEE; //燃油费

        private String flightFaresItem; // 详情里明细
        /**
         * Preformatted text, such as the sample's 100+0+0+0+0+0+0+0=100, whose terms add to the
         * figure after the equals sign; it is stored as received and never rebuilt from the int
         * fee fields, so it can drift from them.
         */
        private String serviceSumItem; // 手续费项总价
        /**
         * Same kind of string, 450+0=450 in the sample; this class does not tie its terms to
         * REBOOKINGSERVICEFEE or any other field.
         */
        private String alterTicketItem; //改签项总价


        /**
         * A 0 in any of these ints may mean either no charge or never set, as there is no separate
         * flag.
         */
        private int SENDTICKETFEE; //纸票费
        private int REBOOKINGSERVICEFEE; //改签手续费
        private int REBOOKQUERYFEE; //候补费
        private int COUPON; //优惠券使用金额


        /**
         * Same raw text form as ARRIVALTIME; any comparison or formatting of the two times happens
         * outside this class.
         */
        private String TAKEOFFTIME;  //起飞时间




        public String getDCITYNAME() {
            return DCITYNAME;
        }

        public void setDCITYNAME(String DCITYNAME) {
            this.DCITYNAME = DCITYNAME;
        }


        public String getTAKEOFFTIME() {
            return TAKEOFFTIME;
        }

        public void setTAKEOFFTIME(String TAKEOFFTIME) {
            this.TAKEOFFTIME = TAKEOFFTIME;
        }

        public int getTAX() {
            return TAX;
        }

        public void setTAX(int TAX) {
            this.TAX = TAX;
        }

        public String getFlightFaresItem() {
            return flightFaresItem;
        }

        public void setFlightFaresItem(String flightFaresItem) {
            this.flightFaresItem = flightFaresItem;
        }

        public int getPRICE() {
            return PRICE;
        }

        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public int getREFUND() {
            return REFUND;
        }

        public void setREFUND(int REFUND) {
            this.REFUND = REFUND;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getACITYNAME() {
            return ACITYNAME;
        }

        public void setACITYNAME(String ACITYNAME) {
            this.ACITYNAME = ACITYNAME;
        }

        public String getARRIVALTIME() {
            return ARRIVALTIME;
        }

        public void setARRIVALTIME(String ARRIVALTIME) {
            this.ARRIVALTIME = ARRIVALTIME;
        }

        public int getINSURANCEFEE() {
            return INSURANCEFEE;
        }

        public void setINSURANCEFEE(int INSURANCEFEE) {
            this.INSURANCEFEE = INSURANCEFEE;
        }

        public int getSENDTICKETFEE() {
            return SENDTICKETFEE;
        }

        public void setSENDTICKETFEE(int SENDTICKETFEE) {
            this.SENDTICKETFEE = SENDTICKETFEE;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(int AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public int getOILFEE() {
            return OILFEE;
        }

        public void setOILFEE(int OILFEE) {
            this.OILFEE = OILFEE;
        }

        public int getREFUNDSERVICEFEE() {
            return REFUNDSERVICEFEE;
        }

        public void setREFUNDSERVICEFEE(int REFUNDSERVICEFEE) {
            this.REFUNDSERVICEFEE = REFUNDSERVICEFEE;
        }

        public String getPASSENGERNAME() {
            return PASSENGERNAME;
        }

        public void setPASSENGERNAME(String PASSENGERNAME) {
            this.PASSENGERNAME = PASSENGERNAME;
        }

        public String getFLIGHT() {
            return FLIGHT;
        }

        public void setFLIGHT(String FLIGHT) {
            this.FLIGHT = FLIGHT;
        }

        public int getSERVICEFEE() {
            return SERVICEFEE;
        }

        public void setSERVICEFEE(int SERVICEFEE) {
            this.SERVICEFEE = SERVICEFEE;
        }

        public int getREBOOKINGSERVICEFEE() {
            return REBOOKINGSERVICEFEE;
        }

        public void setREBOOKINGSERVICEFEE(int REBOOKINGSERVICEFEE) {
            this.REBOOKINGSERVICEFEE = REBOOKINGSERVICEFEE;
        }

        public int getREBOOKQUERYFEE() {
            return REBOOKQUERYFEE;
        }

        public void setREBOOKQUERYFEE(int REBOOKQUERYFEE) {
            this.REBOOKQUERYFEE = REBOOKQUERYFEE;
        }

        public int getCOUPON() {
            return COUPON;
        }

        public void setCOUPON(int COUPON) {
            this.COUPON = COUPON;
        }

        public String getServiceSumItem() {
            return serviceSumItem;
        }

        public void setServiceSumItem(String serviceSumItem) {
            this.serviceSumItem = serviceSumItem;
        }

        public String getAlterTicketItem() {
            return alterTicketItem;
        }

        public void setAlterTicketItem(String alterTicketItem) {
            this.alterTicketItem = alterTicketItem;
        }
    }


    /**
     * Money fields mix types: RealAmount and Price are double, while every fee is an int, so a
     * fractional fee cannot be held.
     */
    public static class TrainBean implements Serializable {

        /**
         * type : Change
         * OAID : 1701010538
         * DepartureCityName : 北京
         * DepartureDateTime : 2017-04-27T15:00:00+08:00
         * ArrivalCityName : 渭南
         * ArrivalDateTime : 2017-04-27T05:00:00+08:00
         * RealAmount : 4251
         */

        private String type; // 申请类型
        /**
         * Kept as a String, so a numeric-looking value like the sample's 1701010538 keeps any
         * leading zeros and is not bound by int range.
         */
        private String OAID;  // 来源
        private String ACCOUNTID; //经办人账号?
        private String PASSENGERNAME;    //乘客信息
        private String DepartureCityName;  //出发地点
        /**
         * Raw text; the sample form carries a T separator and a +08:00 offset, unlike the
         * space-separated flight times.
         */
        private String DepartureDateTime;  //出发时间
        private String ArrivalCityName; //到达地点
        /**
         * Not checked against DepartureDateTime; in the sample the arrival text is earlier than
         * the departure text, so no ordering can be assumed.
         */
        private String ArrivalDateTime;  //到达时间
        /**
         * A double, so the sample's 4251 is held as 4251.0; like Price it can carry fractions that
         * the int fee fields cannot.
         */
        private double RealAmount;  //总金额

        private String vehicle;  //火车型号
        private String TrainName;
        private double Price; //票面价

        /**
         * The int fees below are stored separately and are not added into RealAmount here.
         */
        private int ServerFee; // 服务费
        private String trainFaresItem;  // 票面价明细
        /**
         * Preformatted summary text held as received, like serviceSumItem in FlightBean; it is not
         * rebuilt from ServerFee or the other fee fields.
         */
        private String trainServiceSumItem; // 服务费等总价

        private int InsureFee; // 保险费用
        private int PaperTicketFee; // 纸票费
        private int CancelFee; // 退票费用
        private int DeliverFee; //送票费
        private int ReBookingServiceFee; //改签手续费


        public String getTrainFaresItem() {
            return trainFaresItem;
        }

        public void setTrainFaresItem(String trainFaresItem) {
            this.trainFaresItem = trainFaresItem;
        }

        public String getArrivalCityName() {
            return ArrivalCityName;
        }


        public void setArrivalCityName(String ArrivalCityName) {
            this.ArrivalCityName = ArrivalCityName;
        }

        public String getDepartureCityName() {
            return DepartureCityName;
        }

        public void setDepartureCityName(String DepartureCityName) {
            this.DepartureCityName = DepartureCityName;
        }

        public String getArrivalDateTime() {
            return ArrivalDateTime;
        }

        public void setArrivalDateTime(String ArrivalDateTime) {
            this.ArrivalDateTime = ArrivalDateTime;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public int getPaperTicketFee() {
            return PaperTicketFee;
        }

        public void setPaperTicketFee(int PaperTicketFee) {
            this.PaperTicketFee = PaperTicketFee;
        }

        public String getOAID() {
            return OAID;
        }

        public void setOAID(String OAID) {
            this.OAID = OAID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public int getReBookingServiceFee() {
            return ReBookingServiceFee;
        }

        public void setReBookingServiceFee(int ReBookingServiceFee) {
            this.ReBookingServiceFee = ReBookingServiceFee;
        }

        public String getACCOUNTID() {
            return ACCOUNTID;
        }

        public void setACCOUNTID(String ACCOUNTID) {
            this.ACCOUNTID = ACCOUNTID;
        }

        public String getDepartureDateTime() {
            return DepartureDateTime;
        }

        public void setDepartureDateTime(String DepartureDateTime) {
            this.DepartureDateTime = DepartureDateTime;
        }

        public String getPASSENGERNAME() {
            return PASSENGERNAME;
        }

        public void setPASSENGERNAME(String PASSENGERNAME) {
            this.PASSENGERNAME = PASSENGERNAME;
        }

        public int getInsureFee() {
            return InsureFee;
        }

        public void setInsureFee(int InsureFee) {
            this.InsureFee = InsureFee;
        }

        public int getCancelFee() {
            return CancelFee;
        }

        public void setCancelFee(int CancelFee) {
            this.CancelFee = CancelFee;
        }

        public int getServerFee() {
            return ServerFee;
        }

        public void setServerFee(int ServerFee) {
            this.ServerFee = ServerFee;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getTrainServiceSumItem() {
            return trainServiceSumItem;
        }

        public void setTrainServiceSumItem(String trainServiceSumItem) {
            this.trainServiceSumItem = trainServiceSumItem;
        }

        public double getRealAmount() {
            return RealAmount;
        }

        public void setRealAmount(double RealAmount) {
            this.RealAmount = RealAmount;
        }

        public String getTrainName() {
            return TrainName;
        }

        public void setTrainName(String TrainName) {
            this.TrainName = TrainName;
        }

        public int getDeliverFee() {
            return DeliverFee;
        }

        public void setDeliverFee(int DeliverFee) {
            this.DeliverFee = DeliverFee;
        }


    }


    /**
     * QUANTITY, PRICE and AMOUNT are stored independently, so AMOUNT is not computed from PRICE
     * times QUANTITY.
     */
    public static class HotelBean implements Serializable {

        /**
         * type : Hotel
         * AMOUNT : 100.1
         * ROOMNAME : 普通单间
         * EXTRACHARGE : 100
         * SERVICEFEE : 0
         * hotelAmountSumItem : 100.1+280+1=381.1
         * ENDTIME : 14:00:00
         * CITYNAME : 上海市
         * QUANTITY : 2
         * STARTTIME : 2018-01-01
         */

        private String type; // 申请类型
        /**
         * AMOUNT is double as in the sample (100.1); the other money and counts here are int, and
         * unset values read 0.
         */
        private double AMOUNT; // 票面总价
        private String HOTELNAME; //酒店名称
        private String ROOMNAME;  //房间名称
        /**
         * Named CLIENTNAME here, where the flight and train records use PASSENGERNAME, so code
         * handling all three reads a different getter for hotels.
         */
        private String CLIENTNAME;    //乘客信息
        /**
         * Any int is accepted, including 0 or a negative value; the sample has 2.
         */
        private int QUANTITY;  //酒店数量
        /**
         * Not in the sample; reads 0 until set.
         */
        private int PRICE;  //单价
        /**
         * STARTTIME and ENDTIME have different shapes in the sample, a date alone and a time
         * alone, so neither holds a full date-time by itself.
         */
        private String STARTTIME;  //住店时间
        private String ENDTIME; //退店时间
        private String CITYNAME;  //城市
        /**
         * An int, so a star rating never set reads 0.
         */
        private int STAR; //星级


        private int EXTRACHARGE; //额外费用
        private int SERVICEFEE; //服务费


        /**
         * Preformatted text held as received; in the sample 100.1+280+1=381.1, whose first term
         * matches AMOUNT and whose terms add to 381.1, but this class neither builds nor checks
         * that arithmetic.
         */
        private String hotelAmountSumItem; // 票面价总价 详情里面


        public int getPRICE() {
            return PRICE;
        }

        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public int getSTAR() {
            return STAR;
        }

        public void setSTAR(int STAR) {
            this.STAR = STAR;
        }

        public String getSTARTTIME() {
            return STARTTIME;
        }

        public void setSTARTTIME(String STARTTIME) {
            this.STARTTIME = STARTTIME;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(double AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getHOTELNAME() {
            return HOTELNAME;
        }

        public void setHOTELNAME(String HOTELNAME) {
            this.HOTELNAME = HOTELNAME;
        }

        public String getROOMNAME() {
            return ROOMNAME;
        }

        public void setROOMNAME(String ROOMNAME) {
            this.ROOMNAME = ROOMNAME;
        }

        public String getCLIENTNAME() {
            return CLIENTNAME;
        }

        public void setCLIENTNAME(String CLIENTNAME) {
            this.CLIENTNAME = CLIENTNAME;
        }

        public int getEXTRACHARGE() {
            return EXTRACHARGE;
        }

        public void setEXTRACHARGE(int EXTRACHARGE) {
            this.EXTRACHARGE = EXTRACHARGE;
        }

        public int getSERVICEFEE() {
            return SERVICEFEE;
        }

        public void setSERVICEFEE(int SERVICEFEE) {
            this.SERVICEFEE = SERVICEFEE;
        }

        public String getHotelAmountSumItem() {
            return hotelAmountSumItem;
        }

        public void setHotelAmountSumItem(String hotelAmountSumItem) {
            this.hotelAmountSumItem = hotelAmountSumItem;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        public String getCITYNAME() {
            return CITYNAME;
        }

        public void setCITYNAME(String CITYNAME) {
            this.CITYNAME = CITYNAME;
        }

        public int getQUANTITY() {
            return QUANTITY;
        }

        public void setQUANTITY(int QUANTITY) {
            this.QUANTITY = QUANTITY;
        }
    }

}
