/*
 * The widest contract here: it repeats the detail, modify, Ctrip login, temporary-save, loading
 * and unid callbacks of ITravelDetailView and adds a date callback and an image result callback.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDateBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ITravelConfirmView extends IBaseView {
    void dealFinishToRefreshDatas();

    /**
     * Passes position and isShowDialog back with the date and TravelDateBean, so the view gets its
     * request context together with the result.
     */
    void getTravelDate(boolean isShowDialog, String date, int position, TravelDateBean travelDateData);

    void getStrUnid(String unid);

    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);

    void toModifyTravelActivity(TravelDetailInfoBean travelDetailInfoData);

    void toCtripWebviewPager(TravelCtripLoginBean travelCtripLoginData);

    void getTemporarySaveResultSuccess(String msg);

    void showLoading(String str, boolean isLoading);

    /**
     * The isDel flag comes with the UpLoadImageBean list, so one callback serves two outcomes.
     */
    void getDealImgResult(List<UpLoadImageBean> imgList, boolean isDel);


}
