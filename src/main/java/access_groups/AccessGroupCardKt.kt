/*
 * Builds a Compose card that summarises one access group: a header with a service icon, the
 * organization name, a location or connector count line and a "see more" link; a map image; and a
 * footer with the access type and an optional action button. The imageUrl becomes a Coil image
 * request, and the painter's load state is collected as Compose state. A Crossfade uses that state
 * to switch between the loaded map and a bundled placeholder. All click callbacks are passed
 * straight to the clickable views, and the composable keeps no state of its own beyond the
 * remembered painter.
 */
@file:JvmName("AccessGroupCardKt")

package access_groups

import accessgroup.NoDate
import accessgroup.Temporary
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose3.GuideRoundedButton
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import app.ui.common.HSpacer
import app.ui.components.advancedShadow
import app.bindingadapters.AccessType as AccessGroupType
import accessgroup.AccessGroupLocationUI as Location
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import dk.ok.android.obrono.R as Res
import dk.brarono.okbilistkit.R
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.allowHardware

/**
 * Access group card.
 * Displays: service icon, organization name, location or connector count,
 * a "see more" link, the map image, the access type and a remove access / complete setup button.
 *
 * @param enabled Whether the remove access button is enabled.
 * @param selected Null shows no button, true the remove access button, false the complete setup button.
 */
