package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Itinerary change (行程变更): finished applications, and a change form for one of them. */
@RunWith(RobolectricTestRunner.class)
public class EndProgressActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private ListView candidates() throws Exception {
        EndProgressActivity changes = (EndProgressActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "行程变更");
        ViewPager pager = changes.findViewById(R.id.vp_end_progress);
        ListView list = pager.getChildAt(0).findViewById(R.id.list_pending);
        waitFor(() -> TravelScreens.count(list) == 2);
        assertEquals("over", server.server().last("/mo/mo/getTravelList.gsp").param("staus"));
        return list;
    }

    private void confirm(ListView list, int position) throws Exception {
        TravelScreens.adapter(list).getView(position, null, list).performClick();
        Dialog dialog = Screens.dialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("是否要创建行程变更单？"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        TravelScreens.waitForRequest(server.server(), "/mo/mo/getTravelBGForm.gsp");
        Screens.settle(server.server());
    }

    @Test
    public void theDrafterOpensAChangeFormOfAFinishedApplication() throws Exception {
        ListView list = candidates();
        assertTrue(Screens.texts(TravelScreens.adapter(list).getView(0, null, list)).contains("CL20240410"));
        TravelScreens.started();

        confirm(list, 0);

        Intent form = TravelScreens.started();
        assertEquals(ModifyTravelActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("A0002", form.getStringExtra("strUnid"));
        assertEquals("myallendProgress", form.getStringExtra("mCurrentStatus"));
        TravelDetailInfoBean bean = (TravelDetailInfoBean) form.getSerializableExtra("mBeanInfo");
        assertEquals("测试用户", bean.getExtendsX().getFldNiGaoRen().get(0));
    }

    @Test
    public void anApplicationDraftedBySomeoneElseCannotBeChanged() throws Exception {
        ListView list = candidates();
        TravelScreens.started();

        confirm(list, 1);

        assertEquals("暂不可进行行程变更", Screens.toast());
        assertNull(TravelScreens.started());
    }
}
