/*
 * One callback delivering the list of ZhiHuiResultBean entries nested in TravelDetailInfoBean for
 * display.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ITravelsDetailNotifyRecordsFragmentView extends IBaseView {
    void setTravelDetailNotifyData(List<TravelDetailInfoBean.ZhiHuiResultBean> notifyDatas);
}
