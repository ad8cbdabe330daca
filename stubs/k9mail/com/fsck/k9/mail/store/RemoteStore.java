// Stand-in for the K-9 mail library's store.RemoteStore: the account's store on its POP3 or IMAP server,
// reached through Jakarta Mail (Angus Mail's pop3/pop3s/imap/imaps providers).
package com.fsck.k9.mail.store;

import android.content.Context;

import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.MailSession;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.ServerUri;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.ssl.TrustingSocketFactory;

import org.eclipse.angus.mail.pop3.POP3Folder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.MimeMessage;

public class RemoteStore extends Store {
    private final ServerSettings mSettings;

    private RemoteStore(ServerSettings settings) {
        mSettings = settings;
    }

    public static String createStoreUri(ServerSettings server) {
        return ServerUri.encode(server);
    }

    public static RemoteStore getInstance(Context context, StoreConfig config) throws MessagingException {
        return new RemoteStore(ServerUri.decode(config.getStoreUri()));
    }

    @Override
    public void checkSettings() throws MessagingException {
        TrustingSocketFactory trust = new TrustingSocketFactory(mSettings.host, mSettings.effectivePort());
        jakarta.mail.Store store = null;
        try {
            store = connect(trust);
        } finally {
            closeQuietly(store);
        }
    }

    @Override
    public Folder getFolder(String name) {
        return new RemoteFolder(name);
    }

    private jakarta.mail.Store connect(TrustingSocketFactory trust) throws MessagingException {
        try {
            jakarta.mail.Store store = MailSession.create(mSettings, trust).getStore(MailSession.protocol(mSettings));
            store.connect(mSettings.host, mSettings.effectivePort(), mSettings.username, mSettings.password);
            return store;
        } catch (Exception e) {
            throw MailSession.translate(e, trust);
        }
    }

    private static void closeQuietly(jakarta.mail.Store store) {
        try {
            if (store != null) {
                store.close();
            }
        } catch (jakarta.mail.MessagingException e) {
            // nothing left to do
        }
    }

    private class RemoteFolder extends Folder {
        private final String mName;
        private final TrustingSocketFactory mTrust = new TrustingSocketFactory(mSettings.host, mSettings.effectivePort());
        private jakarta.mail.Store mStore;
        private jakarta.mail.Folder mFolder;
        private Map<String, jakarta.mail.Message> mByUid;

        RemoteFolder(String name) {
            mName = name;
        }

        @Override
        public void open() throws MessagingException {
            mStore = connect(mTrust);
            try {
                mFolder = mStore.getFolder(mName);
                mFolder.open(jakarta.mail.Folder.READ_WRITE);
            } catch (Exception e) {
                close();
                throw MailSession.translate(e, mTrust);
            }
        }

        @Override
        public int getMessageCount() throws MessagingException {
            try {
                return mFolder.getMessageCount();
            } catch (Exception e) {
                throw MailSession.translate(e, mTrust);
            }
        }

        @Override
        public List<String> getUids() throws MessagingException {
            try {
                jakarta.mail.Message[] messages = mFolder.getMessages();
                FetchProfile fp = new FetchProfile();
                fp.add(UIDFolder.FetchProfileItem.UID);
                mFolder.fetch(messages, fp);
                List<String> uids = new ArrayList<>();
                mByUid = new HashMap<>();
                for (jakarta.mail.Message m : messages) {
                    String uid = mFolder instanceof POP3Folder ? ((POP3Folder) mFolder).getUID(m)
                            : String.valueOf(((UIDFolder) mFolder).getUID(m));
                    uids.add(uid);
                    mByUid.put(uid, m);
                }
                return uids;
            } catch (Exception e) {
                throw MailSession.translate(e, mTrust);
            }
        }

        @Override
        public Message fetch(String uid, int maxFullSize) throws MessagingException {
            if (mByUid == null) {
                getUids();
            }
            jakarta.mail.Message m = mByUid.get(uid);
            if (m == null) {
                return null;
            }
            try {
                Message result;
                if (maxFullSize < 0 || m.getSize() <= maxFullSize) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    m.writeTo(out);
                    result = new Message(out.toByteArray(), true);
                } else {
                    StringBuilder headers = new StringBuilder();
                    Enumeration<String> lines = ((MimeMessage) m).getAllHeaderLines();
                    while (lines.hasMoreElements()) {
                        headers.append(lines.nextElement()).append("\r\n");
                    }
                    headers.append("\r\n");
                    result = new Message(headers.toString().getBytes(StandardCharsets.UTF_8), false);
                }
                result.setUid(uid);
                return result;
            } catch (jakarta.mail.MessagingException | IOException e) {
                throw MailSession.translate(e, mTrust);
            }
        }

        @Override
        public void delete(String uid) throws MessagingException {
            if (mByUid == null) {
                getUids();
            }
            jakarta.mail.Message m = mByUid.get(uid);
            if (m == null) {
                return;
            }
            try {
                m.setFlag(Flags.Flag.DELETED, true);
            } catch (Exception e) {
                throw MailSession.translate(e, mTrust);
            }
        }

        @Override
        public void close() {
            try {
                if (mFolder != null && mFolder.isOpen()) {
                    mFolder.close(true);
                }
            } catch (jakarta.mail.MessagingException e) {
                // the connection is closed below all the same
            }
            closeQuietly(mStore);
            mFolder = null;
            mStore = null;
        }
    }
}
