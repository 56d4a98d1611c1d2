/*
 * Renders the parking receipt screen in Compose. The module-level entry point collects the receipt
 * state and the header info from the view model with lifecycle awareness, then hands plain values
 * and callbacks to a stateless overload, which the preview also drives. The stateless layout puts
 * a scrollable body (header, total price, an info table, note and share cards, an optional Coop
 * section) above a close button that stays pinned at the bottom. A ScrollAwareHeader is drawn over
 * the top of the Box and fades with the scroll progress. The close button and the header's back
 * press both call the same dismiss callback.
 */
package shape.dk.okbil.pages.find.parking.popover.receipt

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import android.graphics.Color
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.receipts.ClickableCard
import app.ui.components.InfoTable
import app.ui.components.InfoTableItem as InfoTableRow
import app.ui.components.InfoTableTextItem as InfoTableTextRow
import app.ui.components.greenButtonWithText
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.MobilePayCard
import components.header.CommonTorriLorHeader as TorriLorHeader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import shape.dk.okbil.pages.find.parking.area.ParkingHeaderInfoUiData
import shape.dk.okbil.pages.onboarding.redesign.page3.ScrollAwareHeader
import app.ui.common.HSpacer
import app.ui.common.VSpacer

/**
 * Draws the Coop icon tinted with the theme's icon tint. Because size comes before padding, the
 * outer box is 50dp and the drawn icon is 34dp (50 minus 8 on each side). The null content
 * description keeps accessibility services from reading it.
 */
@Composable
fun ColumnScope.drawCoopIcon() {
    val tint = OKTheme.colors.palette.iconTint
    Icon(
        painter = painterResource(R.drawable.icon_coop),
        contentDescription = null,
        modifier = Modifier
            .size(50.dp)
            .padding(8.dp),
        tint=tint
    )
}

/**
 * Danish symbols make the comma the decimal separator and the dot the grouping separator.
 */
private val locale = Locale("da", "DK")

/**
 * Always prints two decimals and groups thousands, so with the Danish symbols 1234.5 becomes
 * "1.234,50" and 5.0 becomes "5,00".
 */
private val formatter = DecimalFormat("#,##0.00", DecimalFormatSymbols(locale))

/**
 * Composable only because stringResource needs a composition. A null price returns the bare
 * placeholder with no currency. Otherwise the formatted number is inserted into the currency
 * string resource, so 50.0 goes in as "50,00".
 */
@Composable
private fun asFormattedPrice(price: Double?): String {
    return if (price == null)
        "--,--"
    else
        stringResource(
            dk.brarono.okbilistkit.R.string.parking_receipt_price_with_currency,
            formatter.format(price)
        )
}

/**
 * Collects both flows only while the lifecycle is at least started, and passes method references
 * so the stateless overload never touches the view model.
 */
@Composable
internal fun ParkingTorriLorScreen(
    viewModel: ParkingTorriLorViewModel
) {

    // Header data comes from the popover view model held by this one, not from the receipt state,
    // so the two can update independently.
    val parkingHeaderInfo by viewModel.parkingPopoverViewModel.parkingHeaderInfo.collectAsStateWithLifecycle()
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    ParkingTorriLorScreen(
        viewState = viewState,
        headerInfo = parkingHeaderInfo,
        onDismissClicked = viewModel::onDismissClicked,
        onAddNoteClicked = viewModel::onAddNoteClicked,
        onShareByEmailClicked = viewModel::onShareByEmailClicked,
    )


}

/**
 * Stateless layout that reads only its arguments; the layout work and the preview both go through
 * here.
 */
