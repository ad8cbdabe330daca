// Stand-in for the K-9 mail library's Transport: sends messages over the account's SMTP server
// through Jakarta Mail (Angus Mail's smtp/smtps providers).
package com.fsck.k9.mail;

import android.content.Context;

import com.fsck.k9.mail.ssl.TrustingSocketFactory;
import com.fsck.k9.mail.store.StoreConfig;

public class Transport {
    private final ServerSettings mSettings;
    private final TrustingSocketFactory mTrust;
    private jakarta.mail.Transport mTransport;
    private jakarta.mail.Session mSession;

    private Transport(ServerSettings settings) {
        mSettings = settings;
        mTrust = new TrustingSocketFactory(settings.host, settings.effectivePort());
    }

    public static String createTransportUri(ServerSettings server) {
        return ServerUri.encode(server);
    }

    public static Transport getInstance(Context context, StoreConfig config) throws MessagingException {
        return new Transport(ServerUri.decode(config.getTransportUri()));
    }

    public void open() throws MessagingException {
        try {
            mSession = MailSession.create(mSettings, mTrust);
            mTransport = mSession.getTransport(MailSession.protocol(mSettings));
            mTransport.connect(mSettings.host, mSettings.effectivePort(), mSettings.username, mSettings.password);
        } catch (Exception e) {
            close();
            throw MailSession.translate(e, mTrust);
        }
    }

    public void sendMessage(Message message) throws MessagingException {
        if (mTransport == null) {
            open();
        }
        try {
            mTransport.sendMessage(message.mMimeMessage, message.mMimeMessage.getAllRecipients());
        } catch (Exception e) {
            throw MailSession.translate(e, mTrust);
        }
    }

    public void close() {
        try {
            if (mTransport != null) {
                mTransport.close();
            }
        } catch (jakarta.mail.MessagingException e) {
            // nothing left to do
        }
        mTransport = null;
    }
}
