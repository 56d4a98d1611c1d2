package app.compose.lambdas4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.compose.callbacks.SerializerProvider
import app.messages.compose.MessagesSettingsScreenContent

import dk.brarono.profile.messages.MessagesSettingsLoadState

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleViewItem
import shape.dk.okbil.pages.find.ev_charging.popover.ComposableSingletonsEvChargingRestrictionToolTipKt
import shape.dk.okbil.pages.find.ev_charging.popover.progress.ComposableSingletonsEVTeldeTraHeaderKt
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EvIconOnlyPreview
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.ActiveFuelCardIcon

/** Runs the composable body or callback selected by [which]. */
@OptIn(ExperimentalMaterialApi::class)
class ComposableLambdaDispatcher2(val which: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch casts p1 and p2 to the types it needs, so a wrong argument type throws
     * ClassCastException. Any which outside 0 to 28 falls through to EvIconOnlyPreview rather than
     * failing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (which) {
        // Empty bodies emit nothing and return Unit, so these indices act as no-op slots.
        0 -> compose(p1, p2) { }
        1 -> compose(p1, p2) {
            // remember keeps one SerializerProvider across recompositions, so onClick gets the same
            // instance instead of a new one on each pass.
            Card(
                onClick = remember { SerializerProvider(22) } as () -> Unit,
                modifier = Modifier.fillMaxWidth().height(ErrorLayoutHeight),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = Color(0xFFF3F3F3),
                elevation = 4.dp,
                content = ScreenComposables.screenLambdaW as @Composable () -> Unit
            )
        }
        2 -> compose(p1, p2) { Text("Box") }
        3 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaD as @Composable () -> Unit)
        }
        4 -> compose(p1, p2) { }
        5 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaK as @Composable () -> Unit)
        }
        6 -> compose(p1, p2) { }
        7 -> compose(p1, p2) { }
        8 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaF as @Composable () -> Unit)
        }
        9 -> compose(p1, p2) { Text("Row") }
        10 -> compose(p1, p2) { }
        11 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaI as @Composable () -> Unit)
        }
        12 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaM as @Composable () -> Unit)
        }
        13 -> compose(p1, p2) { }
        14 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaQ as @Composable () -> Unit)
        }
        15 -> compose(p1, p2) { Text("Row") }
        16 -> compose(p1, p2) { Text("Column") }
        17 -> compose(p1, p2) { }
        18 -> compose(p1, p2) {
            Card(Modifier.size(50.dp), content = ScreenComposables.screenLambdaS as @Composable () -> Unit)
        }
        19 -> compose(p1, p2) { }
        20 -> compose(p1, p2) {
            // Indices 20 to 22 differ only in load state and pass the same two flags each time.
            MessagesSettingsScreenContent(MessagesSettingsLoadState.Loading, true, false)
        }
        21 -> compose(p1, p2) {
            MessagesSettingsScreenContent(MessagesSettingsLoadState.Error, true, false)
        }
        22 -> compose(p1, p2) {
            MessagesSettingsScreenContent(MessagesSettingsLoadState.Content, true, false)
        }
        // Index 23 is the fuel card's icon lambda.
        23 -> compose(p1, p2) { ActiveFuelCardIcon() }
        // Indices 24 to 26 are plain callbacks, not composables. Index 26 takes the Int first and
        // the item second, the reverse of its neighbours. 24 and 25 are the bottom bar previews'
        // tab callbacks (an item and whether it was already selected), which do nothing.
        24 -> { p1 as BottomNavigationMenuItem; p2 as Boolean; Unit }
        25 -> { p1 as BottomNavigationMenuItem; p2 as Boolean; Unit }
        26 -> (p2 as AvailabilityToggleViewItem)::class.java.simpleName
        27 -> compose(p1, p2) { ComposableSingletonsEvChargingRestrictionToolTipKt.previewContent() }
        28 -> compose(p1, p2) { ComposableSingletonsEVTeldeTraHeaderKt.lambda() }
        else -> compose(p1, p2) { EvIconOnlyPreview() }
    }
}

// A composable lambda is compiled to a (Composer, Int) function, so it can be run with the composer and change flags given here.
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
