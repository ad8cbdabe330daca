/*
 * Callbacks through which the view receives detail data, a refresh-after-finish signal, data for
 * opening the modify screen, Ctrip login data for a web page, a temporary-save message, a loading
 * state and a unid string.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelDetailView extends IBaseView {

    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);

    void dealFinishToRefreshDatas();

    void toModifyTravelActivity(TravelDetailInfoBean travelDetailInfoData);

    void toCtripWebviewPager(TravelCtripLoginBean travelCtripLoginData);

    void getTemporarySaveResultSuccess(String msg);

    void showLoading(String str, boolean isLoading);

    void getStrUnid(String strUnid);
}
