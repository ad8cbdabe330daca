/*
 * Sends one user comment on a function to the server as a form POST and reports only success or
 * failure back to the ICommentView. Each CommentBean field maps to one params.* form field. No
 * loading indicator is shown and the reply is not parsed.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.CommentBean;
import com.evsavia.mobileoffice.view.i.ICommentView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommentPresenter {
    private static final String TAG = "CommentPresenter";
    private ICommentView mView;

    public CommentPresenter(ICommentView iCommentView) {
        mView = iCommentView;
    }

    /**
     * Each getter's value goes into addParams as it is, so getStartLevel() fills params.level and
     * getTime() fills params.commentTime.
     */
    public void commitComment(CommentBean commentBean) {
        OkHttpUtils.post()
                .url("https://moa.insurer.example/mo//mo/tmofunctioncomment/insert.gsp")
                .addParams("params.functionId", commentBean.getFunctionID())
                .addParams("params.userId", commentBean.getUserID())
                .addParams("params.username", commentBean.getUserName())
                .addParams("params.commentTitle", commentBean.getTitle())
                .addParams("params.commentContent", commentBean.getContent())
                .addParams("params.level", commentBean.getStartLevel())
                .addParams("params.commentator", commentBean.getCommentator())
                .addParams("params.commentTime", commentBean.getTime())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        {
                            // Any HTTP response counts as success because the body is never
                            // inspected, so a rejection carried in the body still reports true.
                            mView.commitCallBack(true);
                        }
                    }

                    // On error the view is told the commit failed via commitCallBack(false).
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.commitCallBack(false);
                    }
                });

    }
}
