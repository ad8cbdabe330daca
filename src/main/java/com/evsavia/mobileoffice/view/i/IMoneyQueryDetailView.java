/*
 * Receives a success flag and one ReimburseBean, which the annotation allows to be null.
 */
package com.evsavia.mobileoffice.view.i;

import android.support.annotation.Nullable;

import com.evsavia.mobileoffice.modle.ReimburseBean;

public interface IMoneyQueryDetailView {
    void setDetailInfo(boolean isSucess, @Nullable ReimburseBean data);
}
