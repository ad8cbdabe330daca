/*
 * One callback through which the view receives the TravelRejectResultBean it shows.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelRejectResultBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelsRejectActivityView extends IBaseView {

    void setRejectDataInfo(TravelRejectResultBean travelRejectData);
}
