/*
 * Renders an EV charging receipt screen in two variants, one fed by
 * EVOKReceiptNavigationStepViewModel and one by EVRoamingReceiptNavigationStepViewModel. Each
 * public composable observes its view model's fields, turns null text into empty strings and
 * passes plain values, plus the view model's dismiss and sponsor-invite callbacks, to one private
 * screen composable. That screen stacks a header, a cost row whose badge depends on the roaming
 * flag, an info table of optional rows, and a close button held at the bottom. An empty string
 * means absent: the info table skips the charge-time or energy row when its text is empty.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import observables.observeFieldAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import bottomsheet.showInfoTable
import app.ui.components.InfoTableTextItem
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import header.quickReceiptHeader
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.CircledIcon
import app.ui.common.VSpacer
import app.receipts.TorriLorSponsor
import app.compose4.BrareRixUtils

/**
 * Entry point for the non-roaming receipt; it passes isRoaming = false, which selects the plain
 * subtitle and the fixed badge in the cost row.
 */
@Composable
fun EVChargingTorriLorScreen(
  viewModel: EVOKReceiptNavigationStepViewModel,
  modifier: Modifier = Modifier,
) {
  val operatorCode by viewModel.operatorCode.observeFieldAsState()
  val date by viewModel.date.observeFieldAsState()
  val paymentMethodName by viewModel.paymentMethodName.observeFieldAsState()
  val paymentMethod by viewModel.paymentMethod.observeFieldAsState()
  // The icon is looked up only when a payment method is present; with no payment method, null goes
  // to the info table as its badge icon.
  val paymentMethodIconRes = paymentMethod?.let { with(PaymentMethodHelper) { it.receiptSmallIconRes() } }
  val quantity by viewModel.quantityAmountText.observeFieldAsState()
  val sponsorIconUrl by viewModel.sponsorClubIconUrl.observeFieldAsState()
  val sponsorBody by viewModel.sponsorClubBody.observeFieldAsState()
  // chargeTime is always empty from here, so the charge-time row never shows for this entry point,
  // and a null quantity hides the energy row instead of showing blank text.
  EVChargingTorriLorScreen(
    onClose = viewModel::dismiss,
    isRoaming = false,
    operatorCode = operatorCode ?: "",
    date = date ?: "",
    paymentMethodName = paymentMethodName ?: "",
    paymentMethodIconRes = paymentMethodIconRes,
    chargeTime = "",
    energy = quantity ?: "",
    modifier = modifier,
    sponsorIconUrl = sponsorIconUrl,
    sponsorBody = sponsorBody,
    onSponsorInvite = viewModel::onSponsorInviteClicked,
  )
}

/**
 * Follows the function above step for step; only the view model type differs, and isRoaming = true
 * makes the subtitle name the operator and the badge show operator letters.
 */
@Composable
fun EVChargingRoamingTorriLorScreen(
  viewModel: EVRoamingReceiptNavigationStepViewModel,
  modifier: Modifier = Modifier,
) {
  val operatorCode by viewModel.operatorCode.observeFieldAsState()
  val date by viewModel.date.observeFieldAsState()
  val paymentMethodName by viewModel.paymentMethodName.observeFieldAsState()
  val paymentMethod by viewModel.paymentMethod.observeFieldAsState()
  val paymentMethodIconRes = paymentMethod?.let { with(PaymentMethodHelper) { it.receiptSmallIconRes() } }
  val quantity by viewModel.quantityAmountText.observeFieldAsState()
  val sponsorIconUrl by viewModel.sponsorClubIconUrl.observeFieldAsState()
  val sponsorBody by viewModel.sponsorClubBody.observeFieldAsState()
  EVChargingTorriLorScreen(
    onClose = viewModel::dismiss,
    isRoaming = true,
    operatorCode = operatorCode ?: "",
    date = date ?: "",
    paymentMethodName = paymentMethodName ?: "",
    paymentMethodIconRes = paymentMethodIconRes,
    chargeTime = "",
    energy = quantity ?: "",
    modifier = modifier,
    sponsorIconUrl = sponsorIconUrl,
    sponsorBody = sponsorBody,
    onSponsorInvite = viewModel::onSponsorInviteClicked,
  )
}

/**
 * Puts the price-promise text at one edge and a 50 dp badge at the other: a fixed image for
 * OKCharger, or the operator letters inside a bordered circle for RoamingCharger.
 */
@Composable
private fun EstimatedCostSection(
  provider: ChargerProvider,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = stringResource(R.string.promise_to_show_price_text),
      color = OKTheme.themeColors.Indigo100,
      style = OKTheme.typography.body
    )

    when(provider) {
      is ChargerProvider.OKCharger -> {
        Image(
          painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_badge_ok_extralarge),
          contentDescription = "Acme",
          modifier = Modifier.size(50.dp)
        )
      }
      is ChargerProvider.RoamingCharger -> {
        CircledIcon(
          OKTheme.colors.palette.iconBackground,
          Modifier
            .size(50.dp)
            .border(1.dp, OKTheme.colors.palette.border, CircleShape)
        ) {
          // First three letters of the operator code, capitalized
          val operatorCode = provider.operatorCode.take(3).lowercase()
          // Example: "ABCDE" becomes "ABC", then "abc", and the helper's capitalize runs on that;
          // a code shorter than three letters is used whole, and an empty code gives empty text.
          val formattedOperatorCode = with(BrareRixUtils) { operatorCode.capitalize() }
          Text(
            text = formattedOperatorCode,
            style = OKTheme.cviTypography.label.copy(platformStyle = PlatformTextStyle(
              includeFontPadding = true
            ))
          )
        }
      }
    }
  }
}

