/*
 * One callback returning department tree items together with the TreeNode and ImageView they were
 * requested for, and an isLoadMore flag.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import android.widget.ImageView;

import com.evsavia.mobileoffice.travel.beans.DptmtTreeItemBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;
import com.evsavia.mobileoffice.widget.treeview.model.TreeNode;

import java.util.List;

public interface ISelectDptmtView extends IBaseView {
    void getDptmtDatas(List<DptmtTreeItemBean> treeDatas, boolean isLoadMore, TreeNode node, ImageView imgView);
}
