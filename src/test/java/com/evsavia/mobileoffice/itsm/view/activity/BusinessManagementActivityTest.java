package com.evsavia.mobileoffice.itsm.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.ItsmScreens.Sheet;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The workflow actions of the detail's action sheet, each on an event sheet and on a service sheet:
 * the request the app sends, the sheet's new status in the list, and the actions the detail offers next.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessManagementActivityTest {
    private static final String BASE = "/mo/itsmService/";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** The actions of a sheet the user handles (一线团队处理中). */
    private static final String[] HANDLING = {"处理", "转二线询问", "转业管部门", "回一线运维", "反馈提交人", "提交处长审阅"};

    private Sheet sheet;

    /** Opens sheet no and taps action in its action sheet; returns the form the app opens (null for none). */
    private BusinessManagementActivity start(int eventType, String no, String action) throws Exception {
        sheet = openSheet(eventType, no);
        GridView grid = actionSheet(sheet.detail);
        tapItem(grid, actions(grid).indexOf(action));
        return action.equals("受理") || action.equals("转至自己队列") ? null : follow();
    }

    /** Writes the opinion, submits the form, and returns what the app sent to path. */
    private ServerRequest submit(BusinessManagementActivity form, String opinion, String path) throws Exception {
        ((EditText) form.findViewById(R.id.et_suggest_business_managerment)).setText(opinion);
        // the form's user (the requester id it sends) is loaded once it opens
        OfficeServerRule.waitForReplies();
        form.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(form::isFinishing);
        assertEquals("处理成功", toast());
        return server.server().last(BASE + path);
    }

    /** The list shows the sheet's new status and the detail offers the new status's actions (none: 操作 hidden). */
    private void follows(String no, String status, String... next) throws Exception {
        OfficeServerRule.waitFor(() -> status.equals(sheet.listedStatus(no)));
        if (next.length == 0) {
            OfficeServerRule.waitFor(() -> sheet.detail.findViewById(R.id.title_right_tv).getVisibility() == View.GONE);
        } else {
            OfficeServerRule.waitFor(() -> actions(actionSheet(sheet.detail)).equals(Arrays.asList(next)));
        }
    }

    private JSONObject stored(String id) {
        return server.server().store().find("itsm_sheets", "id", id);
    }


    @Test
    public void acceptTakesTheSheetAtOnce() throws Exception {
        assertNull(start(1, "INC202406010001", "受理"));
        // the list reloads once the server has answered, not while the action is on its way
        assertEquals(View.GONE, sheet.list.findViewById(R.id.ll_progrss_bar).getVisibility());
        OfficeServerRule.waitFor(() -> "操作成功".equals(toast()));
        ServerRequest event = server.server().last(BASE + "oprationsAcceptance.gsp");
        assertEquals("受理", event.param("params.statusName"));
        assertEquals("25", event.param("params.toStatus"));
        assertEquals("INC202406010001", event.param("params.sheet"));
        assertEquals("90001", stored("1001").getString("dealOperator"));
        assertEquals(25, stored("1001").getIntValue("status"));
        // without a pull or a reopen
        follows("INC202406010001", "一线团队处理中", HANDLING);

        assertNull(start(2, "SRM202406010001", "受理"));
        OfficeServerRule.waitForReplies();
        assertEquals("SRM202406010001", server.server().last(BASE + "serviceOrderOneThreadAcceptButton.gsp").param("params.sheet"));
        assertEquals(80, stored("2001").getIntValue("status"));
        follows("SRM202406010001", "一线团队处理中", HANDLING);
    }

    @Test
    public void moveToOwnQueue() throws Exception {
        assertNull(start(1, "INC202406010001", "转至自己队列"));
        OfficeServerRule.waitFor(() -> stored("1001").getIntValue("status") == 25);
        ServerRequest event = server.server().last(BASE + "oprationsToOwnQueue.gsp");
        assertEquals("90001", event.param("params.dealOperator"));
        assertEquals("true", event.param("params.isExternStep"));

        assertNull(start(2, "SRM202406010001", "转至自己队列"));
        OfficeServerRule.waitFor(() -> stored("2001").getIntValue("status") == 80);
        ServerRequest service = server.server().last(BASE + "serviceOrderOneThreadButton.gsp");
        assertEquals("0", service.param("params.buttonType"));
        assertEquals("90001", stored("2001").getString("dealOperator"));
        follows("SRM202406010001", "一线团队处理中", HANDLING);
    }

    @Test
    public void assignToATeam() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406010001", "分派");
        assertEquals("受理团队", text(form, R.id.tv_charge_manger));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择", toast());
        choose(form, R.id.tv_charge_manger_value, 1);
        assertEquals("一线运维二组", text(form, R.id.tv_charge_manger_value));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写意见", toast());
        ServerRequest event = submit(form, "请二组处理", "itsmEventOperationImpl.gsp");
        assertEquals("ITSM_HPD_ONELINE", server.server().last(BASE + "itsmSelectGroupImpl.gsp").param("params.authorities"));
        assertEquals("transfer", event.param("params.flag"));
        assertEquals("102", event.param("params.dealGroupId"));
        assertEquals("将工单分派给->一线运维二组", event.param("params.processLogDef"));
        follows("INC202406010001", "已分派一线团队"); // a group the user is not in: no actions left

        form = start(2, "SRM202406010001", "分派");
        choose(form, R.id.tv_charge_manger_value, 0);
        ServerRequest service = submit(form, "请一组处理", "Assignment.gsp");
        assertEquals("101", service.param("params.dealGroupId"));
        assertEquals("100", service.param("params.beforeDealGroup"));
        follows("SRM202406010001", "已分派一线团队", "受理", "分派工单", "转派", "申请重派");
    }

    @Test
    public void assignToAnEngineerOfTheGroup() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406020002", "分派工单");
        assertEquals("处理人", text(form, R.id.tv_charge_manger));
        choose(form, R.id.tv_charge_manger_value, 1);
        assertEquals("101", server.server().last(BASE + "itsmSelectGroupEngineer.gsp").param("params.groupId"));
        ServerRequest event = submit(form, "李工处理", "oprationsAssignment.gsp");
        assertEquals("90002", event.param("params.dealOperator"));
        assertEquals("将工单分派给->王经理", event.param("params.processLog"));
        follows("INC202406020002", "一线团队处理中");
        assertEquals("王经理", column(sheet.rows, R.id.tv_deal_name).get(column(sheet.rows, R.id.tv_sheet_id).indexOf("INC202406020002")));

        form = start(2, "SRM202406020002", "分派工单");
        choose(form, R.id.tv_charge_manger_value, 0);
        ServerRequest service = submit(form, "自己处理", "serviceOrderOneThreadButton.gsp");
        assertEquals("1", service.param("params.buttonType"));
        assertEquals("90001", service.param("params.dealOperator"));
        follows("SRM202406020002", "一线团队处理中", HANDLING);
    }

    @Test
    public void handleWithRootCauseClosesTheSheet() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "处理");
        assertEquals("电脑蓝屏", text(form, R.id.ed_title_manger_value));
        assertEquals("是否关联问题单", text(form, R.id.tv_charge_manger));
        assertEquals("请输入解决方案", ((EditText) form.findViewById(R.id.et_suggest_business_managerment)).getHint().toString());
        choose(form, R.id.tv_charge_manger_value, 1);
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择原因", toast());
        choose(form, R.id.tv_reason_manger_value, 2);
        assertEquals("硬件故障", text(form, R.id.tv_reason_manger_value));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入解决方案", toast());
        ServerRequest event = submit(form, "更换内存条", "oprationsHandle.gsp");
        assertEquals("C03", event.param("params.causeCode"));
        assertEquals("0", event.param("params.ext2"));
        assertEquals("更换内存条", event.param("params.incSolution"));
        assertEquals("电脑蓝屏", event.param("params.incSolutiontitle"));
        follows("INC202406030003", "已关闭");

        form = start(2, "SRM202406030003", "处理");
        assertEquals(View.GONE, form.findViewById(R.id.ll_reason_manger).getVisibility());
        ServerRequest service = submit(form, "已安装", "serviceOrderFeedBackButton.gsp");
        assertEquals("6", service.param("params.buttonType"));
        assertEquals("已安装", service.param("params.processLog"));
        follows("SRM202406030003", "已关闭");
    }

    @Test
    public void transferToAnotherTeam() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406020002", "转派");
        choose(form, R.id.tv_charge_manger_value, 2);
        ServerRequest event = submit(form, "转总部", "itsmEventOperationImpl.gsp");
        assertEquals("transfer", event.param("params.flag"));
        assertEquals("转派", event.param("params.statusName"));
        assertEquals("138865560", event.param("params.beforeDealGroup"));
        follows("INC202406020002", "已分派一线团队");
        assertEquals("138865560", stored("1002").getString("dealGroupId"));

        form = start(2, "SRM202406020002", "转派");
        choose(form, R.id.tv_charge_manger_value, 1);
        ServerRequest service = submit(form, "转二组", "oprationsTransfer.gsp");
        assertEquals("102", service.param("params.dealGroupId"));
        follows("SRM202406020002", "已分派一线团队");
    }

    @Test
    public void handToTheBusinessDepartment() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "转业管部门");
        assertEquals("业管部门", text(form, R.id.tv_charge_manger));
        choose(form, R.id.tv_charge_manger_value, 1);
        ServerRequest event = submit(form, "业务规则问题", "itsmEventOperationImpl.gsp");
        assertEquals("transferTube", event.param("params.flag"));
        assertEquals("302", event.param("params.f20"));
        assertEquals("将工单分派给->财务业管组", event.param("params.processLogDef"));
        follows("INC202406030003", "已分派业管团队");

        form = start(2, "SRM202406030003", "转业管部门");
        choose(form, R.id.tv_charge_manger_value, 0);
        ServerRequest service = submit(form, "业管处理", "ServiceToBm.gsp");
        assertEquals("301", service.param("params.f20"));
        follows("SRM202406030003", "已分派业管团队");
    }

    @Test
    public void askTheSecondLine() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "转二线询问");
        assertEquals("二线团队", text(form, R.id.tv_charge_manger));
        choose(form, R.id.tv_charge_manger_value, 0);
        ServerRequest event = submit(form, "请协助排查", "oprationsToSecondLineInquiry.gsp");
        assertEquals("ITSM_HPD_TWOLINE", server.server().last(BASE + "itsmSelectGroupImpl.gsp").param("params.authorities"));
        assertEquals("201", event.param("params.ext3"));
        assertEquals("201", event.param("params.f16"));
        follows("INC202406030003", "二线团队");

        form = start(2, "SRM202406030003", "转二线询问");
        choose(form, R.id.tv_charge_manger_value, 1);
        ServerRequest service = submit(form, "请网络组确认", "serviceOrderOneThreadButton.gsp");
        assertNull(service.param("params.buttonType"));
        assertEquals("202", service.param("params.ext3"));
        follows("SRM202406030003", "一线团队处理中");
        assertEquals("202", stored("2003").getString("dealGroupId"));
    }

    @Test
    public void feedbackToTheSubmitter() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "反馈提交人");
        assertEquals("驳回类型", text(form, R.id.tv_charge_manger));
        choose(form, R.id.tv_charge_manger_value, 0);
        ServerRequest event = submit(form, "请补充错误截图", "itsmEventOperationImpl.gsp");
        assertEquals("feedbackAuthor", event.param("params.flag"));
        assertEquals("1", event.param("params.f12"));
        follows("INC202406030003", "反馈提交人");

        form = start(2, "SRM202406030003", "反馈提交人");
        assertEquals(View.GONE, form.findViewById(R.id.ll_charge_manger).getVisibility());
        ServerRequest service = submit(form, "请说明版本", "serviceOrderFeedBackButton.gsp");
        assertEquals("1", service.param("params.buttonType"));
        follows("SRM202406030003", "反馈提交人");
    }

    @Test
    public void backToFirstLineOperations() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "回一线运维");
        assertEquals(View.GONE, form.findViewById(R.id.ll_charge_manger).getVisibility());
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写意见", toast());
        ServerRequest event = submit(form, "非本组问题", "itsmEventOperationImpl.gsp");
        assertEquals("backHomeOpration", event.param("params.flag"));
        follows("INC202406030003", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "转二线询问", "反馈提交人");

        form = start(2, "SRM202406030003", "回一线运维");
        ServerRequest service = submit(form, "非本组问题", "serviceOrderFeedBackButton.gsp");
        assertEquals("3", service.param("params.buttonType"));
        follows("SRM202406030003", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "反馈提交人");
    }

    @Test
    public void backToBranchIt() throws Exception {
        BusinessManagementActivity form = start(1, "INC202405250005", "回分公司IT");
        ServerRequest event = submit(form, "分公司处理", "itsmEventOperationImpl.gsp");
        assertEquals("backBranchIT", event.param("params.flag"));
        follows("INC202405250005", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "转二线询问", "反馈提交人");

        form = start(2, "SRM202405250005", "回分公司IT");
        ServerRequest service = submit(form, "分公司处理", "serviceOrderFeedBackButton.gsp");
        assertEquals("2", service.param("params.buttonType"));
        follows("SRM202405250005", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "反馈提交人");
    }

    @Test
    public void askForReassignment() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406020002", "申请重派");
        ServerRequest event = submit(form, "分派有误", "itsmEventOperationImpl.gsp");
        assertEquals("eventReset", event.param("params.flag"));
        follows("INC202406020002", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "转二线询问", "反馈提交人");

        form = start(2, "SRM202406020002", "申请重派");
        ServerRequest service = submit(form, "分派有误", "serviceOrderFeedBackButton.gsp");
        assertEquals("5", service.param("params.buttonType"));
        follows("SRM202406020002", "一线服务台", "受理", "转至自己队列", "分派", "转业管", "反馈提交人");
    }

    @Test
    public void submitForTheDirectorsReview() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406030003", "提交处长审阅");
        ServerRequest event = submit(form, "需处长确认", "serviceOrderFeedBackButton.gsp");
        assertEquals("7", event.param("params.buttonType"));
        assertEquals("INC202406030003", event.param("params.sheet"));
        follows("INC202406030003", "业管部门总审批");

        form = start(2, "SRM202406030003", "提交处长审阅");
        submit(form, "需处长确认", "serviceOrderFeedBackButton.gsp");
        follows("SRM202406030003", "提交处长审批");
    }

    @Test
    public void handToTheBusinessDesk() throws Exception {
        BusinessManagementActivity form = start(1, "INC202406010001", "转业管");
        assertEquals(View.GONE, form.findViewById(R.id.ll_charge_manger).getVisibility());
        ServerRequest event = submit(form, "业务咨询", "oprationsToBm.gsp");
        assertEquals("46", event.param("params.toStatus"));
        follows("INC202406010001", "一线服务台（转业管）", "受理", "转业管部门", "回分公司IT", "反馈提交人");

        form = start(2, "SRM202406010001", "转业管");
        ServerRequest service = submit(form, "业务咨询", "serviceOrderFeedBackButton.gsp");
        assertEquals("4", service.param("params.buttonType"));
        follows("SRM202406010001", "一线服务台（转业管）", "受理", "转业管部门", "回分公司IT", "反馈提交人");
        assertFalse(stored("2001").getJSONArray("log").isEmpty());
    }
}
