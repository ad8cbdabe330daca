/*
 * Callbacks for a Ctrip list view: detail data, a refresh signal, an xcUnid, loading state, a
 * Ctrip type and the result of a Ctrip request.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import android.widget.TextView;

import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ITravelCtripListView extends IBaseView {
    void getTravelCtripListInfoData(TravelCtripDetailBean travelCtripListInfoData);

    void dealFinishToRefreshDatas();

    void getXcUnid(String xcUnid);

    void showLoading(String str, boolean isLoading);

    /**
     * Success and failure both receive the TextView that started the request; failure gets the
     * Ctrip URL instead of a result.
     */
    void getCtripResultSuccess(String result, TextView ctripTv);

    void getCtripResultFail(String ctripUrl, TextView ctripTv);

    void getCtripType(String ctripType);
}
