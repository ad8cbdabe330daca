/*
 * Callbacks that report back to the view a temporary-save message, a loading text and state, a
 * unid string and travel detail data.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ICreateTravelView extends IBaseView {
    void getTemporarySaveResultSuccess(String msg);

    void showLoading(String str, boolean isLoading);

    void getStrUnid(String unid);

    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);
}