@Composable
private fun ParkingTorriLorScreen(
    viewState: ParkingTorriLorUiState,
    headerInfo: ParkingHeaderInfoUiData,
    onDismissClicked: () -> Unit,
    onAddNoteClicked: () -> Unit,
    onShareByEmailClicked: () -> Unit,
) {
    // The scrolling column writes this state, and the derived fraction below reads it for the
    // header.
    val scrollState = rememberScrollState()
    // Scroll progress between 0 and 1, 0 while nothing can be scrolled
    val screenFraction by remember {
        // The header receives a lambda that reads screenFraction, so the value is read where the
        // header invokes it, not in this function's scope, and scrolling does not recompose the
        // whole screen.
        derivedStateOf {
            val maxValue = scrollState.maxValue
            // Example: maxValue 400 and value 100 gives 0.25. Without the guard, 0f / 0 would
            // produce NaN when the content fits on screen.
            if (maxValue == 0) 0f else scrollState.value.toFloat() / maxValue
        }
    }
    // screen content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OKTheme.colors.base.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner column's weight(1f) takes all height left over after the spacer and button, so
        // only the body scrolls and the close button stays at the bottom.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 40.dp)
        ) {
            // Scrollable part of the screen
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // First item in the scroll area, so it scrolls away beneath the overlaid
                // ScrollAwareHeader.
                ParkingTorriLorHeader()
                VSpacer(40.dp)
                // Label for the total amount shown just below it.
                Text(
                    text = stringResource(R.string.total),
                    color = OKTheme.appCviColors.textSecondary,
                    style = OKTheme.cviTypography.totalStyle
                )
                VSpacer(4.dp)
                // Shows the placeholder "--,--" when the state has no price yet.
                Text(
                    text = asFormattedPrice(viewState.price),
                    color = OKTheme.appCviColors.textPrimary,
                    style = OKTheme.cviTypography.priceStyle
                )
                VSpacer(20.dp)
                // Info table part
                InfoTable {
                    // areaColor is a nullable packed ARGB Int, and a null value falls back to the
                    // theme accent for the capsule.
                    InfoTableParkingAreaItem(
                        name = headerInfo.name,
                        physicalId = headerInfo.physicalId,
                        color = headerInfo.areaColor.toComposeColorOr(OKTheme.colors.base.accent),
                        showAreaCode = headerInfo.showAreaCode,
                    )
                    // The o_clock_ext text is joined directly to the time string with nothing in
                    // between, so any spacing has to come from the resource itself.
                    InfoTableTextRow(
                        stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_SCHEDULE_START_DESCRIPTION),
                        stringResource(R.string.o_clock_ext) + viewState.startTimeString
                    )
                    // Same join as the start row, using the end time string.
                    InfoTableTextRow(
                        stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_SCHEDULE_END_DESCRIPTION),
                        stringResource(R.string.o_clock_ext) + viewState.endTimeString
                    )
                    // Null when the state has no payment method. Otherwise the long name is
                    // resolved through the PaymentMethodHelper extension using the current
                    // Context.
                    val paymentMethodName = viewState.paymentMethod?.let {
                        with(PaymentMethodHelper) { it.longDisplayName(LocalContext.current) }
                    }
                    // The payment row is dropped entirely when the name is null or blank, even if
                    // an icon would exist.
                    if (!paymentMethodName.isNullOrBlank()) {
                        InfoTablePaymentInfo(
                            paymentMethod = paymentMethodName,
                            iconRes = with(PaymentMethodHelper) { viewState.paymentMethod?.receiptSmallIconRes() }
                        )
                    }
                    // The row always shows, with an empty value when there is no plate.
                    InfoTableTextRow(
                        stringResource(dk.brarono.okbilistkit.R.string.VEHICLES_ADD_VEHICLE_TITLE),
                        viewState.licensePlate ?: ""
                    )
                    // Same formatting and null placeholder as the total price.
                    InfoTableTextRow(
                        stringResource(dk.brarono.okbilistkit.R.string.parking_receipt_fee),
                        asFormattedPrice(viewState.fee)
                    )
                }
                VSpacer(22.dp)
                // The note card's enabled flag comes from showNoteSection and the share card's
                // from showShareSection. The note text decides the note card's title and icon.
                NoteAndShare(
                    onAddNoteClicked = onAddNoteClicked,
                    onShareByEmailClicked = onShareByEmailClicked,
                    torriLorNote = viewState.note,
                    noteEnabled = viewState.showNoteSection,
                    showShareSection = viewState.showShareSection
                )

                // Coop membership
                if (viewState.showCoopMembershipDiscount) {
                    // The extra gap appears only together with the Coop row, so no trailing space
                    // is left when it is hidden.
                    VSpacer(20.dp)
                    CoopMembership(viewState.coopBonusText)
                }
            } // mainContent
            // Sits outside the scroll area, so this gap is always visible above the close button.
            VSpacer(10.dp)
            // Close button part
            greenButtonWithText(
                text = stringResource(dk.brarono.okdevicekit.R.string.close),
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismissClicked
            )
        } // content column
        // header
        ScrollAwareHeader(
            scrollAlpha = { screenFraction },
            title = stringResource(R.string.parking),
            onBackPress = onDismissClicked,
            showCloseButton = true,
            closeIcon = painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_close)
        )
    }
}

/**
 * Padding comes before background, so the background fills only the area below the 24dp top inset.
 * The title, subtitle and large parking icon are passed to the shared header.
 */
@Composable
private fun ParkingTorriLorHeader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .background(OKTheme.colors.base.background)
    ) {
        TorriLorHeader(
            stringResource(R.string.parking_torrilor_header_title),
            stringResource(R.string.fuel_and_wash_torrilor_header_subtitle),
            painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_service_parking_extralarge)
        )
    }
}

/**
 * Provider row. The name is weighted to take the remaining width and is cut to one line with an
 * ellipsis, so a long name cannot push the area code capsule out of view.
 */
