// Stand-in for the K-9 mail library's MessagingException: any failure talking to a mail server or store.
package com.fsck.k9.mail;

public class MessagingException extends Exception {

    public MessagingException(String message) {
        super(message);
    }

    public MessagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
