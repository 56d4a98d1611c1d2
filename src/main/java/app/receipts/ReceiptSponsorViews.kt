/*
 * Renders a sponsor row for a receipt screen. TorriLorSponsor lays out a card holding a round
 * sponsor avatar from SponsorImage, up to two lines of text and an invite button whose click is
 * passed straight to the caller's onInviteClicked callback. SponsorImage draws the avatar inside a
 * bordered circle and picks a bundled profile drawable or a URL-loaded image depending on whether
 * a URL is given. Both composables are stateless, so what they show depends only on their
 * arguments.
 */
package app.receipts

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R

import app.common.shared.R as CommonSharedR
import app.components.AppText
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacer
import dk.brarono.common.designsystem.theme.OKTheme

import app.image.ProfileImage

@Composable
fun TorriLorSponsor(
    name: String?,
    onInviteClicked: () -> Unit,
    modifier: Modifier = Modifier,
    title: String?
) {
    // fillMaxWidth gives the row a bounded full width, which the weighted Spacer below needs so
    // that it has leftover space to absorb.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = OKTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = OKTheme.colors.baseColors.Surface
        )
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = AppSpacer.AppSize.Spacer16,
                vertical = AppSpacer.AppSize.Spacer8
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Passing a null URL selects the bundled drawable branch in SponsorImage, so this row
            // always shows the local sponsor icon.
            SponsorImage(
                imageUrl = null,
                contentDescription = stringResource(
                    id = CommonSharedR.string.quick_receipt_sponsor_image_content_description
                ),
                modifier = Modifier
            )
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // A null name or title simply omits that line. If both are null the column has no
                // children and takes no space, and spacedBy adds no gap.
                name?.let {
                    AppText(
                        text = it,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        color = AppColors.BaseColors.B900,
                    )
                }

                title?.let {
                    AppText(
                        text = it,
                        style = OKTheme.typography.labelSmall,
                        textAlign = TextAlign.Start,
                        color = AppColors.BaseColors.PrimaryColor500,
                    )
                }
            }
            // weight(1f) takes all width left after the avatar, text and button, so the button is
            // pushed to the row's end edge whatever the text length.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                contentPadding = PaddingValues(
                    horizontal = AppSpacer.AppSize.Spacer4, vertical = AppSpacer.AppSize.Spacer4
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.PrimaryColors.PrimaryColor600,
                    contentColor = AppColors.BaseColors.B0,
                    disabledContainerColor = AppColors.BaseColors.B300,
                    disabledContentColor = AppColors.BaseColors.B0,
                ),
                elevation = null,
                shape = AppShapes.Small,
                onClick = onInviteClicked,
            ) {
                AppText(
                    text = stringResource(
                        id = CommonSharedR.string.quick_receipt_invite_to_station
                    ),
                    color = OKTheme.colors.baseColors.Surface,
                    style = OKTheme.typography.labelSmall
                )
            }
        }
    }
}

@Composable
fun SponsorImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier
) {
    // The order of modifiers matters here. Size fixes a 44dp box, clip then confines drawing to a
    // circle, and the border is drawn on that same circle. The 36dp inner image is centred,
    // leaving a ring of (44 - 36) / 2 = 4dp on each side inside the border.
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .border(width = 1.dp, color = OKTheme.colors.baseColors.B200, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (imageUrl == null) {
            Image(
                modifier = Modifier.size(36.dp),
                painter = painterResource(R.drawable.ic_icon_profile_sponsor),
                contentDescription = contentDescription
            )
        } else {
            // The placeholder and error painters are the same drawable used for a null URL. A load
            // that is still running or has failed therefore looks the same as having no URL at
            // all.
            ProfileImage(
                url = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier.size(36.dp),
                placeholder = painterResource(R.drawable.ic_icon_profile_sponsor),
                error = painterResource(R.drawable.ic_icon_profile_sponsor)
            )
        }

    }
}
