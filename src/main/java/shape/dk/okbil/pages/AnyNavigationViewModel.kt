/*
 * Renders the body of a dialog card by choosing, from the runtime class of a DaldaTraItem, either
 * a Compose screen or a data-binding layout plus a lambda that passes the item to the generated
 * binding's setter. CardItemContent is the rendering path: it wraps every choice in one Box and
 * sends any unmatched item to an empty popover layout. The companion's static binders repeat the
 * setter calls for a subset of the layout-based items, each casting the item first, so a renamed
 * setter must change in both the when branch and its binder. Several imports alias classes with
 * clashing simple names, such as three DaldaTraDialog classes and two ErrorListBinding classes, so
 * each branch names a distinct type despite the shared name.
 */
package shape.dk.okbil.pages

import app.composables3.SolveFenPresenter
import addcard.AddCardScreen as solveFenScreen
import app.obrono.daldatra.DaldaTraDialog as AddressSearchCardViewModel
import app.addvehicle.AddVehicleViewModel
import app.addvehicle.VehicleSelectionCardItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.databinding4.RecyclerViewBinding as ActivitySponsorClubsBinding
import app.databinding4.AddressSearchBaseBinding as AddressSearchCardBinding
import app.databinding4.ActionsBinding as ExitAppViewBinding
import app.databinding4.InputFieldBinding as FavoriteLocationsAddViewBinding
import app.databinding4.BottomConstraint as FavoriteLocationsEditViewBinding
import app.databinding4.ItemBindingBase as ReceiptShareViewBinding
import app.databinding4.CardTitleBinding as ViewPageMeCoopDetailsMembershipBinding
import app.databinding4.EditPairBinding as ViewPageMeCoopMembershipBinding
import app.databinding4.CreateVehicleBinding as ViewPageMeCreateVehicleBinding
import app.databinding4.DialogIds as ViewPageMeDetailsOkCardBinding
import app.databinding4.ItemBinding2 as ViewPagePaymentPinStepBinding
import app.databinding4.ViewModelBinding2 as ViewPagePaymentWebStepBinding
import app.databinding3.DetailBaseBinding as ActivityReceiptsDetailsBinding
import app.databinding2.ErrorListBinding as ViewPageCardStationRecommendedPaymentBinding
import app.databinding3.AbstractCardClickBinding as ViewPageCardStayInCarBinding
import app.databinding3.AbstractListBinding as ViewPageCardVehiclesBinding
import app.databinding3.ViewModelBinding2 as ViewPageNavigationStepPinCodeBinding
import app.databinding3.ViewStateBinding as ViewParkingReceiptNoteBinding
import app.databinding3.SettingsBindingBase as ViewmodelItemVelteTecDetailsBinding
import app.dispatch6.CardDetailsViewModel
import app.daldatra.DaldaTraDialog
import app.sponsor.SponsorClubSelectionViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dialogs.DaldaTraItem
import dialogs.DialogId
import dialogs.DialogStateBase
import dk.ok.android.obrono.R
import daldatra.StaticDaldaTraStep
import app.favoritelocations.AddFavoriteLocationViewModel
import app.favoritelocations.FavoriteLocationDetailViewModel
import app.order.password.OrderNewPasswordStep
import app.veltetec.VelteTecCardItem
import constraintlayout.HeaderComposeCompatibility
import listkitbindings.DaldaTraEmptyBinding
import app.login3.AlternativeLoginStep
import app.login3.LoginPasswordStep
import app.login3.LoginSuggestStep
import app.login3.MitIdValidationStep
import app.login3.UserAddressStep
import app.login3.UserEmailNavigationStep
import app.login3.UserFirstLoginNavigationStep
import app.login3.UserInfoStep
import app.login3.ValidationSuggestionStep
import app.compose.ui.AlternativeLoginScreen
import app.compose.ui.ForgotPasswordInitialScreen
import app.compose.ui.UserFirstLoginScreen
import app.compose.ui.UserLoginEmailScreen
import app.compose.ui.UserLoginExistingScreen
import app.compose.ui.UserLoginSuggestionScreen
import app.compose.ui.UserProfileAddressScreen
import app.compose.ui.UserSignupScreen
import app.compose.ui.ValidateSuggestionScreen
import app.membership.CoopCard
import app.membership.PaymentDetailsCard
import app.coroutines2.NetsPaymentDaldaTra
import app.password2.EnterNewPasswordComponent
import app.login.EnterNewPasswordScreen
import observables.observeAsState as asState
import app.databinding2.OnboardingBinding as EvChargingOnboardingBinding
import app.databinding2.FavouriteLocationListBinding as FavLocationsMapViewBinding
import app.databinding2.AppDeprecationBinding as FullScreenErrorBinding
import app.databinding2.DateTimePickerBinding2 as ViewDateTimePickerBinding
import app.databinding2.MessageTabsBinding as ViewMessageBinding
import app.databinding2.MultipleStationSelectionBinding as ViewPageCardMultipleStationsBinding
import app.databinding3.ErrorListBinding as ViewPageCardStationPaymentBinding
import app.databinding2.FreeEvPopoverBinding as ViewPageFreeEvChargingBinding
import app.databinding2.ParkingProgressProviderBinding as ViewPageParkingProgressStepLegacyBinding
import app.databinding2.JalvaNorAreaCodeBinding as ViewPageJalvaNorAreaCodeBinding
import app.databinding2.ParkingProductSelectionBindingBase as ViewPageParkingStepProductSelectionLegacyBinding
import app.databinding2.ParkingFullReceiptBinding as ViewPageParkingTransactionStepBinding
import app.databinding2.ParkingAreaBindingBase as ViewParkingAreaSelectorBinding
import app.databinding2.ParkingPopoverBinding as ViewParkingInitialProductStepBinding
import app.databinding2.ServiceAreaMessageBinding as ViewParkingServiceAreaMessageBinding
import app.databinding2.ParkingLayoutBinding as ViewValidationBinding
import app.databinding2.ModelBinding as ViewmodelItemWashSecurityTextBinding
import app.payment.DaldaTraDialog as PaymentPinPopover
import pin.popover.CardPinPopover
import app.ui.lambdas.FaqContentWithViewModel
import app.wash.PromptModel
import app.receipts2.ReceiptDetailViewModel
import app.receipts2.ReceiptDetailsViewModel
import app.receipts2.ReceiptNotePopover
import app.receipts2.ReceiptSharePageViewModel
import shape.dk.okbil.library.DateTimePickerViewModel
import shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel
import shape.dk.okbil.pages.find.parking.SelectParkingAreaLayout
import shape.dk.okbil.pages.find.parking.SelectParkingAreaListViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationView
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingProductInitialProductProviderViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingProgressProviderViewModel
import shape.dk.okbil.pages.find.parking.popover.JalvaNorAreaCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionView
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressView
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressViewModel
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreen
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel
import shape.dk.okbil.pages.messages.MessageViewModel
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreen
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionViewModel
import shape.dk.okbil.pages.multiplestations.stations.MultipleStationSelectionViewModel
import shape.dk.okbil.pages.onboarding.redesign.page1.OnboardingCarouselScreen
import shape.dk.okbil.pages.onboarding.redesign.page1.OnboardingCarouselVM
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationPermissionVM
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationScreen
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardingMarketingScreen
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardingMarketingVM
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionScreen
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionVM
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedScreen
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedVM
import shape.dk.okbil.pages.other.app_deprecation.AppDeprecationViewModel
import app.coroutines.PaymentMethodPopover
import app.coroutines.PaymentMethodPopover2
import app.station.card.AbstractCardItem

