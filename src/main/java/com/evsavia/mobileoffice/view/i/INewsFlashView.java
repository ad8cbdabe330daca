/*
 * Receives a NewsFlashBean list and a call to stop the refresh indicator.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NewsFlashBean;

import java.util.List;

public interface INewsFlashView {
    void setNewsFlashData(List<NewsFlashBean> data);

    void closeRefreshing();

}
