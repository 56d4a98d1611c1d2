/*
 * Supplies pager page content that maps any page number onto the club list and shows that club
 * with a spoken description.
 */
package sponsor.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.SponsorClub

/**
 * clubsSize is the wrap divisor, so it must be nonzero and no larger than clubs.size, or indexing
 * fails.
 */
class SponsorCarouselItem(
    private val clubsSize: Int,
    private val clubs: List<SponsorClub>,
) {
    /**
     * For example, page 7 with clubsSize 3 gives modPage 1 and shows clubs[1].
     */
    val content: @Composable PagerScope.(page: Int) -> Unit = { page ->

        // The pager repeats its pages, so wrap the page index onto the club list.
        val modPage = page % clubsSize
        val club = clubs[modPage]
        val supportedClubDescription = stringResource(R.string.sponsor_section_supported_title)
        CarouselSponsorItem(
            club = club,
            modifier = Modifier.semantics {
                // Screen readers hear the localised title, a space, then the club name.
                contentDescription = "$supportedClubDescription ${club.name}"
            }
        )
    }
}