/**
 * Holds the DialogId given at construction as its id. Everything else it reads, such as
 * isFullScreen in the UserInfoStep branch, comes from DialogStateBase. That branch is the only one
 * that passes a third argument: showHeader comes from isFullScreen read through the asState alias
 * and its value. The plain DaldaTraDialog branch differs from the others too, because it passes
 * item.dialogStates to FaqContentWithViewModel rather than the item itself.
 */
class AnyNavigationViewModel(override val id: DialogId): DialogStateBase() {

    /**
     * Kotlin's when runs the is-tests from top to bottom and takes the first match. If a listed
     * type is a subtype of one tested above it, the earlier branch renders it, so a new item type
     * has to sit above any supertype already in the list. An item that matches no test reaches the
     * else branch instead of throwing. That branch binds nothing into DaldaTraEmptyBinding and
     * uses card_popover_empty from the list-kit R class, not the app's R.
     * AddressSearchCardViewModel and PaymentPinPopover are aliases of two different DaldaTraDialog
     * classes, and both are distinct from the unaliased DaldaTraDialog tested near the end.
     */
    @Composable
    override fun CardItemContent(item: DaldaTraItem, maxWidth: Dp, modifier: Modifier) {
        // The Box gets a fresh Modifier with only a top padding equal to maxWidth and top-start
        // alignment. The caller's modifier is not put on the Box; it is forwarded to each branch
        // instead. The branches calling ParkingProductSelectionView, ParkingProgressView,
        // ParkingTorriLorScreen or ParkingAreaDistanceVerificationView, and those calling
        // item.Compose() or item.SelectParkingAreaLayout(), never receive it. A maintainer who
        // needs the modifier on those screens has to pass it explicitly.
        Box(
            modifier = Modifier.padding(top = maxWidth),
            contentAlignment = Alignment.TopStart
        ) {
            // Layout-based items are inflated through data binding; the lambda hands the item to the binding.
            when (item) {
                is SolveFenPresenter -> solveFenScreen(item, modifier)
                is NetsPaymentDaldaTra -> qf_2.a(modifier,
                    { binding: ViewPagePaymentWebStepBinding -> binding.setViewModel(item) },
                    R.layout.view_page_payment_web_step)
                is PaymentPinPopover -> qf_2.a(modifier,
                    { binding: ViewPagePaymentPinStepBinding -> binding.setDetailsModel(item) },
                    R.layout.view_page_payment_pin_step)
                is CardDetailsViewModel -> qf_2.a(modifier,
                    { binding: ViewPageMeDetailsOkCardBinding -> binding.setViewModel(item) },
                    R.layout.view_page_me_details_ok_card)
                is ReceiptSharePageViewModel -> qf_2.a(modifier,
                    { binding: ReceiptShareViewBinding -> binding.setItem(item) },
                    R.layout.receipt_share_view)
                is CoopCard -> qf_2.a(modifier,
                    { binding: ViewPageMeCoopMembershipBinding -> binding.setItem(item) },
                    R.layout.view_page_me_coop_membership)
                is PaymentDetailsCard -> qf_2.a(modifier,
                    { binding: ViewPageMeCoopDetailsMembershipBinding -> binding.setItem(item) },
                    R.layout.view_page_me_coop_details_membership)

                is SponsorClubSelectionViewModel -> qf_2.a(modifier,
                    { binding: ActivitySponsorClubsBinding -> binding.setViewModel(item) },
                    R.layout.activity_sponsor_clubs)
                is MessageViewModel -> qf_2.a(modifier,
                    { binding: ViewMessageBinding -> binding.setViewModel(item) },
                    R.layout.view_message)

                is OnboardingCarouselVM -> OnboardingCarouselScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is OnboardingLocationPermissionVM -> OnboardingLocationScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is OnboardingMarketingVM -> OnboardingMarketingScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is OnboardingPushPermissionVM -> OnboardingPushPermissionScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is OnboardingFinishedVM -> OnboardingFinishedScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is AddVehicleViewModel -> qf_2.a(modifier,
                    { binding: ViewPageMeCreateVehicleBinding -> binding.setViewModel(item) },
                    R.layout.view_page_me_create_vehicle)

                is UserFirstLoginNavigationStep -> UserFirstLoginScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is UserEmailNavigationStep -> UserLoginEmailScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is UserInfoStep -> UserSignupScreen(
                    viewModel = item,
                    modifier = modifier,
                    showHeader = isFullScreen.asState().value
                )
                is UserAddressStep -> UserProfileAddressScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is OrderNewPasswordStep -> ForgotPasswordInitialScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is EnterNewPasswordComponent -> EnterNewPasswordScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is ValidationSuggestionStep -> ValidateSuggestionScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is MitIdValidationStep -> qf_2.a(modifier,
                    { binding: ViewValidationBinding -> binding.setViewModel(item) },
                    R.layout.view_validation)
                is LoginPasswordStep -> UserLoginExistingScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is AlternativeLoginStep -> AlternativeLoginScreen(
                    viewModel = item,
                    modifier = modifier
                )
                is LoginSuggestStep -> UserLoginSuggestionScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is PaymentMethodPopover -> qf_2.a(modifier,
                    { binding: ViewPageCardStationPaymentBinding -> binding.setViewState(item) },
                    R.layout.view_page_card_station_payment)
                is ReceiptDetailsViewModel -> qf_2.a(modifier,
                    { binding: ActivityReceiptsDetailsBinding -> binding.setModel(item) },
                    R.layout.activity_receipts_details)
                is PaymentMethodPopover2 -> qf_2.a(modifier,
                    { binding: ViewPageCardStationRecommendedPaymentBinding -> binding.setViewModel(item) },
                    R.layout.view_page_card_station_recommended_payment)
                is VehicleSelectionCardItem -> qf_2.a(modifier,
                    { binding: ViewPageCardVehiclesBinding -> binding.setViewModel(item) },
                    R.layout.view_page_card_vehicles)
                is MultipleStationSelectionViewModel -> qf_2.a(modifier,
                    { binding: ViewPageCardMultipleStationsBinding -> binding.setViewModel(item) },
                    R.layout.view_page_card_multiple_stations)

                is ParkingProductSelectionProviderViewModel -> qf_2.a(modifier,
                    { binding: ViewPageParkingStepProductSelectionLegacyBinding -> binding.setViewModel(item) },
                    R.layout.view_page_parking_step_product_selection_legacy)
                is ParkingProductSelectionViewModel -> ParkingProductSelectionView(item)
                is ParkingProgressProviderViewModel -> qf_2.a(modifier,
                    { binding: ViewPageParkingProgressStepLegacyBinding -> binding.setViewModel(item) },
                    R.layout.view_page_parking_progress_step_legacy)
                is ParkingProgressViewModel -> ParkingProgressView(item)
                is ParkingFullReceiptViewModel -> qf_2.a(modifier,
                    { binding: ViewPageParkingTransactionStepBinding -> binding.setViewModel(item) },
                    R.layout.view_page_parking_transaction_step)
                is ParkingTorriLorViewModel -> ParkingTorriLorScreen(item)
                is ReceiptNotePopover -> qf_2.a(modifier,
                    { binding: ViewParkingReceiptNoteBinding -> binding.setViewModel(item) },
                    R.layout.view_parking_receipt_note)
                is ParkingAreaSelectionViewModel -> qf_2.a(modifier,
                    { binding: ViewParkingAreaSelectorBinding -> binding.setViewModel(item) },
                    R.layout.view_parking_area_selector)
                is DateTimePickerViewModel -> qf_2.a(modifier,
                    { binding: ViewDateTimePickerBinding -> binding.setViewModel(item) },
                    R.layout.view_date_time_picker)
                is ServiceAreaMessageViewModel -> qf_2.a(modifier,
                    { binding: ViewParkingServiceAreaMessageBinding -> binding.setViewModel(item) },
                    R.layout.view_parking_service_area_message)
                is ParkingProductInitialProductProviderViewModel -> qf_2.a(modifier,
                    { binding: ViewParkingInitialProductStepBinding -> binding.setViewModel(item) },
                    R.layout.view_parking_initial_product_step)
                is ParkingAreaDistanceVerificationViewModel -> ParkingAreaDistanceVerificationView(item)
                is JalvaNorAreaCodeViewModel -> qf_2.a(modifier,
                    { binding: ViewPageJalvaNorAreaCodeBinding -> binding.setViewModel(item) },
                    R.layout.view_page_parking_search_area_code)
                is FavouriteLocationMapViewModel -> qf_2.a(modifier,
                    { binding: FavLocationsMapViewBinding -> binding.setViewModel(item) },
                    R.layout.fav_locations_map_view)
                is FavoriteLocationDetailViewModel -> qf_2.a(modifier,
                    { binding: FavoriteLocationsEditViewBinding -> binding.setItem(item) },
                    R.layout.favorite_locations_edit_view)
                is AddFavoriteLocationViewModel -> qf_2.a(modifier,
                    { binding: FavoriteLocationsAddViewBinding -> binding.setFieldModel(item) },
                    R.layout.favorite_locations_add_view)
                is AddressSearchCardViewModel -> qf_2.a(modifier,
                    { binding: AddressSearchCardBinding -> binding.setAddressSearchModel(item) },
                    R.layout.address_search_card)

                is StaticDaldaTraStep -> qf_2.a(modifier,
                    { binding: ExitAppViewBinding -> binding.setActions(item) },
                    R.layout.exit_app_view)
                is PromptModel -> qf_2.a(modifier,
                    { binding: ViewPageCardStayInCarBinding -> binding.setViewModel(item) },
                    R.layout.view_page_card_stay_in_car)
                is FreeEVPopoverViewModel -> qf_2.a(modifier,
                    { binding: ViewPageFreeEvChargingBinding -> binding.setViewModel(item) },
                    R.layout.view_page_free_ev_charging)
                is VelteTecCardItem -> qf_2.a(modifier,
                    { binding: ViewmodelItemVelteTecDetailsBinding -> binding.setViewModel(item) },
                    R.layout.viewmodel_item_free_wash_details)
                is ReceiptDetailViewModel -> qf_2.a(modifier,
                    { binding: ActivityReceiptsDetailsBinding -> binding.setModel(item) },
                    R.layout.activity_receipts_details)
                is EVChargingOnboardingViewModel -> qf_2.a(modifier,
                    { binding: EvChargingOnboardingBinding -> binding.setViewModel(item) },
                    R.layout.ev_charging_onboarding)
                is MultipleChargingStationSelectionViewModel -> MultipleChargingStationSelectionScreen(
                    viewModel = item,
                    modifier = modifier
                )

                is AppDeprecationViewModel -> qf_2.a(modifier,
                    { binding: FullScreenErrorBinding -> binding.setViewModel(item) },
                    R.layout.full_screen_error)
                is HeaderComposeCompatibility -> item.Compose()

                is CardPinPopover -> qf_2.a(modifier,
                    { binding: ViewPageNavigationStepPinCodeBinding -> binding.setViewModel(item) },
                    R.layout.view_page_navigation_step_pin_code)
                is DaldaTraDialog -> FaqContentWithViewModel(modifier, item.dialogStates)
                is AbstractCardItem -> qf_2.a(modifier,
                    { binding: ViewmodelItemWashSecurityTextBinding -> binding.setViewModel(item) },
                    R.layout.viewmodel_item_wash_security_text)

                is SelectParkingAreaListViewModel -> item.SelectParkingAreaLayout()

                else -> qf_2.a(modifier,
                    { _: DaldaTraEmptyBinding -> },
                    dk.brarono.okbilistkit.R.layout.card_popover_empty)
            }
        }
    }

