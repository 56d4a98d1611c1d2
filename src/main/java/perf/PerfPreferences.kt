package perf

import android.content.SharedPreferences

/**
 * The performance monitor's cached settings. Its shared preferences ("FirebasePerfSharedPrefs")
 * are opened once, from the first context handed to it (TaskRunnable case 6); until then they are
 * null.
 */
class PerfPreferences {
    @Volatile
    var sharedPreferences: SharedPreferences? = null
}
