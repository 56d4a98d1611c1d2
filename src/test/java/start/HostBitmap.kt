package start

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import android.util.DisplayMetrics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyBitmap

/**
 * The host's part of [Bitmap] that Robolectric's default graphics mode lacks: the form with a
 * colour space (API 26), through which Compose makes the offscreen bitmap it caches a vector image
 * in, as a map marker drawn from a composable does (the parking header's mini map). It makes the
 * bitmap as the form without one does. Named in robolectric.properties.
 */
@Implements(Bitmap::class, isInAndroidSdk = false)
class HostBitmap : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic
        @Implementation(minSdk = Build.VERSION_CODES.O)
        fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace?): Bitmap =
            Bitmap.createBitmap(display, width, height, config, hasAlpha)
    }
}
