package com.evsavia.mobileoffice.view.activity;

import android.content.Intent;

import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The contact card's favourite star turns only on the server's success answer. */
@RunWith(RobolectricTestRunner.class)
public class ContactsDetailActivityTest {
    private static final String ADD = "/mo/mailCollection/addByCollection.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private final AddressBookScreens screens = new AddressBookScreens();

    @Before
    public void logIn() {
        screens.logIn();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aRefusedFavouriteChangesNothingSoTheNextTapAddsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsDetailActivity.class);
        intent.putExtra("nodeId", "9999");
        ContactsDetailActivity card = screens.open(ContactsDetailActivity.class, intent);
        // the star is set from the server's answer
        OfficeServerRule.waitForReplies();

        card.findViewById(R.id.title_right_ib).performClick();
        OfficeServerRule.waitForReplies();
        card.findViewById(R.id.title_right_ib).performClick();
        OfficeServerRule.waitForReplies();
        assertEquals(2, server.server().requests(ADD).size());

        assertEquals(0, server.server().requests("/mo/mailCollection/removeById.gsp").size());
        assertNull(Screens.toast());
    }
}
