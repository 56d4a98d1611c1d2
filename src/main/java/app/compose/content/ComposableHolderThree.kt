package app.compose.content

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2

/**
 * Shared composable content, built once when the class loads: the lightning charging speed's icon
 * (the EV icon with the ultra-fast-charger ear).
 */
object ComposableHolderThree {
    @JvmField
    val content: @Composable () -> Unit = { hd_2.b() }
}
