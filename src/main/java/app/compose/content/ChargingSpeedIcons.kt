package app.compose.content

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_barcode.gd_2
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2
import ui.compose.resources.EVIcon

// The icons of the three speed items, shared by every row that shows them.
val normalChargingIcon: @Composable () -> Unit = { EVIcon() }
val fastChargingIcon: @Composable () -> Unit = { gd_2.a() }
val superFastChargingIcon: @Composable () -> Unit = { hd_2.b() }
