/*
 * Two callbacks: one delivers the TravelItemBean rows to show, the other hands over detail data
 * for opening the modify screen.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IEndProgressTravelView extends IBaseView {
    void setTravelsListData(List<TravelListBean.TravelItemBean> travelsDatas);

    void toModifyTravelActivity(TravelDetailInfoBean travelDetailInfoData);

}
