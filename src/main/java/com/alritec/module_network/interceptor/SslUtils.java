/*
 * Builds TLS pieces from the platform defaults: a trust manager backed by the system key store, a
 * socket factory whose SSLContext is initialised with that manager, and the default hostname
 * verifier. Setup failures are rethrown as unchecked exceptions, so they surface when the class
 * loads or when the factory is first built.
 */
package com.alritec.module_network.interceptor;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // A null key-manager array leaves client keys to the provider default, and the
            // SecureRandom seeds the context.
            sc.init( null, createTrustManagers(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }
    /**
     * Initialised when the class loads, so a failure here throws ExceptionInInitializerError on
     * the first use of SslUtils.
     */
    public static final X509TrustManager TRUST_MANAGER = createSystemTrustManager();

    // the platform's default trust manager, backed by the system CA store
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static TrustManager[] createTrustManagers() {
        return new TrustManager[]{
                TRUST_MANAGER
        };
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
