/*
 * Declares the same first four callbacks as ITravelDetailView, without its temporary-save, loading
 * and unid callbacks, so implementers need not handle those.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelsDetailInfoActivityView extends IBaseView {
    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);

    void dealFinishToRefreshDatas();

    void toModifyTravelActivity(TravelDetailInfoBean travelDetailInfoData);

    void toCtripWebviewPager(TravelCtripLoginBean travelCtripLoginData);

}
