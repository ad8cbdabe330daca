/*
 * Work view whose IBaseView load result is a JudgePersonTypeBean.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IWorkView extends IBaseView<JudgePersonTypeBean> {

}
