/*
 * Holds three cached composable lambdas that render sample data: one charging location item and
 * two versions of the multiple-location selection screen. Each lambda asks the Composer whether it
 * must run. If so, it opens a trace section when tracing is active, builds fixed sample locations,
 * reads or stores its no-op callbacks in the Composer's remembered slots, calls the target
 * composable, then closes the trace. Otherwise it skips to the end of its group. Each lambda reads
 * its remembered slots in a fixed order, which must stay the same across recompositions.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener

/**
 * Needed because rememberedValue returns Any?, and the callbacks are cast to function types before
 * use.
 */
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$MultipleChargingStationSelectionScreenKt` {
      // Preview of a single charging location item
      internal val `lambda$-27318512`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-27318512, false, { composer: Composer, changed: Int ->
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Start and end are guarded by the same check, so a trace section is only opened when
            // it will also be closed.
            if (isTraceInProgress()) {
              traceEventStart(-27318512, changed, -1, "shape.dk.okbil.pages.multiplestations.evcharging.ComposableSingletons\$MultipleChargingStationSelectionScreenKt.lambda\$-27318512.<anonymous> (MultipleChargingStationSelectionScreen.kt:338)")
            }
            val model = previewLocation("A", "Station North, Harbour Road", "Harbour Road 48, 1000 Northtown")
            // On first composition rememberedValue returns Composer.Empty, so the lambda is
            // created once and stored; later recompositions get the same instance back, keeping
            // the click argument stable for ChargingLocationItem.
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
              onClick = {}
              composer.updateRememberedValue(onClick)
            }
            // Passes null for the third parameter; the composer is threaded through so the item is
            // composed inside this lambda's group.
            ChargingLocationItem(model, onClick as () -> Unit, null, composer, 48, 4)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          } else {
            // Reached when shouldExecute returns false; the content already composed for this
            // group is kept as it is.
            composer.skipToGroupEnd()
          }
        }
      ) as Function2<Composer, Int, Unit>

      // Preview of the selection screen with three locations
      internal val `lambda$-1109196142`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1109196142, false, { composer: Composer, changed: Int ->
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
              traceEventStart(-1109196142, changed, -1, "shape.dk.okbil.pages.multiplestations.evcharging.ComposableSingletons\$MultipleChargingStationSelectionScreenKt.lambda\$-1109196142.<anonymous> (MultipleChargingStationSelectionScreen.kt:352)")
            }
            // Rebuilt on every run of the body; only the callbacks below are remembered.
            val locations = listOf(
              previewLocation("A", "Station North, Harbour Road", "Harbour Road 48, 1000 Northtown"),
              previewLocation("B", "Station East, Ring Street", "Ring Street 12, 2000 Eastville"),
              previewLocation("C", "Station West, Park Lane", "Park Lane 1, 3000 Westburg"),
            )
            // The second list parameter of the screen receives nothing in both screen previews.
            val emptyItems = emptyList<Any?>()
            // Empty callback body, so selecting a location in the preview has no effect.
            val listener = object : OnChargingLocationSelectedListener {
              override fun onChargingLocationSelected(location: EVChargingLocation) {
              }
            }
            // Three remembered slots are read one after another and handed back by position, so
            // reordering these blocks would pair each name with the wrong cached lambda.
            var onItemSelected = composer.rememberedValue()
            if (onItemSelected == Composer.Empty) {
              onItemSelected = { _: ItemMultipleChargingLocationViewModel -> }
              composer.updateRememberedValue(onItemSelected)
            }
            var noOpCallback = composer.rememberedValue()
            if (noOpCallback == Composer.Empty) {
              noOpCallback = {}
              composer.updateRememberedValue(noOpCallback)
            }
            var secondNoOpCallback = composer.rememberedValue()
            if (secondNoOpCallback == Composer.Empty) {
              secondNoOpCallback = {}
              composer.updateRememberedValue(secondNoOpCallback)
            }
            // Passes false and false as the two flags; the two-location preview passes false and
            // true, which is its only other difference besides list length.
            MultipleChargingStationSelectionScreen(locations, emptyItems, false, false, listener,
              onItemSelected as (ItemMultipleChargingLocationViewModel) -> Unit, noOpCallback as () -> Unit,
              secondNoOpCallback as () -> Unit, null, composer, 14355888, 256)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          } else {
            // Skipped groups keep their previous output.
            composer.skipToGroupEnd()
          }
        }
      ) as Function2<Composer, Int, Unit>

      // Preview of the selection screen with two locations
      internal val `lambda$1404897346`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1404897346, false, { composer: Composer, changed: Int ->
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
              traceEventStart(1404897346, changed, -1, "shape.dk.okbil.pages.multiplestations.evcharging.ComposableSingletons\$MultipleChargingStationSelectionScreenKt.lambda\$1404897346.<anonymous> (MultipleChargingStationSelectionScreen.kt:375)")
            }
            // The first two sample locations of the three-location preview, in the same order.
            val locations = listOf(
              previewLocation("A", "Station North, Harbour Road", "Harbour Road 48, 1000 Northtown"),
              previewLocation("B", "Station East, Ring Street", "Ring Street 12, 2000 Eastville"),
            )
            val emptyItems = emptyList<Any?>()
            // Unlike the callbacks, this object is not remembered, so a new instance is made on
            // each run.
            val listener = object : OnChargingLocationSelectedListener {
              override fun onChargingLocationSelected(location: EVChargingLocation) {
              }
            }
            // Same slot order as the three-location preview: item callback first, then the two
            // no-op callbacks.
            var onItemSelected = composer.rememberedValue()
            if (onItemSelected == Composer.Empty) {
              onItemSelected = { _: ItemMultipleChargingLocationViewModel -> }
              composer.updateRememberedValue(onItemSelected)
            }
            var noOpCallback = composer.rememberedValue()
            if (noOpCallback == Composer.Empty) {
              noOpCallback = {}
              composer.updateRememberedValue(noOpCallback)
            }
            var secondNoOpCallback = composer.rememberedValue()
            if (secondNoOpCallback == Composer.Empty) {
              secondNoOpCallback = {}
              composer.updateRememberedValue(secondNoOpCallback)
            }
            // The fourth argument being true is what sets this preview apart from the
            // three-location one.
            MultipleChargingStationSelectionScreen(locations, emptyItems, false, true, listener,
              onItemSelected as (ItemMultipleChargingLocationViewModel) -> Unit, noOpCallback as () -> Unit,
              secondNoOpCallback as () -> Unit, null, composer, 14355888, 256)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          } else {
            composer.skipToGroupEnd()
          }
        }
      ) as Function2<Composer, Int, Unit>
}
