package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.view.activity.ContactsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Handing review authority to a person picked in the address book, and taking it back. */
@RunWith(RobolectricTestRunner.class)
public class DelegationActivityTest {
    private static final String LIST = "/mo/mo/getAuthorizeList.gsp";

    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    private DelegationActivity delegation;
    private ListView list;

    @Before
    public void openDelegation() throws Exception {
        delegation = screens.openTile(R.id.ll_performance_szzsq, DelegationActivity.class);
        list = delegation.findViewById(R.id.lv_degegetion);
        waitFor(() -> list.getAdapter() != null);
    }

    /** The delegates listed (the first row is the header). */
    private List<String> delegates() {
        List<String> delegates = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 1; i < adapter.getCount(); i++) {
            delegates.add(text(adapter.getView(i, null, list), R.id.transferred_person));
        }
        return delegates;
    }

    private void awaitReload(int before) throws Exception {
        waitFor(() -> screens.server().requests(LIST).size() > before);
        screens.settle();
    }

    private static List<String> tree(ListView tree) {
        List<String> names = new ArrayList<>();
        for (int i = 0; tree.getAdapter() != null && i < tree.getAdapter().getCount(); i++) {
            names.add(((Node) tree.getAdapter().getItem(i)).getNodeOrgName());
        }
        return names;
    }

    private static void open(ListView tree, String name) throws Exception {
        waitFor(() -> tree(tree).contains(name));
        int position = tree(tree).indexOf(name);
        tree.performItemClick(tree.getAdapter().getView(position, null, tree), position, position);
    }

    @Test
    public void authorityGoesToThePickedPersonAndIsTakenBack() throws Exception {
        assertEquals("测试用户", text(delegation.getWindow().getDecorView(), R.id.delegate_value));
        assertEquals("10001001", screens.server().last(LIST).param("params.userCode"));
        assertEquals(asList("李娜"), delegates());

        // nobody picked yet
        delegation.findViewById(R.id.btn_authorize).performClick();
        assertEquals("请选择授权人", toast());
        assertNull(screens.server().last("/mo/mo/setAuthorize.gsp"));

        delegation.findViewById(R.id.ll_transferred_person).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(delegation).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        ContactsActivity contacts = screens.open(ContactsActivity.class, pick.intent);
        ListView tree = contacts.findViewById(R.id.lv_contacts);
        open(tree, "总公司");
        open(tree, "信息技术部");
        open(tree, "运维处");
        open(tree, "王芳");
        shadowOf(delegation).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("王芳", text(delegation.getWindow().getDecorView(), R.id.transferred_person_value));

        int lists = screens.server().requests(LIST).size();
        delegation.findViewById(R.id.btn_authorize).performClick();
        awaitReload(lists);
        ServerRequest authorize = screens.server().last("/mo/mo/setAuthorize.gsp");
        assertEquals("10001001", authorize.param("params.formUser"));
        assertEquals("1020", authorize.param("params.userOrgCode"));
        assertEquals("10001004", authorize.param("params.toUserCode"));
        assertEquals("jxxt001", authorize.param("opNameCode"));
        assertEquals(asList("李娜", "王芳"), delegates());

        // the same person twice is refused
        delegation.findViewById(R.id.btn_authorize).performClick();
        screens.settle();
        assertEquals("操作失败", toast());
        assertEquals(asList("李娜", "王芳"), delegates());

        lists = screens.server().requests(LIST).size();
        View liNa = list.getAdapter().getView(1, null, list);
        liNa.findViewById(R.id.cancellation_delegation).performClick();
        awaitReload(lists);
        ServerRequest revoke = screens.server().last("/mo/mo/cannelAuthorize.gsp");
        assertEquals("1", revoke.param("params.authorizeId"));
        assertEquals("jxxt002", revoke.param("opNameCode"));
        assertEquals("10001003", revoke.param("userCode"));
        assertEquals(asList("王芳"), delegates());
    }
}
