package components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A front-page service module: a rounded panel that stacks what [content] puts in it (its title
 * card, description and buttons, from [ModularBoxScope]). [weight] is the share of the available
 * width the panel takes; 0 (or less) takes the whole width.
 */
@Composable
fun modularBox(
    weight: Float,
    modifier: Modifier = Modifier,
    content: @Composable ModularBoxScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(if (weight > 0f) weight.coerceAtMost(1f) else 1f)
            .clip(OKTheme.shapes.Medium)
            .background(OKTheme.colors.background.panelBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ModularBoxScope(this).content()
    }
}

/** The pieces a [modularBox] is built from, laid out one under the other. */
class ModularBoxScope(private val column: ColumnScope) : ColumnScope by column {

    /** The module's heading: its service icon followed by [text]. */
    @Composable
    fun titleCard(text: String, @DrawableRes icon: Int) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(32.dp),
            )
            Spacer(Modifier.width(12.dp))
            Text(text = text, style = OKTheme.cviTypography.cardTitle, color = OKTheme.appCviColors.Navy100)
        }
    }

    /** The module's description under its title. */
    @Composable
    fun descText(text: String, textAlign: TextAlign = TextAlign.Start) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = OKTheme.cviTypography.body,
            color = OKTheme.appCviColors.TextSecondary,
            textAlign = textAlign,
        )
    }

    /**
     * [lambdas] side by side in one row, each in an equal share of the width. The first row of
     * buttons ([isFirst]) keeps a gap above it to the text; later rows follow the row before.
     */
    @Composable
    fun layoutBoxes(isFirst: Boolean = false, lambdas: List<@Composable () -> Unit>) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isFirst) 4.dp else 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            lambdas.forEach { box ->
                Box(modifier = Modifier.weight(1f)) { box() }
            }
        }
    }

    /** The module's main button in the green style, labelled with the string [labelId]. */
    @Composable
    fun unleadedButton(@StringRes labelId: Int, onClick: () -> Unit) {
        PrimaryButton(title = stringResource(labelId), onClick = onClick)
    }

    /** A full-width green button labelled [text]. */
    @Composable
    fun dkButton(text: String, onClick: () -> Unit) {
        PrimaryButton(title = text, onClick = onClick)
    }

    /** A plain text button labelled [text], for the module's lesser actions ("see more"). */
    @Composable
    fun dkTextButton(text: String, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = text, style = OKTheme.cviTypography.link, color = OKTheme.appCviColors.Navy100)
        }
    }

    /** A full-width light button with the service [icon] before [text]. */
    @Composable
    fun startServicesButton(text: String, @DrawableRes icon: Int, onClick: () -> Unit) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = OKTheme.appCviColors.White,
                contentColor = OKTheme.appCviColors.Navy100,
            ),
            shape = OKTheme.shapes.Medium,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 14.dp),
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(text = text, style = OKTheme.cviTypography.button)
        }
    }
}
