/*
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics-impl, not served). Hits are
 * kept in memory with the tracker's fields (screen name, ...) merged in; nothing is sent.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        sent.add(hit);
    }

    public List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(sent);
    }
}
