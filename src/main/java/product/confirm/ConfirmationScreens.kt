/*
 * Lays out a confirmation summary as a vertical stack of label and value rows, ending in an
 * optional total price row. ConfirmationDetails does all the layout and decides which rows appear
 * from which of its arguments are null. The three other composables only adapt their arguments
 * into its parameters, wrapping plain strings in Text slots and moving prices between its row
 * parameters. Rows always come in a fixed order: main, sub, price, extra, first price, total.
 */
package product.confirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.HSpacer
import app.ui.common.VSpacer

/**
 * Adapts string inputs for ConfirmationDetails. subValue and extraSubValue are always passed as
 * non-null lambdas, so the sub row shows whenever subLabel is non-null, and a null subValue
 * renders as empty text. For the same reason the extra row always shows. extraPriceTitle and
 * extraPriceValue feed the first price row. priceNote is left at its null default, so the total
 * row appears only when sideLabel is non-null.
 */
@Composable
fun ConfirmationScreenInfo(
    modifier: Modifier = Modifier,
    mainLabel: String,
    mainValue: String,
    subLabel: String? = null,
    subValue: String? = null,
    priceTitle: String? = null,
    priceValue: String? = null,
    firstPriceTitle: String,
    firstPriceValue: String,
    extraFlag: Boolean,
    extraPriceTitle: String? = null,
    extraPriceValue: String? = null,
    sideLabel: String? = null
) {

    // Example: firstPriceValue = "" gives extraTitle = null, yet the extra row is still drawn with
    // an empty title, because extraSubValue is never null here.
    ConfirmationDetails(
        modifier = modifier,
        mainLabel = mainLabel,
        mainValue = mainValue,
        subLabel = subLabel,
        subValue = {
            Text(
                text = subValue ?: "",
                color = OkThemeAccess.appCviColors.labelColor,
                style = OkThemeAccess.typography.body
            )
        },
        priceTitle = priceTitle,
        priceValue = priceValue,
        // The title is only shown when there is a price to show next to it
        extraTitle = if (firstPriceValue.isBlank()) null else firstPriceTitle,
        extraSubValue = {
            Text(
                text = if (extraFlag) firstPriceValue.withKr() else firstPriceValue,
                color = OkThemeAccess.appCviColors.valueColor,
                style = OkThemeAccess.typography.body
            )
        },
        firstPriceTitle = extraPriceTitle,
        firstPriceValue = extraPriceValue,
        sideLabel = sideLabel
    )
}

/**
 * Composable for displaying confirmation details with price information.
 */
@Composable
fun ConfirmationDetails(
    modifier: Modifier,
    mainLabel: String,
    mainValue: String,
    subLabel: String?,
    subValue: @Composable (() -> Unit)?,
    priceTitle: String? = null,
    priceValue: String? = null,
    extraTitle: String?,
    extraSubValue: @Composable (() -> Unit)?,
    firstPriceTitle: String?,
    firstPriceValue: String?,
    sideLabel: String? = null,
    priceNote: String? = null
) {
    // Left-hand labels take textColor and right-hand values take valueColor. Each row is a
    // full-width Row with SpaceBetween, so the label sits at the start and the value at the end.
    val textColor = OkThemeAccess.appCviColors.labelColor
    val valueStyle = OkThemeAccess.typography.body
    // priceStyle is the same body style as valueStyle. It is used only for the first price value
    // and the priceNote text.
    val priceStyle = OkThemeAccess.typography.body
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) { // Main row with label and value
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = mainLabel,
                color = textColor,
                style = valueStyle
            )
            // Keeps a minimum gap between label and value, so a long label cannot run straight
            // into the value once SpaceBetween has no free space left.
            16.HSpacer()
            // Only mainValue is trimmed, so surrounding whitespace never shifts this right-aligned
            // text. All other values are shown as given.
            Text(
                text = mainValue.trim(),
                color = OkThemeAccess.appCviColors.valueColor,
                style = valueStyle
            )
        }

        // The sub row needs both a label and a value slot. If either is null, the row and the
        // spacer above it are skipped together.
        if (subLabel != null && subValue != null) {
            6.VSpacer()
            // Sub-row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = subLabel,
                    color = textColor,
                    style = valueStyle
                )
                16.HSpacer()
                subValue()
            }
        }
        // Both priceTitle and priceValue must be non-null. ConfirmationPriceDetails and
        // ConfirmationSubValue pass null for both, so only ConfirmationScreenInfo can make this
        // row appear.
        if (priceTitle != null && priceValue != null) {
            6.VSpacer()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = priceTitle,
                    style = valueStyle.copy(
                        color = textColor,
                        platformStyle = PlatformTextStyle(includeFontPadding = true)
                    )
                )
                16.HSpacer()
                Text(
                    text = priceValue,
                    color = OkThemeAccess.appCviColors.valueColor,
                    style = valueStyle
                )
            }
        }
        // This larger gap is emitted unconditionally, so it is present even when the extra row
        // below is skipped.
        16.VSpacer()
        // Unlike the rows above, one non-null argument is enough here. A missing title becomes
        // empty text, and a missing slot draws nothing after the spacer.
        if (extraTitle != null || extraSubValue != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = extraTitle.orEmpty(),
                    color = textColor,
                    style = valueStyle
                )
                16.HSpacer()
                extraSubValue?.invoke()
            }
        }

        // Shown whenever firstPriceValue is non-null, whatever its title. With a null title the
        // row holds only the spacer and the value, which SpaceBetween still pushes to the end.
        if (firstPriceValue !=  null) {
            6.VSpacer()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (firstPriceTitle != null) {
                    Text(
                        text = firstPriceTitle,
                        color = textColor,
                        style = valueStyle
                    )
                }
                16.HSpacer()
                // The value always goes through withKr here. In the extra row, the callers choose
                // this through extraFlag instead.
                Text(
                    text = firstPriceValue.withKr(),
                    color = OkThemeAccess.appCviColors.valueColor,
                    style = priceStyle
                )
            }
        }

        // Total row
        if (priceNote != null || sideLabel != null) {
            // The total row comes after a wider gap and appears if either sideLabel or priceNote
            // is non-null. Its label is always the total_pris string resource.
            24.VSpacer()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.total_pris),
                    color = textColor,
                    style = valueStyle
                )
                16.HSpacer()
                // sideLabel takes precedence: if both are non-null, priceNote is not shown.
                if (sideLabel != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = buildAnnotatedString {
                                // Example: sideLabel = "250" renders "250 kr.", with the number in
                                // the amount typography and "kr." in the body span style laid over
                                // it.
                                append(sideLabel + " ")
                                withStyle(OkThemeAccess.typography.body.toSpanStyle()) {
                                    append("kr.")
                                }
                            },
                            color = OkThemeAccess.appCviColors.valueColor,
                            style = OkThemeAccess.typography.amount
                        )
                    }
                } else if (priceNote != null) {
                    Text(text = priceNote, color = OkThemeAccess.appCviColors.valueColor, style = priceStyle)
                }
            }
        }
    }
}

