package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The traveller forms of the application: add a traveller, add an outside person, a traveller's detail. */
@RunWith(RobolectricTestRunner.class)
public class TravelPersonFormsTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private Activity form;

    @Before
    public void logIn() {
        TravelScreens.logIn(server.server());
        form = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The pick lists the application form has from createTravelApply.gsp. */
    private static List<PersonCommomInfoBean.ZjlxBean> cardTypes() {
        return new Gson().fromJson("[{\"text\":\"身份证\"},{\"text\":\"护照\"}]",
                new TypeToken<ArrayList<PersonCommomInfoBean.ZjlxBean>>() { }.getType());
    }

    private static List<PersonCommomInfoBean.JtgjBean> tools() {
        return new Gson().fromJson("[{\"text\":\"飞机\",\"value\":\"1\"},{\"text\":\"火车\",\"value\":\"2\"},{\"text\":\"轮船\",\"value\":\"3\"}]",
                new TypeToken<ArrayList<PersonCommomInfoBean.JtgjBean>>() { }.getType());
    }

    private static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static Intent answer(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    @Test
    public void addsAnInternalTravellerOnceEveryRequiredFieldIsThere() throws Exception {
        AddTravelPersonActivity.actionStartForResult(form, 4, cardTypes(), tools());
        AddTravelPersonActivity add = Screens.follow(AddTravelPersonActivity.class);
        View save = add.findViewById(R.id.tv_save);

        save.performClick();
        assertEquals("请选择出行人", Screens.toast());

        // an internal person picked in the department tree, reached from its top: his rank comes from the server
        add.findViewById(R.id.tv_travel_person_value).performClick();
        TravelScreens.pickPerson(server.server(), add, "寿险总公司/财务部/会计处", "李娜");
        waitFor(() -> "其他员工".equals(((TextView) add.findViewById(R.id.tv_rank_value)).getText().toString()));
        ServerRequest info = server.server().last("/mo/mo/queryTravleInfo.gsp");
        assertEquals("3", info.param("params.travleType"));
        assertEquals("李娜", info.param("params.userCode"));

        set(add, R.id.tv_card_type_value, "护照");
        ((EditText) add.findViewById(R.id.et_cardname_value)).setText("李娜");
        save.performClick();
        assertEquals("请填写证件上姓名，例如zhang/sanfeng。", Screens.toast());
        ((EditText) add.findViewById(R.id.et_cardname_value)).setText("li/na");

        save.performClick();
        assertEquals("请选择出发城市", Screens.toast());
        add.findViewById(R.id.tv_start_city_value).performClick();
        shadowOf(add).receiveResult(TravelScreens.started(), 5, answer("cityName", "北京"));
        add.findViewById(R.id.tv_end_city_value).performClick();
        shadowOf(add).receiveResult(TravelScreens.started(), 6, answer("cityName", "上海"));
        save.performClick();
        assertEquals("请选择出发时间", Screens.toast());
        set(add, R.id.tv_start_time_value, "2024-06-01");
        set(add, R.id.tv_end_time_value, "2024-06-03");

        save.performClick();

        assertEquals(4, shadowOf(add).getResultCode());
        TravelPersonBean person = shadowOf(add).getResultIntent().getBundleExtra("travelPerson").getParcelable("travelPersonBean");
        assertEquals("李娜/xhbx", person.getFldChuxingren());
        assertEquals("4", person.getFldzhichengid());
        assertEquals("护照", person.getFldzhengjianleix());
        assertEquals("北京", person.getFldchufacity());
        assertEquals("上海", person.getFldmudidicity());
        // the first two means of transport are chosen from the start
        assertEquals("飞机,火车", person.getFldjiaotonggongj());
        assertEquals("1,2", person.getSurrogate_fldjiaotonggongj());
    }

    @Test
    public void addsAnOutsidePersonWithAValidPhone() throws Exception {
        AddOutPersonActivity.actionStartForResult(form, 1);
        AddOutPersonActivity add = Screens.follow(AddOutPersonActivity.class);
        View sure = add.findViewById(R.id.tv_sure);

        sure.performClick();
        assertEquals("请填写姓名", Screens.toast());
        ((EditText) add.findViewById(R.id.et_name_value)).setText("钱顾问");
        ((EditText) add.findViewById(R.id.et_phone_number_value)).setText("12345");
        sure.performClick();
        assertEquals("请输入正确的手机号", Screens.toast());
        ((EditText) add.findViewById(R.id.et_phone_number_value)).setText("13900000002");

        sure.performClick();
        waitFor(add::isFinishing);

        ServerRequest request = server.server().last("/mo/mo/queryTravleInfo.gsp");
        assertEquals("1", request.param("params.travleType"));
        assertEquals("钱顾问", request.param("params.name"));
        assertEquals("oa@mail.example", request.param("params.email"));
        assertEquals(10, shadowOf(add).getResultCode());
        assertEquals("添加成功", Screens.toast());
        assertEquals(2, server.server().store().list("travel_outpersons").size());
    }

    @Test
    public void anOutsidePersonTheServerRefusesIsNotShownAsAdded() throws Exception {
        AddOutPersonActivity.actionStartForResult(form, 1);
        AddOutPersonActivity add = Screens.follow(AddOutPersonActivity.class);
        ((EditText) add.findViewById(R.id.et_name_value)).setText("赵顾问");

        add.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.server().last("/mo/mo/queryTravleInfo.gsp") != null);
        OfficeServerRule.waitForReplies();

        assertEquals("添加失败", Screens.toast());
        assertFalse(add.isFinishing());
        assertEquals(1, server.server().store().list("travel_outpersons").size());
    }

    @Test
    public void travellerDetailShowsTheTravellerReadOnly() throws Exception {
        TravelPersonBean person = new TravelPersonBean();
        person.setRylbie("内部");
        person.setFldChuxingren("李娜/xhbx");
        person.setFldzhicheng("其他员工");
        person.setFldchufacity("北京");
        person.setFldmudidicity("上海");
        person.setFldjiaotonggongj("[飞机,火车]");
        TPDetailActivity.actionStart(form, person);
        TPDetailActivity detail = Screens.follow(TPDetailActivity.class);

        assertEquals("李娜", ((TextView) detail.findViewById(R.id.tv_travel_person_value)).getText().toString());
        assertEquals("飞机,火车", ((TextView) detail.findViewById(R.id.tv_tools_value)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_modify).getVisibility());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("其他员工"));
    }
}
