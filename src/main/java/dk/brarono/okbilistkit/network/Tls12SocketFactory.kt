/*
 * Wraps an SSLSocketFactory so that each socket comes from the delegate and then, when it is an
 * SSLSocket, has TLS 1.2 added to its enabled protocols. All five createSocket overloads follow
 * this delegate-then-patch path, while the cipher-suite queries pass straight through. The
 * companion offers the platform's default X.509 trust manager.
 */
package dk.brarono.okbilistkit.network

import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class Tls12SocketFactory(
    private val delegate: SSLSocketFactory
) : SSLSocketFactory() {

    companion object {
        private val trustManager by lazy { createTrustManager() }

        /** The platform's default X.509 trust manager (the default algorithm, the system key store). */
        @JvmStatic
        fun createTrustManager(): X509TrustManager {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // first throws NoSuchElementException when the factory returns no X509TrustManager.
            return trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        @JvmStatic
        fun OkHttpClient.Builder.enableTls12(): OkHttpClient.Builder {
            return this
        }
    }

    // Adds TLS 1.2 to the enabled protocols of SSL sockets; other sockets are returned unchanged
    private fun patchForTls12(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Builds a new array with TLS 1.2's Java name appended, so [TLSv1, TLSv1.1] becomes
            // [TLSv1, TLSv1.1, TLSv1.2]. The setter throws IllegalArgumentException if the socket
            // doesn't support a listed protocol.
            socket.enabledProtocols = socket.enabledProtocols + TlsVersion.TLS_1_2.javaName
        }
        return socket
    }

    /**
     * Layers TLS over the existing socket s, passing autoClose through unchanged.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
        patchForTls12(delegate.createSocket(s, host, port, autoClose))

    /**
     * Cipher suites are reported exactly as the delegate gives them; only protocols are changed.
     */
    override fun getDefaultCipherSuites(): Array<String> =
        delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        delegate.supportedCipherSuites

    override fun createSocket(host: String, port: Int) =
        patchForTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        patchForTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int) =
        patchForTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
        patchForTls12(delegate.createSocket(address, port, localAddress, localPort))

}
