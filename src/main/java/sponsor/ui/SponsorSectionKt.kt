/*
 * Renders a sponsor-club section in Jetpack Compose: SponsorSectionContent shows
 * NoSponsorsFoundLayout with a select-club button when the list is empty, and SponsorCarousel
 * otherwise. The carousel loops without end by giving HorizontalPager Int.MAX_VALUE pages and
 * mapping each page back to a club with modulo. Each page is a CarouselSponsorItem, which puts a
 * circular SponsorImage above a title and the club name. For screen readers, the carousel column
 * announces its position as "current/total", the item's texts are collapsed to the club name
 * alone, and the page indicator is silenced.
 */
package sponsor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.crossfade
import app.ui.common.VSpacer
import app.ui.components.ShadowModifiers

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.SponsorClub

import app.image.ProfileImage

/**
 * One carousel page; the caller's modifier applies only to the outer column, which fills the page
 * width.
 */
@Composable
fun CarouselSponsorItem(club: SponsorClub, modifier: Modifier) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        SponsorImage(club)
        Spacer(Modifier.height(8.dp))
        // clearAndSetSemantics drops the semantics of both Text children, so a screen reader reads
        // only the club name and not the supported title.
        Column(
            Modifier
                .padding(2.dp)
                .padding(bottom = 3.dp)
                .clip(OkThemeAccess.shapes.medium)
                .clearAndSetSemantics {
                    contentDescription = club.name
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.sponsor_section_supported_title),
                color = OkThemeAccess.okCviColors.l0,
                style = OkThemeAccess.typography.headline.copy(fontSize = 19.sp)
            )

            VSpacer(2.dp)

            Text(
                text = club.name,
                modifier = Modifier.padding(horizontal = 60.dp),
                textAlign = TextAlign.Center,
                style = OkThemeAccess.typography.body
            )
        }
        VSpacer(8.dp)
    }
}

/**
 * Empty state shown when there are no sponsor clubs; onSelectClubClick is passed straight to the
 * button.
 */
@Composable
fun NoSponsorsFoundLayout(modifier: Modifier = Modifier, onSelectClubClick: () -> Unit) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        VSpacer(12.dp)
        val colors = OkThemeAccess.appCviColors


        // The soft shadow is built around the 77 dp size modifier, then the white circle is
        // painted and the content is clipped to it, matching the frame used in SponsorImage.
        Box(
            modifier = ShadowModifiers
                .buildAdvancedShadow(
                    modifier = Modifier.size(77.dp),
                    shadowColor = Color.Black,
                    alpha = 0.06f,
                    radius = 50.dp,
                    offsetY = 20.dp
                )
                .background(colors.white, CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center

        ) {
            // The heart is decorative, so it has no content description, and Color.Unspecified
            // keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.icon_clubsupport_empty_heart),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        VSpacer(14.dp)
        Text(
            text = stringResource(R.string.no_sponsor_clubs_found),
            modifier = Modifier.padding(horizontal = 60.dp),
            color = OkThemeAccess.okCviColors.l0,
            textAlign = TextAlign.Center,
            style = OkThemeAccess.typography.headline.copy(fontSize = 19.sp)
        )
        VSpacer(13.dp)
        SponsorButton(
            text = stringResource(R.string.select_sponsor_club),
            onClick = onSelectClubClick
        )
        VSpacer(47.dp)
    }
}

/**
 * sponsorClubs must not be empty, because every modulo below divides by its size.
 * SponsorSectionContent only calls this in the non-empty branch.
 */
@Composable
fun SponsorCarousel(
    sponsorClubs: List<SponsorClub>,
    modifier: Modifier = Modifier
) {
    val realPagesCount = sponsorClubs.size
    // Start in the middle of a very large page range so the carousel can be swiped both ways
    val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2 % realPagesCount)
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { Int.MAX_VALUE }
    )
    // derivedStateOf maps the virtual page to a real index in 0 until realPagesCount, and only
    // notifies readers when that index changes.
    val currentPages by remember {
        derivedStateOf {
            pagerState.currentPage % realPagesCount
        }
    }

    // A single club has no spacer or indicator below the pager, so the extra bottom padding makes
    // up for their height.
    val bottomBoxPadding = if (sponsorClubs.size > 1) 28.dp else 50.dp

    // The lambda is remembered per club count. It reads currentPages when semantics are computed,
    // so on the second of four clubs it states "2/4".
    val customPagerA11yDispatcher: SemanticsPropertyReceiver.() -> Unit = remember(realPagesCount) {
        {
            stateDescription = "${currentPages + 1}/$realPagesCount"
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = bottomBoxPadding)
            .semantics(mergeDescendants = false, properties = customPagerA11yDispatcher),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 32.dp),
            pageSpacing = 16.dp,
            userScrollEnabled = realPagesCount > 1,
        ) {
            // Each virtual page index wraps to a club, for example page 1073741821 with 4 clubs
            // shows club 1.
            CarouselSponsorItem(sponsorClubs[it % realPagesCount], modifier = Modifier)
        }

        if(realPagesCount > 1) {
            Spacer(Modifier.height(16.dp))
            PageIndicator(
                count = realPagesCount,
                selectedIndex = currentPages ,
                modifier = Modifier.clearAndSetSemantics { }
            )

        }
    }
}

/**
 * Draws the club's image at 48 dp inside a 77 dp white circle with a shadow; the caller's modifier
 * is applied before the size.
 */
@Composable
fun SponsorImage(club: SponsorClub, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val imageSize = 48.dp
    val imageUrl = club.createSponsorClubImageUrl()
    // The request loads the string form of the club's image URL with no placeholder and fades the
    // image in once it has loaded.
    val imageRequest = ImageRequestBuilder(context)
        .data(imageUrl.toString())
        .placeholder(null)
        .crossfade(true)
        .build()

    Box(
        modifier = ShadowModifiers
            .buildAdvancedShadow(
                modifier = modifier.size(77.dp),
                shadowColor = Color.Black,
                alpha = 0.06f,
                radius = 50.dp,
                offsetY = 20.dp
            )
            .background(Color.White, CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        ProfileImage(
            url = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(imageSize)
        )
    }
}

/**
 * Picks between the empty-state layout and the carousel, based only on whether sponsorClubs is
 * empty.
 */
@Composable
internal fun SponsorSectionContent(
    sponsorClubs: List<SponsorClub>,
    onSelectClubClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        if (sponsorClubs.isEmpty() ) {
            NoSponsorsFoundLayout(onSelectClubClick = onSelectClubClick)
        } else {
            SponsorCarousel(sponsorClubs)
        }
    }

}
