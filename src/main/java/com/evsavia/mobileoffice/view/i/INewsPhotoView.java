/*
 * Receives a NewsPhotoBean list and a call to stop the refresh indicator.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NewsPhotoBean;

import java.util.List;

public interface INewsPhotoView {
    void closeRefreshing();

    void setNewsPhotoData(List<NewsPhotoBean> data);
}
