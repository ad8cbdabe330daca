package com.evsavia.mobileoffice.view.fragment;

import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.view.activity.AddressBookActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The organisation tree of the address-book tab's "全部" page: levels, folding, indentation. */
@RunWith(RobolectricTestRunner.class)
public class AllFragmentTest {
    private static final String DEPARTMENTS = "/mo/temoPeople/departmentListInfo.gsp";
    private static final String OFFICES = "/mo/temoPeople/getChuShiInfo.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private ListView tree;

    @Before
    public void openTree() throws Exception {
        tree = Screens.openTab(R.id.tab_address_book, AddressBookActivity.class).findViewById(R.id.lv_contacts);
        waitFor(() -> rows().contains("总公司"));
    }

    @Test
    public void companiesAskForDepartmentsAndEveryLevelBelowForOffices() throws Exception {
        tap("北京分公司");
        waitFor(() -> rows().contains("综合部"));
        tap("综合部");
        waitFor(() -> rows().contains("刘洋"));

        assertEquals(1, server.server().requests(DEPARTMENTS).size());
        assertEquals("2010", server.server().last(DEPARTMENTS).param("params.parentCode"));
        assertEquals(1, server.server().requests(OFFICES).size());
        assertEquals("2011", server.server().last(OFFICES).param("params.institutionCode"));
        // one indentation step per level: company, department, person
        assertEquals(asList(0, 90, 180), asList(indent("北京分公司"), indent("综合部"), indent("刘洋")));
    }

    @Test
    public void foldingAUnitHidesAllBelowItAndUnfoldingAsksNothingAgain() throws Exception {
        tap("总公司");
        waitFor(() -> rows().contains("信息技术部"));
        tap("信息技术部");
        waitFor(() -> rows().contains("开发处"));
        List<String> unfolded = rows();

        tap("总公司");
        assertEquals(asList("总公司", "北京分公司"), rows());
        tap("总公司");
        assertEquals(unfolded, rows());
        assertEquals(1, server.server().requests(DEPARTMENTS).size());
        assertEquals(1, server.server().requests(OFFICES).size());
    }

    @Test
    public void aUnitTappedBeforeAnotherUnitsRowsArriveLeavesThemUnderTheirOwnUnit() throws Exception {
        tap("总公司");
        tap("北京分公司");
        OfficeServerRule.waitForReplies();
        assertEquals(asList("总公司", "赵明", "办公室", "信息技术部", "北京分公司"), rows());

        // the unit tapped too early unfolds on a later tap
        tap("北京分公司");
        waitFor(() -> rows().contains("综合部"));
        assertEquals(rows().indexOf("北京分公司") + 1, rows().indexOf("综合部"));
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; tree.getAdapter() != null && i < tree.getAdapter().getCount(); i++) {
            names.add(((com.evsavia.mobileoffice.modle.Node) tree.getAdapter().getItem(i)).getNodeOrgName());
        }
        return names;
    }

    private void tap(String name) {
        int position = rows().indexOf(name);
        tree.performItemClick(null, position, position);
    }

    private int indent(String name) {
        return tree.getAdapter().getView(rows().indexOf(name), null, tree).getPaddingLeft();
    }
}
