/*
 * Draws the header row of an arrivals module, with a title on the left and sorting buttons on the
 * right. The buttons animate in only once the sorting is no longer Loading, and each pick is
 * passed up through onSortingSelected. Below the row, an EV popup is shown only when three things
 * hold: the caller asks for it, the row has been placed at least once, and the current sorting is
 * EV.
 */
package arrival

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.frontpage.ArrivalSorting

@Composable
fun ArrivalModuleLayout(
    arrivalSorting: ArrivalSorting,
    showPopup: Boolean,
    modifier: Modifier = Modifier,
    onSortingSelected: (ArrivalSorting) -> Unit,
    onPopupDismiss: () -> Unit,
) {
    // Set to true on the row's first global positioning and never reset here. It is remembered
    // across recompositions, so the popup stays withheld until layout has happened once.
    val popupPositionDetermined = remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .onGloballyPositioned { popupPositionDetermined.value = true },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.height(40.dp), contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(id = R.string.naer_dig_nu),
                style = OKTheme.cviTypography.title
            )
        }

        // While the sorting is Loading the buttons are absent; when a real sorting arrives they
        // fade and scale in, and they leave the same way.
        AnimatedVisibility(
            visible = arrivalSorting != ArrivalSorting.Loading,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            // Each sorting chosen in the buttons is forwarded unchanged to the caller.
            ArrivalSortingButtons(arrivalSorting) {
                onSortingSelected(it)
            }
        }
    }

    // All three conditions must be true. For example, showPopup true with a non-EV sorting shows
    // nothing. Hiding the popup after dismissal depends on the caller turning showPopup off in
    // onPopupDismiss.
    ArrivalSortingEvPopup(
        showPopup && popupPositionDetermined.value && arrivalSorting == ArrivalSorting.EV,
        onDismissRequest = onPopupDismiss
    )
}
