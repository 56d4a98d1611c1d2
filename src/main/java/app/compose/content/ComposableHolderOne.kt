package app.compose.content

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_barcode.gd_2

/**
 * Shared composable content, built once when the class loads: the fast charging speed's icon (the
 * EV icon with the fast-charger ear).
 */
object ComposableHolderOne {
    @JvmField
    val content: @Composable () -> Unit = { gd_2.a() }
}
