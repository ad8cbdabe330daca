package com.example.admin.myk9mail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import jakarta.activation.DataHandler;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

/**
 * The mail tab's test world: GreenMail (POP3S with its self-signed certificate, and SMTP) on
 * 127.0.0.1 with the user zhangsan@corp.example / secret, the mail setting pointing the account's
 * hosts at it; on the office-server stand-in, the answer to the mail tab's status reports.
 */
public class MailTestEnvironment {
    public static final String USER = "zhangsan";
    public static final String EMAIL = "zhangsan@corp.example";
    public static final String PASSWORD = "secret";

    public GreenMail greenMail;
    public GreenMailUser user;
    private OfficeServer office;
    /** What the office server answers to the mail tab's status reports (add.gsp, updateStatusByType.gsp). */
    public volatile String officeAnswer = "{\"errorCode\":\"0000\"}";
    private final Session session = Session.getInstance(new Properties());
    private long clock = System.currentTimeMillis() - 3600_000L;

    public void start() throws Exception {
        greenMail = new GreenMail(new ServerSetup[]{
                ServerSetup.POP3S.createCopy("127.0.0.1").dynamicPort(),
                ServerSetup.SMTP.createCopy("127.0.0.1").dynamicPort()});
        greenMail.start();
        user = greenMail.setUser(EMAIL, EMAIL, PASSWORD);
        greenMail.setUser("lisi@corp.example", "lisi@corp.example", "secret");
        greenMail.setUser("wangwu@corp.example", "wangwu@corp.example", "secret");
        System.setProperty("mobileoffice.mail.host", "127.0.0.1");
        System.setProperty("mobileoffice.mail.pop3.port", String.valueOf(greenMail.getPop3s().getPort()));
        System.setProperty("mobileoffice.mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
        // GreenMail's SMTP speaks no STARTTLS
        System.setProperty("mobileoffice.mail.smtp.security", "NONE");
    }

    /** Lets the office-server stand-in answer the mail tab's status reports with officeAnswer. */
    public void answerStatusReports(OfficeServer office) {
        this.office = office;
        for (String path : new String[]{"/mo/tmocheckmail/add.gsp", "/mo/tmocheckmail/updateStatusByType.gsp"}) {
            office.on(path, request -> Reply.text(officeAnswer));
        }
    }

    public void stop() {
        if (greenMail != null) {
            greenMail.stop();
        }
        for (String p : new String[]{"mobileoffice.mail.host", "mobileoffice.mail.pop3.port", "mobileoffice.mail.smtp.port",
                "mobileoffice.mail.smtp.security"}) {
            System.clearProperty(p);
        }
    }

    /** Puts a message into zhangsan's server inbox; each one is a minute newer than the last. */
    public MimeMessage deliver(String from, String subject, String text, String attachmentName, byte[] attachment) throws Exception {
        MimeMessage m = new MimeMessage(session);
        m.setFrom(new InternetAddress(from));
        m.setRecipients(Message.RecipientType.TO, EMAIL + ", wangwu@corp.example");
        m.setSubject(subject, "UTF-8");
        clock += 60_000L;
        m.setSentDate(new Date(clock));
        if (attachment == null) {
            m.setText(text, "UTF-8");
        } else {
            MimeMultipart mixed = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            body.setText(text, "UTF-8");
            mixed.addBodyPart(body);
            MimeBodyPart file = new MimeBodyPart();
            file.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment, "application/pdf")));
            file.setFileName(attachmentName);
            mixed.addBodyPart(file);
            m.setContent(mixed);
        }
        m.saveChanges();
        user.deliver(m);
        return m;
    }

    public int serverInboxCount() throws Exception {
        return greenMail.getManagers().getImapHostManager().getInbox(user).getMessageCount();
    }

    /** The status reports the app sent to path. */
    public List<ServerRequest> officeRequests(String path) {
        return office.requests(path);
    }

    /** Runs the main looper until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + OfficeServerRule.TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
