/*
 * Routes a bound view's click to one action chosen by the integer kind given at construction, with
 * value holding the object that action works on. Each branch casts value (and for kind 7 the view)
 * to the type it expects, so a kind paired with the wrong value throws ClassCastException, and a
 * null value throws on the cast. Any kind without its own branch lands in the final else branch.
 * Several branches build dialogs on AppContext's current activity, so at click time that activity
 * must be a BaseActivity2.
 */
package app.databinding3

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.activity.DemoState
import app.addvehicle.VehicleSelectionCardItem
import app.bindings.AppContext
import app.carwash.WashConfirmStartViewModel
import app.chargers.newStringResource
import app.config2.GiftCardViewModel
import app.config2.PaymentMethodViewModel
import app.coroutines.ActionRouter
import app.di2.AppComponent
import app.dialogs.MessageDialogPresenter
import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentMethodDialogLauncher
import app.favoritelocations.AddFavoriteLocationViewModel
import app.favoritelocations.FavoriteLocationDetailViewModel
import app.favoritelocations.FavoriteLocationFieldUpdater
import app.favoritelocations.FavoriteLocationItemViewModel
import app.favoritelocations.ViewVisibilityState
import app.obrono.daldatra.DaldaTraDialog
import app.fuel.PumpProgressViewModel
import app.logging2.Logger2
import app.membership.MembershipActions
import app.membership.PaymentDetailsCard
import app.payment3.CardItem
import app.payment3.CreditAgreementItem
import app.payment5.SettingsViewModel
import app.receipts2.ReceiptShareSection
import app.services.AppServices
import app.sponsor.DismissHandler
import app.sponsor.SponsorClubItem
import app.sponsor.SponsorClubSelectionViewModel
import app.sponsor.SponsorSupportViewModel
import app.ui.common.BaseActivity2
import app.wash.PromptModel
import app.wash.api.ServiceLocator
import clicks.ClickTarget
import dialogs.AccountSource
import dialogs.AddressSource
import dialogs.BranchLinkDialog
import dialogs.ClubDialog
import dialogs.DialogButton
import dialogs.DialogFactory
import dialogs.MessageDialogViewModel
import dialogs.NameSource
import dialogs.NavigationStack
import dialogs.NavigationPresenterCreator
import dialogs.ReceiptRepository
import dialogs.ValidationDialog
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemFavoriteLocationProviderProtocol
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.smartdirectionskit.ui.views.PickerViewModel
import eu.quamera.pia.ui.main.PiaActivity
import paymentclose.PiaCloseHandler
import paymentsubmit.PiaSubmitHandler
import products.ProductEVItemViewModel
import products.ProductItemViewModel
import torsaria.flowcomponents.station.pump.PumpOpenProviderCloseCommand
import collections.CollectionUtils

/**
 * kind is fixed for the listener's life and picks the branch in onClick. The primary constructor
 * leaves value null, so value must be assigned before the first click.
 */
class ClickHandler3(@JvmField val kind: Int) : View.OnClickListener {
    @JvmField
    var value: Any? = null

    /**
     * ClickTarget is only checked here. onClick still casts value to the concrete type its kind
     * needs.
     */
    constructor(value: ClickTarget, kind: Int) : this(kind) {
        this.value = value
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val innerClickHandler = value as PromptModel
                // Nothing happens if popoverVisibility is null.
                innerClickHandler.popoverVisibility?.set(false)
            }

            // If value is of another type, the cast below still throws, so a mismatched kind fails
            // here even though nothing else happens.
            1 -> {
                // Type check only, no action
                val innerClickHandler = value as VehicleSelectionCardItem
            }

            5 -> {
                val innerClickHandler = value as ProductItemViewModel
                // The row's own product is handed to the callback, so the callback learns which
                // product was tapped.
                innerClickHandler.clicked.invoke(innerClickHandler.product)
            }

            4 -> {
                val innerClickHandler = value as ProductEVItemViewModel
                innerClickHandler.clicked.invoke()
            }

            6 -> {
                val innerClickHandler = value as ReceiptShareSection
                innerClickHandler.shareButtonPressed(view)
            }

            7 -> {
                val innerClickHandler = value as DemoState
                // A SwitchCompat toggles its checked state before its click listener runs, so
                // isChecked is already the new state: switching on enables demo mode and switching
                // off disables it. Attaching this kind to any other view type throws on the cast.
                if ((view as SwitchCompat).isChecked) {
                    innerClickHandler.demoComponent.enableAppDemoMode()
                } else {
                    innerClickHandler.demoComponent.disableAppDemoMode()
                }
            }