    /**
     * The binders of the layout-based items, by binding class, as ActionDispatcher selects them:
     * each hands [item] to its binding.
     */
    companion object {
        @JvmStatic
        fun applyItemToRecipientS2(item: DaldaTraItem, binding: ViewPageCardStationRecommendedPaymentBinding) = binding.setViewModel(item as PaymentMethodPopover2)

        /**
         * The cast accepts AbstractCardItem and any of its subtypes. In CardItemContent, however,
         * AbstractCardItem is tested near the end of the when. A subtype that is also matched by
         * an earlier branch is therefore rendered there and never reaches this layout through that
         * path. The setter and binding class match the viewmodel_item_wash_security_text branch.
         */
        @JvmStatic
        fun applyItemToModel(item: DaldaTraItem, binding: ViewmodelItemWashSecurityTextBinding) = binding.setViewModel(item as AbstractCardItem)

        /**
         * Calls setItem rather than setViewModel, the same setter the receipt_share_view branch
         * uses. The setter name belongs to the generated ItemBindingBase class behind the
         * ReceiptShareViewBinding alias, so the two call sites must stay in step with it. Any item
         * other than a ReceiptSharePageViewModel fails the cast before the binding is touched.
         */
        @JvmStatic
        fun applyItemToRecipientL(item: DaldaTraItem, binding: ReceiptShareViewBinding) = binding.setItem(item as ReceiptSharePageViewModel)

        /**
         * The parameter type resolves through the import alias to
         * app.databinding4.EditPairBinding. It is paired with CoopCard and setItem, matching the
         * view_page_me_coop_membership branch. Because the body is an expression, the binder
         * returns whatever setItem returns.
         */
        @JvmStatic
        fun applyItemToRecipientN(item: DaldaTraItem, binding: ViewPageMeCoopMembershipBinding) = binding.setItem(item as CoopCard)

        /**
         * Resolves to app.databinding4.CardTitleBinding through its alias and pairs it with
         * PaymentDetailsCard. This is the binding the view_page_me_coop_details_membership branch
         * uses. Both parameters are non-null Kotlin types, so a null item is rejected at the call
         * boundary rather than inside the cast.
         */
        @JvmStatic
        fun applyItemToRecipientC(item: DaldaTraItem, binding: ViewPageMeCoopDetailsMembershipBinding) = binding.setItem(item as PaymentDetailsCard)

        /**
         * Casts to SponsorClubSelectionViewModel and binds it into
         * app.databinding4.RecyclerViewBinding, the class behind the ActivitySponsorClubsBinding
         * alias. The when branch for this type uses the same setter with the
         * activity_sponsor_clubs layout.
         */
        @JvmStatic
        fun applyItemToRecipientN2(item: DaldaTraItem, binding: ActivitySponsorClubsBinding) = binding.setViewModel(item as SponsorClubSelectionViewModel)

        /**
         * Mirrors the MessageViewModel branch, using setViewModel on the MessageTabsBinding class
         * aliased as ViewMessageBinding. An item of any other class makes the cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun applyItemToMessage(item: DaldaTraItem, binding: ViewMessageBinding) = binding.setViewModel(item as MessageViewModel)

        /**
         * Binds an AddVehicleViewModel into the CreateVehicleBinding class behind the
         * ViewPageMeCreateVehicleBinding alias. This matches the view_page_me_create_vehicle
         * branch of CardItemContent.
         */
        @JvmStatic
        fun applyItemToRecipientF(item: DaldaTraItem, binding: ViewPageMeCreateVehicleBinding) = binding.setViewModel(item as AddVehicleViewModel)

        /** Both receipt-details items share the receipt layout. */
        @JvmStatic
        fun applyItemToRecipientW(item: DaldaTraItem, binding: ActivityReceiptsDetailsBinding) = binding.setModel(item as app.receipts2.ReceiptViewModel)

        /**
         * This is the only binder that calls setViewState, matching the PaymentMethodPopover
         * branch. The binding here is the databinding3 ErrorListBinding, so passing the
         * recommended-payment binding would not compile. Passing a PaymentMethodPopover2 item
         * would fail the cast at runtime.
         */
        @JvmStatic
        fun applyItemToRecipientL2(item: DaldaTraItem, binding: ViewPageCardStationPaymentBinding) = binding.setViewState(item as PaymentMethodPopover)

        /**
         * Casts to VehicleSelectionCardItem and binds it into
         * app.databinding3.AbstractListBinding, the class behind the ViewPageCardVehiclesBinding
         * alias. That is the same pairing the view_page_card_vehicles branch uses.
         */
        @JvmStatic
        fun applyItemToRecipientA(item: DaldaTraItem, binding: ViewPageCardVehiclesBinding) = binding.setViewModel(item as VehicleSelectionCardItem)

        /**
         * Covers MultipleStationSelectionViewModel only. MultipleChargingStationSelectionViewModel
         * is rendered by a Compose screen in CardItemContent and has no binder here. The cast
         * accepts the first type, while an instance of the second fails unless it is also a
         * subtype of the first.
         */
        @JvmStatic
        fun applyItemToMultipleStationSelection(item: DaldaTraItem, binding: ViewPageCardMultipleStationsBinding) = binding.setViewModel(item as MultipleStationSelectionViewModel)

        /**
         * Serves the legacy product-selection layout, so the cast requires
         * ParkingProductSelectionProviderViewModel. ParkingProductSelectionViewModel goes to
         * ParkingProductSelectionView in CardItemContent and has no binder. Such an item passed
         * here succeeds only if it also subclasses the provider type.
         */
        @JvmStatic
        fun applyItemToParkingProductSelectionProvider(item: DaldaTraItem, binding: ViewPageParkingStepProductSelectionLegacyBinding) = binding.setViewModel(item as ParkingProductSelectionProviderViewModel)

        /**
         * Pairs ParkingProgressProviderViewModel with the legacy progress binding, the
         * ParkingProgressProviderBinding class behind the alias. ParkingProgressViewModel is shown
         * by ParkingProgressView and is not handled by any binder in this companion.
         */
        @JvmStatic
        fun applyItemToParkingProgressProvider(item: DaldaTraItem, binding: ViewPageParkingProgressStepLegacyBinding) = binding.setViewModel(item as ParkingProgressProviderViewModel)

        /**
         * The binding parameter names app.databinding2.ParkingFullReceiptBinding3 by its full
         * package rather than by an alias. The view_page_parking_transaction_step branch of
         * CardItemContent uses the aliased ParkingFullReceiptBinding class instead. The item must
         * be a ParkingFullReceiptViewModel, or the cast throws before setViewModel runs.
         */
        @JvmStatic
        fun applyItemToParkingFullReceipt(item: DaldaTraItem, binding: app.databinding2.ParkingFullReceiptBinding3) = binding.setViewModel(item as ParkingFullReceiptViewModel)
    }
}
