package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * A map marker icon loaded from a URL: [initialIcon] shows until the image at iconUrl has loaded;
 * the loaded image gets the bottom text drawn under it. Without a URL the initial icon stays.
 */
object UrlMarkerIcon {

    @Composable
    fun rememberUrlMarkerIcon(
        iconUrl: String?,
        initialIcon: BitmapDescriptor?,
        bottomText: String?,
    ): BitmapDescriptor? {
        val context = LocalContext.current
        var icon by remember(iconUrl, initialIcon) { mutableStateOf(initialIcon) }
        LaunchedEffect(iconUrl, initialIcon, bottomText) {
            if (iconUrl == null) return@LaunchedEffect
            val bitmap = loadBitmap(context, iconUrl) ?: return@LaunchedEffect
            icon = BitmapDescriptorFactory.fromBitmap(withBottomText(context, bitmap, bottomText))
        }
        return icon
    }

    private suspend fun loadBitmap(context: Context, url: String): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(url)
            // Software bitmaps only: the marker bitmap is drawn on a Canvas.
            .allowHardware(false)
            .build()
        val drawable = ImageLoader(context).execute(request).drawable
        return (drawable as? BitmapDrawable)?.bitmap
    }

    private fun withBottomText(context: Context, icon: Bitmap, bottomText: String?): Bitmap {
        if (bottomText.isNullOrEmpty()) return icon
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 12f * density
            textAlign = Paint.Align.CENTER
        }
        val textWidth = paint.measureText(bottomText)
        val textHeight = paint.fontSpacing
        val width = maxOf(icon.width.toFloat(), textWidth).toInt()
        val height = (icon.height + textHeight).toInt()
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(icon, (width - icon.width) / 2f, 0f, null)
        canvas.drawText(bottomText, width / 2f, icon.height - paint.ascent(), paint)
        return result
    }
}
