/*
 * The narrowest detail contract here: the view only receives TravelDetailInfoBean data to show.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelsBgDetailInfoActivityView extends IBaseView {
    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);
}
