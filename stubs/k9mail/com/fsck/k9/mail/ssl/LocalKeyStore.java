// Stand-in for the K-9 mail library's ssl.LocalKeyStore: server certificates the user has accepted,
// one per host and port, kept in a file when one is set.
package com.fsck.k9.mail.ssl;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LocalKeyStore {
    private static final LocalKeyStore INSTANCE = new LocalKeyStore();

    private final Map<String, X509Certificate> mCertificates = new HashMap<>();
    private File mFile;

    public static LocalKeyStore getInstance() {
        return INSTANCE;
    }

    /** Loads the accepted certificates from the file, and saves them there from now on. */
    public synchronized void setKeyStoreFile(File file) {
        if (file.equals(mFile)) {
            return;
        }
        mFile = file;
        mCertificates.clear();
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (String key : p.stringPropertyNames()) {
                byte[] der = Base64.decode(p.getProperty(key), Base64.NO_WRAP);
                mCertificates.put(key, (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(der)));
            }
        } catch (IOException | CertificateException e) {
            mCertificates.clear();
        }
    }

    public synchronized void addCertificate(String host, int port, X509Certificate certificate) throws CertificateException {
        mCertificates.put(key(host, port), certificate);
        save();
    }

    public synchronized void deleteCertificate(String host, int port) {
        if (mCertificates.remove(key(host, port)) != null) {
            try {
                save();
            } catch (CertificateException e) {
                // the entry is gone from memory; the file keeps it until the next save
            }
        }
    }

    public synchronized boolean hasCertificate(String host, int port) {
        return mCertificates.containsKey(key(host, port));
    }

    public synchronized boolean isValidCertificate(X509Certificate certificate, String host, int port) {
        X509Certificate stored = mCertificates.get(key(host, port));
        return stored != null && stored.equals(certificate);
    }

    private static String key(String host, int port) {
        return host + ":" + port;
    }

    private void save() throws CertificateException {
        if (mFile == null) {
            return;
        }
        Properties p = new Properties();
        for (Map.Entry<String, X509Certificate> e : mCertificates.entrySet()) {
            try {
                p.setProperty(e.getKey(), Base64.encodeToString(e.getValue().getEncoded(), Base64.NO_WRAP));
            } catch (CertificateEncodingException ex) {
                throw new CertificateException(ex);
            }
        }
        try (OutputStream out = new FileOutputStream(mFile)) {
            p.store(out, null);
        } catch (IOException e) {
            throw new CertificateException("Cannot save the accepted certificates", e);
        }
    }
}
