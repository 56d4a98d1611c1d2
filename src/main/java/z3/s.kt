package z3

import com.facebook.FacebookSdk

/** The install-referrer step of the Facebook SDK as the app's shrunk code calls it. */
object s {
    /** Records that the install referrer has been read, so it is not fetched again. */
    @JvmStatic
    fun a() {
        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
            .putBoolean("is_referrer_updated", true).apply()
    }
}
