/*
 * Packs the inputs of several unrelated screens into one Function4 object: a constructor stores
 * them in four untyped slots plus a case number, and invoke casts the slots back and draws the
 * composable that case selects. The caller passes a scope as p1, a state value as p2 and the
 * Composer as p3; p1 and p4 are never read. VehicleListScreen builds case 0 and calls it inside
 * AnimatedContent, which reaches VehicleListContent; case 1 reaches HeaderAction. Every cast
 * assumes the constructor and the case agree, so a mismatch fails when invoke runs, not when the
 * object is built.
 */
package app.lists

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.compose.lambdas.AbstractHolder
import app.compose.widgets.ContainerSize
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowAction
import app.theme.AppColors
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okdevicekit.entities.Vehicle
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.PaymentConfirmState
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.evChargingConfirmationContent
import shape.dk.okbil.pages.find.parking.parkingAreaSelectionContent
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageUiState
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.messagesSectionContent
import shape.dk.okbil.pages.microonboarding.navigation.microOnboardingFlowDestination
import shape.dk.okbil.pages.onboarding.redesign.commonui.onboardingButtonsContent
import app.ui.warning.AddVehicleCell

/**
 * Content lambda shared by several animated screens; [caseIndex] selects which content is drawn.
 */
class VehicleListLambda : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Chosen once in a constructor and never changed; values 0 to 5 have their own branches, and
     * any other value, including negatives, falls to the onboarding buttons branch.
     */
    val caseIndex: Int
    /**
     * Typed as Function<*> so one slot can hold actions of any arity; invoke casts it to the exact
     * function type its case needs, for example () -> Unit in case 0 or
     * (MicroOnboardingFlowAction) -> Unit in case 5.
     */
    val callback: Function<*>
    /**
     * The three data slots carry no fixed meaning: each case decides what dataFirst, dataSecond
     * and dataThird hold, so the same slot is a Modifier in case 0 but a LatLng in case 3.
     */
    val dataSecond: Any?
    val dataFirst: Any?
    val dataThird: Any?

    constructor(
        onClick: () -> Unit,
        density: Density,
        formatted: String,
        widthDp: MutableIntState
    ) : super() {
        // Fixed to case 1, and the slot order matches what that branch reads: callback is the
        // click, dataSecond the density, dataFirst the label and dataThird the width state.
        caseIndex = 1
        callback = onClick
        dataSecond = density
        dataFirst = formatted
        dataThird = widthDp
    }

    /**
     * Always case 2. The slide-to-end action goes in callback and the PIN button's action in
     * dataThird.
     */
    constructor(
        confirmation: AbstractHolder,
        modifier: Modifier,
        onSlidToEnd: () -> Unit,
        onPinButtonClicked: () -> Unit
    ) : super() {
        caseIndex = 2
        dataFirst = confirmation
        dataSecond = modifier
        callback = onSlidToEnd
        dataThird = onPinButtonClicked
    }

    /**
     * The caller picks the case through i. The slot order fits the reads of cases 0, 3 and 5,
     * where dataSecond is the leading value, dataFirst a value, dataThird a one-argument function
     * and callback the last action; VehicleListScreen passes modifier, vehicles, the selection
     * action and the add action with i = 0.
     */
    constructor(content: Any?, items: Any?, onSelect: Function1<*, *>, onAction: Function<*>, i: Int) : super() {
        caseIndex = i
        dataSecond = content
        dataFirst = items
        dataThird = onSelect
        callback = onAction
    }

    /**
     * Also caller-chosen through i; its order (first action in callback, second in dataFirst,
     * third in dataThird) fits case 4 and the fallback branch, which both read dataSecond first
     * and then callback, dataFirst and dataThird.
     */
    constructor(content: Any?, onFirstAction: Function0<*>, onSecondAction: Function0<*>, onThirdAction: Function<*>, i: Int) : super() {
        caseIndex = i
        dataSecond = content
        callback = onFirstAction
        dataFirst = onSecondAction
        dataThird = onThirdAction
    }

    /**
     * Generic casts such as List<Vehicle> or (Vehicle) -> Unit check only the raw class at
     * runtime, so a wrong element or parameter type surfaces later, when the value is used, rather
     * than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // For case 0, p2 is the AnimatedContent target state that VehicleListScreen
                // passes, so while the transition runs the outgoing and incoming content each draw
                // with their own flag.
                val isLoading: Boolean = p2 as Boolean
                val composer: Composer = p3 as Composer
                runComposable(composer) {
                    VehicleListContent(
                        isLoading = isLoading,
                        modifier = dataSecond as Modifier,
                        vehicles = dataFirst as List<Vehicle>,
                        onVehicleSelected = dataThird as (Vehicle) -> Unit,
                        onAddVehicleClicked = callback as () -> Unit
                    )
                }
                // Each branch ends with Unit, so invoke's Any? result is always Unit.
                Unit
            }

            1 -> {
                val showButton: Boolean = p2 as Boolean
                val composer: Composer = p3 as Composer
                runComposable(composer) {
                    HeaderAction(
                        showButton = showButton,
                        onClick = callback as () -> Unit,
                        density = dataSecond as Density,
                        label = dataFirst as String,
                        widthState = dataThird as MutableIntState
                    )
                }
                Unit
            }

            2 -> {
                val confirmState: PaymentConfirmState = p2 as PaymentConfirmState
                val composer: Composer = p3 as Composer
                // The EV charging confirm control: dataFirst is the slider's state, callback the
                // slide-to-end action and dataThird the PIN button's action.
                runComposable(composer) {
                    evChargingConfirmationContent(
                        dataFirst as AbstractHolder,
                        dataSecond as Modifier,
                        callback as () -> Unit,
                        dataThird as () -> Unit,
                        confirmState
                    )
                }
                Unit
            }

            3 -> {
                val composer: Composer = p3 as Composer
                // The parking area selection: dataSecond is the map's centre, dataFirst the areas,
                // dataThird the area click and callback the dismiss action. p1 and p2 (the sheet's
                // column scope and top spacing) are not read.
                runComposable(composer) {
                    parkingAreaSelectionContent(
                        dataSecond as LatLng,
                        dataFirst as List<ParkingAreaProtocol>,
                        dataThird as (ParkingAreaProtocol) -> Unit,
                        callback as () -> Unit
                    )
                }
                Unit
            }

            4 -> {
                val state: ForYouFrontPageUiState = p2 as ForYouFrontPageUiState
                val composer: Composer = p3 as Composer
                // The front page's messages section: callback is the header's action, dataFirst
                // the permission request and dataThird the message click.
                runComposable(composer) {
                    messagesSectionContent(
                        dataSecond as PaddingValues,
                        callback as () -> Unit,
                        dataFirst as () -> Unit,
                        dataThird as (ForYouMessage) -> Unit,
                        state
                    )
                }
                Unit
            }

            5 -> {
                val composer: Composer = p3 as Composer
                // The micro-onboarding's welcome step: dataFirst is the flow's container size,
                // dataThird the scroll report and callback the flow's action handler. p1 and p2
                // (the animation scope and the back stack entry) are not read.
                runComposable(composer) {
                    microOnboardingFlowDestination(
                        dataSecond as MicroOnboardingFlowType,
                        dataFirst as ContainerSize?,
                        dataThird as (Boolean) -> Unit,
                        callback as (MicroOnboardingFlowAction) -> Unit
                    )
                }
                Unit
            }

            else -> {
                val showNextButton: Boolean = p2 as Boolean
                val composer: Composer = p3 as Composer
                // The onboarding permission buttons: callback is the next button's action,
                // dataFirst the later button's and dataThird the allow button's.
                runComposable(composer) {
                    onboardingButtonsContent(
                        dataSecond as Modifier,
                        callback as () -> Unit,
                        dataFirst as () -> Unit,
                        dataThird as () -> Unit,
                        showNextButton
                    )
                }
                Unit
            }
        }
    }
}

/**
 * Lets the non-composable invoke run composable content inside the composition that the composer
 * from p3 is building, which is why every branch must receive a real Composer.
 */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    // A composable lambda is compiled to a function taking the composer and the change flags.
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

