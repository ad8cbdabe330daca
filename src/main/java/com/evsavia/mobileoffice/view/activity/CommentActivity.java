/*
 * Collects a comment title, body, commenter name and star rating. The three text fields are
 * checked in order before anything is sent. The presenter then receives a CommentBean that also
 * carries the logged-in user's id and name, the FunctionID from the launch intent, and today's
 * date. The answer comes back through commitCallBack, which closes the dialog and either leaves
 * the screen on success or keeps the typed text for a retry.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.CommentBean;
import com.evsavia.mobileoffice.presenter.CommentPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ICommentView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 功能描述: 发表评论
 */
@SuppressWarnings("ALL")
public class CommentActivity extends BasicActivity implements ICommentView{

    private ImageButton     mTitleLeftIbtn;
    private EditText        mTitleEt;
    private EditText        mContentET;
    private RatingBar       mLevelStar;
    private EditText        mCommentatorEt;
    private Button          mCommitBtn;



    private CommentPresenter mPresenter;

    /**
     * Set in initData from the "FunctionID" extra; it is 0 when the extra is absent.
     */
    private int mFunctionID;

    public static void actionStart(Context context, int functionID) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("FunctionID",functionID);
        context.startActivity(intent);
    }


    @Override
    protected int setContentLayout() {

        return R.layout.activity_comment;
    }

    @Override
    protected void initTitleBar() {

        ((TextView)findView(R.id.title_center_tv)).setText("评论");
        mTitleLeftIbtn  = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initViews() {
        mTitleEt        = (EditText) findView(R.id.title_et);
        mContentET      = (EditText) findView(R.id.content_et);
        mLevelStar      = (RatingBar) findView(R.id.level_star);
        mCommentatorEt  = (EditText) findView(R.id.commentator_et);

        mCommitBtn      = (Button)    findView(R.id.commit_btn);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order title, content, commenter. The first one that is
                // empty after trimming shows its own toast and stops the submit, so a title of
                // only spaces is rejected before the content is looked at.
                String titleStr = mTitleEt.getText().toString().trim();
                if(TextUtils.isEmpty(titleStr)){
                    ToastUtil.showToast(CommentActivity.this, "请输入评论标题。");
                    return;
                }
                String contentStr = mContentET.getText().toString().trim();
                if(TextUtils.isEmpty(contentStr)){
                    ToastUtil.showToast(CommentActivity.this,"请输入评论内容。");
                    return;
                }
                String commentatorStr = mCommentatorEt.getText().toString().trim();
                if(TextUtils.isEmpty(commentatorStr)){
                    ToastUtil.showToast(CommentActivity.this,"请输入评论人姓名。");
                    return;
                }
                // The rating is sent as the text of the float, so three and a half stars becomes
                // "3.5".
                float rating = mLevelStar.getRating();
                long currentTimeMillis = System.currentTimeMillis();
                // The pattern keeps only the year, month and day, with no time of day;
                // Locale.CHINA fixes the digits and separators.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = sdf.format(currentTimeMillis); // 当前时间
                CommentBean bean = new CommentBean();
                // Both calls need a user bean already stored in AppSetting; if getUserbean returns
                // null, these lines throw.
                bean.setUserID(AppSetting.getInstance().getUserbean().getUserid());
                bean.setUserName(AppSetting.getInstance().getUserbean().getUsername());
                // The int is sent as decimal text, so 7 becomes "7".
                bean.setFunctionID(mFunctionID+"");
                bean.setTitle(titleStr);
                bean.setContent(contentStr);
                bean.setCommentator(commentatorStr);
                bean.setStartLevel(rating+"");
                bean.setTime(time);

                mPresenter.commitComment(bean);
                showProcess("评论提交中，请稍后....");
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        mFunctionID = intent.getIntExtra("FunctionID", 0);
        mPresenter = new CommentPresenter(this);

    }


    // 评论提交回调
    @Override
    public void commitCallBack(boolean isSuccess) {
        dismissProcess();
        // On failure the screen stays open with every field intact, so the user can press commit
        // again.
        if(isSuccess){
            ToastUtil.showToast(this, "评论提交成功。");
            finish();
        } else {
            ToastUtil.showToast(this,"评论提交失败，请稍后再试");
        }

    }
}
