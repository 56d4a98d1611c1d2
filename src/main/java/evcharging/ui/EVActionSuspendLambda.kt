/*
 * Runs one of several suspending callbacks chosen by kind, each reading its inputs by casting the
 * untyped subject, first, second and third slots and, for some kinds, the value passed to invoke.
 * Callers must pair each kind with the slot types its branch casts to, or the cast throws
 * ClassCastException. The secondary constructors fix that pairing for kinds 4 and 5 by moving
 * their typed arguments into the matching slots. Kinds 5 and 6 guard a one-shot action with a
 * MutableState<Boolean> flag that is set before the action runs, so later invocations skip it.
 */
package evcharging.ui

import android.content.Context
import android.graphics.Typeface
import androidx.camera.camera2.internal.r0_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.model.Font
import app.composables3.SolveFenListener
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2
import app.di2.AppComponent
import app.wash.api.ServiceLocator
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker.Screen
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.charging
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspended
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge
import dk.brarono.feature.common.receipts.NoteTarget
import dk.brarono.feature.common.receipts.PurchaseNoteItem
import dk.brarono.feature.common.receipts.PurchaseNoteTarget
import app.receipts2.CompletedPurchaseNote
import app.receipts2.ReceiptDetailsViewModel
import dk.brarono.feature.common.receipts.ReceiptNoteViewModel
import dk.brarono.okbilistkit.utilities.paymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import evconnector.ConnectorSelectionHandler
import evcharging.flow.EVChargingDialogComponent
import evcharging.flow.AutomaticCameraLabel
import rennofen.RennoFenState
import app.ui.fragments.RennoFenInfoDialog
import app.ui.fragments.InfoScreenTitles
import evsession.ActiveSessionOpener
import ui.ChargingViewModel
import app.dialogs.MessageDialogPresenter
import app.ui.common.BaseActivity2
import app.okcard.CardActivator
import app.logging2.Logger2 as AppLogger
import notes.NoteEditCoordinator
import dialogs.NavigationPresenterCreator
import dialogs.MessageDialogViewModel
import dialogs.NavigationStack
import app.bindings.AppContext
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.ev_charging.popover.EVPopoverViewModel
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.definitions.ev.EVAction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.EVChargingFlowInput
import torsaria.flowcomponents.station.pump.PaymentMethodType
import vehicles.VehicleSelectionState

