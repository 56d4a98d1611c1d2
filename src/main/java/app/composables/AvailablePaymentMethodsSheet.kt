/*
 * Shows a modal bottom sheet that lists the given payment methods as tappable text rows inside one
 * card. The sheet always opens at full height and draws its own handle bar, since the built-in
 * handle is turned off. A tap starts a coroutine in the composable's scope. That coroutine hides
 * the sheet through SheetHideAction and passes the tapped item to onAvailablePaymentMethodClick
 * only once hiding has finished. Dismissals that the sheet raises itself, such as a swipe down or
 * a tap outside, go to onDismiss.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailablePaymentMethodsBottomSheet(
    availablePaymentMethods: List<AvailablePaymentMethodType>,
    onAvailablePaymentMethodClick: (AvailablePaymentMethodType) -> Unit,
    onDismiss: () -> Unit
) {
    
    // Click lambdas cannot suspend, so hide() runs in coroutines launched from this scope, which
    // is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // skipPartiallyExpanded = true removes the half-open stop, so the sheet opens fully and hide()
    // goes straight to hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // One base spacing of 16dp: the handle gaps and the row spacing use half of it (8dp), and the
    // card margin and content inset use all of it.
    val itemPadding = 16.dp
    // statusBarsPadding plus the 16dp top padding keeps the fully open sheet clear of the status
    // bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = itemPadding),
        sheetState = modalBottomSheetState,
        containerColor = AppTheme.colors.base.background,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        // The content draws its own drag handle
        dragHandle = null,
    ) {
        Column(
        ) {
            // Drawn handle bar: a centred 36x4dp pill with 8dp above and below.
            Spacer(
                modifier =
                    Modifier
                        .padding(
                            top = itemPadding / 2,
                            bottom = itemPadding / 2,
                        )
                        .align(Alignment.CenterHorizontally)
                        .width(36.dp)
                        .height(4.dp)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant, CircleShape)
            )

            // Card corner radius of 8dp, half the base spacing.
            val shape = RoundedCornerShape(itemPadding / 2)

            Card(
                modifier = Modifier
                    .padding(
                        start = itemPadding,
                        top = itemPadding,
                        end = itemPadding,
                        bottom = itemPadding,
                    ),
                shape = shape
            ) {
                // spacedBy adds its 8dp only between rows, so a single item gets no extra gap and
                // an empty list leaves an empty padded card.
                Column(
                    modifier = Modifier
                        .padding(
                            start = itemPadding,
                            top = itemPadding,
                            end = itemPadding,
                            bottom = itemPadding
                        ),
                    verticalArrangement = Arrangement.spacedBy(itemPadding / 2)
                ) {
                    // Rows follow list order, and duplicates appear as separate rows; each label
                    // is the item's toString() output.
                    availablePaymentMethods.forEach { paymentMethod ->
                        Text(
                            text = paymentMethod.toString(),
                            modifier = Modifier.clickable {
                                // Hide the sheet before reporting the selection
                                coroutineScope.launch {
                                    // hide() suspends until the sheet is hidden; if the coroutine
                                    // is cancelled first, the selection callback is never reached.
                                    SheetHideAction(modalBottomSheetState) {
                                        onAvailablePaymentMethodClick(paymentMethod)
                                    }.invoke()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
