package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.view.i.IAddressBookView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The office level of the organisation arrives AES-encrypted; the presenter reads it decrypted. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookPresenterTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private List<Node> offices;

    @Test
    public void officeReplyIsReadAfterDecryption() throws Exception {
        try (InputStream in = new URL(server.server().url()
                + "/mo/temoPeople/getChuShiInfo.gsp?params.userId=1001&params.institutionCode=1022").openStream()) {
            String wire = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertFalse(wire, wire.contains("Org") || wire.contains("开发处"));
        }

        new AddressBookPresenter(new View()).getOfficeData("1001", "1022");
        waitFor(() -> offices != null);

        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (Node node : offices) {
            names.add(node.getNodeOrgName());
            codes.add(node.getNodeOrgCode());
        }
        assertEquals(asList("开发处", "运维处"), names);
        assertEquals(asList("1221", "1222"), codes);
        assertEquals(true, offices.get(0).isParent());
    }

    private class View implements IAddressBookView {
        @Override public void bindOfficeData(List<Node> list) { offices = list; }
        @Override public void bindCompanyData(List<Node> list) { }
        @Override public void bindDepartmentData(List<Node> list) { }
        @Override public void bindEmployeeData(List<Node> list) { }
        @Override public void getCollectionId(Set<String> collection) { }
        @Override public void loadSuccess(Object o) { }
        @Override public void loadFail(String message) { }
        @Override public void showHintMsg(String message) { }
        @Override public void showLoading(String message) { }
        @Override public void dismissLoading() { }
    }
}
