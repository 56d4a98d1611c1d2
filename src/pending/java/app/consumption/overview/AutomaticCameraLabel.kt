/*
 * Renders one of several AnimatedContent bodies, chosen by an integer variant fixed when the
 * object is built, from an untyped target value. Callers pass the content property as
 * AnimatedContent's content lambda. Each branch casts the target to the type that variant expects.
 * Each branch that takes a click handler receives the same action. Variants 0 to 5 have their own
 * bodies, and any other number falls through to the receipt layout.
 */
package app.consumption.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.permission.Denied
import app.permission.Granted
import app.permission.LocationPermissionState
import app.permission.NotRequested
import app.permission.PartiallyGranted
import app.permission.Unavailable
import app.products.NoPaymentMethod
import app.products.TalleNorState
import products.SelectedPaymentMethod
import app.profile.banner.UserBannerCard
import app.settings.ui.userDisplayInformationCard
import app.theme.OKThemeLocals
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptLayout
import dk.brarono.okbilistkit.R as OkBilistR
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.User
import dk.brarono.profile.user.ui.UserBannerType
import product.confirm.TalleNor

/**
 * Animated content bodies sharing a single click action; [variant] selects which body is rendered.
 */
class AnimatedContentLambda(
    val variant: Int,
    val action: () -> Unit
) {
    /**
     * A branch casts the target with `as`, so a value of the wrong type throws ClassCastException
     * when it composes. Variants 0, 1, 2 and 4 cast to non-null types, so a null target also fails
     * for them.
     */
    val content: @Composable AnimatedContentScope.(Any?) -> Unit = content@{ target ->
        when (variant) {
            0 -> {
                // Variant 0 shows the remove icon only while the target is false.
                val calibrated = target as Boolean
                if (!calibrated) {
                    Image(
                        painter = painterResource(R.drawable.icon_profile_other_remove),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .composed {
                                // The click modifier sits inside composed so that remember can
                                // create an interaction source for each use. With indication set
                                // to null, a press shows no ripple or highlight.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = action
                                )
                            }
                            .padding(8.dp)
                            .size(24.dp)
                    )
                } else {
                    // The Spacer uses the same 8dp padding and 24dp size as the icon, so the slot
                    // stays 40dp square (8 + 24 + 8) whether the icon shows or not.
                    Spacer(modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp))
                }
            }
            1 -> {
                // Variant 1 shows the target painter in an icon button that runs the action, with
                // no content description.
                val painter = target as Painter
                IconButton(onClick = action) {
                    Icon(painter = painter, contentDescription = null)
                }
            }
            2 -> {
                // Variant 2 renders exactly as variant 1 does.
                val painter = target as Painter
                IconButton(onClick = action) {
                    Icon(painter = painter, contentDescription = null)
                }
            }
            3 -> {
                // Variant 3 accepts a null user. A null user shows the login banner wired to the
                // action. Otherwise a card shows the name and email and gets null as its third
                // argument, so it does not get the action.
                val user = target as User?
                if (user == null) {
                    UserBannerCard(UserBannerType.Login, action)
                } else {
                    userDisplayInformationCard(user.name, user.email, null)
                }
            }
            4 -> {
                val state = target as LocationPermissionState
                // Variant 4 picks a message and a title for each permission state. Unavailable,
                // and Granted with gpsEnabled true or null, return from the content lambda and
                // render nothing.
                val (text, title) = when (state) {
                    is NotRequested -> stringResource(R.string.location_permission_not_requested) to
                        stringResource(R.string.location_permission_not_requested_title)
                    is Denied -> stringResource(R.string.location_permission_denied) to
                        stringResource(R.string.location_permission_denied_title)
                    is PartiallyGranted -> stringResource(R.string.location_permission_partially_granted) to
                        stringResource(R.string.location_permission_partially_granted_title)
                    is Granted -> {
                        // Only prompt about GPS when it is known to be switched off
                        if (state.gpsEnabled != false) return@content
                        // This branch is reached only when gpsEnabled is exactly false.
                        stringResource(OkBilistR.string.gps_permission_text) to
                            stringResource(OkBilistR.string.gps_permission_title)
                    }
                    is Unavailable -> return@content
                }
                // The layout is the message, a 4dp gap, then the title centred below it.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = text,
                        style = OkThemeAccess.typography.body,
                        color = OkThemeAccess.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                    VSpacer(4.dp)
                    // Only the title is clickable. It goes through clickableOnce with a ripple,
                    // and the ripple is clipped to the theme's small shape.
                    Text(
                        text = title,
                        style = OkThemeAccess.typography.body,
                        color = OkThemeAccess.palette.accent.link,
                        modifier = Modifier
                            .clip(OkThemeAccess.shapes.small)
                            .clickableOnce(indication = ripple(), onClick = { action() })
                            .padding(2.dp)
                    )
                }
            }
            5 -> {
                val method = target as PaymentMethod?
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                // Variant 5 wraps a non-null payment method in SelectedPaymentMethod with true as
                // its second argument. A null method maps to NoPaymentMethod.
                val paymentState: TalleNorState =
                    if (method != null) SelectedPaymentMethod(method, true) else NoPaymentMethod
                // TalleNor gets that state, a full-width modifier with 8dp horizontal padding, the
                // card background colour read from the composition local, and the action.
                TalleNor(
                    paymentState,
                    modifier,
                    OKThemeLocals.LocalAppCviColors.current.cardBackground,
                    onClick = action
                )
            }
            else -> {
                // Any other variant, such as 6 or -1, ignores the target and passes null and the
                // action to RennoFenReceiptLayout.
                RennoFenReceiptLayout(null, action)
            }
        }
    }
}
