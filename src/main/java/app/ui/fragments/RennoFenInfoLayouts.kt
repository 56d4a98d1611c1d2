/*
 * Chooses and draws the static text of an info screen with Jetpack Compose. infoScreenLayout is
 * the only dispatcher. It matches the screen value against InfoScreenTitles and, for the general
 * screen only, against the ElectricalAgreement, then calls one of four layout functions. Each
 * layout is a padded Column of Text read from string resources and styled from the theme, with no
 * state of its own, so what is drawn depends only on the two arguments plus the current resources
 * and theme. Titles use the theme title style in Navy100 with a 19.sp line height, and
 * descriptions use the body style in Slate.
 */
package app.ui.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_barcode.ue_2

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.pricing.ElectricalAgreement

object RennoFenInfoLayouts {
    /** Shows the info content for the given info screen; the general screen depends on the electrical agreement. */
    @Composable
    fun infoScreenLayout(infoScreenTitle: ue_2, electricalAgreement: ElectricalAgreement) {
        // Branches compare infoScreenTitle to the InfoScreenTitles values by equality. For
        // example, electricalHeating ignores electricalAgreement entirely.
        when (infoScreenTitle) {
            InfoScreenTitles.general -> {
                // For the general screen, ElectricalAgreement.None gives one title and description
                // pair, while the subscription value gives three pairs.
                when (electricalAgreement) {
                    ElectricalAgreement.None -> {
                        generalInfoWithoutSubscriptionLayout()
                    }
                    ElectricalAgreement.OKSubscription -> {
                        generalInfoWithSubscriptionLayout()
                    }
                    else -> {
                        // Any other agreement value throws NoWhenBranchMatchedException during
                        // composition instead of drawing nothing.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            InfoScreenTitles.electricalHeating -> {
                electricalHeatingInfoLayout()
            }
            InfoScreenTitles.solarCell -> {
                solarCellInfoLayout()
            }
            else -> {
                // A screen value that matches none of the three branches also throws here, so a
                // new InfoScreenTitles value only renders once it has its own branch.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    @Composable
    fun generalInfoWithoutSubscriptionLayout() {
        // The bottom padding of 80.dp, against 24.dp on the other sides, leaves extra room under
        // the last text. Both general layouts use these values, while the two single-text layouts
        // use 112.dp.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // copy keeps the theme title style and overrides only the color and line height. The
            // same override is repeated for every title in the subscription layout.
            Text(
                text = stringResource(R.string.GENERAL_INFO_WITHOUT_SUBSCRIPTION_TITLE),
                style = OKTheme.cviTypography.title.copy(
                    color = OKTheme.themeColors.Navy100,
                    lineHeight = 19.sp
                )
            )

            // A spacer of 8.dp separates a title from its own description.
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITHOUT_SUBSCRIPTION_DESCRIPTION),
                style = OKTheme.cviTypography.body.copy(
                    color = OKTheme.colors.semanticColors.Slate
                )
            )
        }
    }

    @Composable
    fun generalInfoWithSubscriptionLayout() {
        // Three sections, each a title, an 8.dp spacer and a description, are separated by 32.dp
        // spacers. The order of the string keys below is the order shown on screen.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_SUBSCRIPTION_TITLE_FIRST),
                style = OKTheme.cviTypography.title.copy(
                    color = OKTheme.themeColors.Navy100,
                    lineHeight = 19.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_SUBSCRIPTION_DESCRIPTION_FIRST),
                style = OKTheme.cviTypography.body.copy(
                    color = OKTheme.colors.semanticColors.Slate
                )
            )

            // The larger 32.dp gap marks the start of a new section, not a description.
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_SUBSCRIPTION_TITLE_SECOND),
                style = OKTheme.cviTypography.title.copy(
                    color = OKTheme.themeColors.Navy100,
                    lineHeight = 19.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_ALL_SUBSCRIPTION_DESCRIPTION_SECOND),
                style = OKTheme.cviTypography.body.copy(
                    color = OKTheme.colors.semanticColors.Slate
                )
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_SUBSCRIPTION_TITLE_THIRD),
                style = OKTheme.cviTypography.title.copy(
                    color = OKTheme.themeColors.Navy100,
                    lineHeight = 19.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.GENERAL_INFO_WITH_SUBSCRIPTION_DESCRIPTION_THIRD),
                style = OKTheme.cviTypography.body.copy(
                    color = OKTheme.colors.semanticColors.Slate
                )
            )
        }
    }

    @Composable
    fun electricalHeatingInfoLayout() {
        // Reads the theme once into locals. The values match the direct OKTheme reads used in the
        // general layouts.
        val cviTypography = OKTheme.cviTypography
        val colors = OKTheme.colors
        // The bottom padding is 112.dp, unlike the 80.dp used by the general layouts.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 112.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.ELECTRICAL_HEATING_INFO_DESCRIPTION),
                style = cviTypography.body.copy(
                    color = colors.semanticColors.Slate
                )
            )
        }
    }

    @Composable
    fun solarCellInfoLayout() {
        val cviTypography = OKTheme.cviTypography
        val colors = OKTheme.colors
        // Same structure and padding as electricalHeatingInfoLayout; only the string resource
        // differs.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 112.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.SOLAR_CELL_INFO_DESCRIPTION),
                style = cviTypography.body.copy(
                    color = colors.semanticColors.Slate
                )
            )
        }
    }
}
