package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShijiaCancelCheckFormBean;

/**
 * Personal-leave cancellation check; mirrors INianJiaCancelCheckView: dismiss() reports a decision
 * that failed to be sent.
 */
public interface IShiJiaCancelCheckView {
   void setFormInfo(ShijiaCancelCheckFormBean bean);
    void dismiss();
    void closeView();
    void consent();
}
