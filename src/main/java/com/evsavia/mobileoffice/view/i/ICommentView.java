/*
 * Receives one flag saying whether a comment commit succeeded.
 */
package com.evsavia.mobileoffice.view.i;

public interface ICommentView {
    void commitCallBack(boolean isSuccess);
}
