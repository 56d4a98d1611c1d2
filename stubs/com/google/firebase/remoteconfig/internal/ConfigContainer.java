// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config is not served here): a
// config's values by key (b) and its personalization metadata by key (e).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject b;
    public final JSONObject e;

    public ConfigContainer(JSONObject configs, JSONObject personalizationMetadata) {
        this.b = configs;
        this.e = personalizationMetadata;
    }
}
