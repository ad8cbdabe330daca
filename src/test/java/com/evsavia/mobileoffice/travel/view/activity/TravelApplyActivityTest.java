package com.evsavia.mobileoffice.travel.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.server.TravelStore;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.evsavia.mobileoffice.travel.TravelScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 差旅申请: from the hub's 差旅申请 entry to the approver's workbench. */
@RunWith(RobolectricTestRunner.class)
public class TravelApplyActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private TravelManagerActivity hub;
    private TravelApplyActivity apply;

    @Before
    public void openApplication() throws Exception {
        hub = openHub(server.server());
        apply = (TravelApplyActivity) openTile(server.server(), hub, "差旅申请");
        // the pick lists of createTravelApply.gsp: the first budget source is chosen
        OfficeServerRule.waitFor(() -> "部门预算".equals(text(R.id.tv_budget_value)));
    }

    private String text(int id) {
        return ((TextView) apply.findViewById(id)).getText().toString();
    }

    /** Taps a pick field and takes the entry at position in its wheel. */
    private void pick(int id, int position) {
        apply.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.date_wv)).setDefault(position);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** AddTravelPersonActivity's answer: an internal traveller (his name and "/xhbx") to Beijing. */
    private void addTraveller() {
        apply.findViewById(R.id.tv_add_travelperson_value).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTravelPersonActivity.class.getName(), started.getComponent().getClassName());
        TravelPersonBean person = new TravelPersonBean();
        person.setRylbie("内部");
        person.setFldChuxingren("测试用户/xhbx");
        person.setFldzhicheng("部门副职");
        person.setFldchufacity("上海");
        person.setFldmudidicity("北京");
        person.setFldChuFaDate("2024-06-03");
        person.setFldDaoDaDate("2024-06-05");
        person.setFldjiaotonggongj("飞机");
        Bundle bundle = new Bundle();
        bundle.putParcelable("travelPersonBean", person);
        shadowOf(apply).receiveResult(started, 4, new Intent().putExtra("travelPerson", bundle));
    }

    private void fillForm() {
        pick(R.id.tv_travel_scope_value, 0);
        pick(R.id.tv_travel_type_value, 0);
        ((EditText) apply.findViewById(R.id.et_travel_reason)).setText("参加年度预算会议");
        ((EditText) apply.findViewById(R.id.et_travel_telephone)).setText("13800000000");
        addTraveller();
    }

    private void tapCommit() {
        tapRow((RecyclerView) apply.findViewById(R.id.rv_commit), 0);
    }

    @Test
    public void submittedApplicationWaitsOnTheChosenApproversWorkbench() throws Exception {
        fillForm();
        tapCommit();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // 是否确定创建申请单
        OfficeServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PersonSelectActivity select = (PersonSelectActivity) follow();
        OfficeServerRule.waitFor(() -> onScreen(select, "王经理") != null);

        ((android.view.View) onScreen(select, "王经理").getParent()).findViewById(R.id.iv_selected).performClick();
        select.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(select::isFinishing);

        ServerRequest upload = server.server().last("/mo/mo/travelUpload.do");
        assertEquals("CN=王经理/O=exorg", upload.param("nextApprovers"));
        assertEquals("参加年度预算会议", upload.param("fldchuchaishiyou"));
        TravelStore travels = new TravelStore(server.server().store());
        JSONObject document = travels.find(upload.param("strUnid"));
        assertEquals("banli", document.getString("status"));
        assertTrue(travels.workbench("10001002", "daiban").contains(document));
        assertEquals("北京", document.getString("firstmddcs"));

        // his row in 信息查询 names the traveller, and the trip is among his own (我的出行)
        TravelsListActivity lists = (TravelsListActivity) openTile(server.server(), hub, "信息查询");
        NoScrollViewPager pager = lists.findViewById(R.id.vp_approve_kind);
        ListView all = pager.getChildAt(0).findViewById(R.id.listview);
        OfficeServerRule.waitFor(() -> rowOf(all, document.getString("fldFwbh")) >= 0);
        assertEquals("测试用户", Screens.text(rows(all).get(rowOf(all, document.getString("fldFwbh"))), R.id.tv_apply_name));
        ListView mine = pager.getChildAt(2).findViewById(R.id.listview);
        OfficeServerRule.waitFor(() -> rowOf(mine, document.getString("fldFwbh")) >= 0);
    }

    @Test
    public void requiredFieldsAreRefusedOneByOneBeforeAnythingIsSent() throws Exception {
        tapCommit();
        assertEquals("请选择出行范围", Screens.toast());
        pick(R.id.tv_travel_scope_value, 1);
        tapCommit();
        assertEquals("请选择出差类型", Screens.toast());
        pick(R.id.tv_travel_type_value, 0);
        tapCommit();
        assertEquals("请填写出差事由", Screens.toast());
        ((EditText) apply.findViewById(R.id.et_travel_reason)).setText("调研");
        tapCommit();
        assertEquals("请添加出行人", Screens.toast());
        addTraveller();
        tapCommit();
        assertEquals("请输入联系电话", Screens.toast());
        for (ServerRequest request : server.server().requests("/mo/mo/createTravelApply.gsp")) {
            assertEquals("1", request.param("isBase"));
        }
    }

    @Test
    public void draftIsSavedAndReopenedWithItsFields() throws Exception {
        fillForm();
        // a picture from the gallery, through the add tile of the laid-out form
        File picture = new File(apply.getCacheDir(), "ticket.png");
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView extra = apply.findViewById(R.id.rv_extra);
        onScreen(apply, "ticket.png");
        extra.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_add_photo).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        apply.findViewById(R.id.title_right_tv).performClick(); // 暂存
        OfficeServerRule.waitFor(apply::isFinishing);
        assertEquals("暂存成功", Screens.toast());
        String unid = server.server().last("/mo/mo/wsSave.do").param("strUnid");
        assertEquals("0", server.server().last("/mo/mo/createTravelApply.gsp").param("isBase"));

        TravelApplyActivity.actionStart(apply, unid, 1, "caogao");
        apply = (TravelApplyActivity) follow();
        OfficeServerRule.waitFor(() -> "参加年度预算会议".equals(text(R.id.et_travel_reason)));
        assertEquals(1, ((RecyclerView) apply.findViewById(R.id.rv_travel_person)).getAdapter().getItemCount());
        assertEquals(new TravelStore(server.server().store()).find(unid).getString("fldFwbh"), text(R.id.tv_number_value));
        // the picture kept with the draft is shown from the office server
        onScreen(apply, "ticket.png");
        ImageView shown = ((RecyclerView) apply.findViewById(R.id.rv_extra)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_service_work);
        OfficeServerRule.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 5);
        assertEquals("travel/" + unid + "/ticket.png", server.server().last("/mo/mo/GetTravelImgStream.do").param("imgUrl"));
    }
}
