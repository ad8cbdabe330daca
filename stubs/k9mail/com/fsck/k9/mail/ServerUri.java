// Part of the stand-in for the K-9 mail library: the store/transport URI form of ServerSettings,
// e.g. pop3+ssl+://user%40corp.example:secret@pop3.corp.example:995 (+tls+ for STARTTLS, none for plain).
package com.fsck.k9.mail;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public final class ServerUri {

    private ServerUri() {
    }

    public static String encode(ServerSettings s) {
        String scheme = s.type.name().toLowerCase(Locale.US);
        if (s.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED) {
            scheme += "+ssl+";
        } else if (s.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
            scheme += "+tls+";
        }
        StringBuilder uri = new StringBuilder(scheme).append("://");
        if (s.username != null) {
            uri.append(enc(s.username));
            if (s.password != null) {
                uri.append(':').append(enc(s.password));
            }
            uri.append('@');
        }
        uri.append(s.host);
        if (s.port > 0) {
            uri.append(':').append(s.port);
        }
        return uri.toString();
    }

    public static ServerSettings decode(String uriString) throws MessagingException {
        try {
            URI uri = new URI(uriString);
            String scheme = uri.getScheme();
            ServerSettings.Type type;
            if (scheme.startsWith("pop3")) {
                type = ServerSettings.Type.POP3;
            } else if (scheme.startsWith("imap")) {
                type = ServerSettings.Type.IMAP;
            } else if (scheme.startsWith("smtp")) {
                type = ServerSettings.Type.SMTP;
            } else {
                throw new MessagingException("Unsupported server URI " + scheme);
            }
            ConnectionSecurity security = scheme.endsWith("+ssl+") ? ConnectionSecurity.SSL_TLS_REQUIRED
                    : scheme.endsWith("+tls+") ? ConnectionSecurity.STARTTLS_REQUIRED : ConnectionSecurity.NONE;
            String user = null;
            String password = null;
            String userInfo = uri.getRawUserInfo();
            if (userInfo != null) {
                int colon = userInfo.indexOf(':');
                user = dec(colon < 0 ? userInfo : userInfo.substring(0, colon));
                password = colon < 0 ? null : dec(userInfo.substring(colon + 1));
            }
            return new ServerSettings(type, uri.getHost(), uri.getPort(), security, AuthType.PLAIN, user, password, null);
        } catch (URISyntaxException | RuntimeException e) {
            throw new MessagingException("Invalid server URI", e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
