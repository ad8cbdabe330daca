/*
 * One callback through which a loaded TravelStandardBean reaches the view.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelStandardView extends IBaseView {
    void getTravelStandard(TravelStandardBean travelStandardBean);
}
