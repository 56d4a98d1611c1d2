/*
 * Runs one of many small callbacks behind a single one-argument function, chosen by caseIndex.
 * Each branch casts the two captured values and the argument to the types it expects, then does
 * one job: drawing, layout or semantics work in Compose, data-binding setup, a view-model action,
 * preview animation tracking, saved-state decoding or a database insert. The captured values are
 * fixed at construction, and no state is kept between calls. If a value has the wrong type, the
 * cast throws ClassCastException. Most branches return Unit, while the decoding, selection,
 * header-offset and view-model-building branches return whatever their call gives.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.r0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.unit.Density
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import actions2.WashProductSelectionViewModel
import app.action.DieselFeature
import app.action.EventDispatcher
import app.action.PetrolFeature
import app.addvehicle.VehicleSelectInfo
import app.assistance.AssistanceItem
import app.assistance.ContactAssistanceItem
import app.assistance.RateAppAssistanceItem
import app.assistance.ShareAppAssistanceItem
import app.assistance2.AssistanceViewModel2
import evcharging.home.ui.ChargerSettingsViewModel
import kotlinx.collections.immutable.ImmutableList
import app.checkout.PaymentMethodChecks
import app.checkout.ProductConfirmViewModel
import app.compose.ui2.LambdaDispatcher
import app.compose.ui2.PurchaseOverviewsUiState
import app.config2.PaymentViewModel
import app.consumption.action.BrareRixViewModel2
import app.databinding2.ParkingFullReceiptBinding3
import app.databinding4.OkCardSettingsBinding
import app.databinding4.ToolbarBinding
import app.deeplink.UniversalLinkComponent
import app.wash.api.ServiceLocator as ServiceHolder
import app.di2.AppComponent
import app.di2.ProfileProvider
import app.dialog.ClientCode
import app.dialog.SheetPresenter
import app.errorlog.AppErrorLog
import app.errorlog.database.RoomStore
import app.evcharging.model.EVIdentifier
import app.favoritelocations.BackPressClickListener
import app.guides.LazyItemContent
import app.guides.ListIndexGetter
import app.layout.DrawableSegment
import app.layout.SegmentRenderer
import app.logging2.Logger2
import app.segmentstyle.SegmentStyle
import app.jalverex.JalveRexViewModel
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.serialization.KSerializer
import paymentmethods.navigation.PaymentMethodsViewModel
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.retrieveIcon
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapItemViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsSelectedDelegate
import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.VehicleSelectionAction
import shape.dk.okbil.pages.frontpage.BusinessNestedScrollConnection
import shape.dk.okbil.pages.frontpage.headerOffset
import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener
import torsaria.flowcomponents.ev.transaction.DispatchFunction
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import torsaria.paymentauthorization.okcard.providers.savePinIfPossible

/**
 * The meaning of capturedFirst and capturedSecond depends on caseIndex, so the same field may hold
 * a view model in one branch and a state holder or callback in another.
 */
class SwitchingLambda(val caseIndex: Int, val capturedFirst: Any?, val capturedSecond: Any?) : Function1<Any?, Any?> {