@Composable
private fun VehicleListContent(
    isLoading: Boolean,
    modifier: Modifier,
    vehicles: List<Vehicle>,
    onVehicleSelected: (Vehicle) -> Unit,
    onAddVehicleClicked: () -> Unit
) {
    if (isLoading) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = AppColors.progress
            )
        }
    } else {
        // The list reports vehicles.size rows in one column to accessibility services; the
        // add-vehicle cell is not counted, and each row's index comes from
        // VehicleItemSemanticsLambda.
        LazyColumn(
            modifier = modifier
                .semantics { collectionInfo = CollectionInfo(vehicles.size, 1) }
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Registration numbers key the items, so they must be unique and must differ from
            // "add_vehicle"; a duplicate key makes the LazyColumn throw.
            itemsIndexed(items = vehicles, key = { _, vehicle -> vehicle.registrationNumber }) { index, vehicle ->
                VehicleItem(
                    name = vehicleDisplayName(vehicle = vehicle),
                    registrationNumber = vehicle.registrationNumber,
                    index = index,
                    onClick = { onVehicleSelected(vehicle) },
                    modifier = Modifier.clearAndSetSemantics(VehicleItemSemanticsLambda(index, vehicle))
                )
            }
            // Always placed after the vehicles, so an empty list still shows this cell.
            item(key = "add_vehicle") {
                AddVehicleCell(modifier = Modifier, onClick = onAddVehicleClicked)
            }
        }
    }
}

@Composable
private fun HeaderAction(
    showButton: Boolean,
    onClick: () -> Unit,
    density: Density,
    label: String,
    widthState: MutableIntState
) {
    if (showButton) {
        TextButton(onClick = onClick) {
            Text(text = label)
        }
    } else {
        // The hidden button leaves a gap as wide as widthState's pixel value converted through the
        // density, e.g. 96 px at density 2.0 gives 48 dp; reading intValue here recomposes this
        // function when it changes.
        Spacer(modifier = Modifier.width(with(density) { widthState.intValue.toDp() }))
    }
}
