/*
 * Receives a NewsBriefBean list and a call to stop the refresh indicator.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NewsBriefBean;

import java.util.List;

public interface INewsBriefView {
    void setNewsBriefData(List<NewsBriefBean> data);

    void closeRefreshing();
}