/**
 * Suspending callbacks of the EV charging, receipt note and font loading screens; [kind] selects the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class EVActionSuspendLambda(
    val subject: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Leaves subject null, which suits the branches that read only first, second, third and the
     * invoke value, such as kinds 2, 3, 8 and the fallback branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(null, first, second, third, kind)

    /**
     * Puts vehicle in subject, onDone in first, onVehicleSelected in second and selectionState in
     * third, matching the casts in the kind 4 branch.
     */
    constructor(onVehicleSelected: Function1<*, *>, vehicle: Vehicle, onDone: Function0<*>, selectionState: State<*>) :
        this(vehicle, onDone, onVehicleSelected, selectionState, 4)

    /**
     * Puts homeState in subject, sessionOpener in first, isVisible in second and hasOpenedSession
     * in third, so the last two swap places relative to the parameter list; kind 5 reads them back
     * from those slots.
     */
    constructor(homeState: RennoFenState, sessionOpener: ActiveSessionOpener, hasOpenedSession: MutableState<*>, isVisible: State<*>) :
        this(homeState, sessionOpener, isVisible, hasOpenedSession, 5)

    /**
     * The value argument is read only by kinds 2, 3, 8 and the fallback branch; every other kind
     * ignores it.
     */
    override suspend fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 watches a list scroll: while the flag in third is false, a scroll in progress
            // calls the no-argument callback and a list at rest reports its first visible index
            // through the Int callback. For example, with the flag false and the list at rest on
            // item 3, second receives 3. While the flag is true nothing is reported.
            0 -> {
                val listState = subject as LazyListState
                val isScrolling = third as MutableState<Boolean>
                if (!isScrolling.value) {
                    if (listState.isScrollInProgress) {
                        (first as () -> Any?).invoke()
                    } else {
                        (second as (Int) -> Any?).invoke(listState.firstVisibleItemIndex)
                    }
                } else if (!listState.isScrollInProgress) {
                    // The flag is cleared only once scrolling has stopped, so reporting resumes on
                    // the next invocation after that.
                    isScrolling.value = false
                }
            }
            1 -> {
                // Kind 1 gives each font of the composition a Typeface loaded from the app assets
                // at the path returned for the folder in second, the font family and the extension
                // in third.
                for (font in (subject as com.airbnb.lottie.LottieComposition).fonts.values as Collection<Font>) {
                    val context = first as Context
                    val fontsFolder = second as String
                    val fontExtension = third as String
                    val style = font.style
                    val path = r0_2.k(fontsFolder, font.family, fontExtension)
                    var typeface = try {
                        Typeface.createFromAsset(context.assets, path)
                    } catch (e: Exception) {
                        // Fonts missing from the assets are skipped.
                        continue
                    }
                    try {
                        // Both matches are case-sensitive, so a style named "Bold Italic" gives
                        // BOLD_ITALIC while "bold" falls through to NORMAL.
                        val italic = style.contains("Italic", false)
                        val bold = style.contains("Bold", false)
                        val typefaceStyle = if (italic && bold) {
                            Typeface.BOLD_ITALIC
                        } else if (italic) {
                            Typeface.ITALIC
                        } else if (bold) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        }
                        // A derived typeface is made only when the asset's own style differs; for
                        // example, a regular asset used for a "Bold" font becomes
                        // Typeface.create(typeface, BOLD), while a matching asset is used as
                        // loaded.
                        if (typeface.style != typefaceStyle) {
                            typeface = Typeface.create(typeface, typefaceStyle)
                        }
                        font.typeface = typeface
                    } catch (e: Exception) {
                        // The font keeps no typeface when its style cannot be applied.
                    }
                }
            }
            2 -> {
                // Kind 2 handles the note editor's result for a ReceiptNoteViewModel: it marks a
                // note as written and the editor as shown, and stores the note. It reports the
                // note to didAddedNote only for a PurchaseNoteTarget with a non-null note, then
                // completes the coordinator in third even when the note is null.
                val command = value
                val viewModel = first as ReceiptNoteViewModel
                viewModel.hasWrittenNote.set(true)
                viewModel.isShowingEdit.set(true)
                // Any result other than a completed note throws a ClassCastException here, after
                // both flags have already been set.
                val note = (command as CompletedPurchaseNote).receiptNote.note
                viewModel.note.set(note)
                val target = second as NoteTarget
                if (target is PurchaseNoteTarget && note != null) {
                    val didAddedNote = viewModel.didAddedNote
                    if (didAddedNote != null) {
                        didAddedNote.invoke(target.purchase.id, note)
                    }
                }
                (third as NoteEditCoordinator).complete()
            }
            3 -> {
                // Kind 3 follows kind 2 for a ReceiptDetailsViewModel, except that the purchase
                // comes from a nullable PurchaseNoteItem in second instead of a target type check.
                val command = value
                val viewModel = first as ReceiptDetailsViewModel
                viewModel.hasWrittenNote.set(true)
                viewModel.isShowingEdit.set(true)
                val note = (command as CompletedPurchaseNote).receiptNote.note
                viewModel.note.set(note)
                val item = second as PurchaseNoteItem?
                if (item != null && note != null) {
                    val didAddedNote = viewModel.didAddedNote
                    if (didAddedNote != null) {
                        didAddedNote.invoke(item.purchase.id, note)
                    }
                }
                (third as NoteEditCoordinator).complete()
            }
            4 -> {
                // Kind 4 hands the vehicle to the selection callback and then calls onDone, in
                // that order, only while the selection state reports isSelected; otherwise neither
                // callback runs.
                if (((third as State<*>).value as VehicleSelectionState).isSelected) {
                    (second as (Vehicle) -> Any?).invoke(subject as Vehicle)
                    (first as () -> Any?).invoke()
                }
            }
            5 -> {
                // Kind 5 opens the active charging session at most once. It needs the flag unset,
                // the visibility state true and an active transaction whose status is charging,
                // waiting for charge or one of the two suspended states; any other status leaves
                // the flag unset so a later invocation can still open it.
                val homeState = subject as RennoFenState
                val hasOpenedSession = third as MutableState<Boolean>
                if (!hasOpenedSession.value) {
                    val transaction: RennoFenTransaction? = homeState.activeTransaction
                    if ((second as State<Boolean>).value && transaction != null) {
                        val status = transaction.status
                        if (status is charging
                            || status is waitingForCharge
                            || status is chargingSuspended
                            || status is chargingSuspendedAwaitingAutomaticUnlock
                        ) {
                            // Set before the opener runs, so invocations that follow do not open
                            // the session again.
                            hasOpenedSession.value = true
                            (first as ActiveSessionOpener).invoke(homeState.chargerReference, transaction)
                        }
                    }
                }
            }
            6 -> {
                // Kind 6 forwards the first non-null charger and connector pair to the handler in
                // first, together with the charger reference from the home state in second; a null
                // pair leaves the flag unset so a later pair can still be handled.
                val selection = subject as Pair<*, *>?
                val hasSelected = third as MutableState<Boolean>
                if (!hasSelected.value) {
                    if (selection != null) {
                        hasSelected.value = true
                        (first as ConnectorSelectionHandler).invoke(
                            (second as RennoFenState).chargerReference,
                            (selection.first as RennoFenCharger).id,
                            (selection.second as RennoFenConnector).connectorId
                        )
                    }
                }
            }
            7 -> {
                // Kind 7 shows the price information dialog for the category in first and the
                // agreement in second, after tracking the matching analytics screen; when activity
                // is null, neither happens.
                val context = subject as Context
                val category = first as ue_2
                val agreement = second as ElectricalAgreement
                val tracker = (third as ChargingViewModel).homeChargingTracker
                val activity: FragmentActivity? = r1_2.a(context)
                if (activity != null) {
                    val fragment: DialogFragment = RennoFenInfoDialog(category, agreement)
                    // Only the three InfoScreenTitles values map to screens, and the general
                    // category also needs None or OKSubscription; any other combination throws
                    // NoWhenBranchMatchedException before anything is tracked or shown. For
                    // example, general with None tracks priceDetailsNoElectricalProduct.
                    val screen = when (category) {
                        InfoScreenTitles.electricalHeating -> Screen.priceDetailsElectricHeating
                        InfoScreenTitles.solarCell -> Screen.priceDetailsSolar
                        InfoScreenTitles.general -> when (agreement) {
                            ElectricalAgreement.None -> Screen.priceDetailsNoElectricalProduct
                            ElectricalAgreement.OKSubscription -> Screen.priceDetails
                            else -> throw NoWhenBranchMatchedException()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    tracker.trackScreen(screen)
                    // The fixed tag "RennoFenInfoDialog" identifies the dialog in the activity's
                    // fragment manager.
                    fragment.show(activity.supportFragmentManager, "RennoFenInfoDialog")
                }
            }
            8 -> {
                // Kind 8 turns the card activation result into a boolean for the listener: Success
                // gives true, Error and Cancelled give false, and any other Result subtype throws
                // NoWhenBranchMatchedException before the loading view is stopped or the dialog
                // dismissed.
                val callback = first as SolveFenListener
                val result = value as Result<*, *>
                if (result is Result.Success<*>) {
                    callback.invoke(true)
                } else if (result is Result.Error<*>) {
                    callback.invoke(false)
                } else {
                    if (result !is Result.Cancelled) {
                        throw NoWhenBranchMatchedException()
                    }
                    callback.invoke(false)
                }
                // Loading is stopped only when the activator has a dialog view model, while the
                // presenter in third is dismissed for every handled result.
                val loadingView = (second as CardActivator).dialogViewModel as MessageDialogViewModel?
                if (loadingView != null) {
                    loadingView.stopLoading()
                }
                (third as MessageDialogPresenter).dismiss()
            }
            else -> {
                // Every other kind resumes an EV charging purchase for the session in second with
                // the chosen payment method; when no payment method type can be read from the
                // method, the attempt is only logged and nothing is shown.
                val paymentMethod = value as PaymentMethod
                val paymentMethodType: PaymentMethodType? = paymentMethod.paymentMethodType
                if (paymentMethodType != null) {
                    val presenter = first as EVChargingDialogComponent
                    val session = second as EVChargingSession
                    val action = third as EVAction?
                    AppLogger.shared.log("[EVDialog] present $session, $paymentMethodType")
                    val model = EVPopoverViewModel()
                    // Throws IllegalStateException when no activity is current, and needs that
                    // activity to be a BaseActivity2.
                    val host = checkNotNull(AppContext.currentActivity.get()) as BaseActivity2
                    // The same EVPopoverViewModel is given to the popover and to the purchase
                    // coordinator, and the same popover backs both the navigation presenter and
                    // the camera label.
                    val popover = OKDaldaTraCreator(host).createPrioritizedDaldaTra(model, DialogPriority.userInitiated)
                    val flow = NavigationPresenterCreator(popover, NavigationStack(), false)
                    val unitId = EVChargingFlowInput.UnitId(null)
                    // The coordinator also receives the optional action from third and whether the
                    // session is roaming.
                    val coordinator: ProductPurchaseCoordinator = presenter.createPurchaseCoordinator(
                        flow,
                        model,
                        unitId,
                        (ServiceLocator.component() as AppComponent).purchaseDependencies(),
                        action,
                        session.isRoaming
                    )
                    // The resumed purchase starts from a transaction built from the session and
                    // its payment method type, and is bound together with the coordinator that
                    // produced it.
                    presenter.bindPurchase(
                        coordinator.resumePurchase(
                            EVChargingTransaction.fromSessionAndPaymentMethodType(session, paymentMethodType)
                        ),
                        coordinator,
                        AutomaticCameraLabel(popover, 1),
                        false
                    )
                } else {
                    AppLogger.shared.log("[EVDialog] paymentMethodType not found")
                }
            }
        }
    }

}
