/*
 * Turns app navigation and user actions into Firebase Analytics events and keeps the Firebase user
 * identity in step with the stored user. navigateToPage maps each Page to a fixed screen name,
 * logs a screen_view and stores that page's context parameters in screenParams. navigateToStation
 * maps each NavRoute event, usually through its nested action, to an event name and logs it with
 * the most recently stored parameters. An app_start that arrives before any page has supplied
 * parameters is parked in appStartPending and replayed by the next navigateToPage. Identity
 * tracking runs once setup launches collectUser in the supplied scope, which then follows
 * userFlow.
 */
package app.analytics

import android.os.Bundle
import app.action.ActiveChargeScheduleStartAndEndTimeEvent
import app.action.ActiveChargeScheduleStartTimeEvent
import app.action.ActivePromotion
import app.action.ActiveServices
import app.action.ActiveSession
import app.action.AddCard
import app.action.AddPaymentMethod
import app.action.AllowAction
import app.action.AnalyticsEventType
import app.action.AppStoreSwitch
import app.action.CallElement
import app.action.CallSupportEvent
import app.action.CancelFailure
import app.action.ChargeNowEvent
import app.action.ChargeOption
import app.action.ChargeStartEvent
import app.action.ChargeStartFailureEvent
import app.action.ChargeStopEvent
import app.action.ChargeStopFailureEvent
import app.action.ChargerAccessChargingGuide
import app.action.ChargingComplete
import app.action.ChargingGuideComplete
import app.action.ChargingGuideOnboardPayment
import app.action.ChargingGuidePresented
import app.action.ChargingGuideStation
import app.action.ChargingLocationTapped
import app.action.ChargingProduct
import app.action.ChargingStationOnLocation
import app.action.ChargingStop
import app.action.CheckoutStep
import app.action.CheckoutStep2
import app.action.CheckoutStepEvent
import app.action.CheckoutStepFlow
import app.action.CloseCommand
import app.action.ConnectorTapped
import app.action.ConsentAllowAction
import app.action.ConsentLaterAction
import app.action.CreateUserFailure
import app.action.DeniedAction
import app.action.DieselFeature
import app.action.DieselOption
import app.action.DisableBiometrics
import app.action.DisableSavePin
import app.action.ElectricFeature
import app.action.ElectricOption
import app.action.EmergencyStopFailure
import app.action.EnableBiometrics
import app.action.EnableSavePin
import app.action.EVOnboardingLinkAction
import app.action.EvState
import app.action.ExtendFailure
import app.action.FavoriteLocationAdd
import app.action.FavoriteLocationNotifAdd
import app.action.FavoriteLocationNotifRemove
import app.action.FavoriteLocationRemove
import app.action.FavoriteLocationUpdate
import app.action.ForceStopClicked
import app.action.VelteTecDetails
import app.action.VelteTecSignupMinOk
import app.action.VelteTecUnsubscribe
import app.action.FrontPageParking
import app.action.FuelState
import app.action.FuelTapped
import app.action.FuelingProduct
import app.action.FullState
import app.action.GpsSensor
import app.action.GrantedAction
import app.action.SelbeRixOnboardDone
import app.action.HomeCharging
import app.action.HomeChargingPromoLink
import app.action.HomeChargingTorriLor
import app.action.HomeChargingReceiptFail
import app.action.HomeChargingRestart
import app.action.HomeChargingRestartFail
import app.action.HomeChargingSchedDelFail
import app.action.HomeChargingSchedMinicard
import app.action.HomeChargingSchedOverview
import app.action.HomeChargingSchedSave
import app.action.HomeChargingSchedStart
import app.action.HomeChargingSchedStartEnd
import app.action.HomeChargingScheduleDelete
import app.action.HomeChargingScheduleFail
import app.action.HomeDestination
import app.action.LaterAction
import app.action.LeftLane
import app.action.LocationPermission2
import app.action.LoginFailure
import app.action.MapDestination
import app.action.MapFilter2
import app.action.MapOption
import app.action.MapTapped
import app.action.MapsElement
import app.action.MessagesAction
import app.action.NavRoute
import app.action.NearbyServices2
import app.action.NewBadge
import app.action.NewsletterPermission
import app.action.OkCardDetailsTap
import app.action.OnboardingContinueAsGuest
import app.action.OnboardingFinish
import app.action.OnboardingLocationPartial
import app.action.OnboardingLoginOrSignup
import app.action.OnboardingPressConfetti
import app.action.OnboardingPrivacyPolicyTap
import app.action.OnboardingPushAllow
import app.action.OnboardingPushDenied
import app.action.OnboardingPushGranted
import app.action.OnboardingPushSkip
import app.action.Open
import app.action.OpenFailure
import app.action.Page
import app.action.PageRouter
import app.action.Parking
import app.action.ParkingExpiryVoiceShortcut
import app.action.ParkingExtend
import app.action.ParkingOption
import app.action.ParkingProduct2
import app.action.ParkingSetEndTime
import app.action.ParkingState
import app.action.ParkingStop
import app.action.PetrolFeature
import app.action.PetrolOption
import app.action.PhoneCallOk
import app.action.PhoneCallStation
import app.action.ProfileCoop
import app.action.ProfileGiftCards
import app.action.ProfileMinOk
import app.action.ProfileSponsor
import app.action.ProfileVehicle
import app.action.Pump
import app.action.PumpCancel
import app.action.ReadMessage
import app.action.ReceiptFailure
import app.action.ReceiptOption
import app.action.RefreshCommand
import app.action.RemoteCharging2
import app.action.RemoveCard
import app.action.RemovePaymentMethod
import app.action.ReportDestination
import app.action.RestartTransaction
import app.action.RouteOption
import app.action.SeeMoreTapped2
import app.action.SettingsFavLocations
import app.action.SettingsMessages
import app.action.SettingsOpen
import app.action.SettingsPaymentMethods
import app.action.SettingsTermsSafety
import app.action.SettingsWash
import app.action.JalvoRioStart
import app.action.SponsorAdd
import app.action.SponsorChange
import app.action.SponsorLinkReceived
import app.action.SponsorRemove
import app.action.SponsorShareLinkCreated
import app.action.Start
import app.action.StartFailure
import app.action.StartFailure2
import app.action.StartFailureEvent
import app.action.StartTransaction
import app.action.StartWash
import app.action.StationSeeMoreTapped
import app.action.StationSelected
import app.action.StopFailure
import app.action.StopFailureEvent
import app.action.SubscriptionDetails
import app.action.SyncStatus
import app.action.SyncTask
import app.action.TruckDieselTapped
import app.action.TruckOption
import app.action.UndercarriageRinse
import app.action.UpdatePaymentMethod
import app.action.UserAccountDelete
import app.action.UserLogin
import app.action.UserPasswordResetComplete
import app.action.UserPasswordResetRequest
import app.action.UserSignup
import app.action.Validation
import app.action.VehicleAdd
import app.action.VehicleRemove
import app.action.Wash
import app.action.WashComplete
import app.action.WashFeature2
import app.action.WashOption
import app.action.WashProduct as WashProduct2
import app.action.WashState
import app.action.WashTapped

