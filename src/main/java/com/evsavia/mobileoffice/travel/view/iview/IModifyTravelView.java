/*
 * The two save callbacks signal success without data, while the other two deliver
 * TravelDetailInfoBean for display or after a base modification.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IModifyTravelView extends IBaseView {
    void getTemporarySaveReulstSuccess();

    void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoData);

    void getModifyTravelBaseResult(TravelDetailInfoBean travelDetailInfoData);

    void getFinishSaveReulstSuccess();
}
