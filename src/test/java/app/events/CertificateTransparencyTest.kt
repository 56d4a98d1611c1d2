/*
 * Starts a ReplacementServer, points the app at it through a system property, and builds the
 * application's component graph to read its network interceptors. The test runs those interceptors
 * on a plain OkHttp client against the server. It then calls the single interceptor directly, with
 * a proxied chain whose connection holds an unconnected TLS socket. Each test clears the property
 * and stops the server afterwards, so the next test starts fresh.
 */
package app.events

import app.di2.AppComponent
import java.lang.reflect.Proxy
import java.net.Socket
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import start.DeviceKeyStore
import start.NewProcess
import start.ProgramStart

/**
 * Certificate transparency on the app's clients: the network interceptors every Retrofit client of
 * the graph adds hold the check the app settings name (the remote config's, on this platform). A
 * plain-HTTP call to the replacement server passes it; a TLS connection whose certificates carry no
 * certificate transparency is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class CertificateTransparencyTest {
    private lateinit var server: ReplacementServer
    private lateinit var interceptors: List<Interceptor>

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        // The property is set before the graph is built, so the app's clients are built against
        // this server's address.
        System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        ProgramStart.bindSessionLifecycleService()
        DeviceKeyStore.install()
        // These start-up steps run before the application exists. With LazyApplication on,
        // Robolectric only creates it when getApplication is first called, on the next line.
        NewProcess.withoutWorkManager()
        val graph = (RuntimeEnvironment.getApplication() as CustomApplication).generatedComponent() as AppComponent
        interceptors = graph.networkInterceptorsProvider.get()
    }

    @After
    fun tearDown() {
        System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
        server.stop()
        NewProcess.withoutMainThread()
    }

    @Test
    fun theCheckPassesPlainHttpAndRefusesATlsConnectionWithoutCertificateTransparency() {
        // Exactly one interceptor, a CertificateTransparencyCheck, is expected, and the later
        // single() call relies on this.
        assertEquals(listOf(CertificateTransparencyCheck::class.java), interceptors.map { it.javaClass })

        val client = OkHttpClient.Builder().apply { interceptors.forEach(::addNetworkInterceptor) }.build()
        // The server's URL is plain HTTP, so the check has no TLS session to examine and has to
        // let the call through.
        val status = server.url() + "status?platform=android&bundleIdentifier=dk.ok.android.obrono&versionNumber=8.2.0"
        client.newCall(Request.Builder().url(status).build()).execute().use {
            assertEquals(200, it.code)
        }

        // A TLS connection to a host whose handshake shows no certificates.
        val socket = SSLSocketFactory.getDefault().createSocket()
        // The unconnected socket from the default factory has no peer certificates to show. The
        // proxy answers only socket, and every other Connection method returns null.
        val connection = proxy(Connection::class.java) { name -> if (name == "socket") socket else null }
        val request = Request.Builder().url("https://app.example/").build()
        // Only request and connection are answered, and any other call, including proceed, throws.
        // The assertion below therefore also shows that the check stops before passing the request
        // on.
        val chain = proxy(Interceptor.Chain::class.java) { name ->
            when (name) {
                "request" -> request
                "connection" -> connection
                else -> throw AssertionError("the refused connection goes no further ($name)")
            }
        }
        assertThrows(SSLPeerUnverifiedException::class.java) { interceptors.single().intercept(chain) }
        // The socket is closed after the check so it is not left open past the test.
        socket.close()
    }

    /**
     * Each proxy answers by method name alone and ignores arguments, which is enough for the
     * no-argument calls used here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T
}
