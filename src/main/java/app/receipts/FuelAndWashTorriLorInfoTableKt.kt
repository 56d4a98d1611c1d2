@file:JvmName("FuelAndWashTorriLorInfoTableKt")

package app.receipts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R

import app.torrilor.TorriLorSponsorClubConfig as SponsorClubConfig
import app.ui.common.VSpacer
import app.ui.components.InfoTableTextItem
import bottomsheet.showInfoTable
import cz.StringUtils2

// Quick receipt info tables for fuel and wash purchases

/**
 * The fuel receipt table: date and payment method in the header, then the gift card balance and
 * the amount rows (each left out when blank) and, with a sponsor club, its invite card.
 */
@Composable
fun fuelTorriLorTableInfo(
    quantity: String,
    date: String?,
    paymentMethodName: String?,
    iconRes: Int?,
    padding: Modifier,
    giftCardBalance: String?,
    sponsorClubConfig: SponsorClubConfig?,
    onSponsorInvite: () -> Unit,
) {
    showInfoTable(date, paymentMethodName, iconRes, padding) {
        // The gift card row is skipped when the balance is null or blank.
        if (giftCardBalance != null && !StringUtils2.isBlank(giftCardBalance)) {
            InfoTableTextItem(stringResource(R.string.remaining_on_giftcard), giftCardBalance)
        }
        if (!StringUtils2.isBlank(quantity)) {
            InfoTableTextItem(stringResource(R.string.amount), quantity)
        }
        // Without a sponsor, both the 16 dp spacer and the sponsor view are left out.
        if (sponsorClubConfig != null) {
            VSpacer(16.dp)
            TorriLorSponsor(
                name = sponsorClubConfig.imageUrl,
                onInviteClicked = onSponsorInvite,
                title = sponsorClubConfig.title,
            )
        }
    }
}

/**
 * The wash receipt table: date and payment method in the header, then the gift card balance
 * (left out when blank) and the wash program row.
 */
@Composable
fun washTorriLorTableInfo(
    date: String?,
    paymentMethodName: String?,
    iconRes: Int?,
    product: String,
    padding: Modifier,
    giftCardBalance: String?,
) {
    showInfoTable(date, paymentMethodName, iconRes, padding) {
        if (giftCardBalance != null && !StringUtils2.isBlank(giftCardBalance)) {
            InfoTableTextItem(stringResource(R.string.remaining_on_giftcard), giftCardBalance)
        }
        InfoTableTextItem(stringResource(R.string.wash_program), product)
    }
}
