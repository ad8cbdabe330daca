/*
 * Callbacks for a view that receives detail data, shows and dismisses its own progress indicator,
 * and gets a boolean check result.
 */
package com.evsavia.mobileoffice.sap.view.iview;

import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IPleaseSellFakeView extends IBaseView {
    void setDetailData(SapCommonBean data);

    void showMyProgress(String msg);

    void dismissMyProgress();

    void checkResult(boolean result);

}
