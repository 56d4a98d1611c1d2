/*
 * Shows a looping 22 dp Lottie spinner tinted with a single colour. The colour becomes a SRC_ATOP
 * blend filter, which is wrapped as a dynamic colour-filter property over every layer and passed
 * to LottieAnimation together with the spinner's raw composition.
 */
@file:JvmName("LoadingSpinnerKt")

package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import com.google.android.gms.internal.mlkit_vision_barcode.jf_2

import dk.brarono.okbilistkit.R

@Composable
fun LoadingSpinner(modifier: Modifier, color: Color?) {
    val filter = LottieProperty.COLOR_FILTER
    // A null colour falls back to Color.Unspecified before the ARGB conversion. SRC_ATOP paints
    // the colour only where the animation already has pixels, so its shape and alpha stay.
    val createBlendModeColorFilterCompat = BlendModeColorFilterCompat.createBlendModeColorFilterCompat((color ?: Color.Unspecified).toArgb(), BlendModeCompat.SRC_ATOP)
    // Tint every layer of the spinner animation
    val colorFilterProperty = rememberLottieDynamicProperty(filter, createBlendModeColorFilterCompat, "**")
    val dynamicProperties = rememberLottieDynamicProperties(colorFilterProperty)
    val compositionLoadState = jf_2.c(LottieCompositionSpec.RawRes(R.raw.spinner_data))
    val sizedModifier = modifier.size(22.dp)
    // Int.MAX_VALUE iterations keep the spinner repeating, and Crop scaling fills the box.
    LottieAnimation(compositionLoadState.value, sizedModifier, iterations = Int.MAX_VALUE, dynamicProperties = dynamicProperties, contentScale = ContentScale.Crop)
}
