/*
 * Card content that shows a setting's title in two layouts: an animated block where the title box
 * is clickable when a handler is given, and a row that puts the title beside preferences content.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.g
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme

data class SwitchSettingCardContent(val title: String?, val onClick: (() -> Unit)?) : CardContent {
    @Composable
    override fun AnimatedVisibilityScope.content() {
        VSpacer(height = 4.dp)
        // With a null onClick the Box falls back to the plain Modifier, so the title shows no
        // ripple and takes no clicks.
        Box(
            modifier = Modifier.padding(end = 16.dp)
                .g(4.dp)
                .then(
                    onClick?.let {
                        Modifier.clickableOnce(
                            indication = ripple(),
                            onClick = it
                        )
                    } ?: Modifier)
        ) {
            // A null title renders as empty text instead of hiding the box.
            androidx.compose.material.Text(
                text = title.orEmpty(),
                modifier = Modifier,
                style = OKTheme.cviTypography.body.copy(lineHeight = 19.sp),
                color = OKTheme.okCviColors.primary
            )
        }
    }

    @Composable
    override fun RowScope.centerAlignRow() {
        // The title takes weight 0.45 and shares the row's leftover width with any other weighted
        // children.
        Text(
            text = title.orEmpty(),
            modifier = Modifier
                .weight(.45f)
                .padding(end = 12.dp),
            style = OKTheme.cviTypography.body,
            color = OKTheme.appCviColors.Indigo100
        )
        // In this layout the title has no click handler; onClick goes only to
        // PreferencesCardContent, with null as its first argument.
        PreferencesCardContent(null, onClick)
    }
}