@Composable
private fun InfoTableParkingAreaItem(
    name: String,
    physicalId: String,
    color: ComposeColor,
    showAreaCode: Boolean,
) {
    InfoTableRow(stringResource(R.string.parking_provider)) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = OKTheme.appCviColors.textPrimary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OKTheme.cviTypography.infoValueStyle
            )
            // This spacer stays in place even when the capsule is hidden.
            HSpacer(4.dp)
            // Area code shown as a coloured capsule
            AnimatedVisibility(visible = showAreaCode) {
                // Clipping before the background rounds the colour to the small shape. Padding
                // after the background lets the colour extend under the inner padding.
                Text(
                    text = physicalId,
                    modifier = Modifier
                        .clip(OKTheme.shapes.small)
                        .background(color)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = OKTheme.colors.content.onAccent,
                    style = OKTheme.cviTypography.capsuleStyle
                )
            }
        }
    }
}

/**
 * Payment row. The method name is weighted and ellipsized like the provider name, with an optional
 * small icon after it.
 */
@Composable
private fun InfoTablePaymentInfo(
    paymentMethod: String,
    iconRes: Int?,
    modifier: Modifier = Modifier,
) {
    InfoTableRow(stringResource(R.string.payment_method), modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Uses the total style with font padding turned on, unlike the other value texts.
            Text(
                text = paymentMethod,
                modifier = Modifier.weight(1f),
                color = OKTheme.appCviColors.textPrimary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OKTheme.cviTypography.totalStyle.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            )
            // The icon and its spacer appear only when a drawable id is given, so a method without
            // an icon leaves no gap.
            if (iconRes != null) {
                HSpacer(4.dp)
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/** The note and share row; ParkingReceiptLambda's restart lambda recomposes it from Java. */
@Composable
fun NoteAndShare(
    torriLorNote: String?,
    noteEnabled: Boolean,
    showShareSection: Boolean,
    onAddNoteClicked: () -> Unit,
    onShareByEmailClicked: () -> Unit,
) {
    // Lays out the two action cards side by side, 12dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // A note counts as present only when it has non-blank text, so an empty or whitespace note
        // still offers "add note".
        val noteTitle = if (!torriLorNote.isNullOrBlank())
            stringResource(R.string.note_added)
        else
            stringResource(R.string.add_note_to_your_receipt)
        // Uses the same non-blank test as the title, so the icon and the title always switch
        // together.
        val noteIcon = if (!torriLorNote.isNullOrBlank())
            R.drawable.icon_receipt_note_added
        else
            R.drawable.icon_receipt_note
        // The raw note is passed as the subtitle, so a blank note is passed through as it is.
        ClickableCard(
            noteTitle,
            noteIcon,
            onAddNoteClicked,
            subtitle = torriLorNote,
            enabled = noteEnabled
        )
        // Has no subtitle, and its enabled state depends only on showShareSection.
        ClickableCard(
            stringResource(R.string.send_receipt_by_email),
            R.drawable.icon_receipt_email,
            onShareByEmailClicked,
            enabled = showShareSection
        )
    }
}

/**
 * Coop bonus row: a slightly raised card holding the Coop logo, followed by the bonus text on the
 * same line.
 */
@Composable
internal fun CoopMembership(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            colors = CardDefaults.cardColors(containerColor = OKTheme.colors.base.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_coop),
                contentDescription = null
            )
        }
        HSpacer(8.dp)
        Text(
            text = text,
            color = OKTheme.colors.base.text,
            style = OKTheme.cviTypography.bodyStyle
        )
    }
}

/**
 * A non-null Int is read as packed ARGB, so Color.parseColor("#FF324728") gives an opaque colour.
 * A null value returns the given default.
 */
private fun Int?.toComposeColorOr(default: ComposeColor): ComposeColor {
    return if (this != null) ComposeColor(this) else default
}

/**
 * Arguments are positional in the order the data class declares its fields. The blank note shows
 * the add-note title, 50.0 and 5.0 show as "50,00" and "5,00", and isReloading keeps its default
 * of false.
 */
@Preview
@Composable
private fun ParkingTorriLorScreen_Preview() {
    ParkingTorriLorScreen(
        viewState = ParkingTorriLorUiState(
            true,
            false,
            "",
            "TXN1234",
            "AB12345",
            "11:00, 08.07.2024",
            "14:45, 08.07.2024",
            50.0,
            5.0,
            MobilePayCard("token"),
            true,
            "Din vask gav 500 kr. i bonus fra Coop. " +
                    "Opsparet bonus overføres til din Coop-medkemskonto.",
            true,
            true,
        ),
        headerInfo = ParkingHeaderInfoUiData(
            name = "Njalsgade 17",
            physicalId = "2300",
            areaColor = Color.parseColor("#FF324728"),
            showAreaCode = true,
        ),
        onDismissClicked = {},
        onAddNoteClicked = {},
        onShareByEmailClicked = {},
    )
}