@Composable
fun AccessGroupCard(
    organizationName: String,
    imageUrl: String?,
    connectorCount: Int,
    locations: List<Location?>,
    accessType: AccessGroupType,
    enabled: Boolean,
    selected: Boolean?,
    onSeeMoreClicked: () -> Unit,
    onRemoveAccessClicked: () -> Unit,
    onCompleteSetupClicked: () -> Unit,
    modifier: Modifier,
) {

    // The Coil request builder needs an Android Context, so the current one is read from the
    // composition here.
    val context = LocalContext.current

    // The remembered painter loads imageUrl and exposes its progress as a state flow, which is
    // read just below.
    val painter = rememberAsyncImagePainter(
        ImageRequestBuilder(context).apply {
            data(imageUrl)
            // Tells Coil not to decode into hardware bitmaps, so the decoded pixels stay available
            // to software drawing.
            allowHardware(false)
        }.build()
    )

    // Collection follows the lifecycle and stops while the owner is below STARTED. Each new
    // painter state triggers a recomposition that feeds the Crossfade in the map section.
    val state by painter.state.collectAsStateWithLifecycle()
    // Modifier order matters here: the shadow is applied before the clip, and the clip comes
    // before the background. This gives the card background the rounded large shape.
    Box(
        modifier = modifier
            .advancedShadow(ThemeAccess.shadows.card)
            .clip(ThemeAccess.shapes.large)
            .fillMaxWidth()
            .background(ThemeAccess.colors.surface.cardBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header Box layers the "see more" link over the top end of the full-width icon
            // and text row.
            Box(
                modifier = Modifier.Companion,
                contentAlignment = Alignment.TopStart
            ) {
                // The 20dp padding is applied before fillMaxWidth, so it insets the row's content
                // on every side within the full width.
                Row(
                    modifier = Modifier.Companion
                        .padding(all = 20.dp)
                        .fillMaxWidth()
                        .align(Alignment.Companion.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has a null content description, so accessibility services treat it
                    // as decorative.
                    Image(
                        painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
                        contentDescription = null,
                        modifier = Modifier.Companion
                            .size(40.dp)

                    )

                    HSpacer(width = 12.dp)
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = organizationName,
                            style = ThemeAccess.cviTypography.title,
                        )
                        Spacer(modifier = Modifier.Companion.height(height = 4.dp))
                        // With more than one location, the locations string is formatted with the
                        // list size. With zero or one location, the connector count is shown
                        // instead. For example, 3 locations give the locations string with 3,
                        // while 1 location and connectorCount 5 give the plural text for 5. The
                        // size counts null entries too.
                        Text(
                            text = if (locations.size > 1) {
                                stringResource(
                                    Res.string.lokationer,
                                    locations.size
                                )
                            } else {
                                // connectorCount is passed twice: first as the quantity that picks
                                // the plural form, then as the format argument placed in the text.
                                pluralStringResource(
                                    Res.plurals.GC_CONNECTOR_COUNT,
                                    connectorCount,
                                    connectorCount,
                                )
                            },
                            style = ThemeAccess.cviTypography.subtitle
                        )

                    }
                }
                // The clip comes before clickable so the ripple follows the medium shape. The
                // padding comes after clickable, so the 14dp on each side is part of the touch
                // area.
                Text(
                    modifier = Modifier.Companion
                        .align(Alignment.Companion.TopEnd)
                        .clip(ThemeAccess.shapes.medium)
                        .clickable { onSeeMoreClicked() }
                        .padding(
                            vertical = 14.dp,
                            horizontal = 14.dp
                        ),
                    text = stringResource(Res.string.GC_SEE_MORE),
                    style = ThemeAccess.cviTypography.link,
                )
            }
            // The map area is padded by 4dp on each side and keeps a 1.89 width-to-height ratio.
            // For example, a 378dp wide area is 200dp tall. The map background colour shows
            // wherever the image leaves gaps.
            Box(
                modifier = Modifier.Companion
                    .padding(horizontal = 4.dp)
                    .aspectRatio(1.89f)
                    .fillMaxWidth()
                    .background(ThemeAccess.colors.surface.mapBackground, shape = RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Crossfade animates whenever the collected painter state changes, such as from
                // loading to success. The label only names the animation for tooling.
                Crossfade(
                    modifier = Modifier.Companion.clip(
                        ThemeAccess.shapes.small
                    ),
                    targetState = state,
                    label = "MapSection",
                    content = {
                        when (it) {
                            is AsyncImagePainter.State.Success -> {
                                // Fit shows the whole map image and keeps its proportions, so
                                // parts of the map background may remain visible.
                                Image(
                                    painter = it.painter,
                                    contentDescription = "",
                                    contentScale = ContentScale.Companion.Fit,
                                )
                            }

                            else -> {
                                // Every state other than Success, including empty, loading and
                                // error, shows the bundled placeholder. Crop scales it to fill the
                                // box.
                                Image(
                                    painter = painterResource(R.drawable.map_placeholder_v2),
                                    contentDescription = null,
                                    contentScale = ContentScale.Companion.Crop
                                )
                            }
                        }
                    })
            }
            Spacer(modifier = Modifier.Companion.height(height = 4.dp))
            // The footer is a full-width bar in the primary colour, with the same 4dp side inset
            // as the map.
            Box(
                modifier = Modifier.Companion
                    .padding(horizontal = 4.dp)
                    .background(ThemeAccess.colors.primary.main, RoundedCornerShape(6.dp))
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // SpaceBetween pushes the access type text to the start and the button (or empty
                // spacer) to the end.
                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            vertical = 16.dp,
                            horizontal = 16.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Temporary is matched by type so that its expiringAccessDate can be read.
                    // NoDate is matched by equality and shows only the permanent access text.
                    when (accessType) {
                        is Temporary -> {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(
                                        Res.string.GC_EXPIRE_AT
                                    ),
                                    style = ThemeAccess.cviTypography.subtitle.copy(
                                        fontSize = 13.sp,
                                    )
                                )
                                Spacer(modifier = Modifier.Companion.height(height = 6.dp))
                                // The expiry date string is shown as given; no date formatting
                                // happens in this composable.
                                Text(
                                    text = accessType.expiringAccessDate, style = ThemeAccess.cviTypography.link.copy(
                                        fontSize = 13.sp,
                                    )
                                )
                            }
                        }

                        NoDate -> {
                            Text(
                                text = stringResource(Res.string.GC_ACCESS_TYPE_PERMANENT),
                                style = ThemeAccess.cviTypography.link.copy(
                                    fontSize = 13.sp,
                                )
                            )
                        }
                    }

                    // When selected is null, a zero-size spacer takes the second slot, so the
                    // access type still sits at the start.
                    if (selected == null) {
                        Spacer(
                            Modifier.Companion.size(0.dp)
                        )
                    } else {
                        if (selected) {
                            // The enabled flag is passed only to the remove access button. The
                            // complete setup button receives no enabled value and uses whatever
                            // GuideRoundedButton defaults to.
                            GuideRoundedButton(
                                text = stringResource(Res.string.GC_REMOVE_ACCESS),
                                enabled = enabled,
                                color = Color.Companion.White,
                                style = ThemeAccess.cviTypography.link.copy(
                                    color = ThemeAccess.colors.primary.onPrimaryMuted
                                ),
                                onClick = { onRemoveAccessClicked() }
                            )
                        } else {
                            GuideRoundedButton(
                                text = stringResource(Res.string.GC_COMPLETE_SETUP),
                                color = Color.Companion.White,
                                onClick = { onCompleteSetupClicked() }
                            )
                        }

                    }
                }
            }

            // A 4dp gap under the footer keeps it off the card's bottom edge inside the clipped
            // shape.
            Spacer(modifier = Modifier.Companion.height(height = 4.dp))
        }
    }
}