import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen

import app.analytics2.ContextComponent
import app.logging2.Logger2

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Receives the PageRouter callbacks and reports each one to firebaseAnalytics. contextComponent
 * supplies the parameters attached to screen views and events, and userStoreComponent supplies the
 * user whose id and email become the Firebase identity. The scope owns the long-running collection
 * started by setup, so cancelling that scope stops identity updates while page and event logging
 * carry on.
 */
internal class AppFirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userStoreComponent: UserStoreComponentInterface,
    private val contextComponent: ContextComponent,
    private val scope: CoroutineScope
) : PageRouter {

    /**
     * Holds the parameters of the most recent navigateToPage, replaced as a whole on each page,
     * and is copied into every event that navigateToStation logs. It stays empty until the first
     * page supplies parameters, and that emptiness is what defers app_start. Events logged after
     * the user leaves a page still carry that page's parameters until the next navigateToPage
     * call.
     */
    private var screenParams: Map<String, String> = mapOf()

    /**
     * collectUser does not return while userFlow keeps emitting, so the launched coroutine lives
     * until the scope is cancelled. Calling setup twice starts two collectors, and both write the
     * same identity to Firebase.
     */
    override fun setup() {
        scope.launch {
            collectUser()
        }
    }

    // appStart is held back until a screen has provided the context parameters.
    private var appStartPending = false

    /**
     * The steps run in this order: compute and store the page's parameters, replay a pending
     * app_start with them, then map the page to a screen name and log screen_view. Because of this
     * order, a deferred app_start is logged before the screen_view of the page that released it.
     * Example: appStart fires at launch while screenParams is empty, then frontPage is shown.
     * Firebase receives app_start carrying the front page parameters, followed by screen_view with
     * screen_name front_page.
     */
    override fun navigateToPage(screen: Page) {
        // The parameters are stored before the pending check so that navigateToStation sees them
        // when it replays the deferred app_start. If buildAnalyticsParams returns an empty map,
        // screenParams stays empty.
        val params = contextComponent.buildAnalyticsParams(screen).also { screenParams = it }

        if (appStartPending) {
            // The flag is cleared before the replay. If the new parameters are empty,
            // navigateToStation finds screenParams still empty, sets the flag back to true and
            // returns. In that case app_start waits for a later page that brings non-empty
            // parameters.
            appStartPending = false
            navigateToStation(Event.appStart)
        }

        // Every Page subtype is mapped here. Page is an open class, so the compiler cannot check
        // that; a screen missing from this list throws NoWhenBranchMatchedException.
        val screenName = when (screen) {
            is Screen.frontPage -> "front_page"
            is Screen.messages -> "messages"
            is Screen.messageDetail -> "message_detail"
            is Screen.Profile -> "profile"
            is Screen.settings -> "settings"
            is Screen.findStationMap -> "find_station_map"
            is Screen.findStationList -> "find_station_list"
            is Screen.searchStations -> "search_stations"
            is Screen.stationOverview -> "station_overview"
            is Screen.stationPaymentMethodSelection -> "station_payment_selection"
            is Screen.enterPin -> "enter_pin"
            is Screen.pumpOpen -> "pump_open"
            is Screen.washProductList -> "wash_product_list"
            is Screen.washConfirmStart -> "wash_confirm_start"
            is Screen.washSecurityTextSmall -> "wash_security_info"
            is Screen.washSecurityTextFull -> "wash_security_info_text"
            is Screen.washStarted -> "wash_started"
            is Screen.wash -> "wash"
            is Screen.velteTecSubscription -> "wash_signup"
            is Screen.odometer -> "odometer_input"
            is Screen.vehicleList -> "vehicle_list"
            is Screen.addVehicle -> "vehicle_add"
            is Screen.vehicles -> "vehicles"
            is Screen.vehicleDetails -> "vehicle_details"
            is Screen.receipt -> "receipt"
            is Screen.receiptList -> "receipt_list"
            is Screen.receiptDetails -> "receipt_details"
            is Screen.coopOverview -> "coop_overview"
            is Screen.addCoop -> "coop_add"
            is Screen.detailsCoop -> "coop_details"
            is Screen.SponsorClubs -> "sponsor_overview"
            is Screen.sponsorList -> "sponsor_list"
            is Screen.paymentList -> "payment_list"
            is Screen.creditAgreementFullPaymentList -> "credit_agreement_payment_list"
            is Screen.solveFen -> "ok_card_add"
            is Screen.detailsOKCard -> "ok_card_details"

            is Screen.paymentCardInputDetails -> "payment_card_input"
            is Screen.paymentCardChoosePin -> "payment_card_pin"
            is Screen.detailsPaymentCard -> "payment_card_details"
            is Screen.DetailPaymentCardVisa -> "payment_card_details_visa"
            is Screen.DetailPaymentCardMastercard -> "payment_card_details_mc"
            is Screen.assistance -> "assistance"
            is Screen.faq -> "faq"
            is Screen.guides -> "guides"
            is Screen.terms -> "terms"


            is Screen.userLoginSuggest -> "user_login_suggest"
            is Screen.userEmailType -> "user_email_type"
            is Screen.alternativeUserEmailType -> "user_email_type_ok_card"
            is Screen.userLogin -> "user_login"
            is Screen.userFirstLogin -> "user_first_login"
            is Screen.userCreate -> "user_create"
            is Screen.userCreatePassword -> "user_create_password"
            is Screen.userOrderNewPassword -> "user_order_new_password"
            is Screen.userConsent -> "user_consent"
            is Screen.userAddress -> "user_address"
            is Screen.userCreationConfirmed -> "user_creation_confirmed"

            is Screen.userValidationSuggestion -> "user_validation_suggestion"
            is Screen.userValidation -> "user_validation"

            is Screen.messageSettings -> "message_settings"

            is Screen.parkingSetup -> "parking_setup"
            is Screen.restartParkingSetup -> "parking_restart_setup"
            is Screen.parkingSetupWheelTimeSelection -> "parking_wheel_time_selection"
            is Screen.parkingProgress -> "parking_progress"
            is Screen.parkingReceipt -> "parking_receipt"
            is Screen.parkingVehicleSelection -> "parking_vehicle_selection"
            is Screen.parkingPaymentMethodSelection -> "parking_payment_selection"
            is Screen.parkingExtend -> "parking_extend"
            is Screen.jalvaNor -> "parking_search"
            is Screen.parkingNearbyAreas -> "parking_nearby_areas_warning"
            is Screen.parkingDistanceWarning -> "parking_distance_warning"
            is Screen.parkingPreciseLocationWarning -> "parking_precise_location_warn"

            is Screen.jalvoRioSearch -> "smart_directions_search"
            is Screen.jalvoRioMap -> "smart_directions_map"

            is Screen.richPushNotificationParking -> "parking_rich_push_notification"

            is Screen.favoriteLocations -> "favorite_locations"
            is Screen.favoriteLocationDetail -> "favorite_location_detail"
            is Screen.favoriteLocationAdd -> "favorite_location_add"
            is Screen.favoriteLocationsPopoverSelection -> "favorite_location_map_select"

            is Screen.chargingSetup -> "charging_setup"
            is Screen.teldeTra -> "charging_progress"
            is Screen.chargingReceipt -> "charging_receipt"
            is Screen.chargingFiltering -> "charging_filtering"
            is Screen.freeEVCharging -> "free_charging"

            is Screen.OKStopError -> "charging_stop_error"
            is Screen.RoamingStopError -> "charging_stop_error_roaming"

            is Screen.homeChargingPromotion -> "home_charging_promotion"
            is Screen.homeChargingChargerList -> "home_charging_charger_list"
            is Screen.homeChargingChargerSettings -> "home_charging_charger_settings"
            is Screen.homeChargingChargerEdit -> "home_charging_charger_edit"
            is Screen.homeChargingChargerRename -> "home_charging_charger_rename"
            is Screen.homeChargingChargerLockSettings -> "home_charging_lock_settings"
            is Screen.homeChargingChargerRestart -> "home_charging_charger_restart"
            is Screen.homeChargingChargerSupport -> "home_charging_support"
            is Screen.homeChargingOnboarding -> "home_charging_onboarding"
            is Screen.homeChargingHowToArticle -> "home_charging_how_to"
            is Screen.homeChargingLocationOverview -> "home_charging_location_overview"
            is Screen.homeTeldeTra -> "home_charging_progress"
            is Screen.homeChargingReceipt -> "home_charging_receipt"
            is Screen.homeChargingSchedule -> "home_charging_schedule"
            is Screen.homeChargingScheduleStartTime -> "home_charging_sched_start_time"
            is Screen.homeChargingScheduleEndTime -> "home_charging_sched_end_time"
            is Screen.homeChargingPriceDetails -> "home_charging_price_detail"
            is Screen.homeChargingGraphDetails -> "home_charging_graph_detail"

            is Screen.electricityPrices -> "electricity_prices"
            is Screen.electricityPricesZone -> "electricity_prices_zone"

            is Screen.homeChargingPriceDetailsSolar -> "home_charging_solar_info"
            is Screen.homeChargingPriceDetailsElectricHeating -> "home_charging_heating_info"
            is Screen.homeChargingPriceDetailsNoElectricalProduct -> "home_charging_elec_info_non_ok"
            is Screen.priceDetailsWithElectricalProduct -> "home_charging_elec_info"

            is Screen.homeChargingMarketingNoElectricalProduct -> "home_charging_marketing_non_ok"
            is Screen.homeChargingMarketingVariableProduct -> "home_charging_marketing_ok"


            is Screen.legacyOnboarding -> "legacy_onboarding"
            is Screen.onboardingNewUserOverview -> "onboarding_new_user_overview"
            is Screen.onboardingNewUserFuel -> "onboarding_new_user_fuel"
            is Screen.onboardingNewUserWash -> "onboarding_new_user_wash"
            is Screen.onboardingNewUserParking -> "onboarding_new_user_parking"
            is Screen.onboardingWelcomeBack -> "onboarding_welcome_back"
            is Screen.onboardingWelcomeBackWithEmailConfirmation -> "onboarding_welcome_back_email"
            is Screen.onboardingAPCGiftCard -> "onboarding_apc_gift_card"
            is Screen.onboardingTasksMessage -> "onboarding_tasks_message"
            is Screen.onboardingLandingPage -> "onboarding_landing"
            is Screen.onboardingLocationPermission -> "onboarding_location_permission"
            is Screen.onboardingMarketingPermission -> "onboarding_marketing_permission"
            is Screen.onboardingPushNotificationPermission -> "onboarding_push_permission"
            is Screen.onboardingFinished -> "onboarding_finish"

            is Screen.appSwitch -> "app_switch"

            is Screen.VehicleAccounting -> "consumption_overview"
            is Screen.GiftCards -> "gift_card_list"
            is Screen.OkCardList -> "ok_card_list"
            is Screen.okServices -> "all_ok_services"

            is Screen.washSettings -> "wash_settings"
            is Screen.evOnboardingIntro -> "charging_access_onboard_intro"
            is Screen.evOnboardingCompleted -> "charging_access_onboard_done"

            is Screen.microOnboardingPayment -> "micro_onboard_payment_select"
            is Screen.microOnboardingPaymentAdd -> "micro_onboard_payment_add"
            is Screen.microOnboardingPaymentConfirm -> "micro_onboard_payment_confirm"
            is Screen.microOnboardingAddVehicle -> "micro_onboard_vehicle_add"

            is Screen.ChargingGuide -> "charging_guide"
            is Screen.SelbeRixChargingPoints -> "charger_access"
            is Screen.SelbeRixChooseLocation -> "charger_access_select_location"

            // These four entries have no `is`. Each matches when screen equals the named value
            // under equals, rather than by a type test like the entries above.
            Screen.AndroidAutoSettings -> "carplay_onboarding_setup"
            Screen.AndroidAutoOnboardingEnterPinCode -> "carplay_onboarding_input_pin"
            Screen.AndroidAutoOnboardingPaymentSelection -> "carplay_onboarding_choose_payment_method"
            Screen.EVSearchAddress -> "ev_search_address"
            else -> throw NoWhenBranchMatchedException()
        }

        // A new bundle is built for each call. screen_name is put first and each context parameter
        // follows as a string, so a parameter keyed screen_name would replace the mapped name.
        // Example: Screen.stationOverview with params {"k" to "v"} gives a bundle with
        // screen_name=station_overview and k=v.
        val paramsBundle = Bundle()
        paramsBundle.putString("screen_name", screenName)
        for ((key, value) in params) {
            paramsBundle.putString(key, value)
        }

        // Uses Firebase's predefined screen_view event name, so screen tracking goes through the
        // standard event rather than a custom one.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, paramsBundle)
    }


    /**
     * Maps the event to a Firebase event name and logs it with the current screenParams; a null
     * name ends the call without logging anything. Outer event types that this when does not list
     * fall to its final else and yield null. Actions that are not listed inside a listed event
     * type throw NoWhenBranchMatchedException instead.
     */
    override fun navigateToStation(event: NavRoute) {
        // Only app_start is deferred, and only while no page has supplied parameters. Every other
        // event is logged at once, even if that means an empty parameter bundle.
        if (event is Event.appStart && screenParams.isEmpty()) {
            appStartPending = true
            return
        }


        // The when evaluates to String?, and the elvis after it returns on null. The declared
        // String type only holds from that point on, which is why branches can yield null here.
        val eventName: String = when (event) {
            is Event.tabChanged, is Event.checkoutSource, is Event.parkingFlowStartedFromFrontPage -> {
                // These three event types are accepted, but no Firebase event is ever logged for
                // them.
                null
            }

            is Event.appStart -> {
                "app_start"
            }

            is Event.frontPage -> {
                // Nested `when` expressions each list every subtype of their action. The action
                // bases are open classes, so an unlisted action throws NoWhenBranchMatchedException.
                when (val action = event.action) {
                    is ActiveServices -> "front_page_active_services"
                    is NearbyServices2 -> "front_page_nearby_services"
                    is StationSelected -> when (action.station) {
                        is FuelTapped -> "front_page_fuel_station"
                        is TruckDieselTapped -> "front_page_truck_station"
                        is WashTapped -> "front_page_wash_station"
                        is StationSeeMoreTapped -> "front_page_fuel_station"
                        else -> throw NoWhenBranchMatchedException()
                    }

                    is HomeCharging -> "front_page_home_charger"
                    is RemoteCharging2 -> when (val rc = action.remoteCharging) {
                        is ChargingGuidePresented -> when (rc.source) {
                            is ChargerAccessChargingGuide -> "charging_guide_charger_access"
                            is ChargingStationOnLocation -> "charging_guide_station_arrived"
                            is ChargingGuideStation -> "charging_guide_station"
                            is ChargingGuideOnboardPayment -> "charging_guide_onboard_payment"
                            else -> throw NoWhenBranchMatchedException()
                        }

                        is ChargingGuideComplete -> "charging_guide_complete"
                        is SelbeRixOnboardDone -> "guest_charging_onboard_done"
                        is ChargingLocationTapped,
                        is ConnectorTapped,
                        is MapTapped,
                        is SeeMoreTapped2 -> "front_page_remote_charger"
                        else -> throw NoWhenBranchMatchedException()
                    }

                    is FrontPageParking -> "front_page_parking"
                    is MessagesAction -> "front_page_messages"
                    is LocationPermission2 -> "front_page_location_permission"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.pump -> {
                // CheckoutStepEvent actions yield null and produce no event. The other pump
                // actions each map to a single name; for example, NewBadge is logged as
                // pump_complete.
                when (event.action) {
                    is CheckoutStepEvent -> null
                    is Open -> "pump_open"
                    is OpenFailure -> "pump_open_failure"
                    is PumpCancel -> "pump_cancel"
                    is CancelFailure -> "pump_cancel_failure"
                    is NewBadge -> "pump_complete"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.wash -> {
                // As in the pump branch, the checkout-step action (CheckoutStep2) is not logged.
                // ActivePromotion is logged as wash_emergency_stop.
                when (event.action) {
                    is CheckoutStep2 -> null
                    is StartWash -> "wash_start"
                    is StartFailureEvent -> "wash_start_failure"
                    is ActivePromotion -> "wash_emergency_stop"
                    is EmergencyStopFailure -> "wash_emergency_stop_failure"
                    is WashComplete -> "wash_complete"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.washSignup -> {
                // Only LeftLane is handled and is logged as wash_signup_success; any other signup
                // action throws.
                when (event.action) {
                    is LeftLane -> "wash_signup_success"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.parking -> {
                // CheckoutStepFlow yields null and is not logged. Start, stop, extend and their
                // failures each get their own parking_ name, as do restart, the voice shortcut and
                // setting an end time.
                when (event.action) {
                    is CheckoutStepFlow -> null
                    is Start -> "parking_start"
                    is StartFailure2 -> "parking_start_failure"
                    is RestartTransaction -> "parking_restart"
                    is ParkingStop -> "parking_stop"
                    is StopFailureEvent -> "parking_stop_failure"
                    is ParkingExtend -> "parking_extend"
                    is ExtendFailure -> "parking_extend_failure"
                    is ParkingExpiryVoiceShortcut -> "parking_expiry_voice_shortcut"
                    is ParkingSetEndTime -> "parking_set_end_time"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.charging -> {
                // CheckoutStep is skipped. The remaining charging actions map one to one,
                // including ForceStopClicked, which is logged as charging_force_stop.
                when (event.action) {
                    is CheckoutStep -> null
                    is StartTransaction -> "charging_start"
                    is StartFailure -> "charging_start_failure"
                    is ChargingStop -> "charging_stop"
                    is StopFailure -> "charging_stop_failure"
                    is ChargingComplete -> "charging_complete"
                    is ReceiptFailure -> "charging_receipt_failure"
                    is ForceStopClicked -> "charging_force_stop"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.homeCharging -> {
                // The names here come only from this table and cannot be inferred from the action
                // type. For example, ElectricOption is logged as home_charging_edit_name and
                // DieselOption as home_charging_active_sched_fail. Any new home-charging action
                // needs its own line here, or it throws.
                when (event.action) {
                    is ElectricOption -> "home_charging_edit_name"
                    is PetrolOption -> "home_charging_edit_name_fail"
                    is ParkingOption -> "home_charging_edit_picture"
                    is TruckOption -> "home_charging_edit_lock"
                    is MapOption -> "home_charging_edit_lock_fail"
                    is HomeChargingRestart -> "home_charging_restart"
                    is HomeChargingRestartFail -> "home_charging_restart_fail"
                    is ChargeStartEvent -> "home_charging_start"
                    is ChargeStartFailureEvent -> "home_charging_start_failure"
                    is ChargeStopEvent -> "home_charging_stop"
                    is ChargeStopFailureEvent -> "home_charging_stop_failure"
                    is HomeChargingTorriLor -> "home_charging_quick_receipt"
                    is HomeChargingReceiptFail -> "home_charging_receipt_fail"
                    is HomeChargingPromoLink -> "home_charging_promo_link"
                    is CallSupportEvent -> "home_charging_call_support"
                    is HomeChargingSchedMinicard -> "home_charging_sched_minicard"
                    is HomeChargingSchedOverview -> "home_charging_sched_overview"
                    is HomeChargingScheduleDelete -> "home_charging_schedule_delete"
                    is HomeChargingSchedDelFail -> "home_charging_sched_del_fail"
                    is HomeChargingScheduleFail -> "home_charging_schedule_fail"
                    is HomeChargingSchedStart -> "home_charging_sched_start"
                    is HomeChargingSchedStartEnd -> "home_charging_sched_start_end"
                    is ActiveChargeScheduleStartTimeEvent -> "home_charging_active_sched"
                    is ActiveChargeScheduleStartAndEndTimeEvent -> "home_charging_active_sched_end"
                    is DieselOption -> "home_charging_active_sched_fail"
                    is HomeChargingSchedSave -> "home_charging_sched_save"
                    is ChargeNowEvent -> "home_charging_charge_now"
                    is ChargeOption -> "home_charging_elec_zone"
                    is WashOption -> "home_charging_elec_graph"
                    is RouteOption -> "home_charging_marketing_non_ok"
                    is ReceiptOption -> "home_charging_marketing_ok"

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.paymentAuthorization -> {
                // Authorization events are split by product: Pump, Wash or Parking each give a
                // payment_auth_ name, and any other action throws.
                when (event.action) {
                    is Pump -> "payment_auth_pump"
                    is Wash -> "payment_auth_wash"
                    is Parking -> "payment_auth_parking"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.phone -> {
                // A call to the station, a call to ok and an emergency-stop call are told apart by
                // action type; CallElement is logged as phone_call_emergency_stop.
                when (event.action) {
                    is PhoneCallOk -> "phone_call_to_ok"
                    is PhoneCallStation -> "phone_call_to_station"
                    is CallElement -> "phone_call_emergency_stop"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.coop -> {
                // RefreshCommand is logged as adding a coop membership and CloseCommand as
                // removing one.
                when (event.action) {
                    is RefreshCommand -> "coop_add_membership"
                    is CloseCommand -> "coop_remove_membership"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.message -> {
                // ReadMessage is the only message action handled; it is logged as message_read.
                when (event.action) {
                    is ReadMessage -> "message_read"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.okCard -> {
                // Adding, removing and tapping card details on an ok card are each logged under
                // their own name.
                when (event.action) {
                    is AddCard -> "ok_card_add"
                    is RemoveCard -> "ok_card_remove"
                    is OkCardDetailsTap -> "ok_card_details_tap"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.paymentCard -> {
                // The payment-card add, remove and update actions map to payment_card_add,
                // payment_card_remove and payment_card_update.
                when (event.action) {
                    is AddPaymentMethod -> "payment_card_add"
                    is RemovePaymentMethod -> "payment_card_remove"
                    is UpdatePaymentMethod -> "payment_card_update"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.paymentMethod -> {
                // ActiveSession is the one accepted action and is logged as
                // payment_method_changed.
                when (event.action) {
                    is ActiveSession -> "payment_method_changed"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.paymentMethodPin -> {
                // Saving the PIN and using biometrics are each logged separately, with enable and
                // disable as distinct events.
                when (event.action) {
                    is EnableSavePin -> "payment_pin_enable"
                    is DisableSavePin -> "payment_pin_disable"
                    is EnableBiometrics -> "payment_biometrics_enable"
                    is DisableBiometrics -> "payment_biometrics_disable"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.jalvoRio -> {
                // JalvoRioStart is logged as smart_directions_start, which matches the
                // smart_directions_ screen names used for the jalvoRio screens.
                when (event.action) {
                    is JalvoRioStart -> "smart_directions_start"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.sponsor -> {
                // Each sponsor action, including creating and receiving a share link, has its own
                // sponsor_ event name.
                when (event.action) {
                    is SponsorAdd -> "sponsor_add"
                    is SponsorChange -> "sponsor_change"
                    is SponsorRemove -> "sponsor_remove"
                    is SponsorShareLinkCreated -> "sponsor_share_link_created"
                    is SponsorLinkReceived -> "sponsor_link_received"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.search -> {
                when (event.action) {
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.uiClick -> {
                // The name is chosen by the action's type alone. For example, MapFilter2 gives
                // ui_map_filter and DieselFeature gives ui_app_review.
                when (event.action) {
                    is MapFilter2 -> "ui_map_filter"
                    is MapsElement -> "ui_map_directions"
                    is ElectricFeature -> "ui_map_pin_tap"
                    is DieselFeature -> "ui_app_review"
                    is PetrolFeature -> "ui_share_content"
                    is WashFeature2 -> "ui_smart_directions"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.user -> {
                // Most user actions map directly to a name. Validation carries its own inner
                // action, and the name depends on that inner type: a Validation whose action is
                // HomeDestination logs user_validate_later. AnalyticsEventType is logged as
                // user_logout.
                when (val action = event.action) {
                    is UserLogin -> "user_login"
                    is LoginFailure -> "user_login_failure"
                    is UserSignup -> "user_signup"
                    is CreateUserFailure -> "user_signup_failure"
                    is SyncStatus -> "user_address_input"
                    is NewsletterPermission -> "user_newsletter_permission"
                    is UserPasswordResetRequest -> "user_password_reset_request"
                    is UserPasswordResetComplete -> "user_password_reset_complete"
                    is AnalyticsEventType -> "user_logout"
                    is UserAccountDelete -> "user_account_delete"
                    is Validation -> when (action.action) {
                        is MapDestination -> "user_validate_now"
                        is HomeDestination -> "user_validate_later"
                        is ReportDestination -> "user_validation_complete"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.vehicle -> {
                // Adding and removing a vehicle are logged, and so is UndercarriageRinse, under a
                // vehicle_ name.
                when (event.action) {
                    is VehicleAdd -> "vehicle_add"
                    is VehicleRemove -> "vehicle_remove"
                    is UndercarriageRinse -> "vehicle_undercarriage_rinse"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.favoriteLocation -> {
                // Favorite locations log add, remove and update, plus adding and removing a
                // notification, each as a separate event.
                when (event.action) {
                    is FavoriteLocationAdd -> "favorite_location_add"
                    is FavoriteLocationRemove -> "favorite_location_remove"
                    is FavoriteLocationUpdate -> "favorite_location_update"
                    is FavoriteLocationNotifAdd -> "favorite_location_notif_add"
                    is FavoriteLocationNotifRemove -> "favorite_location_notif_remove"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.dismissed -> {
                // A dismissal is named after the product type it carries, for example
                // ChargingProduct gives dismiss_ev_transaction.
                when (event.action) {
                    is FuelingProduct -> "dismiss_fuel_transaction"
                    is WashProduct2 -> "dismiss_wash_transaction"
                    is ParkingProduct2 -> "dismiss_parking_transaction"
                    is ChargingProduct -> "dismiss_ev_transaction"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.appSwitch -> {
                // AppStoreSwitch is the only handled action; it is logged as
                // app_switch_to_app_store.
                when (event.action) {
                    is AppStoreSwitch -> "app_switch_to_app_store"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.profile -> {
                // Each profile entry type maps to a profile_ event name.
                when (event.action) {
                    is ProfileVehicle -> "profile_vehicle"
                    is ProfileMinOk -> "profile_min_ok"
                    is ProfileGiftCards -> "profile_gift_cards"
                    is ProfileSponsor -> "profile_sponsor"
                    is ProfileCoop -> "profile_coop"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.receipt -> {
                // GpsSensor is the only receipt action handled; it is logged as receipt_show_all.
                when (event.action) {
                    is GpsSensor -> "receipt_show_all"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.settings -> {
                // Each settings entry maps to a settings_ name; SyncTask is logged as
                // settings_charger_access.
                when (event.action) {
                    is SettingsOpen -> "settings_open"
                    is SettingsPaymentMethods -> "settings_payment_methods"
                    is SettingsMessages -> "settings_messages"
                    is SyncTask -> "settings_charger_access"
                    is SettingsWash -> "settings_wash"
                    is SettingsFavLocations -> "settings_fav_locations"
                    is SettingsTermsSafety -> "settings_terms_safety"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.jalveRex -> {
                when (event.action) {
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.velteTecSubscription -> {
                // SubscriptionDetails appends action.productId to the name by string
                // concatenation, so each product produces its own event name. For example,
                // productId "42" gives free_wash_subscription_details_42.
                when (val action = event.action) {
                    is VelteTecDetails -> "free_wash_subscription_details"
                    is VelteTecSignupMinOk -> "free_wash_subscription_signup_minok"
                    is SubscriptionDetails -> "free_wash_subscription_details_" + action.productId
                    is VelteTecUnsubscribe -> "free_wash_subscription_unsubscribe"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.freeEVCharging -> "free_charging"

            is Event.Onboarding -> {
                // The location, marketing and push steps each log their own names. For example,
                // AllowAction gives onboarding_location_allow, and GrantedAction gives
                // onboarding_location_granted.
                when (event.action) {
                    is OnboardingLoginOrSignup -> "onboarding_login_or_signup"
                    is OnboardingContinueAsGuest -> "onboarding_continue_as_guest"
                    is OnboardingPrivacyPolicyTap -> "onboarding_privacy_policy_tap"
                    is AllowAction -> "onboarding_location_allow"
                    is LaterAction -> "onboarding_location_skip"
                    is GrantedAction -> "onboarding_location_granted"
                    is OnboardingLocationPartial -> "onboarding_location_partial"
                    is DeniedAction -> "onboarding_location_denied"
                    is ConsentAllowAction -> "onboarding_marketing_allow"
                    is ConsentLaterAction -> "onboarding_marketing_skip"
                    is OnboardingPushAllow -> "onboarding_push_allow"
                    is OnboardingPushSkip -> "onboarding_push_skip"
                    is OnboardingPushGranted -> "onboarding_push_granted"
                    is OnboardingPushDenied -> "onboarding_push_denied"
                    is OnboardingPressConfetti -> "onboarding_press_confetti"
                    is OnboardingFinish -> "onboarding_finish"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.MicroOnboarding -> {
                // Each state type gives one of two names, chosen by its finished flag. For
                // example, FuelState with finished false gives micro_onboarding_fuel_start, and
                // with finished true gives micro_onboarding_fuel_finish.
                when (val action = event.action) {
                    is FuelState -> if (action.finished) "micro_onboarding_fuel_finish" else "micro_onboarding_fuel_start"
                    is WashState -> if (action.finished) "micro_onboarding_wash_finish" else "micro_onboarding_wash_start"
                    is ParkingState -> if (action.finished) "micro_onboarding_parking_finish" else "micro_onboarding_parking_start"
                    is EvState -> if (action.finished) "micro_onboarding_charge_finish" else "micro_onboarding_charge_start"
                    is FullState -> if (action.finished) "micro_onboarding_full_finish" else "micro_onboarding_full_start"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is Event.EVOnboarding -> {
                // EVOnboardingLinkAction is the only action handled and is logged as
                // ev_onboarding_link_clicked. The final else below, unlike the nested ones, yields
                // null, so unlisted event types are dropped quietly.
                when (event.action) {
                    is EVOnboardingLinkAction -> "ev_onboarding_link_clicked"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> null
        } ?: return

        // Event bundles hold only the stored screen parameters. They carry no screen_name unless
        // the context parameters include one, and an empty screenParams gives an empty bundle.
        val bundle = Bundle()
        for ((key, value) in screenParams) {
            bundle.putString(key, value)
        }

        // eventName cannot be null here, because of the elvis return after the when.
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Sets the identity from the currently stored user first, then follows userFlow for later
     * changes. The function suspends for as long as userFlow keeps emitting.
     */
    internal suspend fun collectUser() {
        // The identity is applied at once, so it is set before userFlow's first emission. A null
        // valueOrNull clears the identity.
        setUserIdentity(userStoreComponent.getUser().valueOrNull)

        // distinctUntilChangedBy on the remote id means only id changes trigger an update,
        // including changes to or from a null user. An email change under the same id is not sent
        // to Firebase. The first emission always passes the filter, so the identity may be written
        // a second time with the same values as the call above.
        userStoreComponent.userFlow
            .map { it.valueOrNull }
            .distinctUntilChangedBy { it?.remoteUser?.id }
            .collect { user ->
                setUserIdentity(user)
            }
    }

    /**
     * A non-null user sets the Firebase user id and the email property. A null user clears both,
     * so each call leaves Firebase matching the given user.
     */
    private fun setUserIdentity(user: LocalUser?) {
        if (user != null) {
            // Only the remote id goes into the log message, through the %s placeholder; the email
            // is not logged.
            Logger2.AutoStartLogger.log(
                "[AppFirebaseAnalyticsTracker] Setting user identity: %s",
                user.remoteUser.id
            )

            // Firebase takes the user id as a string, so the remote id is converted with toString.
            firebaseAnalytics.setUserId(user.remoteUser.id.toString())
            // The email is stored under the user property name "email", which Firebase then
            // attaches to events from this user.
            firebaseAnalytics.setUserProperty("email", user.remoteUser.email)
            return
        }

        Logger2.AutoStartLogger.log("[AppFirebaseAnalyticsTracker] Clearing user identity")

        // Passing null to setUserId and setUserProperty removes both values in Firebase. Events
        // logged after this carry no user id or email.
        firebaseAnalytics.setUserId(null)
        firebaseAnalytics.setUserProperty("email", null)
    }
}
