package com.example.admin.myk9mail.message.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.admin.myk9mail.MailTestEnvironment;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.CheckDirection;
import com.example.admin.myk9mail.login.LocalFolder;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.message.common.ActivityListener;
import com.fsck.k9.mail.AuthType;
import com.fsck.k9.mail.CertificateValidationException;
import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.store.RemoteStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Synchronising the inbox brings in new server mail and drops mail the server no longer has. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagingControllerTest {
    private final MailTestEnvironment env = new MailTestEnvironment();
    private Account account;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        env.start();
        Preferences preferences = Preferences.getPreferences(app);
        account = preferences.newAccount(MailTestEnvironment.EMAIL);
        account.setStoreUri(RemoteStore.createStoreUri(new ServerSettings(ServerSettings.Type.POP3, "pop3.corp.example", 995,
                ConnectionSecurity.SSL_TLS_REQUIRED, AuthType.PLAIN, MailTestEnvironment.EMAIL, MailTestEnvironment.PASSWORD, null, null)));
        account.save(preferences);
        try {
            account.getRemoteStore().checkSettings();
        } catch (CertificateValidationException e) {
            account.addCertificate(CheckDirection.INCOMING, e.getCertChain()[0]);
        }
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private int[] sync() throws InterruptedException {
        final int[] result = new int[2];
        final CountDownLatch done = new CountDownLatch(1);
        MessagingController.getInstance(RuntimeEnvironment.getApplication()).synchronizeMailbox(account, "INBOX", new ActivityListener() {
            @Override
            public void synchronizeMailboxFinished(Account a, String folder, int total, int numNew) {
                result[0] = total;
                result[1] = numNew;
                done.countDown();
            }

            @Override
            public void synchronizeMailboxFailed(Account a, String folder, String message) {
                done.countDown();
            }
        }, null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    private Set<String> localSubjects() throws Exception {
        LocalFolder inbox = account.getLocalStore().getFolder("INBOX");
        inbox.open(LocalFolder.OPEN_MODE_RO);
        Set<String> subjects = new HashSet<>();
        for (String uid : inbox.getUids()) {
            subjects.add(inbox.getMessage(uid).getSubject());
        }
        return subjects;
    }

    @Test
    public void newServerMailIsAddedAndMailGoneFromTheServerIsRemoved() throws Exception {
        env.deliver("lisi@corp.example", "一", "1", null, null);
        env.deliver("lisi@corp.example", "二", "2", null, null);
        int[] first = sync();
        assertEquals(2, first[0]);
        assertEquals(2, first[1]);
        assertEquals(new HashSet<>(java.util.Arrays.asList("一", "二")), localSubjects());

        env.greenMail.getManagers().getImapHostManager().getInbox(env.user).deleteAllMessages();
        env.deliver("lisi@corp.example", "三", "3", null, null);
        int[] second = sync();
        assertEquals(1, second[0]);
        assertEquals(1, second[1]);
        assertEquals(new HashSet<>(java.util.Collections.singletonList("三")), localSubjects());
    }

    @Test
    public void theVisibleLimitLeavesOlderMailOnTheServerUntilMoreIsLoaded() throws Exception {
        for (int i = 0; i < LocalFolder.DEFAULT_VISIBLE_LIMIT + 1; i++) {
            env.deliver("lisi@corp.example", "邮件" + i, "x", null, null);
        }
        int[] first = sync();
        assertEquals(LocalFolder.DEFAULT_VISIBLE_LIMIT + 1, first[0]);
        assertEquals(LocalFolder.DEFAULT_VISIBLE_LIMIT, first[1]);
        LocalFolder inbox = account.getLocalStore().getFolder("INBOX");
        inbox.open(LocalFolder.OPEN_MODE_RO);
        assertTrue(inbox.hasMoreMessages());
        assertTrue(!localSubjects().contains("邮件0"));
    }
}
