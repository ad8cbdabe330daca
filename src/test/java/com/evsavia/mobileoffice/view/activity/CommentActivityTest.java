package com.evsavia.mobileoffice.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.FunctionDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Commenting on a function from its detail (opened by the work tab's banner). */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private CommentActivity comment() {
        FunctionDetailActivity detail = screens.open(FunctionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FunctionDetailActivity.class).putExtra("WorkId", 291));
        detail.findViewById(R.id.title_right_tv).performClick();
        return screens.openStarted(detail, CommentActivity.class);
    }

    private static void type(CommentActivity comment, int id, String text) {
        ((EditText) comment.findViewById(id)).setText(text);
    }

    @Test
    public void commentIsSentWithItsRatingForTheFunction() throws Exception {
        CommentActivity comment = comment();
        type(comment, R.id.title_et, "好用");
        type(comment, R.id.content_et, "出差申请很方便");
        ((RatingBar) comment.findViewById(R.id.level_star)).setRating(4.5f);
        type(comment, R.id.commentator_et, "测试用户");
        comment.findViewById(R.id.commit_btn).performClick();
        waitFor(comment::isFinishing);

        assertEquals("评论提交成功。", Screens.toast());
        JSONObject kept = (JSONObject) screens.server().store().list("work_comments").get(0);
        assertEquals("291", kept.getString("functionId"));
        assertEquals("1001", kept.getString("userId"));
        assertEquals("testuser", kept.getString("username"));
        assertEquals("好用", kept.getString("commentTitle"));
        assertEquals("出差申请很方便", kept.getString("commentContent"));
        assertEquals("4.5", kept.getString("level"));
        assertEquals("测试用户", kept.getString("commentator"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), kept.getString("commentTime"));
    }

    @Test
    public void commentWithoutItsContentIsRefused() throws Exception {
        CommentActivity comment = comment();
        type(comment, R.id.title_et, "好用");
        type(comment, R.id.content_et, "   ");
        type(comment, R.id.commentator_et, "测试用户");
        comment.findViewById(R.id.commit_btn).performClick();

        assertEquals("请输入评论内容。", Screens.toast());
        assertFalse(comment.isFinishing());
        assertTrue(screens.server().requests("/mo//mo/tmofunctioncomment/insert.gsp").isEmpty());
    }
}
