// Part of the stand-in for the K-9 mail library: the TLS socket factory handed to Jakarta Mail for one
// server. It trusts what the system trusts, or the certificate accepted for that host and port, and
// remembers a refused chain so that it can be shown and accepted.
package com.fsck.k9.mail.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustingSocketFactory {
    private final String mHost;
    private final int mPort;
    private volatile X509Certificate[] mRefusedChain;

    public TrustingSocketFactory(String host, int port) {
        mHost = host;
        mPort = port;
    }

    public X509Certificate[] getRefusedChain() {
        return mRefusedChain;
    }

    public SSLSocketFactory create() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        final X509TrustManager system = (X509TrustManager) tmf.getTrustManagers()[0];
        X509TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                system.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (chain != null && chain.length > 0
                        && LocalKeyStore.getInstance().isValidCertificate(chain[0], mHost, mPort)) {
                    return;
                }
                try {
                    system.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    mRefusedChain = chain;
                    throw e;
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return system.getAcceptedIssuers();
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{tm}, null);
        return context.getSocketFactory();
    }
}
