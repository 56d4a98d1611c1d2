/*
 * Stand-in for the Places SDK's entry point (com.google.android.libraries.places:places, the served
 * 6.0.2's Places, which this class takes the place of in target/classes). The SDK's own client
 * reaches Google's Places service over its private gRPC channel, which can't be pointed anywhere
 * else. The client handed out here (ServerPlacesClient) speaks the Places API's REST form instead,
 * with the key the app initialises Places with: at Google's host, https://places.googleapis.com/,
 * or, while the system property replacement.url (the app's replacement-server setting) is set, at
 * that server's places area.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.auth.PlacesAppCheckTokenProvider;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {

    private static final String PLACES_URL = "https://places.googleapis.com/";
    private static final String REPLACEMENT_URL_PROPERTY = "replacement.url";

    private static String apiKey;
    private static Locale locale;
    private static PlacesAppCheckTokenProvider appCheckTokenProvider;
    private static final List<String> attributionIds = new ArrayList<>();

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String key) {
        initializeWithNewPlacesApiEnabled(context, key, null);
    }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key, Locale language) {
        if (context == null) {
            throw new NullPointerException("Application context must not be null.");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
        locale = language;
    }

    public static synchronized void deinitialize() {
        apiKey = null;
        locale = null;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        String replacement = System.getProperty(REPLACEMENT_URL_PROPERTY);
        String baseUrl = replacement != null ? replacement + "places/" : PLACES_URL;
        Locale language = locale != null ? locale : context.getResources().getConfiguration().getLocales().get(0);
        return new ServerPlacesClient(baseUrl, apiKey, language, appCheckTokenProvider);
    }

    public static synchronized void setPlacesAppCheckTokenProvider(PlacesAppCheckTokenProvider provider) {
        appCheckTokenProvider = provider;
    }

    public static synchronized void addInternalUsageAttributionId(String attributionId) {
        attributionIds.add(attributionId);
    }
}
