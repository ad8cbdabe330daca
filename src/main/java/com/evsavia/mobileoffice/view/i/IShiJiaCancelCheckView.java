package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShijiaCancelCheckFormBean;

/**
 * Personal-leave cancellation check; mirrors INianJiaCancelCheckView but adds dismiss().
 */
public interface IShiJiaCancelCheckView {
   void setFormInfo(ShijiaCancelCheckFormBean bean);
    void dismiss();
    void closeView();
    void consent();
}
