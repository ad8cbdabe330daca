package com.example.admin.myk9mail.login;

import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.ServerUri;

import java.util.Locale;

/**
 * 邮件服务器设置：系统属性 mobileoffice.mail.host（如 127.0.0.1）设置后，账户的收件、发件服务器都改为该主机，
 * 端口取 mobileoffice.mail.pop3.port / mobileoffice.mail.imap.port / mobileoffice.mail.smtp.port，
 * 连接方式可由 mobileoffice.mail.&lt;协议&gt;.security（NONE、STARTTLS_REQUIRED、SSL_TLS_REQUIRED）改写；
 * 未设置时使用代码中的服务器。
 */
public class MailServerSetting {
    public static final String HOST = "mobileoffice.mail.host";

    private static String property(String name) {
        String value = System.getProperty(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String key(ServerSettings.Type type, String what) {
        return "mobileoffice.mail." + type.name().toLowerCase(Locale.US) + "." + what;
    }

    public static String host(String host) {
        String redirected = property(HOST);
        return redirected == null ? host : redirected;
    }

    public static int port(ServerSettings.Type type, int port) {
        String redirected = property(HOST) == null ? null : property(key(type, "port"));
        return redirected == null ? port : Integer.parseInt(redirected);
    }

    /** 按设置改写账户的 store/transport URI */
    public static String redirect(String uri) {
        if (uri == null || property(HOST) == null) {
            return uri;
        }
        try {
            ServerSettings s = ServerUri.decode(uri);
            String security = property(key(s.type, "security"));
            ConnectionSecurity connectionSecurity = security == null ? s.connectionSecurity : ConnectionSecurity.valueOf(security);
            return ServerUri.encode(new ServerSettings(s.type, host(s.host), port(s.type, s.port), connectionSecurity,
                    s.authenticationType, s.username, s.password, s.clientCertificateAlias));
        } catch (MessagingException e) {
            return uri;
        }
    }
}
