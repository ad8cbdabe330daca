/*
 * Receives a success flag and a ReimburseBean list, which the annotation allows to be null.
 */
package com.evsavia.mobileoffice.view.i;

import android.support.annotation.Nullable;

import com.evsavia.mobileoffice.modle.ReimburseBean;

import java.util.List;

public interface IMoneyQueryView {
    void setMoneyInfo(boolean isSucess, @Nullable List<ReimburseBean> data);
}
