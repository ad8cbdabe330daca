/*
 * Single callback handing the view a list of weather detail entries.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.WeatherDetailBean;

import java.util.List;

public interface IWeatherDetailView {

    void setWeaterInfo(List<WeatherDetailBean> datas);

}
