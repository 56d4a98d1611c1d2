/*
 * Sets up app-wide services once per process. onCreate makes the device identifier, then builds
 * the network RequestHandler over an in-memory cache and an HttpURLConnection stack with an
 * optional URL rewriter and a TLS socket factory. It then seeds FilterHelper and LocationManager
 * from stored preferences. Activities reach the handler and cache through the getters, and
 * getTracker creates the analytics tracker lazily on first use.
 */
package dk.ok.okbenzin;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.android.volley.toolbox.HurlStack;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dk.ok.okbenzin.authentication.PubKeyManager;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.requests.jackson.CustomModule;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.brarono.library.network.RequestHandler;
import dk.brarono.library.network.caching.memory.InMemoryCache;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

@EApplication
public class CustomApplication extends Application {

    /**
     * True when the installed build has FLAG_DEBUGGABLE set; computed in onCreate.
     */
    public boolean _isDebugging;

    private InMemoryCache _memoryCache;
    private RequestHandler _requestHandler;

    /**
     * Injected by AndroidAnnotations. onCreate uses it at once, so the injection has to happen
     * before onCreate's body runs.
     */
    @Bean protected PreferenceHelper _preferenceHelper;

    // google analytics:
    private final int APP_TRACKER = 1;

    /**
     * Tracker per key; only APP_TRACKER is ever stored, so it holds at most one entry.
     */
    private Map<Integer, Tracker> _trackers = new HashMap<Integer, Tracker>();
    public int _numberOfDigits = 0;
    private boolean debug = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Create UUID
        _preferenceHelper.createUniqueIdentifier();

        // Setup
        _memoryCache = new InMemoryCache();
        // A null rewriter from appServiceUrlRewriter is passed straight through when the property
        // is unset. The socket factory can also be null if TLS setup failed.
        _requestHandler = new RequestHandler(this, new CustomModule(), new HurlStack(appServiceUrlRewriter(), setCustomSSLCertificateChecking()));
        _requestHandler.shouldLog(true);
        // Day-month-year, then a literal space quoted in the pattern, then 24-hour time.
        _requestHandler.setDateFormat(new SimpleDateFormat("dd-MM-yyyy' 'HH:mm:ss"));
        _requestHandler.setCacheManager(_memoryCache);

        // check if we are debugging
        _isDebugging = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // Init FilterHelper with settings
        FilterHelper.getInstance().setFilterSettings(_preferenceHelper.getFilterSettings());

        // Init LocationManager
        LocationManager.getInstance().initialize(getApplicationContext(), _preferenceHelper.getMainFilter());

        // Crashlytics
        Crashlytics.start(this);
    }

    /**
     * Points the AppService requests at the base URL in the "appservice.url" system property (a
     * test or a local replacement server); without it the requests go where they are written.
     */
    private static HurlStack.UrlRewriter appServiceUrlRewriter() {
        final String baseUrl = System.getProperty("appservice.url");
        if (baseUrl == null) {
            return null;
        }
        return new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                // Replaces only a leading https host followed by /service/appservice.svc/v1/. For
                // example, host/service/appservice.svc/v1/stations with the property set to X/
                // becomes X/stations. baseUrl is a regex replacement, so $ or \ in it are read as
                // group references or escapes.
                return url.replaceFirst("^https://[^/]+/service/appservice\\.svc/v1/", baseUrl);
            }
        };
    }

    // =================================================== //
    // ==================== Requests ===================== //
    // =================================================== //
    public RequestHandler getRequestHandler() {
        return _requestHandler;
    }

    // =================================================== //
    // ====================== Cache ====================== //
    // =================================================== //

    public InMemoryCache getCache() {
        return _memoryCache;
    }

    public void clearCache() {
        _memoryCache.clearCache();
    }

    public void clearCache(Class<?> _class) {
        // invalidateCache takes a list, so the single class is wrapped in a one-element list.
        List<Class<?>> classToInvalidate = new ArrayList<Class<?>>();
        classToInvalidate.add(_class);
        _memoryCache.invalidateCache(classToInvalidate);
    }

    // =================================================== //
    // ==================== Google Analytics ============ //
    // =================================================== //

    synchronized public Tracker getTracker() {
        // synchronized, so two first calls at the same time still create only one tracker.
        if (!_trackers.containsKey(APP_TRACKER)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(3);

            // dispatch events every 60 seconds
            analytics.setLocalDispatchPeriod(60);

            Tracker t = analytics.newTracker(R.xml.app_tracker);
            _trackers.put(APP_TRACKER, t);
        }

        return _trackers.get(APP_TRACKER);
    }

    private SSLSocketFactory setCustomSSLCertificateChecking() {
        SSLSocketFactory sslsf = null;
        try {
            // The TLS context gets PubKeyManager as its only trust manager, so server certificates
            // are judged by it alone. The default key managers and random source are used.
            TrustManager[] tms = { new PubKeyManager() };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tms, null);
            sslsf = sslContext.getSocketFactory();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If getInstance or init throws, the trace is printed and null is returned.
        return sslsf;
    }
}
