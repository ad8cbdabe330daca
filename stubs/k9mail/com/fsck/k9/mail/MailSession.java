// Part of the stand-in for the K-9 mail library: a Jakarta Mail session for one server's settings,
// and the translation of Jakarta Mail's failures into this library's exceptions.
package com.fsck.k9.mail;

import com.fsck.k9.mail.ssl.LocalKeyStore;
import com.fsck.k9.mail.ssl.TrustingSocketFactory;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.Properties;

import jakarta.mail.Session;

public final class MailSession {
    private static final String TIMEOUT = "30000";

    private MailSession() {
    }

    /** Jakarta Mail's protocol name: pop3, pop3s, imap, imaps, smtp or smtps. */
    public static String protocol(ServerSettings s) {
        String p = s.type.name().toLowerCase(Locale.US);
        return s.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED ? p + "s" : p;
    }

    public static Session create(ServerSettings s, TrustingSocketFactory trust) throws MessagingException {
        String p = protocol(s);
        String prefix = "mail." + p + ".";
        Properties props = new Properties();
        props.setProperty(prefix + "host", s.host);
        props.setProperty(prefix + "port", String.valueOf(s.effectivePort()));
        props.setProperty(prefix + "connectiontimeout", TIMEOUT);
        props.setProperty(prefix + "timeout", TIMEOUT);
        if (s.connectionSecurity != ConnectionSecurity.NONE) {
            try {
                props.put(prefix + "ssl.socketFactory", trust.create());
            } catch (GeneralSecurityException e) {
                throw new MessagingException("Cannot set up TLS", e);
            }
            // a certificate the user accepted for this host and port stands for the host name check
            boolean accepted = LocalKeyStore.getInstance().hasCertificate(s.host, s.effectivePort());
            props.setProperty(prefix + "ssl.checkserveridentity", String.valueOf(!accepted));
        }
        if (s.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
            props.setProperty(prefix + "starttls.enable", "true");
            props.setProperty(prefix + "starttls.required", "true");
        }
        if (s.type == ServerSettings.Type.SMTP && s.username != null) {
            props.setProperty(prefix + "auth", "true");
        }
        return Session.getInstance(props);
    }

    public static MessagingException translate(Exception e, TrustingSocketFactory trust) {
        if (trust != null && trust.getRefusedChain() != null) {
            return new CertificateValidationException("Server certificate not trusted", trust.getRefusedChain(), e);
        }
        if (e instanceof jakarta.mail.AuthenticationFailedException) {
            return new AuthenticationFailedException(e.getMessage(), e);
        }
        if (e instanceof MessagingException) {
            return (MessagingException) e;
        }
        return new MessagingException(String.valueOf(e.getMessage()), e);
    }
}
