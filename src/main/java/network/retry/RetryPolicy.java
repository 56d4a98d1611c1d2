/*
 * Tracks request failures and decides when the next request may go out: 2xx, 401 and 404 reset the
 * failure count, 429 and 5xx set a short randomized backoff, and any other code blocks requests
 * for 24 hours.
 */
package network.retry;

import app.net.HttpStackHelper;
import network.support.RequestUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryPolicy {
    public static final long BLOCK_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public final RequestUtils store;
    public int failureCount;
    public long nextAllowedTime;

    /**
     * Creates the shared HttpStackHelper first, then the shared RequestUtils built from it, and
     * keeps that RequestUtils as the store.
     */
    public RetryPolicy() {
        if (HttpStackHelper.instance == null) {
            // Reading the field makes sure RequestUtils is initialised first.
            Pattern pattern = RequestUtils.pattern;
            HttpStackHelper.instance = new HttpStackHelper(25);
        }
        HttpStackHelper httpHelper = HttpStackHelper.instance;
        if (RequestUtils.instance == null) {
            RequestUtils.instance = new RequestUtils(httpHelper);
        }
        this.store = RequestUtils.instance;
    }

    public final synchronized boolean isRequestAllowed() {
        // With no recorded failures requests are allowed at once, whatever nextAllowedTime still
        // holds.
        if (this.failureCount == 0) {
            return true;
        }
        this.store.helper.getClass();
        return System.currentTimeMillis() > this.nextAllowedTime;
    }

    public final synchronized void onResponseCode(int statusCode) {
        if ((200 <= statusCode && statusCode < 300) || statusCode == 401 || statusCode == 404) {
            synchronized (this) {
                this.failureCount = 0;
            }
        } else {
            // The count rises before the delay is worked out, so the first failure already uses 2
            // to the power 1.
            this.failureCount++;
            long backoffMillis;
            synchronized (this) {
                if (statusCode == 429 || (500 <= statusCode && statusCode < 600)) {
                    // With failureCount 3 this is 8 plus a whole jitter of 0 to 999, so 8 to 1007
                    // ms; the 30-minute cap is only reached near the 21st straight failure.
                    double exponentialBackoff = Math.pow(2.0d, this.failureCount) + ((long) (Math.random() * 1000.0d));
                    this.store.getClass();
                    backoffMillis = (long) Math.min(exponentialBackoff, MAX_BACKOFF_MILLIS);
                } else {
                    backoffMillis = BLOCK_DELAY_MILLIS;
                }
            }
            this.store.helper.getClass();
            this.nextAllowedTime = System.currentTimeMillis() + backoffMillis;
        }
    }
}