    /**
     * Any caseIndex outside 0 to 27, including negative values, falls through to the database
     * insert in the else branch.
     */
    override operator fun invoke(p: Any?): Any? = when (caseIndex) {
        // Returns the decoded object, so the caller receives the restored value rather than Unit.
        0 -> decodeFromSavedState(capturedFirst as KSerializer<*>, p as Bundle, capturedSecond as SavedStateConfiguration)
        1 -> {
            // The haptic long-press fires before the callback, and the callback receives the same
            // boolean it was handed.
            val checked = p as Boolean
            (capturedFirst as HapticFeedback).performHapticFeedback(HapticFeedbackType.Companion.LongPress)
            (capturedSecond as (Any?) -> Any?).invoke(checked)
            Unit
        }
        2 -> {
            (p as GraphicsLayerScope).shadowElevation = (capturedFirst as State<Number>).value.toFloat() * (capturedSecond as State<Number>).value.toFloat()
            Unit
        }
        3 -> {
            val offset = p as Int
            // Only the presence of an annotation covering that single offset matters; its tag and
            // value are ignored, and a click on plain text does nothing.
            if ((capturedFirst as AnnotatedString).getStringAnnotations(offset, offset).firstOrNull() != null) (capturedSecond as () -> Any?).invoke()
            Unit
        }
        4 -> {
            // Remember the first measured height and vertical position only
            val coordinates = p as LayoutCoordinates
            // Zero means "not yet recorded", so a real height of 0 or a y of 0 is recorded again
            // on the next layout pass.
            if ((capturedFirst as MutableIntState).intValue == 0) capturedFirst.intValue = coordinates.size.height
            if ((capturedSecond as MutableFloatState).floatValue == 0F) capturedSecond.floatValue = coordinates.positionInParent().y
            Unit
        }
        5 -> {
            (p as OkCardSettingsBinding).apply { setViewModel(capturedFirst as JalveRexViewModel); toolbar.apply { setNavigationIcon(dk.brarono.okbilistkit.R.drawable.icon_navbar_back); setNavigationOnClickListener(BackPressClickListener(capturedSecond as OnBackPressedDispatcher, 3)) } }
            Unit
        }
        6 -> {
            val scope = p as DrawScope
            for (segment in (capturedFirst as MutableState<Iterable<DrawableSegment>>).value) {
                val drawContext = scope.drawContext
                val size = drawContext.size
                // Saving before each segment and restoring in finally stops one segment's rotation
                // and scale from piling onto the next, even if drawing throws.
                drawContext.canvas.save()
                try {
                    val transform = drawContext.transform
                    // A segment with width 20 and left 10 has centerX = 20 / 2 + 10 = 20.
                    val centerX = segment.width / 2 + segment.left
                    val centerY = segment.height / 2 + segment.top
                    // Rotate around the segment centre, stretch horizontally from its top edge
                    transform.rotate(segment.rotation, Offset(centerX, centerY))
                    transform.scale(segment.scale, 1f, Offset(centerX, segment.top))
                    SegmentRenderer.drawSegment(scope, segment, segment.index, capturedSecond as SegmentStyle)
                } finally {
                    drawContext.canvas.restore()
                    // The size is put back as well, because the save and restore only cover the
                    // canvas.
                    drawContext.size = size
                }
            }
            Unit
        }
        7 -> {
            // The favourite-locations card's list update: one row per location; a row click tells
            // the delegate about the selection before the card is hidden.
            val viewModel = capturedFirst as FavouriteLocationMapViewModel
            val delegate = capturedSecond as FavouriteLocationsSelectedDelegate
            // Clearing first makes a repeated update replace the rows instead of appending
            // duplicates; an empty list leaves no rows.
            viewModel.items.clear()
            (p as List<FavoriteLocation>).forEach { location ->
                viewModel.items.add(FavouriteLocationsMapItemViewModel(
                    location.name,
                    location.address,
                    location.retrieveIcon()
                ) {
                    // Each row's click callback captures its own location, so the delegate is told
                    // which row was clicked before the card is hidden.
                    delegate.selectedFavoriteLocation(location)
                    viewModel.isCardVisible.set(false)
                })
            }
            Unit
        }
        8 -> {
            // The parking card's full-receipt page: its binding shows the receipt item.
            capturedSecond as ParkingPopoverViewModel
            (p as ParkingFullReceiptBinding3).setViewModel(capturedFirst as ParkingFullReceiptViewModel)
            Unit
        }
        // The parking product step's vehicle sheet: the chosen vehicle is selected by its
        // registration number.
        9 -> (capturedFirst as ParkingProductSelectionViewModel).onVehicleSelectionAction(
            capturedSecond as Context,
            VehicleSelectionAction.SelectedVehicle((p as VehicleSelectInfo).registrationNumber)
        )
        // Returns the header offset computed for the given density with the captured callback.
        10 -> (capturedFirst as BusinessNestedScrollConnection).headerOffset(capturedSecond as () -> Any?, p as Density)
        // The front page EV map's marker click: the station of the clicked marker's index is
        // selected (markers are built in the stations' order).
        11 -> (capturedFirst as (Any?) -> Any?).invoke((capturedSecond as ImmutableList<*>)[p as Int])
        12 -> {
            // The messages animation's fade has finished (p is the final alpha): after the
            // fade-out, fade back in and let the animation play again.
            p as Float
            val resetIsRunning = capturedFirst as MutableState<Boolean>
            if (resetIsRunning.value) {
                // The flag is cleared before the alpha is reset, so a second finished fade while
                // the flag is false changes nothing.
                resetIsRunning.value = false
                (capturedSecond as MutableFloatState).floatValue = 1f
            }
            Unit
        }
        // The whole list and the clicked index are handed over, and the listener picks the entry
        // itself.
        13 -> (capturedFirst as OnChargingLocationSelectedListener).selectChargingLocation(capturedSecond as List<*>, p as Int)
        14 -> {
            // The charger settings screen's view model, built with the graph's members its
            // constructor takes; the page component comes from the profile provider.
            val factory = p as ProfileProvider
            // The component comes from the provider's session; the two EVIdentifier values are
            // passed in captured order.
            val component = factory.session.component
            // This branch builds and returns a new view model on every call and does not cache it.
            ChargerSettingsViewModel(
                factory,
                component.homeChargingTracker(),
                component.messageDisplayComponent(),
                component.rennoFenFlowFactoryProvider.get(),
                component.homeAppSwitchProvider.get() as HomeAppSwitchInterface,
                capturedFirst as EVIdentifier,
                capturedSecond as EVIdentifier
            )
        }
        15 -> {
            (capturedFirst as (Any?, Any?) -> Any?).invoke(capturedSecond, p as RennoFenConnector)
            Unit
        }
        16 -> {
            (capturedFirst as WashProductSelectionViewModel).apply { clearError(); (capturedSecond as WashProductRequestData?)?.let { fetchWashProducts(it, true) } }
            Unit
        }
        17 -> {
            val overviews = (capturedFirst as PurchaseOverviewsUiState).purchaseOverviews
            val keySelector = DispatchFunction(16)
            (p as LazyListScope).items(
                overviews.size,
                // The key of the item at an index is the key selector's answer for that overview.
                { index: Int -> keySelector(overviews[index]) as Any },
                ListIndexGetter(overviews, 15),
                LazyItemContent(overviews, 4, capturedSecond as (Any) -> Unit).let { content -> { index: Int -> content(this, index) } }
            )
            Unit
        }
        18 -> {
            (p as ToolbarBinding).apply { setViewModel(capturedFirst as PaymentViewModel); toolbar.apply { setNavigationIcon(dk.brarono.okbilistkit.R.drawable.icon_navbar_back); setNavigationOnClickListener(BackPressClickListener(capturedSecond as OnBackPressedDispatcher, 4)) } }
            Unit
        }
        19 -> {
            (p as SemanticsPropertyReceiver).contentDescription = "${capturedFirst} ${(capturedSecond as SponsorClub).name}"
            Unit
        }
        // 20 to 22 are the preview animation clock's own tracking callbacks: each tracks the
        // animation it is handed through the clock's public track call for that kind (a clock
        // tracks an animation once; a repeat call leaves it as it is).
        20 -> {
            (capturedSecond as PreviewAnimationClock).trackInfiniteTransition(capturedFirst as AnimationSearch.InfiniteTransitionSearchInfo)
            Unit
        }
        // The unsupported kinds: the label names which one p is.
        21 -> {
            val clock = capturedFirst as PreviewAnimationClock
            when (capturedSecond as String) {
                "TargetBasedAnimation" -> clock.trackTargetBasedAnimations(p as TargetBasedAnimation<*, *>)
                "DecayAnimation" -> clock.trackDecayAnimations(p as DecayAnimation<*, *>)
                else -> clock.trackAnimateContentSize(p!!)
            }
            Unit
        }
        22 -> {
            (capturedSecond as PreviewAnimationClock).trackAnimateXAsState(capturedFirst as AnimationSearch.AnimateXAsStateSearchInfo<*, *>)
            Unit
        }
        23 -> {
            (capturedFirst as ProductConfirmViewModel).apply {
                val pin = p as String
                // An empty PIN is only logged; nothing is saved and the confirm state stays as it
                // was.
                if (pin.isEmpty()) Logger2.log(r0_2.i(logTag, " PinCode was empty")) else {
                    // Saving is allowed only when the selected method's restrictions say so; a
                    // missing method or restriction counts as false.
                    pinProvider.savePinIfPossible(selectedPaymentMethod?.restrictions?.canSavePin ?: false, capturedSecond as String, pin)
                    Logger2.log(r0_2.i(logTag, " PinCode received from provider"))
                    // Methods needing car details move the state to the next-button step, and all
                    // others go straight to the slider.
                    if (PaymentMethodChecks.needsCarDetails(selectedPaymentMethod)) paymentConfirmState.set(PaymentConfirmState.NEXT_BUTTON) else paymentConfirmState.set(PaymentConfirmState.SLIDER)
                }
            }
            Unit
        }
        24 -> {
            val activity = capturedFirst as AppCompatActivity?
            val viewModel = capturedSecond as AssistanceViewModel2
            // With no activity, nothing happens at all, not even the analytics event; items other
            // than the three listed are ignored.
            if (activity != null) when (p as AssistanceItem) {
                RateAppAssistanceItem.INSTANCE -> { EventDispatcher.sendEvent(AnalyticsTracker.Event.uiClick(DieselFeature.INSTANCE)); viewModel.appStoreReviewPresenterComponent.goToAppStore() }
                // Builds an implicit plain-text send intent carrying the share message string and
                // starts it from the activity.
                ShareAppAssistanceItem.INSTANCE -> { EventDispatcher.sendEvent(AnalyticsTracker.Event.uiClick(PetrolFeature.INSTANCE)); val share = Intent(); share.action = Intent.ACTION_SEND; share.putExtra(Intent.EXTRA_TEXT, activity.getString(dk.brarono.okbilistkit.R.string.share_message)); share.type = "text/plain"; activity.startActivity(share) }
                // A new ClientCode is created for each contact click and handed, wrapped, to the
                // sheet presenter taken from the app component.
                ContactAssistanceItem.INSTANCE -> ClientCode().let { ((ServiceHolder.component() as AppComponent).sheetPresenterProvider.get() as SheetPresenter).show(LambdaDispatcher(it, 19)) }
            }
            Unit
        }
        25 -> {
            val url = p as String
            val component = (capturedFirst as BrareRixViewModel2).deepLinkHandlingComponent as UniversalLinkComponent
            // "goto?" links are opened in-app, anything else goes to universal link handling
            val index = url.indexOf("goto?")
            // The text after the first "goto?" becomes the path, so "a/goto?b=1" gives "b=1"; an
            // empty remainder is still passed to openGoto.
            val gotoPath = if (index != -1) url.substring(index + 5) else null
            if (gotoPath != null) {
                component.openGoto(gotoPath)
                (capturedSecond as () -> Any?).invoke()
            } else {
                component.universalLinkHandlingComponent.handleUniversalLinkUrl(Uri.parse(url))
            }
            Unit
        }
        26 -> {
            (capturedFirst as PaymentMethodsViewModel).apply { PreferredPaymentMethod.createPreferredPayment(p as PaymentMethod)?.let { paymentMethodFlowComponent.setPreferredPaymentMethod(it); (capturedSecond as () -> Any?).invoke() } }
            Unit
        }
        27 -> {
            val text = p as String
            // Focus moves only when the trimmed text is at least 16 characters long, so "
            // 1234567890123456  " qualifies, but the callback always gets the untrimmed text.
            if (text.trim().toString().length >= 16) (capturedFirst as FocusRequester).requestFocus()
            (capturedSecond as (Any?) -> Any?).invoke(text)
            Unit
        }
        else -> {
            (capturedFirst as RoomStore).helper.insert(p as SQLiteConnection, capturedSecond as AppErrorLog)
            Unit
        }
    }
}
