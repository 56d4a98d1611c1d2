package product.confirm

import androidx.annotation.StringRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeConfirmButton
import app.ui.common.VSpacer
import components.header.ProductConfirmationHeaderIcon
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import productconfirm.ProductConfirmHeaderState

/**
 * The confirm screen's header: the product icon, then the title and the subtitle, each shown only
 * when its flag in [headerState] is set and it has text.
 */
@Composable
fun ProductConfirmHeader(
    modifier: Modifier,
    headerState: ProductConfirmHeaderState,
) {
    val title = headerState.title.takeIf { headerState.showTitle }
    val subtitle = headerState.subtitle.takeIf { headerState.showSubtitle }
    ConfirmHeaderColumn(modifier, headerState.serviceIconRes, title, subtitle)
}

/** The product icon, then the title and the subtitle, each only when it has text. */
@Composable
fun ConfirmHeaderColumn(modifier: Modifier, @DrawableRes iconRes: Int?, title: String?, subtitle: String?) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        ProductConfirmationHeaderIcon(icon = iconRes, triggerAnimation = true, modifier = Modifier)
        if (!title.isNullOrEmpty()) {
            VSpacer(16.dp)
            Text(text = title, style = AppTheme.typography.title)
        }
        if (!subtitle.isNullOrEmpty()) {
            VSpacer(8.dp)
            Text(text = subtitle, style = AppTheme.typography.subtitleStyle)
        }
    }
}

/**
 * The swipe-to-confirm bar: a full swipe runs [onConfirm]; a tap on the bar runs
 * [quickConfirmCallback], which lets the view model confirm at once or ask for the pin.
 * Without [swipeButtonTextRes] the bar reads "Stryg for at bekræfte" (swipe to confirm).
 */
@Composable
fun SwipeConfirmActionButton(
    viewState: AbstractHolder,
    @StringRes swipeButtonTextRes: Int?,
    modifier: Modifier,
    onConfirm: () -> Unit,
    quickConfirmCallback: () -> Unit,
) {
    val text = if (swipeButtonTextRes != null) stringResource(id = swipeButtonTextRes) else stringResource(id = dk.ok.android.obrono.R.string.product_confirm_subtitle_slider)
    SwipeConfirmButton(
        text = text,
        swipeConfirmButtonState = viewState,
        modifier = modifier.clickable(onClick = quickConfirmCallback),
        onSwipe = onConfirm,
    )
}
