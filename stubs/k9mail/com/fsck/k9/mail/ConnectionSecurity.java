// Stand-in for the K-9 mail library's ConnectionSecurity: plain, STARTTLS or TLS from the start.
package com.fsck.k9.mail;

public enum ConnectionSecurity {
    NONE,
    STARTTLS_REQUIRED,
    SSL_TLS_REQUIRED
}