/**
 * Shared layout for both variants; every text argument is non-null, and the sponsor values may be
 * null.
 */
@Composable
private fun EVChargingTorriLorScreen(
  onClose: () -> Unit,
  isRoaming: Boolean,
  operatorCode: String,
  date: String,
  paymentMethodName: String,
  @DrawableRes paymentMethodIconRes: Int?,
  chargeTime: String,
  energy: String,
  modifier: Modifier = Modifier,
  sponsorIconUrl: String? = null,
  sponsorBody: String? = null,
  onSponsorInvite: (() -> Unit)? = null,
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(OKTheme.colors.palette.background),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
  ) {
    // In the roaming case the capitalized operator code is formatted into the subtitle string
    // resource.
    val subheading = if (isRoaming) {
      stringResource(R.string.roaming_receipt_subtitle, with(BrareRixUtils) { operatorCode.capitalize() })
    } else {
      stringResource(R.string.EV_HOME_QUICK_RECEIPT_SUBTITLE)
    }
    quickReceiptHeader(
      onClose = onClose,
      modifier = Modifier.fillMaxWidth(),
      heading = stringResource(R.string.ev_torrilor_header_title),
      subheading = subheading,
      headingIcon = painterResource(dk.brarono.okbilistkit.R.drawable.icon_service_ev_extralarge),
      closeIcon = painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_close),
    )

    // The same isRoaming and operator code go to ChargerProvider.ofRoaming, so the badge and the
    // subtitle follow one flag.
    EstimatedCostSection(
      provider = ChargerProvider.ofRoaming(isRoaming, operatorCode),
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
    )

    InfoTable(
      title = date,
      subtitle = paymentMethodName,
      icon = paymentMethodIconRes,
      chargeTime = chargeTime,
      energy = energy,
      sponsorIconUrl = sponsorIconUrl,
      sponsorBody = sponsorBody,
      onSponsorInvite = onSponsorInvite,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 16.dp)
    )

    // The column fills the maximum size, so this weighted spacer takes the leftover height and
    // pushes the close button to the bottom; without it the button would sit right under the info
    // table.
    Spacer(modifier = Modifier.weight(1f))

    // The bottom button and the header's close icon call the same onClose.
    greenButtonWithText(
      text = stringResource(dk.brarono.okdevicekit.R.string.close),
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 48.dp),
      onClick = onClose
    )
  }
}

/**
 * Runs the receipt's close callback and gives Unit back as a value; merged lambda classes that hold
 * the callback call it (access_groups.ActionRunner's default variant).
 */
fun invokeDismissCallback(onClose: () -> Unit): Any {
  // Calls onClose exactly once before returning; if it throws, the exception propagates and no
  // value is returned.
  onClose()
  return Unit
}

@Composable
private fun InfoTable(
  title: String,
  subtitle: String,
  @DrawableRes icon: Int?,
  chargeTime: String,
  energy: String,
  sponsorIconUrl: String?,
  sponsorBody: String?,
  onSponsorInvite: (() -> Unit)?,
  modifier: Modifier = Modifier
) {
  showInfoTable(
    title = title,
    subtitle = subtitle,
    badgeIcon = icon,
    containerModifier = modifier,
    furtherContent = {
      if (chargeTime.isNotEmpty()) {
        // Shown only for a non-empty chargeTime; both public entry points and the preview pass an
        // empty one.
        InfoTableTextItem(
          title = stringResource(R.string.charge_time_label_text),
          text = chargeTime
        )
      }

      if (energy.isNotEmpty()) {
        InfoTableTextItem(
          title = stringResource(R.string.energy_consumed_label),
          text = energy
        )
      }

      if (sponsorBody != null) {
        VSpacer(12.dp)
        TorriLorSponsor(
          name = sponsorIconUrl,
          onInviteClicked = { onSponsorInvite?.invoke() },
          title = sponsorBody
        )
      }
    }
  )
}

/**
 * Previews the whole private screen, not only the cost row, in its non-roaming form.
 */
@Preview(showBackground = true, backgroundColor = 0xFF444444)
@Composable
private fun EstimatedCostSectionPreview() {
  // Each list is sampled with random(), so the date and energy shown can change between preview
  // renders.
  val operatorCodes = listOf("ABC", "DEF", "GHI")
  val timestamp = listOf("2022-01-01", "2022-02-15", "2022-03-30")
  val energyConsumption = listOf("10 kWh", "15 kWh", "20 kWh")

  // chargeTime is empty, so that row is hidden; sponsorIconUrl keeps its default null, while the
  // sponsor text still shows.
  EVChargingTorriLorScreen(
    onClose = {},
    isRoaming = false,
    operatorCode = operatorCodes.random(),
    date = timestamp.random(),
    paymentMethodName = "Acme Card **** 1234",
    paymentMethodIconRes = dk.brarono.okdevicekit.R.drawable.icon_payment_okkort_small,
    chargeTime = "",
    energy = energyConsumption.random(),
    modifier = Modifier
      .fillMaxSize()
      .padding(top = 48.dp)
      .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
    sponsorBody = "Thank you for supporting Sample Gaming Club",
  )
}
