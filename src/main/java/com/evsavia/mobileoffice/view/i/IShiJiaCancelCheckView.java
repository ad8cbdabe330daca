package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShijiaCancelCheckFormBean;

/**
 * Personal-leave cancellation check; mirrors INianJiaCancelCheckView: setFormInfoFail() reports a
 * form that failed to load, dismiss() a decision that failed to be sent.
 */
public interface IShiJiaCancelCheckView {
   void setFormInfo(ShijiaCancelCheckFormBean bean);
    void setFormInfoFail();
    void dismiss();
    void closeView();
    void consent();
}
