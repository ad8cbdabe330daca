// Stand-in for the K-9 mail library's Folder, as far as the app uses it: one folder on the mail server.
package com.fsck.k9.mail;

import java.util.List;

public abstract class Folder {

    public abstract void open() throws MessagingException;

    public abstract int getMessageCount() throws MessagingException;

    /** The UIDs of the folder's messages, oldest first. */
    public abstract List<String> getUids() throws MessagingException;

    /**
     * Downloads one message; a message larger than maxFullSize bytes (when maxFullSize is not
     * negative) comes with its headers only. Returns null when the server no longer has it.
     */
    public abstract Message fetch(String uid, int maxFullSize) throws MessagingException;

    /** Marks a message to be deleted when the folder is closed. */
    public abstract void delete(String uid) throws MessagingException;

    /** Closes the folder, removing the messages marked deleted, and the connection. */
    public abstract void close();
}
