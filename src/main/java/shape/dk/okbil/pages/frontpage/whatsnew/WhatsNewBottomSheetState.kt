/*
 * Holds the visibility flag and the banner list for the what's-new bottom sheet.
 */
package shape.dk.okbil.pages.frontpage.whatsnew

import androidx.compose.runtime.Immutable

@Immutable
data class WhatsNewBottomSheetState(
    val isVisible: Boolean = false,
    val banners: List<WhatsNewBanner> = emptyList()
)
