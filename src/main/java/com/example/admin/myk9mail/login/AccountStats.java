/*
 * Serializable holder for an account's size, its unread and flagged message counts, and an
 * availability flag.
 */
package com.example.admin.myk9mail.login;

import java.io.Serializable;

/**
 * Size, unread and flagged message counts of an account.
 */
public class AccountStats implements Serializable {
    private static final long serialVersionUID = -5706839923710842234L;
    public long size;
    public int unreadMessageCount;
    public int flaggedMessageCount;
    public boolean available;

    public AccountStats() {
        // Starts at -1 rather than zero, so a size that was never set can be told apart from a
        // real size of zero; counts start at zero and the account starts available.
        size = -1L;
        unreadMessageCount = 0;
        flaggedMessageCount = 0;
        available = true;
    }
}
