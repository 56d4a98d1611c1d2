package app.lottie

import android.graphics.ColorFilter
import descriptors.ValueLambda
import com.airbnb.lottie.model.KeyPath

/**
 * The first filter becomes value. The second filter is wrapped separately.
 */
class ColorFilterProperty(
    value: ColorFilter?,
    val keyPath: KeyPath,
    filter: ColorFilter?
) {
    val value: Any? = value

    // Selector 5 picks the variant that hands back the given filter
    val colorFilterWrapper = ValueLambda(filter, 5)
}
