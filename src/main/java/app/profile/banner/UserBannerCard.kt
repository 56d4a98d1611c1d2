/*
 * Renders a tappable profile banner card whose title, optional subtitle, button label,
 * illustration and illustration padding are all picked from the given UserBannerType. The outer
 * column adds a shadow, rounded clip, surface-colored border and background, and sends taps
 * anywhere on the card to onClick. Text sits at the top, and a bottom row puts the action button
 * at the start and the illustration at the end.
 */
package app.profile.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as theme
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R
import dk.brarono.profile.user.ui.UserBannerType

/**
 * onClick is wired to both the whole card and the inner button box, so either tap reaches the same
 * callback. The caller's modifier is applied first, before the card styling.
 */
@Composable
fun UserBannerCard(
    type: UserBannerType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before border, clickable and background, so the border, the click ripple and the
    // fill all follow the Round12 shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                theme.appCviColors.Navy100,
                alpha = .11f,
                cornersRadius = 12.dp,
                shadowBlurRadius = 10.dp
            )
            .clip(theme.shapes.Round12)
            .border(4.dp, theme.appCviColors.Surface, theme.shapes.Round12)
            .clickable { onClick() }
            .background(theme.customCviColors.bannerBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Business and personal variants share one title. Only Login has its own wording.
        val title = when (type) {
            UserBannerType.Login -> R.string.log_in_or_create_user_title
            UserBannerType.PaymentMethod,
            UserBannerType.BusinessPaymentMethod -> R.string.user_banner_payment_method_title
            UserBannerType.Vehicle,
            UserBannerType.BusinessVehicle -> R.string.user_banner_vehicle_title
        }
        // The subtitle appears only for the two payment method types. Like the title, it is
        // shifted down 8dp with offset, which moves it when drawn without changing its measured
        // size, so the spacing between the two texts comes only from the title's top padding.
        if (type == UserBannerType.PaymentMethod || type == UserBannerType.BusinessPaymentMethod) {
            Text(
                text = stringResource(id = R.string.user_banner_payment_method_setup_app),
                modifier = Modifier
                    .padding(start = 18.dp, top = 14.dp, end = 18.dp)
                    .offset(y = 8.dp),
                color = theme.customCviColors.Shadow,
                style = theme.cviTypography.paymentSetup
            )
        }
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .padding(start = 18.dp, top = 8.dp, end = 18.dp)
                .offset(y = 8.dp),
            style = theme.cviTypography.title
        )
        // SpaceBetween pushes the button and the illustration to opposite ends, and Bottom
        // alignment lines up their lower edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            val buttonTitle = when (type) {
                UserBannerType.Login -> R.string.log_in_or_create_user_button_text
                UserBannerType.PaymentMethod,
                UserBannerType.BusinessPaymentMethod -> R.string.user_banner_payment_method_button_text
                UserBannerType.Vehicle,
                UserBannerType.BusinessVehicle -> R.string.user_banner_vehicle_button_text
            }
            // The outer padding sits outside the clip and click area. The inner padding sits
            // inside the button background and gives the label room. This box's own clickable
            // handles taps on the button.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 20.dp)
                    .clip(theme.shapes.Medium)
                    .clickable { onClick() }
                    .background(theme.okCviColors.buttonBackground)
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = buttonTitle),
                    color = theme.appCviColors.White,
                    textAlign = TextAlign.Center,
                    style = theme.cviTypography.button
                )
            }
            // PaymentMethod and Vehicle load drawables from the dk.brarono.okbilistkit resource
            // class. The other types use this app's R.
            val painterId = when (type) {
                UserBannerType.Login -> R.drawable.illustration_profile_setup_login
                UserBannerType.PaymentMethod -> dk.brarono.okbilistkit.R.drawable.illustration_profile_setup_app
                UserBannerType.BusinessPaymentMethod -> R.drawable.illustration_profile_setup_app_business
                UserBannerType.Vehicle -> dk.brarono.okbilistkit.R.drawable.illustration_profile_setup_vehicle
                UserBannerType.BusinessVehicle -> R.drawable.illustration_profile_setup_vehicle_business_svg
            }
            // This local value hides the parameter named modifier inside the row. Each
            // illustration gets its own padding. Login and BusinessVehicle have no end padding, so
            // their images sit against the row's end.
            val modifier = when (type) {
                UserBannerType.Login -> Modifier.padding(bottom = 20.dp)
                UserBannerType.PaymentMethod -> Modifier.padding(end = 20.dp, bottom = 21.dp)
                UserBannerType.BusinessPaymentMethod -> Modifier.padding(end = 14.dp, bottom = 2.dp)
                UserBannerType.Vehicle -> Modifier.padding(end = 27.dp, bottom = 28.dp)
                UserBannerType.BusinessVehicle -> Modifier.padding(bottom = 10.dp)
            }
            // A null contentDescription makes the illustration decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = painterId),
                contentDescription = null,
                modifier = modifier
            )
        }
    }
}
