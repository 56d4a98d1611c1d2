package app.map.cluster

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The marker icon for [bitmap] at the screen density of [resources]; null (the map's default
 * marker) when there is no bitmap.
 */
fun bitmapDescriptor(resources: Resources, bitmap: Bitmap?): BitmapDescriptor? {
    bitmap ?: return null
    val drawable = BitmapDrawable(resources, bitmap)
    return BitmapDescriptorFactory.fromBitmap(
        drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
    )
}
