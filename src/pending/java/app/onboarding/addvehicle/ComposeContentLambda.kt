/*
 * Renders one of several Compose UI fragments, chosen by the integer kind stored when the object
 * is built: receipt rows, sheet content, navigation items, card and vehicle panels, and guide
 * details. Each constructor writes its arguments into the four untyped slots in its own order, and
 * Content later casts those slots back according to kind, so the two must stay in step. Callers
 * invoke the object as a three-argument function whose receiver scope, composer and change flags
 * pass through invoke into Content.
 */
package app.onboarding.addvehicle

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.b_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addvehicle.SelectVehicleState
import app.addvehicle.selectVehicleContent
import app.assistance2.GuideLambda
import app.compose.lambdas.ComposableLambda2
import app.compose.lambdas4.CardComponents
import app.compose.lambdas5.okCardsBottomSheetContent
import app.consumption.overview.NoRippleClickableFactory
import app.torrilor.ReceiptSponsor
import app.receipts.ReceiptSponsorViews
import app.state3.OkCardsBottomSheetUiState
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.InfoTableComponents
import app.ui.components.InteractiveBox
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R
import guidedetail.GuideDetailsComposables
import guidedetail.GuideDetailsViewModel
import parking.ConnectorPageState
import vehicledetails.VehicleDetailsUiState
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBadgeState
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.bottom_navigation.navigationItemContent
import shape.dk.okbil.pages.find.parking.popover.productselection.sheetContent
import shape.dk.okbil.pages.find.parking.popover.receipt.TorriLorContentLambda
import cz.StringUtils2

