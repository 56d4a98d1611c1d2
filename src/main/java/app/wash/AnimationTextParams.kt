/*
 * Pairs a text with the color resource to draw it in.
 */
package app.wash

import androidx.annotation.ColorRes

data class AnimationTextParams(val text: String, @ColorRes val textColorResId: Int)
