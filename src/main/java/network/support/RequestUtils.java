package network.support;

import app.net.HttpStackHelper;

import java.util.regex.Pattern;

/**
 * The request helpers that RetryPolicy shares: one instance, made on first use around the clock
 * helper it reads the time through.
 */
public final class RequestUtils {
    /** The shape of a valid API key: "A" followed by 38 letters, digits, '_' or '-'. */
    public static final Pattern pattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static RequestUtils instance;

    public final HttpStackHelper helper;

    public RequestUtils(HttpStackHelper helper) {
        this.helper = helper;
    }
}
