/*
 * View contract for city selection: it receives search results as one list, and the full city list
 * split into hot cities and normal cities.
 */
package com.evsavia.mobileoffice.travel.view;

import com.evsavia.mobileoffice.travel.beans.CityEntity;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

/**
 * <p/>城市选择的view层
 */
public interface ISelectCityView extends IBaseView {

    void getSearchDatas(List<CityEntity> listCitySearch);

    void getCityDatas(List<CityEntity> listCityHot, List<CityEntity> listCityNormal);
}
