package com.evsavia.mobileoffice.sap.view.activity;

import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;

import org.junit.Before;
import org.junit.Rule;

import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.logIn;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.openPendingToDos;

/** Tests that start from testuser's 16 pending to-dos, against the office-server stand-in. */
abstract class SapPendingToDos {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    ListView pending;

    @Before
    public void pendingToDos() throws Exception {
        logIn("10001001");
        pending = openPendingToDos(16);
    }
}
