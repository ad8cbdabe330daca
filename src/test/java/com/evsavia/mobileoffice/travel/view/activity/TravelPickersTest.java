package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.travel.adapter.MyFooterAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.AbstractHeaderFooterAdapter;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers the application form opens (cost centre, department detail, city), started the way
 * the form starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPickersTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private Activity form;

    @Before
    public void logIn() {
        TravelScreens.logIn(server.server());
        form = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T follow(Class<T> type) throws Exception {
        T screen = Screens.follow(type);
        Screens.settle(server.server());
        return screen;
    }

    /** The row (the parent of the text) that shows name. */
    private static View row(View root, String name) {
        View found = find(root, name);
        if (found == null) {
            throw new AssertionError("no " + name + " in " + Screens.texts(root));
        }
        return (View) found.getParent();
    }

    private static View find(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void costCentreIsPickedFromTheDepartmentTree() throws Exception {
        SelectDepartmentTravelActivity.actionStartForResult(form, "选择成本中心", false, 3, 0, false, "");
        SelectDepartmentTravelActivity picker = follow(SelectDepartmentTravelActivity.class);
        View tree = picker.findViewById(R.id.cl_department_list);
        assertEquals("[选择成本中心, 寿险总公司, 财务部, 办公室]", Screens.texts(picker.getWindow().getDecorView()).toString());
        assertEquals("35", server.server().last("/mo/mo/queryAdressTree.gsp").param("params.DepartmentCode"));

        row(tree, "财务部").findViewById(R.id.iv_left).performClick();
        waitFor(() -> Screens.texts(tree).contains("会计处"));
        assertEquals("3501", server.server().last("/mo/mo/queryAdressTree.gsp").param("params.DepartmentCode"));
        row(tree, "会计处").findViewById(R.id.tv_name).performClick();

        Intent detailIntent = TravelScreens.started();
        assertEquals("会计处/财务部/寿险总公司,3501", detailIntent.getStringExtra("mDptmtName"));
        DepartmentDetailActivity detail = (DepartmentDetailActivity) Robolectric.buildActivity(DepartmentDetailActivity.class, detailIntent).setup().get();
        assertEquals("会计处", ((TextView) detail.findViewById(R.id.tv_department_name_value)).getText().toString());
        assertEquals("350101", ((TextView) detail.findViewById(R.id.tv_dptmt_number_value)).getText().toString());
        detail.findViewById(R.id.tv_sure).performClick();
        ShadowActivity detailShadow = shadowOf(detail);
        assertEquals(3, detailShadow.getResultCode());
        assertEquals("财务部/寿险总公司", detailShadow.getResultIntent().getStringExtra("mCostCenterName"));
        assertEquals("3501", detailShadow.getResultIntent().getStringExtra("mCostCode"));

        // the department picker hands the choice on to the form and closes
        shadowOf(picker).receiveResult(detailIntent, 3, detailShadow.getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals("3501", shadowOf(picker).getResultIntent().getStringExtra("mCostCode"));
    }

    @Test
    public void aDepartmentWithoutSubdepartmentsLosesItsArrow() throws Exception {
        SelectDepartmentTravelActivity.actionStartForResult(form, "选择成本中心", false, 3, 0, false, "");
        SelectDepartmentTravelActivity picker = follow(SelectDepartmentTravelActivity.class);
        View arrow = row(picker.findViewById(R.id.cl_department_list), "办公室").findViewById(R.id.iv_left);

        arrow.performClick();
        waitFor(() -> arrow.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void cityIsPickedFromTheListOrFoundByPinyin() throws Exception {
        CitySelectActivity.actionStartForResult(form, 5);
        CitySelectActivity cities = follow(CitySelectActivity.class);
        View list = cities.findViewById(R.id.indexableLayout);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(java.util.Arrays.asList("热门城市", "北京", "成都")));

        android.support.v7.widget.SearchView search = cities.findViewById(R.id.searchview);
        search.setQuery("shang", true);
        waitFor(() -> server.server().last("/mo/mo/queryLikeName.gsp") != null);
        Screens.settle(server.server());
        assertEquals("shang", server.server().last("/mo/mo/queryLikeName.gsp").param("params.ename"));
        assertFalse(Screens.texts(list).contains("北京"));

        row(list, "上海").performClick();
        assertEquals(5, shadowOf(cities).getResultCode());
        assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("cityName"));
        assertTrue(cities.isFinishing());
    }

    @Test
    public void thePeoplePickersFooterShowsTheLoadStateItIsGiven() throws Exception {
        MyFooterAdapter footer = new MyFooterAdapter(form, "", null, new ArrayList<>(Collections.singletonList("0")));
        footer.setmDatas(Collections.singletonList("2"));

        Method items = AbstractHeaderFooterAdapter.class.getDeclaredMethod("getItems");
        items.setAccessible(true);
        List<?> shown = (List<?>) items.invoke(footer);
        assertEquals(Collections.singletonList("2"), shown);
        RecyclerView.ViewHolder holder = footer.onCreateContentViewHolder(new FrameLayout(form));
        footer.onBindContentViewHolder(holder, (String) shown.get(0));
        assertEquals("没有更多数据", ((TextView) holder.itemView.findViewById(R.id.tv_loadmore)).getText().toString());
    }
}
