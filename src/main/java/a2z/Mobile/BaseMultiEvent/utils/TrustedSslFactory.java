/*
 * Builds a TLS SSLSocketFactory and its X509TrustManager from four certificates bundled as raw
 * resources, all inside the constructor. The resources are chained into one stream and parsed into
 * certificates. Those certificates are stored in an in-memory key store, which initialises the
 * default TrustManagerFactory, and the single trust manager that results initialises the
 * SSLContext. The two getters return the same pair of objects every time, and a
 * GeneralSecurityException during setup is rethrown as a RuntimeException.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.Event2535.R;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds a TrustManager and matching SSLSocketFactory that trust
 * only the certificates bundled as raw resources
 */

public final class TrustedSslFactory {
    /**
     * Both fields are assigned once in the constructor from the same SSLContext setup, so the
     * factory always uses this trust manager.
     */
    SSLSocketFactory socketFactory;
    X509TrustManager trustManager;

    public TrustedSslFactory(Context context) {
        try {
            trustManager = buildTrustManager(openCertificateStream(context));
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, new TrustManager[] {trustManager}, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }

    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }


    private InputStream openCertificateStream(Context context) {
        // The nested SequenceInputStreams read the four resources end to end, in the order
        // written, so generateCertificates sees them as one stream.
        return new SequenceInputStream(
                context.getResources().openRawResource(R.raw.digi_cert_global_root_g2),
                        new SequenceInputStream(
                        context.getResources().openRawResource(R.raw.thawte_tls_rsa_ca_g1),
                        new SequenceInputStream(
                                context.getResources().openRawResource(R.raw.thawte_primary_root_ca_g3),
                                context.getResources().openRawResource(R.raw.thawte_dv_ssl_sha256_ca)
                        )
                )
        );
    }

    /**
     * returns an X509TrustManager containing only the certs in inputStream
     * throws GeneralSecurityException if something goes wrong loading inputStream
     * certs as trusted certs
     */
    private X509TrustManager buildTrustManager(InputStream inputStream) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Every certificate in the combined stream is parsed. An empty result is rejected rather
        // than producing a trust manager with no anchors.
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        // Put the certificates a key store.
        char[] password = "password".toCharArray(); // Any password will work.
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // The alias is the certificate's position in the parsed collection ("0", "1", ...),
            // which keeps every entry distinct.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm()
        );
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
        );
        // The key store's certificate entries become the trust anchors of the managers this
        // factory produces.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509TrustManager is expected; any other result stops construction with an
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[ 0 ] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager)trustManagers[ 0 ];
    }

    private KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store. With no stream to read, an
            // IOException is not expected, so one is turned into an AssertionError.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
