package defaults

import app.ui.fragments.InfoScreenTitles
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2

/** What a price check opens with when the caller names nothing else. */
object PriceCheckDefaults {
    /** The general info screen. */
    val options: ue_2 = InfoScreenTitles.general
}
