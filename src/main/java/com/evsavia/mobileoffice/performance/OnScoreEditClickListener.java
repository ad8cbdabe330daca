/*
 * Callback for a score change, given the whole row list and the index of the changed row.
 */
package com.evsavia.mobileoffice.performance;

import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;

import java.util.List;

/**
 * 分数数据变动监听
 */

public interface OnScoreEditClickListener {

    void setScoreDataListener(List<KpiAndGsListBean> mDatas,
                              int position);
}
