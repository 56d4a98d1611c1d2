/*
 * LoginCard wraps LoginCardContent in a full-width Material 3 card with a brand-coloured border
 * and a soft shadow. It passes the click callback and the three texts through unchanged.
 */
package app.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import dk.ok.android.obrono.R
import app.ui.components.advancedShadow

/**
 * Each text parameter defaults to a string resource read during composition, so callers pass only
 * the texts they want to replace.
 */
@Composable
fun LoginCard(
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.payment_method_selection_log_in_title),
    subtitle: String = stringResource(R.string.payment_method_selection_log_in_description),
    label: String = stringResource(R.string.payment_method_selection_log_in)
) {
    // The caller's modifier sits outermost in the chain, ahead of fillMaxWidth and the shadow
    // added here.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                alpha = 0.1f,
                cornersRadius = 10.dp,
                shadowBlurRadius = 20.dp
            ),
        shape = ThemeAccess.shapes.Large,
        colors = CardDefaults.cardColors(
            containerColor = ThemeAccess.palette.primary.neutralSurface
        ),
        border = BorderStroke(
            width = 4.dp,
            color = ThemeAccess.palette.accent.brand
        )
    ) {
        LoginCardContent(
            onClick = onLoginClick,
            title = title,
            subtitle = subtitle,
            label = label
        )
    }
}
