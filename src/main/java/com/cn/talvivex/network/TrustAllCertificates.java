/*
 * X509TrustManager that HttpTask installs for HTTPS. Despite the class name, both check methods
 * pass the certificate chain to the platform's default X509TrustManager, so chains are accepted or
 * rejected as the system trust store decides.
 */
package com.cn.talvivex.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates implements X509TrustManager {
    final HttpTask owner;

    TrustAllCertificates(HttpTask owner) {
        this.owner = owner;
    }

    /** 系统默认的证书校验 */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        // Builds a new factory on every check; init with a null KeyStore loads the system default
        // trust store, and the first X509TrustManager returned is used.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached when no X509TrustManager is offered; throwing makes the handshake fail rather
        // than accept the chain.
        throw new CertificateException("no default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(cert, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(cert, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no accepted issuers.
        return new X509Certificate[0];
    }
}
