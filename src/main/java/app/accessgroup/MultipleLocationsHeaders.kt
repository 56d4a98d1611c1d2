/*
 * Two Compose header pieces for an access-group screen. HeaderIcons stacks a circled icon on top
 * of a fixed EV service image. MultipleLocationsDetailsHeader builds a card header with rounded
 * top corners. It shows the trailing slot first, then a padded column with the logo, the title and
 * the subtitle. Under the subtitle it shows either a temporary-access section or a fixed spacer,
 * depending on accessType.
 */
@file:JvmName("MultipleLocationsHeaders")

package app.accessgroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import accessgroup.Temporary
import app.bindingadapters.AccessType
import app.charging.schedule.SwitchingComposeLambda
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import dk.brarono.okbilistkit.R
import selberix.accessgroups.CircledIcon
import selberix.accessgroups.TemporaryAccessSectionHeader

@Composable
fun HeaderIcons(
    organizationName: String,
    locationName: String,
    modifier: Modifier = Modifier,
) {
    // LocalContext.current can only be read during composition, so it is read here and handed to
    // IconContent as a plain parameter.
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
            contentDescription = null,
            modifier = Modifier.size(54.dp),
        )

        // Both icons are 54dp, and the 36dp offset makes them overlap by 18dp. Offset moves
        // drawing but not measured size, so the Box still measures 54dp wide and the circle
        // reaches 36dp past its right edge. Callers need room for that through the modifier they
        // pass.
        CircledIcon(
            modifier = Modifier
                .size(54.dp)
                .offset(36.dp, 0.dp)
                .border(1.dp, AppColors.border, CircleShape),
            color = AppColors.circleBackground,
        ) {
            IconContent(
                locationName = locationName,
                context = context,
                organizationName = organizationName,
            )
        }
    }
}

/**
 * onDismissClick is used only by the default trailing slot, so a caller who passes its own
 * trailing must wire dismissal itself.
 */
@Composable
fun MultipleLocationsDetailsHeader(
    accessType: AccessType?,
    title: String,
    subtitle: String,
    onDismissClick: () -> Unit,
    logo: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {
        (SwitchingComposeLambda(18, onDismissClick) as @Composable () -> Unit)()
    },
) {
    // Clip is applied before background so that the fill is painted inside the rounded shape.
    // Swapping the two would paint square corners under the clip.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            )
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing slot sits outside the inner 24dp horizontal padding, so it can span the
            // full header width.
            trailing()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                logo()

                Spacer(modifier = Modifier.height(20.dp))

                // maxLines = 1 keeps a long title to a single line, cutting off the overflow, so
                // the header height stays stable.
                Text(
                    text = title,
                    color = ThemeColors.Navy100,
                    maxLines = 1,
                    style = OKTypography.title,
                )

                VSpacer(8.dp)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    // weight(1f) gives this column all the row width not used by other children.
                    // It is the only child here, so it takes the full row.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = subtitle,
                            color = ThemeColors.Navy100,
                            style = OKTypography.subtitle,
                        )

                        // The is check smart-casts accessType, which makes expiringAccessDate
                        // readable. A null accessType, like any non-Temporary type, falls through
                        // to else.
                        when (accessType) {
                            is Temporary -> {
                                TemporaryAccessSectionHeader(
                                    modifier = Modifier.padding(vertical = 21.dp),
                                    expiresAt = accessType.expiringAccessDate,
                                )
                            }

                            else -> {
                                // 42dp equals the 21dp top plus 21dp bottom padding around the
                                // temporary header. The space below the subtitle therefore keeps
                                // at least that height when there is no expiry to show.
                                VSpacer(height = 42.dp)
                            }
                        }
                    }
                }
            }
        }
    }
}
