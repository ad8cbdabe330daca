// Stand-in for the K-9 mail library's Store: a mail account's message store.
package com.fsck.k9.mail;

public abstract class Store {

    /** Connects and logs in once, to check the account's settings. */
    public abstract void checkSettings() throws MessagingException;

    public abstract Folder getFolder(String name);
}
