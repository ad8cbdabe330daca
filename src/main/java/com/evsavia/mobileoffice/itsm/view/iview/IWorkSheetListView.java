/*
 * Callback that hands a work-sheet list screen all its rows as one list of WorkSheetListBean
 * items.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.WorkSheetListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IWorkSheetListView extends IBaseView {
    void setWorkSheetListData(List<WorkSheetListBean> workSheetListBeanList);
}
