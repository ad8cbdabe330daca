package com.example.admin.myk9mail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.admin.myk9mail.util.K9AppSetting;
import com.example.admin.myk9mail.util.ToastK9Util;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * hosts at it, a recording office server behind mobileoffice.server, and K9AppSetting initialised.
 */
public class MailTestEnvironment {
    public static final String USER = "zhangsan";
    public static final String EMAIL = "zhangsan@corp.example";
    public static final String PASSWORD = "secret";

    public GreenMail greenMail;
    public GreenMailUser user;
    private HttpServer office;
    public final List<Map<String, String>> officeRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public volatile String officeAnswer = "{\"errorCode\":\"0000\"}";
    private final Session session = Session.getInstance(new Properties());
    private long clock = System.currentTimeMillis() - 3600_000L;

    public void start(android.content.Context context) throws Exception {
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

        office = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        office.createContext("/", exchange -> {
            Map<String, String> request = new LinkedHashMap<>();
            request.put("path", exchange.getRequestURI().getPath());
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            officeRequests.add(request);
            byte[] answer = officeAnswer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        office.start();
        System.setProperty("mobileoffice.server", "http://127.0.0.1:" + office.getAddress().getPort());

        K9AppSetting.getInstance().init(context);
        ReflectionHelpers.setStaticField(ToastK9Util.class, "mToast", null);
        K9AppSetting.getInstance().setUserEmailId("u-1001");
        K9AppSetting.getInstance().setUserEmailCode("1001");
        K9AppSetting.getInstance().setUserAlias("张三");
    }

    public void stop() {
        if (greenMail != null) {
            greenMail.stop();
        }
        if (office != null) {
            office.stop(0);
        }
        for (String p : new String[]{"mobileoffice.mail.host", "mobileoffice.mail.pop3.port", "mobileoffice.mail.smtp.port",
                "mobileoffice.mail.smtp.security", "mobileoffice.server"}) {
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

    public List<Map<String, String>> officeRequests(String path) {
        List<Map<String, String>> result = new ArrayList<>();
        synchronized (officeRequests) {
            for (Map<String, String> r : officeRequests) {
                if (r.get("path").endsWith(path)) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