            2 -> {
                val viewModel = value as PumpProgressViewModel
                // The close command is sent only while the open state is shown, and a null
                // openPromise skips it silently.
                if (viewModel.openStateVisible.get()) {
                    viewModel.openPromise?.returnValue(PumpOpenProviderCloseCommand.closePump)
                }
            }

            3 -> {
                val viewModel = value as WashConfirmStartViewModel
                viewModel.loadSecurityText(viewModel.isTaktWash)
            }

            8 -> {
                val innerClickHandler = value as SponsorSupportViewModel
                // A new presenter is built on every click. The cast throws if the current activity
                // is not a BaseActivity2.
                val presenter = MessageDialogPresenter(AppContext.currentActivity.get() as BaseActivity2, AppServices.getSessionService())
                val readMoreText = newStringResource(R.string.read_more_text, "getString(...)")
                // Both buttons share the presenter. The first closes through PageActionRunnable
                // with code 5, and the read-more button goes through ActionRouter, which receives
                // the clicked view.
                val dialogButtons = arrayOf(
                    DialogButton(AppContext.context, PageActionRunnable(presenter, 5), AppContext.context.getString(dk.brarono.okbilistkit.R.string.add_card_popover_close), false),
                    DialogButton(AppContext.context, ActionRouter(4, view, presenter), readMoreText, false)
                )
                val dialogButtonList = CollectionUtils.toList(*dialogButtons)
                var bonusDescription = innerClickHandler.bonusDescription
                // A null bonusDescription falls back to the generic sponsor information text,
                // which is what lets the later non-null assertion hold.
                if (bonusDescription == null) {
                    bonusDescription = newStringResource(dk.brarono.okdevicekit.R.string.USER_PREFERENCES_SPONSOR_INFORMATION_POPUP_TEXT, "getString(...)")
                }
                presenter.showMessageDialogWithActions(MessageDialogViewModel(AppContext.context, dialogButtonList, null, isCancelable = false, drawableId = 0, titleString = AppContext.context.getString(dk.brarono.okbilistkit.R.string.USER_PREFERENCES_SPONSOR_INFORMATION_POPUP_TITLE), descriptionString = bonusDescription!!, titleAtStart = false, useTitlePadding = true), useFullScreenWidth = false, onDismissListener = DismissHandler(1))
            }

            9 -> {
                val refreshTrigger = (value as SponsorClubSelectionViewModel).refreshTrigger
                // ObservableBoolean notifies only when its value changes, so setting false first
                // guarantees a notification even if the trigger was already true. Starting from
                // true it fires twice, starting from false it fires once, and it always ends true.
                refreshTrigger.set(false)
                refreshTrigger.set(true)
            }

            10 -> {
                val innerClickHandler = value as AddFavoriteLocationViewModel
                Logger2.AutoStartLogger.debug("[ChangeAddressPressed]")
                val popoverDialog = DaldaTraDialog(
                    FavoriteLocationFieldUpdater(
                        innerClickHandler,
                        2
                    )
                )
                // Both delegate values are cast to the types this chain needs. sheetDelegate's
                // factory builds the address dialog, and placeholderDelegate's repository opens it
                // on the current activity and shows the field-updating popover on top.
                val addressDialog = (innerClickHandler.sheetDelegate.value as DialogFactory)
                    .create(AddressSource)
                (innerClickHandler.placeholderDelegate.value as ReceiptRepository)
                    .createDialog((AppContext.currentActivity.get() as BaseActivity2))
                    .createDaldaTra(addressDialog)
                    .showPopover(popoverDialog, true)
            }