// Several composable content lambdas share this class; kind selects which body runs.
class ComposeContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in Content; any value not handled there falls through to the
     * guide-details branch.
     */
    @JvmField val kind: Int
    /**
     * The four slots hold whatever the chosen constructor stored; their meaning depends entirely
     * on kind and on which constructor filled them.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(padding: PaddingValues, value: String, alignment: Alignment.Vertical, title: Int?) {
        // Fixed to kind 4; the padding goes into second and the alignment into third, which is
        // exactly where the kind 4 branch reads them.
        kind = 4
        second = padding
        first = value
        third = alignment
        fourth = title
    }

    /**
     * Stores the arguments in declaration order, so onSelect lands in third and onClose in fourth.
     */
    constructor(value: Any?, onClick: Any?, onSelect: Any?, onClose: Any?, flag: Int) {
        kind = flag
        first = value
        second = onClick
        third = onSelect
        fourth = onClose
    }

    /**
     * Unlike the untyped overload, this one puts onSelect into fourth and onClose into third,
     * matching how kinds 2, 3 and 5 read them; arguments with these function types resolve to this
     * more specific overload.
     */
    constructor(value: Any?, onClick: () -> Unit, onSelect: (Nothing) -> Unit, onClose: () -> Unit, flag: Int) {
        kind = flag
        first = value
        second = onClick
        fourth = onSelect
        third = onClose
    }

    /**
     * Puts the string into first, onClick into second, state into third and extra into fourth;
     * kind 7 reads the slots in this layout.
     */
    constructor(value: String?, state: Any?, extra: Any?, onClick: () -> Unit, flag: Int) {
        kind = flag
        first = value
        third = state
        fourth = extra
        second = onClick
    }

    /**
     * p1 is the receiver scope or padding that the selected branch expects; p2 and p3 are cast
     * without checks, so any other types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Wrapping Content in a composable lambda gives it the calling convention that the cast
        // below relies on.
        val body: @Composable (Any?) -> Any? = { Content(it) }
        // A composable lambda takes the composer and the change flags as trailing parameters.
        @Suppress("UNCHECKED_CAST")
        return (body as Function3<Any?, Composer, Int, Any?>).invoke(p1, p2 as Composer, p3 as Int)
    }

    /**
     * Returns Unit from most branches, and the callee's result for kinds 6 and 7.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(p1: Any?): Any? {
        // Each branch casts the slots straight to concrete types, so a kind paired with the wrong
        // constructor fails at runtime with ClassCastException rather than drawing wrong content.
        when (kind) {
            8 -> {
                val value = first as String?
                val title = second as String?
                val modifier = fourth as Int?
                val composable = third as @Composable ColumnScope.() -> Unit
                // Held so that the caller-supplied content can be run in the same column after the
                // built-in rows.
                val receiver = p1 as ColumnScope
                // A row appears only for a non-null, non-blank value, so a null or blank time
                // leaves no empty row behind.
                if (value != null && !StringUtils2.isBlank(value)) {
                    InfoTableComponents.InfoTableTextItem(
                        stringResource(R.string.time_and_date),
                        value,
                        null
                    )
                }
                if (title != null && !StringUtils2.isBlank(title)) {
                    InfoTableComponents.InfoTableItem(
                        stringResource(R.string.payment_method),
                        content = rememberComposableLambda(
                            -1318371077,
                            true,
                            TorriLorContentLambda(
                                1,
                                modifier,
                                title
                            )
                        )
                    )
                }
                // Runs last, so any extra rows from the caller appear below the time and payment
                // rows.
                composable(receiver)
                return Unit
            }
            // Slot order follows the four-argument constructor that takes a lambda: the string is
            // in first, onClick in second, the page state in third and the sheet state in fourth.
            7 -> {
                return sheetContent(
                    first as String,
                    third as ConnectorPageState,
                    fourth as SheetState,
                    second as () -> Unit,
                    p1 as ColumnScope
                )
            }
            // The receiver must be a RowScope, so this kind only works when the caller composes
            // inside a Row.
            6 -> {
                return navigationItemContent(
                    first as BottomNavigationMenuItem,
                    second as BottomNavigationBadgeState,
                    third as Function2<*, *, *>,
                    fourth as Color,
                    p1 as RowScope
                )
            }
            // Only the cards list is taken from the UI state; the other fields of the state are
            // not passed on.
            5 -> {
                val value = first as OkCardsBottomSheetUiState
                val onClick = second as () -> Unit
                // Slots four and three hold onSelect and onClose as stored by the typed-lambda
                // constructor.
                val onSelect = fourth as (Any?) -> Unit
                val onClose = third as () -> Unit
                okCardsBottomSheetContent(value.cards, onClick, onSelect, onClose)
                return Unit
            }
            // The padding is applied through a Modifier, so the caller's PaddingValues wrap the
            // centered text.
            4 -> {
                val value = first as String
                val alignment = third as Alignment.Vertical
                val padding = second as PaddingValues
                val title = fourth as Int?
                CardComponents.boxCenteredMediumText(
                    value,
                    alignment,
                    Modifier.padding(padding),
                    title
                )
                return Unit
            }
            // Builds a full-width panel: a label column with an optional conditions link, then an
            // interactive box, with an error area below that animates in and out.
            3 -> {
                val value = first as VehicleDetailsUiState
                val onClick = second as () -> Unit
                val onSelect = fourth as (Any?) -> Unit
                val onClose = third as () -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Read once and used both as the visible label and as input to the box
                        // content lambda.
                        val cameraParking = stringResource(id = R.string.camera_parking_enable)
                        Column(
                            verticalArrangement = Arrangement.SpaceAround,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = cameraParking,
                                style = OkThemeAccess.typography.body
                            )
                            // The conditions link and its 4 dp spacer appear only when the state
                            // asks for them; otherwise the label stands alone.
                            if (value.showCameraParkingConditions) {
                                VSpacer(height = 4.dp)
                                val readConditions = stringResource(id = R.string.read_conditions)
                                // The click handler is attached through a composed modifier built
                                // from onClick instead of a default clickable.
                                Text(
                                    text = readConditions,
                                    modifier = Modifier.composed(
                                        factory = NoRippleClickableFactory(6, onClick) as @Composable Modifier.() -> Modifier
                                    ),
                                    color = OkThemeAccess.colors.accent,
                                    style = OkThemeAccess.typography.caption
                                )
                            }
                        }
                        HSpacer(width = 8.dp)
                        // The enabled value combines four flags with OR; for example, isSaving
                        // alone being true yields true even when the other three are false.
                        InteractiveBox.render(
                            onClick = null,
                            enabled = value.isLoading || value.isSaving || value.isDeleting || value.cameraParking.isUpdating,
                            modifier = Modifier.align(Alignment.Top),
                            content = rememberComposableLambda(
                                -1543683516,
                                true,
                                b_2(cameraParking, value, 7, onSelect)
                            )
                        )
                    }
                    // Shown only while cameraParkingError is non-null; the content lambda gets the
                    // whole state plus onClose.
                    AnimatedVisibility(
                        visible = value.cameraParkingError != null,
                        content = rememberComposableLambda(
                            368774985,
                            true,
                            ComposableLambda2(25, value, onClose)
                        ) as @Composable AnimatedVisibilityScope.() -> Unit
                    )
                }
                return Unit
            }
            // Passes selected fields of the state straight through, followed by the three
            // callbacks in the order onClick, onSelect, onClose.
            2 -> {
                val value = first as SelectVehicleState
                val onClick = second as () -> Unit
                val onSelect = fourth as (Any?) -> Unit
                val onClose = third as () -> Unit
                selectVehicleContent(
                    value.vehicles,
                    value.selectedVehicle,
                    value.isLoading,
                    value.title,
                    value.message,
                    value.showAddButton,
                    onClick,
                    onSelect,
                    onClose
                )
                return Unit
            }
            // Builds up to three receipt elements: the gift card balance, the amount, and a
            // sponsor block.
            1 -> {
                val value = first as String?
                val sponsor = fourth as ReceiptSponsor?
                val content = third as String
                // Passed only to the sponsor view, so it has no effect when sponsor is null.
                val onClick = second as () -> Unit
                if (value != null && !StringUtils2.isBlank(value)) {
                    InfoTableComponents.InfoTableTextItem(
                        stringResource(R.string.remaining_on_giftcard),
                        value,
                        null
                    )
                }
                // content is cast as non-null String, so a null in third throws before this check
                // runs; a blank string simply hides the amount row.
                if (!StringUtils2.isBlank(content)) {
                    InfoTableComponents.InfoTableTextItem(
                        stringResource(R.string.amount),
                        content,
                        null
                    )
                }
                // The 16 dp spacer sits inside the check, so no gap appears when there is no
                // sponsor.
                if (sponsor != null) {
                    VSpacer(height = 16.dp)
                    ReceiptSponsorViews.TorriLorSponsor(
                        null,
                        sponsor.logoUrl,
                        sponsor.text,
                        onClick
                    )
                }
                return Unit
            }
            // A plain pass-through to the confirmation content; the modifier comes from the caller
            // rather than being built here.
            0 -> {
                val value = first as String
                val onConfirm = second as () -> Unit
                val onCancel = third as () -> Unit
                val modifier = fourth as Modifier
                AddVehicleConfirmationContent(value, onConfirm, onCancel, modifier)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 8 lands here, so the slots must hold the scroll state,
                // activity, view model and a State in that order.
                val value = first as ScrollState
                val onClose = second as AppCompatActivity
                val onSelect = third as GuideDetailsViewModel
                val ifNotInstalled = fourth as State<*>
                val paddingValues = p1 as PaddingValues
                // The State's current value is read during composition, so a change to it causes
                // this content to recompose with the new list.
                val state = ifNotInstalled.value as List<Nothing>
                val modifier = Modifier.padding(paddingValues).fillMaxSize()
                // Keyed on the activity and view model, so the same navigation callback is kept
                // across recompositions until one of them changes.
                val onNavigate =
                    remember(onClose, onSelect) { GuideLambda(onClose, onSelect, 1) }
                GuideDetailsComposables.GuideDetailsContent(state, value, onNavigate, modifier)
                return Unit
            }
        }
    }
}
