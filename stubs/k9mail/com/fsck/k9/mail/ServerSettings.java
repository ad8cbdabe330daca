// Stand-in for the K-9 mail library's ServerSettings: where and how to reach one incoming or outgoing server.
package com.fsck.k9.mail;

import java.util.Map;

public class ServerSettings {

    public enum Type {
        IMAP(143, 993),
        SMTP(587, 465),
        POP3(110, 995);

        /** Port for plain and STARTTLS connections, and for TLS from the start. */
        public final int defaultPort;
        public final int defaultTlsPort;

        Type(int defaultPort, int defaultTlsPort) {
            this.defaultPort = defaultPort;
            this.defaultTlsPort = defaultTlsPort;
        }
    }

    public final Type type;
    public final String host;
    /** -1 stands for the type's default port for the connection security. */
    public final int port;
    public final ConnectionSecurity connectionSecurity;
    public final AuthType authenticationType;
    public final String username;
    public final String password;
    public final String clientCertificateAlias;
    public final Map<String, String> extra;

    public ServerSettings(Type type, String host, int port, ConnectionSecurity connectionSecurity,
            AuthType authenticationType, String username, String password, String clientCertificateAlias) {
        this(type, host, port, connectionSecurity, authenticationType, username, password, clientCertificateAlias, null);
    }

    public ServerSettings(Type type, String host, int port, ConnectionSecurity connectionSecurity,
            AuthType authenticationType, String username, String password, String clientCertificateAlias,
            Map<String, String> extra) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.connectionSecurity = connectionSecurity;
        this.authenticationType = authenticationType;
        this.username = username;
        this.password = password;
        this.clientCertificateAlias = clientCertificateAlias;
        this.extra = extra;
    }

    /** The port actually dialled. */
    public int effectivePort() {
        if (port > 0) {
            return port;
        }
        return connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED ? type.defaultTlsPort : type.defaultPort;
    }
}
