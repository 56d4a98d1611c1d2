package vehicleinfo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Reads an entry as one phrase: the label, then its value.
 */
fun SemanticsPropertyReceiver.pricePerDescription(label: String, value: String) {
    contentDescription = "$label $value"
}
