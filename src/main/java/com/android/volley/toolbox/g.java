package com.android.volley.toolbox;

import java.net.HttpURLConnection;

/**
 * The body of a response read from an HttpURLConnection: the connection's input stream (its error
 * stream for an error status), which disconnects the connection when it is closed. The app's name
 * (placed in this package by the shrinker) for Volley's own UrlConnectionInputStream.
 */
public class g extends HurlStack.UrlConnectionInputStream {

    public g(HttpURLConnection connection) {
        super(connection);
    }
}
