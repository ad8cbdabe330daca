/*
 * Callbacks for a paged list of PendingTravelBean entries plus the detail data for one selected
 * entry.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.PendingTravelBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IPendingTravelView extends IBaseView {


    void getPendingDatasFinish(List<PendingTravelBean> pageDatas);

    /**
     * Kept apart from getPendingDatasFinish, so the view can tell a later page from the first
     * load.
     */
    void getLoadMoreDatas(List<PendingTravelBean> pageDatas);

    void getTravelDetailDatas(TravelDetailInfoBean travelDetailInfoBean);

}
