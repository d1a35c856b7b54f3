/*
 * Implements X509TrustManager by forwarding each check to the platform's default trust manager, so
 * certificate checks are done by the system trust store. trustAllHosts builds a TLS SSLContext
 * around one shared instance and installs its socket factory as the HttpsURLConnection default.
 * OctopusSdk.init calls it when the base URL uses https.
 */
package cn.lorreren.octopus.aspirit.util;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
    /**
     * Created once on the first trustAllHosts call and reused by later calls.
     */
    private static TrustManager[] trustManagers;

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates,
                                   String s) throws CertificateException {
        // The platform manager is looked up again on every call. If the lookup fails, a
        // CertificateException is thrown and the check fails.
        platformTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates,
                                   String s) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // If the platform manager cannot be obtained, an empty issuer list is reported.
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    // The system's default trust manager, which does the actual certificate checks
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Initializing with a null KeyStore selects the system's default trust store. The first
        // X509TrustManager the factory offers is used.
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
        throw new CertificateException("No default X509TrustManager available");
    }

    public static void trustAllHosts() {
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllManager()};
        }

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers let the installed providers supply their defaults; only the trust
            // side is set here.
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Affects every HttpsURLConnection opened afterwards in the process that does not set its
        // own socket factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
}
