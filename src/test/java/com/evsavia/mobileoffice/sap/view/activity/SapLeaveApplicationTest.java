package com.evsavia.mobileoffice.sap.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for leave: annual, benefit, personal and sick leave with its certificate; the approver's side. */
@RunWith(RobolectricTestRunner.class)
public class SapLeaveApplicationTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Before
    public void testuser() {
        logIn("10001001");
    }

    /** The leave form at position (0 annual, 1 benefit, 2 sick, 3 personal) with its applicant loaded. */
    static <T extends Activity> T openForm(OfficeServerRule server, int position, Class<T> form) throws Exception {
        SapLeaveApplicationActivity kinds = tapAndOpen(openSapMain().findViewById(R.id.ll_leave_application),
                SapLeaveApplicationActivity.class);
        ListView list = kinds.findViewById(R.id.lv_leave_application);
        list.performItemClick(row(list, position), position, position);
        T screen = open(form);
        OfficeServerRule.waitFor(() -> "测试用户".equals(text(screen, R.id.tv_name)));
        return screen;
    }

    static void fillIn(Activity form, String contact, String begin, String end) throws Exception {
        ((EditText) form.findViewById(R.id.et_emergency_contact)).setText(contact);
        form.findViewById(R.id.tv_start_date).performClick();
        pickDate(begin);
        form.findViewById(R.id.tv_end_date).performClick();
        pickDate(end);
    }

    @Test
    public void anAnnualLeaveGoesToTheLeaderWhoseApprovalEndsIt() throws Exception {
        SapAnnualLeaveApplicationActivity annual = openForm(server, 0, SapAnnualLeaveApplicationActivity.class);
        assertEquals("HR0023", server.server().last("/mo/mo/getStaffInfo.gsp").param("params.IV_WF_NUM"));
        assertEquals("6", text(annual, R.id.tv_available_days));
        annual.findViewById(R.id.tv_holiday_system_description).performClick();
        assertEquals("1.年休假按自然年计算\n2.年休假可分段休，以半天为单位\n3.当年年休假原则上当年休完", dialogText());

        fillIn(annual, "13800000001", "2027-01-04", "2027-01-08");
        OfficeServerRule.waitFor(() -> "5".equals(text(annual, R.id.tv_working_day)));
        annual.findViewById(R.id.rb_end_date_morning).performClick();
        OfficeServerRule.waitFor(() -> "4.5".equals(text(annual, R.id.tv_working_day)));
        ((CheckBox) annual.findViewById(R.id.cb_check)).setChecked(true);
        annual.findViewById(R.id.bt_approval).performClick();
        waitForRequests(server, START_REQUEST, 1);

        ServerRequest sent = server.server().last(START_REQUEST);
        assertEquals("A", sent.param("params.IV_MODE"));
        JSONObject application = JSON.parseObject(sent.param("params.IS_REQUEST_INFO"));
        assertEquals("HR0023", application.getString("WF_NUM"));
        assertEquals("2027-01-04", application.getString("BEGDA"));
        assertEquals("AM", application.getString("HCATE"));
        assertEquals("13800000001", application.getString("HCONT"));
        assertEquals("年休假申请提交成功", dialogText());
        confirmDialog();
        assertTrue(annual.isFinishing());

        // the leader (王经理) sees it counted on his work tab, finds it among the to-dos and approves it
        WorkActivity work = WorkScreens.workTab("manager");
        OfficeServerRule.waitFor(() -> WorkScreens.toDo(work, "员工自助") == 3);
        ListView pending = openPendingToDos(WorkScreens.fromWorkTab(work, "员工自助", SapMainActivity.class), 3);
        SapProcessActivity leave = tapAndOpen(rowShowing(pending, R.id.tv_theme, "年休假申请-测试用户"), SapProcessActivity.class);
        OfficeServerRule.waitFor(() -> "4.5".equals(text(leave, R.id.tv_working_day)));
        leave.findViewById(R.id.btn_commit).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE_SERVICE, 1);
        assertEquals("审批成功", toast());

        logIn("10001001");
        SapProcessListActivity mine = tapAndOpen(openSapMain().findViewById(R.id.ll_process), SapProcessListActivity.class);
        ListView processes = mine.findViewById(R.id.lv_process);
        OfficeServerRule.waitFor(() -> processes.getAdapter().getCount() == 2);
        assertEquals("已批准", text(rowShowing(processes, R.id.tv_description, "年休假申请-测试用户"), R.id.tv_approval_status));
    }

    @Test
    public void aSickLeaveSendsItsCertificatePhotoWithTheApplication() throws Exception {
        SapSickMedicalPeriodApplicationActivity sick = openForm(server, 2, SapSickMedicalPeriodApplicationActivity.class);
        fillIn(sick, "13800000001", "2027-01-04", "2027-01-05");
        ((CheckBox) sick.findViewById(R.id.cb_check)).setChecked(true);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView photos = sick.findViewById(R.id.gv_add_photo);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent pick = shadowOf(sick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(sick).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, photos.getAdapter().getCount());

        sick.findViewById(R.id.bt_approval).performClick();
        waitForRequests(server, START_REQUEST, 1);
        ServerRequest sent = server.server().last(START_REQUEST);
        assertEquals("HR0026", JSON.parseObject(sent.param("params.IS_REQUEST_INFO")).getString("WF_NUM"));
        JSONObject fileInfo = JSON.parseObject(sent.param("params.IS_FILE_INFO"));
        assertEquals("image/jpeg", fileInfo.getString("MIME_TYPE"));
        assertEquals("certificate.jpg", fileInfo.getString("FILE_NAME"));
        ServerRequest.Part file = sent.part("IS_FILE");
        assertNotNull(file);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), file.data);
        assertEquals("病假及医疗期申请提交成功", dialogText());
    }

    @Test
    public void aBenefitLeaveLongerThanTheDaysLeftIsRefusedByTheCheck() throws Exception {
        SapBenefitLeaveApplicationActivity benefit = openForm(server, 1, SapBenefitLeaveApplicationActivity.class);
        assertEquals("HR0024", server.server().last("/mo/mo/getStaffInfo.gsp").param("params.IV_WF_NUM"));
        fillIn(benefit, "13800000001", "2027-01-04", "2027-01-11");
        OfficeServerRule.waitFor(() -> "6".equals(text(benefit, R.id.tv_working_day)));
        ((CheckBox) benefit.findViewById(R.id.cb_check)).setChecked(true);
        benefit.findViewById(R.id.bt_approval).performClick();
        waitForRequests(server, START_REQUEST, 1);

        assertEquals("申请天数6天超过可用天数5天", dialogText());
        assertEquals("no workflow was started", 18, server.server().store().list("sap_workflows").size());
    }

    @Test
    public void aPersonalLeaveAbroadSendsTheTrip() throws Exception {
        SapPersonalLeaveApplicationActivity personal = openForm(server, 3, SapPersonalLeaveApplicationActivity.class);
        fillIn(personal, "13800000001", "2027-01-04", "2027-01-04");
        personal.findViewById(R.id.rb_leave_country_yes).performClick();
        assertEquals(View.VISIBLE, personal.findViewById(R.id.ll_sap_departure_information).getVisibility());
        ((EditText) personal.findViewById(R.id.et_destination)).setText("香港");
        ((EditText) personal.findViewById(R.id.et_reason)).setText("探亲");
        ((CheckBox) personal.findViewById(R.id.cb_hong_kong_macau_pass)).setChecked(true);
        personal.findViewById(R.id.tv_starting_date_abroad).performClick();
        pickDate("2027-01-04");
        personal.findViewById(R.id.tv_ending_date_abroad).performClick();
        pickDate("2027-01-04");
        ((CheckBox) personal.findViewById(R.id.cb_check)).setChecked(true);
        personal.findViewById(R.id.bt_approval).performClick();
        waitForRequests(server, START_REQUEST, 1);

        JSONObject application = JSON.parseObject(server.server().last(START_REQUEST).param("params.IS_REQUEST_INFO"));
        assertEquals("HR0027", application.getString("WF_NUM"));
        assertEquals("X", application.getString("ISABROAD"));
        assertEquals("香港", application.getString("DESTINATION"));
        assertEquals("X", application.getString("CB02"));
        assertEquals("2027-01-04", application.getString("ABROAD_EDATE"));
        assertEquals("事假申请提交成功", dialogText());
    }

    @Test
    public void missingRequiredFieldsAreRefusedBeforeAnythingIsSent() throws Exception {
        SapAnnualLeaveApplicationActivity annual = openForm(server, 0, SapAnnualLeaveApplicationActivity.class);
        EditText contact = annual.findViewById(R.id.et_emergency_contact);
        annual.findViewById(R.id.bt_approval).performClick();
        assertEquals("请输入紧急联系方式", toast());
        contact.setText("138");
        assertEquals(null, contact.getBackground());
        contact.setText("");
        assertNotNull("cleared, the required field is outlined again", contact.getBackground());
        contact.setText("138");
        annual.findViewById(R.id.bt_approval).performClick();
        assertEquals("请输入正确的手机号码", toast());

        fillIn(annual, "13800000001", "2027-01-04", "2027-01-05");
        annual.findViewById(R.id.rb_leave_country_yes).performClick();
        annual.findViewById(R.id.bt_approval).performClick();
        assertEquals("请输入目的地", toast());
        annual.findViewById(R.id.rb_leave_country_no).performClick();
        annual.findViewById(R.id.bt_approval).performClick();
        assertEquals("请确认知阅《工作时间管理办法》制度", toast());
        assertEquals(0, server.server().requests(START_REQUEST).size());
    }
}
