package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.CancelFormBean;

import org.json.JSONArray;

/**
 * Loads the cancel form (or learns it failed to load), reports the commit outcome, and receives
 * files as a JSONArray.
 */
public interface ILeaveCancelView {
    void setLeaveCancelForm(CancelFormBean data);

    void setLeaveCancelFormFail();

    void commitCancelFormAfter(boolean isSucess);

    void commitF32After(JSONArray files, CancelFormBean data);
}