            11 -> {
                val viewVisibilityState = value as ViewVisibilityState
                val alternative = viewVisibilityState.callback
                val initialFlag = viewVisibilityState.initialFlag
                val inactiveFlag = viewVisibilityState.inactiveFlag
                val activeFlag = viewVisibilityState.activeFlag
                // Each icon leaves exactly one flag true: other sets initialFlag, home sets
                // activeFlag and work sets inactiveFlag. The callback then gets the matching
                // type's raw value. A view with any other id changes no flag and calls no
                // callback.
                if (view.id == R.id.favorit_icon_other) {
                    activeFlag.set(false)
                    inactiveFlag.set(false)
                    initialFlag.set(true)
                    alternative.invoke(FavoriteLocation.FavoriteLocationType.other.rawValue)
                    return
                }
                if (view.id == R.id.favorit_icon_home) {
                    activeFlag.set(true)
                    inactiveFlag.set(false)
                    initialFlag.set(false)
                    alternative.invoke(FavoriteLocation.FavoriteLocationType.home.rawValue)
                    return
                }
                if (view.id == R.id.favorit_icon_work) {
                    activeFlag.set(false)
                    inactiveFlag.set(true)
                    initialFlag.set(false)
                    alternative.invoke(FavoriteLocation.FavoriteLocationType.work.rawValue)
                }
            }

            12 -> {
                val innerClickHandler = value as SponsorClubItem

                var sponsorClub: SponsorClub? = innerClickHandler.sponsorClub

                // Throws if the item has no listener, since both paths below store and save the
                // pending club through it.
                val listener = innerClickHandler.listener!!

                val removeButtonVisibility = innerClickHandler.hiddenVisibility

                Logger2.AutoStartLogger.debug("OnSupportClub clicked!")

                // Both branches share the same example: with the selected club id at 7, tapping
                // club 7 saves a null pending club and tapping club 3 saves club 3.
                if (!innerClickHandler.primary) {
                    removeButtonVisibility.set(View.VISIBLE)
                    // In this branch the visibility swap comes before saving. The primary branch
                    // saves first and then hides secondaryVisibility instead of primaryVisibility.
                    innerClickHandler.primaryVisibility.set(View.GONE)

                    if (sponsorClub != null && sponsorClub.id == listener.selectedSponsorClub?.id) {
                        sponsorClub = null
                    }
                    listener.pendingSponsorClub = sponsorClub
                    listener.saveSponsorClub()
                } else {
                    // Clear the pending club when this club is already the selected one
                    listener.pendingSponsorClub = if (sponsorClub?.id == listener.selectedSponsorClub?.id) {
                        null
                    } else {
                        sponsorClub
                    }
                    listener.saveSponsorClub()
                    removeButtonVisibility.set(View.VISIBLE)
                    innerClickHandler.secondaryVisibility.set(View.GONE)
                }
            }

            13 -> {
                val membership = value as PaymentDetailsCard
                val message = newStringResource(dk.brarono.okbilistkit.R.string.coop_remove_card_description, "getString(...)")
                val dialogFactory = AppContext.currentActivity.get() as BaseActivity2
                val compositionProvider = AppServices.getSessionService()
                // The presenter and the dialog arguments are kept on the card rather than in
                // locals, and the dialog is then shown from those fields.
                membership.dialogHost = MessageDialogPresenter(dialogFactory, compositionProvider)
                // Order matters here: index 0, the cancel button, is also passed as
                // dismissButton.
                val dialogActions = arrayOf(
                    DialogButton(AppContext.context, MembershipActions(membership, 0), AppContext.context.getString(dk.brarono.okdevicekit.R.string.cancel), false),
                    DialogButton(AppContext.context, MembershipActions(membership, 1), AppContext.context.getString(R.string.remove_coop_membership), true)
                )
                val dialogButtonList = CollectionUtils.toList(*dialogActions)
                // Unlike the sponsor dialog of kind 8, this one is cancelable and names the cancel
                // button as its dismiss button.
                membership.dialogArgs = MessageDialogViewModel(
                    context = AppContext.context,
                    buttonViewModels = dialogButtonList,
                    dismissButton = dialogButtonList[0],
                    isCancelable = true,
                    drawableId = 0,
                    titleString = AppContext.context.getString(dk.brarono.okbilistkit.R.string.coop_remove_card_title),
                    descriptionString = message,
                    titleAtStart = false,
                    useTitlePadding = true
                )
                // dialogHost and dialogArgs were both assigned just above, so neither the safe
                // call nor the assertion skips or throws here.
                membership.dialogHost?.showMessageDialogWithActions(
                    membership.dialogArgs!!,
                    useFullScreenWidth = false,
                    onDismissListener = null
                )
            }

            14 -> {
                val innerClickHandler = value as CardDetailsViewModel
                innerClickHandler.deleteButtonPressed(view)
            }

