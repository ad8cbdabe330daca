/*
 * Binds one list of NewsPhotoDetailsBean items.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NewsPhotoDetailsBean;

import java.util.List;

public interface INewsPhotoDetailsView {

    void bindData(List<NewsPhotoDetailsBean> data);
}
