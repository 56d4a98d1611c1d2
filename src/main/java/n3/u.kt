@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n3

import android.os.Build
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.internal.AttributionIdentifiers
import java.util.Locale
import org.json.JSONArray

/**
 * A posted Facebook SDK task, the app's own class placed in this package by the shrinker. Kind 1
 * (the one the app posts) checks the codeless setup session of the application [applicationId]:
 * it asks the Graph API whether app indexing is on for this device's session, hands the answer to
 * the SDK's codeless manager, and then lets a later trigger check again ([p3.f_2.g]).
 */
class u(private val applicationId: String?, private val kind: Int) : Runnable {
    override fun run() {
        try {
            val request = GraphRequest.newPostRequest(null, String.format(Locale.US, "%s/app_indexing_session", applicationId), null, null)
            val parameters = request.parameters
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext())
            val locale = Locale.getDefault()
            val extInfo = JSONArray()
                .put(Build.MODEL ?: "")
                .put(identifiers?.androidAdvertiserId ?: "")
                .put(FacebookSdk.getSdkVersion())
                .put(if (Build.FINGERPRINT.startsWith("generic")) "1" else "0")
                .put(locale.language + "_" + locale.country)
            parameters.putString("device_session_id", CodelessManager.getCurrentDeviceSessionID())
            parameters.putString("extinfo", extInfo.toString())
            request.parameters = parameters
            val response = request.executeAndWait().jsonObject
            CodelessManager.updateAppIndexing(response != null && response.optBoolean("is_app_indexing_enabled", false))
        } finally {
            p3.f_2.g = false
        }
    }
}
