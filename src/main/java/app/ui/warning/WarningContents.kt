/*
 * Builds the body of a delete warning: a headline, a body text, a highlighted panel with a fixed
 * sub-header and a numbered list of risk reasons, then a row of two equal-width buttons.
 * fullWidthButton is the shared button. It picks its container and content colors from isPrimary
 * and fills itself through ButtonContentLambda. deleteWarningContent wires the primary keep button
 * to onDismiss and the secondary delete button to onDelete. Only the delete button receives the
 * loading flag.
 */
package app.ui.warning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

@Composable
fun fullWidthButton(
    modifier: Modifier,
    text: String,
    loading: Boolean = false,
    isPrimary: Boolean,
    onClick: () -> Unit
) {
    // A primary button pairs the primaryButton container with Navy100 content. A secondary one
    // pairs neutralSurface with dividerGray.
    val bg = if  (isPrimary) OKTheme.colors.appColors.primaryButton else OKTheme.colors.primaryColors.neutralSurface
    val color = if (isPrimary) OKTheme.appCviColors.Navy100 else OKTheme.colors.primaryColors.dividerGray
    // The button stays flat at rest and when pressed, and rises 4dp only on hover. Its width fills
    // whatever slot the caller's modifier leaves, such as a weighted share of a row.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = OKTheme.shapes.Medium,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 4.dp
        ),
        colors =  ButtonDefaults.buttonColors(
            containerColor = bg
        )
    ) {
        // The content lambda is built from these arguments and then invoked with the button's row
        // scope as its receiver.
        ButtonContentLambda(0, color, text, loading)(this)
    }
}

@Composable
fun deleteWarningContent(
    modifier: Modifier,
    headerTitle: String,
    headerBody: String,
    deleteButtonText: String,
    keepButtonText: String,
    loading: Boolean,
    riskReasonTexts: List<String>,
    onDelete: () -> Unit,
    onDismiss: () -> Unit

) {
    Column(modifier = modifier) {
        // This is the theme headline style with its size and line height overridden.
        val textStyle = OKTheme.typography.headline.copy(
            fontSize = 23.sp, lineHeight = 27.sp
        )
        Text(
            text = headerTitle,
            color = OKTheme.colors.primaryColors.transparentBlack,
            style = textStyle
        )
        VSpacer(height = 8.dp)
        Text(
            text = headerBody,
            modifier = Modifier.fillMaxWidth(),
            style = OKTheme.typography.body,
        )
        VSpacer(height = 16.dp)
        // The clip comes before the background so the highlight color gets rounded corners. The
        // padding comes after so it insets the content inside the colored area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(OKTheme.shapes.Medium)
                .background(OKTheme.colors.appColors.highlightBackground)
                .padding(horizontal = 16.dp),
        ) {
            VSpacer(height = 28.dp)
            Text(
                text = stringResource(R.string.delete_vehicle_lpr_warning_sub_header),
                modifier = Modifier.fillMaxWidth(),
                style = OKTheme.typography.subHeader,
            )
            VSpacer(height = 12.dp)
            // When riskReasonTexts is empty, this loop body never runs, so last() below is never
            // called and the panel shows only its sub-header.
            riskReasonTexts.forEachIndexed { index, element ->
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                    Text(
                        text = "${index.inc()}. ",
                        color = OKTheme.colors.primaryColors.transparentBlack,
                        style = OKTheme.typography.body,
                    )
                    Text(
                        text = element,
                        modifier = Modifier.fillMaxWidth(),
                        color = OKTheme.colors.primaryColors.transparentBlack,
                        style = OKTheme.typography.body,
                    )

                }

                // This puts a 12dp gap between reasons but none after the last one, since the
                // panel's own 28dp bottom spacer follows.
                if (element != riskReasonTexts.last()) VSpacer(height = 12.dp)
            }
            VSpacer(height = 28.dp)
        }
        VSpacer(height = 33.dp)

        // A minimum intrinsic height with fillMaxHeight on both children makes both buttons as
        // tall as the taller one, for example when one label wraps to two lines.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        ) {
            // The keep button is the primary one and always uses the default loading of false.
            fullWidthButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                isPrimary = true,
                text = keepButtonText,
                onClick = onDismiss
            )
            // Each button has weight 1f, so the two split the row width equally after this 4dp
            // gap.
            HSpacer(width = 4.dp)
            fullWidthButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                isPrimary = false,
                text = deleteButtonText,
                loading = loading,
                onClick = onDelete
            )
        }

    }
}