/**
 * Maps a price-focused layout onto ConfirmationDetails. The plain price row is always suppressed,
 * and firstPriceTitle with its value fills the always-shown extra row. priceTitle and priceValue
 * move down to the first price row, where the value gets withKr unconditionally. priceNote is
 * passed on as sideLabel, so the total row renders it with the "kr." suffix rather than as plain
 * text.
 */
@Composable
internal fun ConfirmationPriceDetails(
    modifier: Modifier,
    mainLabel: String,
    mainValue: String,
    subLabel: String?,
    subValue: @Composable () -> Unit,
    firstPriceTitle: String,
    firstPriceValue: String,
    extraFlag: Boolean,
    priceTitle: String?,
    priceValue: String?,
    priceNote: String?
) {
    // Computed once, outside the slot lambda. When extraFlag is false, the value is shown exactly
    // as passed.
    val shownPrice = if (extraFlag) firstPriceValue.withKr() else firstPriceValue
    ConfirmationDetails(
        modifier = modifier,
        mainLabel = mainLabel,
        mainValue = mainValue,
        subLabel = subLabel,
        subValue = subValue,
        priceTitle = null,
        priceValue = null,
        extraTitle = firstPriceTitle,
        extraSubValue = {
            Text(
                text = shownPrice,
                color = OkThemeAccess.appCviColors.valueColor,
                style = OkThemeAccess.typography.body
            )
        },
        firstPriceTitle = priceTitle,
        firstPriceValue = priceValue,
        sideLabel = priceNote
    )
}

/**
 * Builds a confirmation without price rows: the price and first price rows are turned off by
 * passing null, so only the main, sub, extra and total rows can appear. The sub row depends only
 * on subLabel, and a null subValue shows as empty text. That text is drawn in valueColor here,
 * rather than labelColor as in ConfirmationScreenInfo.
 */
@Composable
internal fun ConfirmationSubValue(
    mainLabel: String,
    mainValue: String,
    extraTitle: String?,
    extraSubValue: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
    subLabel: String?,
    subValue: String?,
    sideLabel: String?
) {


    // The extra row here follows the caller and is skipped only when both extraTitle and
    // extraSubValue are null. The total row needs a non-null sideLabel.
    ConfirmationDetails(
        modifier = modifier,
        mainLabel = mainLabel,
        mainValue = mainValue,
        subLabel = subLabel,
        subValue = {
            Text(
                text = subValue.orEmpty(),
                color = OkThemeAccess.appCviColors.valueColor,
                style = OkThemeAccess.typography.body
            )
        },
        priceTitle = null,
        priceValue = null,
        extraTitle = extraTitle,
        extraSubValue = extraSubValue,
        firstPriceTitle = null,
        firstPriceValue = null,
        sideLabel = sideLabel
    )
}
