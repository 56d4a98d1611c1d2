/*
 * Picks the what's-new banners to show from the last version the user saw. It also holds a flag
 * that starts false and turns true once allowShowingWhatsNewBottomSheet is called. The shown code
 * never sets the flag back to false.
 */
package shape.dk.okbil.pages.frontpage.whatsnew

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WhatsNewBannerTriggerComponent {

    private val _isAllowedToShowWhatsNewBottomSheet = MutableStateFlow(false)
    val isAllowedToShowWhatsNewBottomSheet: StateFlow<Boolean> = _isAllowedToShowWhatsNewBottomSheet.asStateFlow()

    fun allowShowingWhatsNewBottomSheet() {
        _isAllowedToShowWhatsNewBottomSheet.value = true
    }

    fun getBannersToShow(lastSeenVersion: Int?): List<WhatsNewBanner> {
        return getBannersToShow(lastSeenVersion, getCurrentBannerVersion(), WhatsNewBanner.entries.toList())
    }

    /**
     * This overload takes the current version and the banner list as parameters, so callers can
     * pass in their own values.
     */
    @VisibleForTesting
    internal fun getBannersToShow(lastSeenVersion: Int?, currentVersion: Int, availableBanners: List<WhatsNewBanner>): List<WhatsNewBanner> {
        val bannersToShow = availableBanners.filter {
            if (lastSeenVersion == null) {
                true
            } else {
                // The check is strictly greater, so banners at the last seen version are excluded;
                // a null value keeps every banner.
                it.version > lastSeenVersion
            }
        }

        // Example: last seen 1, current 3, banners v3, v2 unskippable and v2 skippable give [v2
        // unskippable, v3].
        val (newBanners, oldBanners) = bannersToShow
            // Ensures newer banners are added before older ones
            .sortedByDescending { it.version }
            .partition { it.version == currentVersion }

        // Older banners that cannot be skipped come first, followed by the current version's banners
        return oldBanners.filterNot {
            it.skippable
        } + newBanners
    }

    fun getCurrentBannerVersion(): Int {
        // Both enum entries are version 2, so this returns 2.
        return WhatsNewBanner.entries.maxOf { it.version }
    }
}
