package com.evsavia.mobileoffice.qamanual.view.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.qamanual.QAScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.example.admin.myk9mail.view.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An answer read in the web view, and the feedback given on it. */
@RunWith(RobolectricTestRunner.class)
public class QAdetailActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    /** The answer to 出险后多长时间内报案？ (question 105), from the hot label 理赔. */
    private QAdetailActivity openAnswer() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        GridView hot = (GridView) home.findViewById(R.id.gv_hot_spot);
        hot.getAdapter().getView(1, null, hot).performClick();
        HotTagSearchResultActivity questions = QAScreens.follow(screens, HotTagSearchResultActivity.class);
        QAScreens.tapRow((ListView) questions.findViewById(R.id.lv_tag_qa_list), 0);
        return QAScreens.follow(screens, QAdetailActivity.class);
    }

    private Dialog giveFeedback(QAdetailActivity answer, String remark) throws Exception {
        answer.findViewById(R.id.title_right_ib).performClick();
        Dialog feedback = Screens.dialog();
        ((EditText) feedback.findViewById(R.id.et_qa_content)).setText(remark);
        feedback.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(screens.server());
        return feedback;
    }

    @Test
    public void aQuestionOpensItsAnswerInTheWebView() throws Exception {
        QAdetailActivity answer = openAnswer();

        X5WebView web = (X5WebView) answer.findViewById(R.id.forum_context);
        assertEquals("https://portal.example/redirect/qa/105",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals("问答详情", Screens.texts(answer.findViewById(R.id.title_center_tv)).get(0));
    }

    @Test
    public void feedbackIsSentWithTheQuestionAndTheUserAndTheServersAnswerShown() throws Exception {
        QAdetailActivity answer = openAnswer();

        Dialog feedback = giveFeedback(answer, "讲得很清楚");
        assertFalse(feedback.isShowing());
        ServerRequest sent = screens.server().last("/mo/mo/qamodule/feedBack.gsp");
        assertEquals("105", sent.param("QId"));
        assertEquals("10001001", sent.param("EmpNo"));
        assertEquals("讲得很清楚", sent.param("Remark"));
        assertEquals("评价提交成功！", Screens.texts(Screens.dialog().findViewById(R.id.tv_dialog_content)).get(0));
        assertEquals(1, screens.server().store().list("qamanual_feedback").size());

        // the server refuses feedback on a question it no longer has
        screens.server().store().list("qamanual_questions").remove(screens.server().store().find("qamanual_questions", "Id", "105"));
        giveFeedback(answer, "还有疑问");
        assertEquals("该问题不存在", Screens.texts(Screens.dialog().findViewById(R.id.tv_dialog_content)).get(0));
    }

    @Test
    public void anEmptyRemarkIsRefusedAndTheDialogStaysOpen() throws Exception {
        QAdetailActivity answer = openAnswer();

        Dialog feedback = giveFeedback(answer, "   ");

        assertEquals("评价内容不能为空！", Screens.toast());
        assertTrue(feedback.isShowing());
        assertTrue(screens.server().requests("/mo/mo/qamodule/feedBack.gsp").isEmpty());
    }
}
