/*
 * Extends IBaseView with two result callbacks: the address-book collections list and the list of
 * collection search results, each delivered as a whole list.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.modle.CollectionsSearchBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ICollectionsView extends IBaseView{

    void getAddressCollectionsData(List<AddressCollectionsBean> collections);

    void getCollectionsSearchData(List<CollectionsSearchBean> searchResults);

}
