/*
 * Wraps the platform's default X509 trust manager, which the constructor finds once, and adds
 * checks around server validation. Client checks and accepted issuers go straight to the wrapped
 * manager. checkServerTrusted first rejects a null or empty chain. It then lets the platform
 * validate the chain against the system roots, and only after that inspects the leaf's public key.
 */
package dk.ok.okbenzin.authentication;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of the old app's TLS sockets (CustomApplication): a server's chain must be
 * valid under the platform's trusted roots and its leaf must carry a public key.
 */
public class PubKeyManager implements X509TrustManager {

    private final X509TrustManager _platform;

    public PubKeyManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509 manager wins; a factory that returns none leaves found null, and
            // construction fails.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            if (found == null) {
                throw new IllegalStateException("No X509TrustManager on this platform");
            }
            _platform = found;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Construction either yields a working delegate or throws, so no instance exists
            // without _platform.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        _platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            // An empty chain is reported as an IllegalArgumentException, not a
            // CertificateException, so a caller that catches only CertificateException does not
            // see it.
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null or empty");
        }
        _platform.checkServerTrusted(chain, authType);
        // chain[0] is the server's own certificate; this check runs only after the platform has
        // accepted the whole chain.
        if (chain[0].getPublicKey() == null) {
            throw new CertificateException("checkServerTrusted: server certificate has no public key");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return _platform.getAcceptedIssuers();
    }
}
