package media

import android.os.Build

/** The platform the media player runs on. */
object PlatformInfo {
    /** The platform's API level. */
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
