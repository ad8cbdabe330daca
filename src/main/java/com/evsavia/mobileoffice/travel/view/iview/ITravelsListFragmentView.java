/*
 * Callbacks for rows to show, detail data for opening a detail screen, and a show and dismiss pair
 * for progress that, unlike showLoading elsewhere, takes no text.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ITravelsListFragmentView extends IBaseView {
    void setTravelsListData(List<TravelListBean.TravelItemBean> travelsDatas);

    void toTravelsDetail(TravelDetailInfoBean travelDetailInfoData);

    void showProgress();

    void dissmissProgress();
}