            15 -> {
                val innerClickHandler = value as CardItem
                // Kinds 15, 17, 18 and 20 share this launcher and differ only in which field of
                // their view model they hand to it.
                PaymentMethodDialogLauncher.show(innerClickHandler.card)
            }

            16 -> {
                val innerClickHandler = value as CreditAgreementItem
                // The session's dialog factory and the app state's popover factory come from the
                // graph, as the payment method rows take them.
                val repository: ReceiptRepository = (ServiceLocator.appComponent as AppComponent).createSessionComponent()
                // One dialog page backs both the navigation presenter and the status component
                // passed into validation. It is opened on the current activity with user-initiated
                // priority and built from the app state component's AccountSource factory.
                val page = repository
                    .createDialog((AppContext.currentActivity.get() as BaseActivity2))
                    .createPrioritizedDaldaTra((ServiceLocator.appComponent as AppComponent).createAppStateComponent().create(AccountSource), DialogPriority.userInitiated)
                val agreementScanDialogCallbacks = NavigationPresenterCreator(page, NavigationStack(), false)
                val userCoordinatorStatusComponent = UserCoordinatorStatusComponent(page)
                val paymentMethodPageComponent = (ServiceLocator.appComponent as AppComponent).createPaymentMethodPageComponent()
                paymentMethodPageComponent.beginUserValidation(
                    agreementScanDialogCallbacks,
                    userCoordinatorStatusComponent
                )
            }

            17 -> {
                val innerClickHandler = value as PaymentMethodViewModel
                PaymentMethodDialogLauncher.show(innerClickHandler.paymentMethod)
            }

            18 -> {
                val innerClickHandler = value as GiftCardViewModel
                PaymentMethodDialogLauncher.show(innerClickHandler.okCard)
            }

            19 -> {
                val innerClickHandler = value as FavoriteLocationItemViewModel
                Logger2.AutoStartLogger.debug("Show Favorite Location + %s",
                    *arrayOf<Any?>(innerClickHandler.location))
                val detailViewModel = FavoriteLocationDetailViewModel(innerClickHandler.location)
                ((ServiceLocator.appComponent as AppComponent).createSessionComponent() as ReceiptRepository)
                    .createDialog((AppContext.currentActivity.get() as BaseActivity2))
                    .createPrioritizedDaldaTra((ServiceLocator.appComponent as AppComponent).createAppStateComponent()
                        .create(NameSource), DialogPriority.userInitiated)
                    .showPopover(detailViewModel, true)
            }

            20 -> {
                val innerClickHandler = value as SettingsViewModel
                PaymentMethodDialogLauncher.show(innerClickHandler.paymentMethod)
            }

            21 -> {
                val innerClickHandler = value as PickerViewModel
                innerClickHandler.pickerPresenter.invoke()
            }

            22 -> {
                val innerClickHandler = value as ClubDialog
                // Kinds 22 to 24 only forward the click to the dialog's own callback. Kind 24
                // calls the negative callback rather than a dismiss callback.
                innerClickHandler.onDismiss.invoke()
            }

            23 -> {
                val innerClickHandler = value as BranchLinkDialog
                innerClickHandler.onDismiss.invoke()
            }

            24 -> {
                val innerClickHandler = value as ValidationDialog
                innerClickHandler.onNegative.invoke()
            }

            25 -> {
                val innerClickHandler = value as DialogButton
                if (innerClickHandler.action != null) {
                    innerClickHandler.action!!.execute()
                }
            }

            26 -> {
                val innerClickHandler = value as FindAddressListItemFavoriteLocationProviderProtocol
                innerClickHandler.placeClicked(view)
            }

            27 -> {
                val innerClickHandler = value as PiaCloseHandler
                // Acts only while the button is enabled and disables it afterwards, so repeated
                // taps reach the activity once until something enables the button again.
                if (innerClickHandler.button.isEnabled()) {
                    (innerClickHandler.activity as PiaActivity).y()
                    innerClickHandler.button.setEnabled(false)
                }
            }

            else -> {
                // Every kind without its own branch reaches here, so an unlisted kind carrying any
                // other value type fails on this cast.
                val innerClickHandler = value as PiaSubmitHandler
                // Uses the same enable guard as kind 27, so submit runs at most once each time
                // submitButton is enabled.
                if (innerClickHandler.submitButton.isEnabled()) {
                    innerClickHandler.submit()
                    innerClickHandler.submitButton.setEnabled(false)
                }
            }
        }
    }
}
