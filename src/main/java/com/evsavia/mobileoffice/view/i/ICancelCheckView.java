package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.CancelCheckFormBean;

/**
 * Fills the form from a CancelCheckFormBean, or reports that it failed to load (setFormInfoFail),
 * then handles consent or close, or a decision that failed to be sent (dismiss).
 */
public interface ICancelCheckView {
    void closeView();

    void consent();

    void setFormInfo(CancelCheckFormBean bean);

    void setFormInfoFail();

    void dismiss();
}
