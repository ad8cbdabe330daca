// Stand-in for the K-9 mail library's NetworkType: the kinds of network a setting can differ by.
package com.fsck.k9.mail;

public enum NetworkType {
    WIFI,
    MOBILE,
    OTHER
}
