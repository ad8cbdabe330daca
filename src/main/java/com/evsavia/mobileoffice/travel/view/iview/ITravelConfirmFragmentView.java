/*
 * One callback delivering the TravelItemBean rows that the list on this view shows.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ITravelConfirmFragmentView extends IBaseView {
    void setTravelConfirmListData(List<TravelListBean.TravelItemBean> travelsDatas);
}
