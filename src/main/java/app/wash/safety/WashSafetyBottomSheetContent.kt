/*
 * Returns a composable sheet body for one of two sheets picked by kind, receiving the container's
 * top inset as a Dp. Both branches get the same useUnderstood flag and callbacks; the wash branch
 * puts them under a fixed header and a carwash view state, while the other branch hands them
 * straight to the consent content.
 */
package app.wash.safety

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.carwash.CarwashContent
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.pages.user_consent.userConsentSheetContent
import dk.ok.android.obrono.R

// kind 0 is the wash safety sheet content, any other kind the user consent sheet content
fun WashSafetyBottomSheetContent(
    useUnderstood: Boolean,
    onAccept: () -> Unit,
    onReadMore: () -> Unit,
    kind: Int,
): @Composable (ColumnScope.(Dp) -> Unit) {
    return when (kind) {
        0 -> {
            {

                WashSafetyInfoScreen(
                    headerState = DaldaTraHeaderState(
                    title = stringResource(R.string.safe_wash_title),
                    subtitle = stringResource(R.string.safe_wash_subtitle),
                    showHeaderIcon = false,
                    icon = dk.brarono.okbilistkit.R.drawable.icon_service_wash_extralarge,
                ),
                viewState = CarwashContent(false),
                modifier = Modifier.padding(top = it),
                acceptText = if (useUnderstood) R.string.understood else R.string.accept_and_continue,
                onAccept = onAccept,
                onReadMore = onReadMore)
            }
        }


        else -> {
            {
                // The user consent sheet's content; it uses neither the scope nor the top inset.
                userConsentSheetContent(useUnderstood, onAccept, onReadMore)
            }
        }
    }
}
