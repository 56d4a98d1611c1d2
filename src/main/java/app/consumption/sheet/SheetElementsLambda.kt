package app.consumption.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.hg
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement.BrareRixTextAndButtonAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import kotlin.jvm.internal.Ref
import app.consumption.action.BrareRixViewModel
import app.theme.AppColors

/**
 * Renders a bottom-sheet element that employs both a text and a button element.
 *
 * @param element The [BrareRixTextAndButtonAppSheetElement] containing text and button properties.
 * @param onAction The action listener invoked when the button is clicked.
 */
fun textAndButtonElementContent(
    element: BrareRixTextAndButtonAppSheetElement,
    onAction: (Any?) -> Unit,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label box all the width the button leaves over. The button keeps its
        // natural size, and long label text stays within the remaining space instead of pushing
        // the button off the row. The 8dp end padding keeps the text from touching the button.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LabelContent(
                element.label,
                element.text,
                Alignment.Start,
            )
        }
        // A click forwards the element's buttonAction to onAction, not the button text.
        AppSheetElementButton(
            element.buttonText,
            { onAction(element.buttonAction) },
        )
    }
}

/**
 * Opens the card page on the view model and remembers the selected order info in [lastFilledOrder].
 */
fun orderInfoSelectedListener(
    viewModel: BrareRixViewModel,
    lastFilledOrder: Ref.ObjectRef<BrareRixAppSheetsOrderInfo?>,
): (Boolean, BrareRixAppSheetsOrderInfo) -> Unit = { _, orderInfo ->
    viewModel.setCardPageState(hg.a(AppColors.consumptionPage), true)
    lastFilledOrder.element = orderInfo
}
