// Stand-in for the K-9 mail library's AuthType: how a mail server login is made.
package com.fsck.k9.mail;

public enum AuthType {
    PLAIN
}
