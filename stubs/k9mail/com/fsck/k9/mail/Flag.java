// Stand-in for the K-9 mail library's Flag: the message flags the app sets.
package com.fsck.k9.mail;

public enum Flag {
    FLAGGED
}
