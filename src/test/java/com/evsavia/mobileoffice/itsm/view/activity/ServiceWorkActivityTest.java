package com.evsavia.mobileoffice.itsm.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static com.evsavia.mobileoffice.itsm.view.activity.EventWorkActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 新建服务工单 from the service list: request type, system, the review group a change needs, submit. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWorkActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private ListView rows;

    private ServiceWorkActivity openForm() throws Exception {
        open().findViewById(R.id.ll_service_sheet_manager).performClick();
        WorkSheetListActivity list = follow();
        rows = (ListView) list.findViewById(R.id.lv_sheet_listview);
        waitForRows(rows, 5);
        list.findViewById(R.id.title_right_ib).performClick();
        ServiceWorkActivity form = follow();
        OfficeServerRule.waitForReplies();
        return form;
    }

    @Test
    public void newServiceSheetForASystemChangeNeedsItsReviewGroup() throws Exception {
        ServiceWorkActivity form = openForm();
        assertEquals("新建服务工单", ((TextView) form.findViewById(R.id.title_center_tv)).getText().toString());
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择请求类型", toast());

        // 系统变更 (type 8) brings in the review-group row
        assertEquals(View.GONE, form.findViewById(R.id.tv_test_value).getVisibility());
        form.findViewById(R.id.tv_type_value).performClick();
        pick(2);
        assertEquals("系统变更", ((TextView) form.findViewById(R.id.tv_type_value)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_test_value).getVisibility());

        type(form, R.id.et_title_value, "报销系统参数变更");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择所属系统", toast());
        form.findViewById(R.id.tv_system_value).performClick();
        pick(1, 0);
        assertEquals("财务系统报销", ((TextView) form.findViewById(R.id.tv_system_value)).getText().toString());
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择复核测试组", toast());
        form.findViewById(R.id.tv_test_value).performClick();
        pick(0);
        assertEquals("8", server.server().last("/mo/itsmService/querySystemList.gsp").param("params.incClass"));
        assertEquals("复核测试组", ((TextView) form.findViewById(R.id.tv_test_value)).getText().toString());
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写详述信息", toast());
        type(form, R.id.et_des_value, "调整报销上限");

        form.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(() -> form.isFinishing());
        assertEquals("新建服务工单成功", toast());
        ServerRequest add = server.server().last("/mo/itsmService/ItsmAddServiceOrder.gsp");
        assertEquals("8", add.param("params.srmServiceId"));
        assertEquals("6", add.param("params.subSort"));
        assertEquals("61", add.param("params.srmOrigin"));
        assertEquals("401", add.param("params.dealGroupId"));
        assertEquals("报销系统参数变更", add.param("params.srmTopic"));
        assertNull(server.server().last("/itsm/mobile/xhrsMobileFileConfigAction!uploadFile.action"));

        OfficeServerRule.waitFor(() -> column(rows, R.id.tv_title).get(0).equals("报销系统参数变更"));
        assertEquals("已分派一线团队", column(rows, R.id.tv_status).get(0));
    }

    @Test
    public void otherRequestTypesGoToTheDeskWithoutAReviewGroup() throws Exception {
        ServiceWorkActivity form = openForm();
        form.findViewById(R.id.tv_type_value).performClick();
        pick(2);
        form.findViewById(R.id.tv_test_value).performClick();
        pick(0);
        // changing to 账号权限 drops the review group again
        form.findViewById(R.id.tv_type_value).performClick();
        pick(0);
        assertEquals(View.GONE, form.findViewById(R.id.tv_test_value).getVisibility());
        type(form, R.id.et_title_value, "申请邮箱扩容");
        form.findViewById(R.id.tv_system_value).performClick();
        pick(0, 1);
        type(form, R.id.et_des_value, "邮箱容量不足");
        EventWorkActivityTest.addPhoto(form, "容量提示.png");
        form.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(() -> form.isFinishing());

        ServerRequest add = server.server().last("/mo/itsmService/ItsmAddServiceOrder.gsp");
        assertEquals("1", add.param("params.srmServiceId"));
        assertNull(add.param("params.dealGroupId"));
        assertEquals("2003", server.server().last("/itsm/mobile/xhrsMobileFileConfigAction!uploadFile.action").param("objType"));
        assertEquals(add.param("params.reqAttachments"), add.param("params.attachments"));
        OfficeServerRule.waitFor(() -> column(rows, R.id.tv_title).get(0).equals("申请邮箱扩容"));
        assertEquals("一线服务台", column(rows, R.id.tv_status).get(0));
    }
}
