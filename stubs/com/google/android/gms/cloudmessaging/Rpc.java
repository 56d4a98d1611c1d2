/*
 * Stand-in for play-services-cloud-messaging's Rpc (the served 17.2.0 is on the class path; this
 * class takes the place of its own in target/classes). The library's Rpc hands Firebase Messaging's
 * requests to Google Play services, which registers the app instance with the push service and
 * answers with its registration token; Play services is not here, so every request failed with
 * MISSING_INSTANCEID_SERVICE and the app never got a push token. This Rpc answers the requests
 * itself: a registration (the sender's and the app instance's, "appid", as Firebase Messaging's
 * GmsRpc asks it) gets the token of that app instance and sender, made at its first registration
 * (the app instance's id, then a random part, as the push service's tokens look); a topic
 * subscription answers with that token; a deletion forgets it. No push messages are delivered here,
 * so none is ever proxied or left to acknowledge.
 */
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Rpc {

    /** The registration tokens by app instance and sender, in this process. */
    private static final Map<String, String> tokens = new HashMap<>();

    private static final SecureRandom random = new SecureRandom();

    private final Context context;

    public Rpc(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Answers one of Firebase Messaging's requests: a registration (with the "sender" and the app
     * instance's "appid") with its "registration_id", a deletion ("delete") with "unregistered"; a
     * request without an app instance fails as the service would.
     */
    public Task<Bundle> send(Bundle request) {
        Bundle response = new Bundle();
        String appId = request.getString("appid");
        String sender = request.getString("sender");
        if (appId == null || sender == null) {
            response.putString("error", "INVALID_PARAMETERS");
            return Tasks.forResult(response);
        }
        String key = context.getPackageName() + "/" + appId + "/" + sender;
        synchronized (tokens) {
            if (request.getString("delete") != null) {
                tokens.remove(key);
                response.putString("unregistered", context.getPackageName());
            } else {
                String token = tokens.get(key);
                if (token == null) {
                    byte[] part = new byte[105];
                    random.nextBytes(part);
                    token = appId + ":APA91b" + Base64.encodeToString(part, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    tokens.put(key, token);
                }
                response.putString("registration_id", token);
            }
        }
        return Tasks.forResult(response);
    }

    /** A handled message is acknowledged to Play services; no message comes through it here. */
    public Task<Void> messageHandled(CloudMessage message) {
        return Tasks.forResult(null);
    }

    /** The notification Play services held back for the app: none is held here. */
    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(null);
    }

    /** Whether Play services should hold back notifications for the app: none come through it here. */
    public Task<Void> setRetainProxiedNotifications(boolean retain) {
        return Tasks.forResult(null);
    }
}
