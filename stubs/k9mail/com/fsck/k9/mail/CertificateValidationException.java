// Stand-in for the K-9 mail library's CertificateValidationException: the server's certificate chain
// is not trusted; the chain is kept so that the user can accept it.
package com.fsck.k9.mail;

import java.security.cert.X509Certificate;

public class CertificateValidationException extends MessagingException {
    private final X509Certificate[] mCertChain;

    public CertificateValidationException(String message, X509Certificate[] certChain, Throwable cause) {
        super(message, cause);
        mCertChain = certChain;
    }

    public X509Certificate[] getCertChain() {
        return mCertChain;
    }
}
