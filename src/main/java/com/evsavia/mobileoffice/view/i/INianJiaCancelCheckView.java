package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaCancelCheckFormBean;

/**
 * Callbacks for checking an annual-leave cancellation form: fill it, report a form that failed to
 * load (setCancelFormFail), close it, consent, or report a decision that failed to be sent
 * (dismiss).
 */
public interface INianJiaCancelCheckView {

    void setCancelForm(NianJiaCancelCheckFormBean bean);

    void setCancelFormFail();

    void closeView();

    void consent();

    void dismiss();
}
