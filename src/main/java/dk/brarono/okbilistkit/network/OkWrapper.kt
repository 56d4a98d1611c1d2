/*
 * Adapts a single OKServiceInterface to the many small request interfaces that feature components
 * depend on. One instance can be handed to every component, and each component sees only the calls
 * its own interface declares. Every method takes the caller's request object, etag or URL and
 * passes it to the matching service method. It then wraps whatever that call returns with
 * RetroPromise.create. The wrapper holds no state besides the service reference and enforces no
 * call order, so multi-step flows such as payment card initialize and finalize must be sequenced
 * by the callers. OkWrapperCreator is the factory contract for obtaining configured instances.
 */
package dk.brarono.okbilistkit.network

import app.network.retrofit.RetroPromise

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.RemoteSettingsRequestComponent
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponent
import dk.brarono.okbilistkit.components.models.device.pull.PullDevice
import dk.brarono.okbilistkit.components.models.device.pull.RegisterDevice
import dk.brarono.okbilistkit.components.models.device.pull.RegisterOSDeviceToken
import dk.brarono.okbilistkit.components.models.device.pull.UpdateDevice
import dk.brarono.okbilistkit.components.models.device.vehicles.DeleteVehicleRequest
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequest
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequestComponent
import dk.brarono.okbilistkit.components.models.faq.FaqComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.DeleteFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationAddNotificationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRemoveNotificationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.UpdateFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionRequestComponent
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionsRequest
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestComponent
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.DeviceParkingPurchaseRequest
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.GetParkingPuchases
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestComponent
import dk.brarono.okbilistkit.components.models.parking.areas.ParkingAreaRequestComponent
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequest
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequestComponent
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentV2
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponent
import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponent
import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentApi
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubsRequestComponent
import dk.brarono.okbilistkit.components.models.station.OKStationsRequestComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePassword
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.forgot_password.InitiatePasswordChange
import dk.brarono.okbilistkit.components.models.user.forgot_password.InitiatePasswordChangeRequest
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleRequestComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchRequestComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.RegisterVehicleRequest
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchRequest
import dk.brarono.okbilistkit.entities.payment_methods.DeleteCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.PullCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.InitVisaMasterCardRegistrationRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPDeleteRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardFinalizeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.UpdatePaymentCardRequest
import dk.brarono.okbilistkit.entities.push.SavePushTokenRequest
import dk.brarono.okbilistkit.entities.receipt.ReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.SavingFullReceiptNoteRequest
import dk.brarono.okbilistkit.entities.receipt.SavingTorriLorNoteRequest
import dk.brarono.okbilistkit.entities.receipt.SharingFullReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.SharingTorriLorRequest
import dk.brarono.okbilistkit.entities.sponsor_club.network.UpdateSponsorClubRequest
import dk.brarono.okbilistkit.entities.user.CreateUserRequest
import dk.brarono.okbilistkit.entities.user.DeleteUserRequest
import dk.brarono.okbilistkit.entities.user.InitializeValidationRequest
import dk.brarono.okbilistkit.entities.user.LoginRequest
import dk.brarono.okbilistkit.entities.user.LoginTypeRequest
import dk.brarono.okbilistkit.entities.user.LogoutRequest
import dk.brarono.okbilistkit.entities.user.RegisterAddressRequest
import dk.brarono.okbilistkit.entities.user.RegisterValidationRequest
import dk.brarono.okbilistkit.entities.vehicles.GetSharedVehiclesRequest
import dk.brarono.okdevicekit.entities.PullDeviceRequest
import dk.brarono.okdevicekit.entities.RegisterNewDeviceRequest
import dk.brarono.okdevicekit.entities.RegisterOSDeviceTokenRequest
import dk.brarono.okdevicekit.entities.UpdateDeviceRequest

import java.util.HashMap

/**
 * Several wrapper methods are named differently from the service methods they call, so look up the
 * service side by the call inside the body, not by the override name. Changing a service method's
 * parameters or return type breaks the matching override here. It also breaks the component
 * interface contract that the override has to satisfy.
 */
class OkWrapper constructor(
    private val service: OKServiceInterface
) : FaqComponent.GetFaq,
    OKStationsRequestComponent.GetStations,
    MobilePayTokenComponent.RegisterMobilePayCard,
    OKCardComponentV2.RegisterCard,
    OKCardComponentV2.PullOkCard,
    OKCardComponentV2.UpdateOkCard,
    ReceiptListComponentApi.GetCardReceipts,
    SponsorClubsRequestComponent.SponsorClubs,
    RemoteSettingsRequestComponent.GetCloudApplicationSettings,
    SharedVehicleListComponent.GetSharedVehicles,
    CoopCampaignComponent.GetCoopCampaignList,
    PaymentCardRequestComponent.RegisterPaymentCard,
    PaymentCardRequestComponent.UpdatePaymentCard,
    UserApiComponent.LoginUser,
    UserApiComponent.LogoutUser,
    UserApiComponent.DeleteUser,
    UserApiComponent.CreateUser,
    UserApiComponent.GetLoginType,
    UserApiComponent.RegisterAddress,
    RegisterDevice,
    PullDevice,
    UpdateDevice,
    RegisterOSDeviceToken,
    RegisteredPaymentMethodComponentInterface.DeletePaymentMethod,
    UserApiComponent.InitializeValidation,
    UserApiComponent.RegisterValidation,
    ParkingAreaRequestComponent.RetrieveParkingAreas,
    ParkingSessionsRequestComponent.RetrieveParkingSessions,
    ReceiptNoteRequestComponent.SaveReceiptNote,
    AddVehicleSearchRequestComponent.SearchVehicle,
    AddVehicleRequestComponent.RegisterVehicle,
    EditVehicleRequestComponent.EditVehicle,
    PushTokenRequestComponent.SavePushToken,
    LocationMessagesRequestComponent.LocationMessages,
    ReceiptShareRequestComponent.ShareReceiptInterface,
    FavoriteLocationRequestComponent.FavoriteLocationServiceInterface,
    VelteTecSubscriptionRequestComponent.WashSubscriptions,
    GetParkingPuchases,
    InitiatePasswordChange,
    ChangePassword {

    // Satisfies the vehicle-deletion member of one of the implemented component interfaces. The
    // DeleteVehicleRequest is passed on unchanged.
    override fun deleteVehicle(deleteVehicleRequest: DeleteVehicleRequest): RetroPromise {
        return RetroPromise.create(service.deleteVehicle(deleteVehicleRequest))
    }

    override fun editVehicle(editVehicleRequest: EditVehicleRequest): RetroPromise {
        return RetroPromise.create(service.editVehicle(editVehicleRequest))
    }

    // Registration of a vehicle found by searchVehicle below; the wrapper does not link the two
    // calls, so the caller supplies a complete RegisterVehicleRequest.
    override fun registerVehicle(registerVehicleRequest: RegisterVehicleRequest): RetroPromise {
        return RetroPromise.create(service.registerVehicle(registerVehicleRequest))
    }

    // First step of the forgot-password flow; changePassword below is the second step, and the
    // caller must carry whatever the first response provides into the ChangePasswordRequest.
    override fun initiatePasswordChange(initiatePasswordChangeRequest: InitiatePasswordChangeRequest): RetroPromise {
        return RetroPromise.create(service.initiatePasswordChange(initiatePasswordChangeRequest))
    }

    override fun changePassword(request: ChangePasswordRequest): RetroPromise {
        return RetroPromise.create(service.changePassword(request))
    }

    override fun searchVehicle(searchVehicleRequest: VehicleSearchRequest): RetroPromise {
        return RetroPromise.create(service.searchVehicle(searchVehicleRequest))
    }

    // The five favorite-location methods together implement FavoriteLocationServiceInterface, each
    // mapping one-to-one onto a service method of the same name.
    override fun addFavoriteLocation(registerFavoriteLocationRequest: AddFavoriteLocationRequest): RetroPromise {
        return RetroPromise.create(service.addFavoriteLocation(registerFavoriteLocationRequest))
    }

    override fun deleteFavoriteLocation(deleteFavoriteLocationRequest: DeleteFavoriteLocationRequest): RetroPromise {
        return RetroPromise.create(service.deleteFavoriteLocation(deleteFavoriteLocationRequest))
    }

    override fun updateFavoriteLocation(updateFavoriteLocationRequest: UpdateFavoriteLocationRequest): RetroPromise {
        return RetroPromise.create(service.updateFavoriteLocation(updateFavoriteLocationRequest))
    }

    override fun addFavoriteLocationNotification(favoriteLocationAddNotificationRequest: FavoriteLocationAddNotificationRequest): RetroPromise {
        return RetroPromise.create(service.addFavoriteLocationNotification(favoriteLocationAddNotificationRequest))
    }

    override fun removeFavoriteLocationNotification(favoriteLocationRemoveNotificationRequest: FavoriteLocationRemoveNotificationRequest): RetroPromise {
        return RetroPromise.create(service.removeFavoriteLocationNotification(favoriteLocationRemoveNotificationRequest))
    }

    // The URL is supplied by the caller rather than fixed in the service, so FAQ text can be
    // fetched from whichever address the caller resolved.
    override fun getFaqText(url: String): RetroPromise {
        return RetroPromise.create(service.getFaqText(url))
    }

    // The nullable etag is handed to the service as-is; unlike retrieveParkingAreas, no header map
    // is built here, so turning it into a request header is left to the service declaration.
    override fun getStations(etag: String?): RetroPromise {
        return RetroPromise.create(service.getStations(etag))
    }

    // The component names this getWashSubscriptions, but it forwards to getVelteTecSubscriptions
    // with both the etag and the request unchanged.
    override fun getWashSubscriptions(etag: String?, request: VelteTecSubscriptionsRequest): RetroPromise {
        return RetroPromise.create(service.getVelteTecSubscriptions(etag, request))
    }

    // Final step of Visa/Mastercard registration; initRegistrationForVisaMastercard below starts
    // it, and its result is what the caller feeds into RegisterVisaMastercardRequestDTO.
    override fun registerVisaMastercard(request: RegisterVisaMastercardRequestDTO): RetroPromise {
        return RetroPromise.create(service.registerVisaMastercard(request))
    }

    // The service method is spelled initRegistrationVisaMasterCard, without "For" and with a
    // capital C in "Card".
    override fun initRegistrationForVisaMastercard(request: InitVisaMasterCardRegistrationRequest): RetroPromise {
        return RetroPromise.create(service.initRegistrationVisaMasterCard(request))
    }

    // This is not an override, so it can only be reached through an OkWrapper reference, not
    // through any of the component interfaces. It forwards to getPSPPaymentMethodList.
    fun getPaymentMethodList(): RetroPromise {
        return RetroPromise.create(service.getPSPPaymentMethodList())
    }

    // Like getPaymentMethodList, this is only available on the concrete class; it removes a PSP
    // payment method described by PSPDeleteRequestDTO.
    fun deletePSP(request: PSPDeleteRequestDTO): RetroPromise {
        return RetroPromise.create(service.deletePSP(request))
    }

    override fun registerMobilePayCard(registerMobilePayCardRequest: RegisterMobilePayCardRequest): RetroPromise {
        return RetroPromise.create(service.registerMobilePayCard(registerMobilePayCardRequest))
    }

    // Card registration comes in three variants (plain, with an activation code, and shared with
    // an activation code), each forwarded to the service method of the same name.
    override fun registerCard(registerCardRequest: RegisterCardRequest): RetroPromise {
        return RetroPromise.create(service.registerCard(registerCardRequest))
    }

    override fun deleteCard(deleteCardRequest: DeleteCardRequest): RetroPromise {
        return RetroPromise.create(service.deleteCard(deleteCardRequest))
    }

    override fun registerCardWithActivationCode(registerCardWithActivationCodeRequest: RegisterCardWithActivationCodeRequest): RetroPromise {
        return RetroPromise.create(service.registerCardWithActivationCode(registerCardWithActivationCodeRequest))
    }

    override fun registerSharedCardWithActivationCode(registerSharedCardWithActivationCodeRequest: RegisterSharedCardWithActivationCodeRequest): RetroPromise {
        return RetroPromise.create(service.registerSharedCardWithActivationCode(registerSharedCardWithActivationCodeRequest))
    }


    override fun updateOKCard(updateOKCardRequest: UpdateOKCardRequest): RetroPromise {
        return RetroPromise.create(service.updateOKCard(updateOKCardRequest))
    }

    // Separate from updateOKCard so that sponsor changes travel in their own request type,
    // UpdateOKCardSponsorRequest.
    override fun updateOKCardSponsor(request: UpdateOKCardSponsorRequest): RetroPromise {
        return RetroPromise.create(service.updateOKCardSponsor(request))
    }

    override fun getCloudApplicationSettings(): RetroPromise {
        return RetroPromise.create(service.getCloudApplicationSettings())
    }

    override fun pullOKCard(pullCardRequest: PullCardRequest): RetroPromise {
        return RetroPromise.create(service.pullOKCard(pullCardRequest))
    }

    // Expression-bodied overrides like this one take their return type from RetroPromise.create,
    // which must still fit the type declared by the interface.
    override fun getCardReceipts(receiptRequest: ReceiptRequest) = RetroPromise.create(service.getCardReceipts(receiptRequest))

    // Same ReceiptRequest as getCardReceipts, but routed to the service's V2 receipt call; both
    // remain part of the ReceiptListComponentApi contract.
    override fun getCardReceiptsV2(receiptRequest: ReceiptRequest) = RetroPromise.create(service.getCardReceiptsV2(receiptRequest))

    override fun getSponsorClubs(etag: String?) = RetroPromise.create(service.getSponsorClubs(etag))

    override fun getSharedVehicles(getSharedVehiclesRequest: GetSharedVehiclesRequest) = RetroPromise.create(service.getSharedVehicles(getSharedVehiclesRequest))

    // The wrapper method is plural, but it forwards to the service's singular updateSponsorClub.
    override fun updateSponsorClubs(updateSponsorClub: UpdateSponsorClubRequest) = RetroPromise.create(service.updateSponsorClub(updateSponsorClub))

    override fun getCoopCampaignList(): RetroPromise {
        return RetroPromise.create(service.getCoopCampaignList())
    }

    // Payment card registration is split into initialize and finalize requests; the wrapper sends
    // each independently and keeps nothing between them.
    override fun registerPaymentCardInitialize(registerPaymentCardRequest: RegisterPaymentCardInitializeRequest): RetroPromise {
        return RetroPromise.create(service.registerPaymentCardInitialize(registerPaymentCardRequest))
    }

    override fun registerPaymentCardFinalize(registerPaymentCardRequest: RegisterPaymentCardFinalizeRequest): RetroPromise {
        return RetroPromise.create(service.registerPaymentCardFinalize(registerPaymentCardRequest))
    }

    override fun updatePaymentCard(updatePaymentCardRequest: UpdatePaymentCardRequest): RetroPromise {
        return RetroPromise.create(service.updatePaymentCard(updatePaymentCardRequest))
    }

    // The interface member is named create, but the call goes to createUser on the service.
    override fun create(createUserRequest: CreateUserRequest): RetroPromise {
        return RetroPromise.create(service.createUser(createUserRequest))
    }

    // Forwards to getLoginType.
    override fun loginType(loginTypeRequest: LoginTypeRequest): RetroPromise {
        return RetroPromise.create(service.getLoginType(loginTypeRequest))
    }

    override fun login(loginRequest: LoginRequest): RetroPromise {
        return RetroPromise.create(service.login(loginRequest))
    }

    override fun logout(logoutRequest: LogoutRequest): RetroPromise {
        return RetroPromise.create(service.logout(logoutRequest))
    }

    // The declared return type is the general Promise<Any?, Throwable, Any?>, and returning
    // RetroPromise.create here compiles, so a RetroPromise is usable wherever that promise type is
    // expected.
    override fun delete(deleteUserRequest: DeleteUserRequest): Promise<Any?, Throwable, Any?> {
        return RetroPromise.create(service.deleteUser(deleteUserRequest))
    }

    // Validation is a two-call sequence, initializeValidation followed by registerValidation;
    // ordering is the caller's responsibility.
    override fun initializeValidation(initializeValidationRequest: InitializeValidationRequest): RetroPromise {
        return RetroPromise.create(service.initializeValidation(initializeValidationRequest))
    }

    override fun registerValidation(registerValidationRequest: RegisterValidationRequest): RetroPromise {
        return RetroPromise.create(service.registerValidation(registerValidationRequest))
    }

    override fun registerAddress(registerAddressRequest: RegisterAddressRequest): RetroPromise {
        return RetroPromise.create(service.registerAddress(registerAddressRequest))
    }

    // The device calls take request types from okdevicekit.entities even though the implemented
    // interfaces live under okbilistkit, so changes to those entity classes affect this file too.
    override fun registerNewDevice(registerNewDeviceRequest: RegisterNewDeviceRequest): RetroPromise {
        return RetroPromise.create(service.registerNewDevice(registerNewDeviceRequest))
    }

    override fun pullDevice(pullDeviceRequest: PullDeviceRequest): RetroPromise {
        return RetroPromise.create(service.pullDevice(pullDeviceRequest))
    }

    override fun updateDevice(updateDeviceRequest: UpdateDeviceRequest)
        = RetroPromise.create(service.updateDevice(updateDeviceRequest))

    override fun registerOSDeviceToken(registerOSDeviceTokenRequest: RegisterOSDeviceTokenRequest): RetroPromise {
        return RetroPromise.create(service.registerOSDeviceToken(registerOSDeviceTokenRequest))
    }

    // Forwards to savePushToken, passing along a caller-chosen URL in addition to the request
    // body.
    override fun saveToken(url: String, tokenRequest: SavePushTokenRequest) = RetroPromise.create(service.savePushToken(url, tokenRequest))

    // A conditional header map is built here instead of passing the etag straight through. When
    // etag is null the map stays empty and the request carries no validator. When etag is
    // "abc123", the map is {"If-None-Match" to "abc123"}. Under HTTP this asks the server to
    // answer 304 Not Modified if the parking areas are unchanged.
    override fun retrieveParkingAreas(etag: String?): RetroPromise {
        val headerMap = HashMap<String, String>()
        // The let block runs only for a non-null etag, so a null etag never puts a null value into
        // the map.
        etag?.let { headerMap["If-None-Match"] = it }
        return RetroPromise.create(service.retrieveParkingAreas(headerMap))
    }

    override fun retrieveParkingSessions(request: ParkingSessionsRequest): RetroPromise {
        return RetroPromise.create(service.retrieveParkingSessions(request))
    }

    // Receipt notes come in two request shapes, full receipt and TorriLor, each forwarded to its
    // own service method; receipt sharing below follows the same split.
    override fun saveFullReceiptNote(request: SavingFullReceiptNoteRequest): RetroPromise {
        return RetroPromise.create(service.saveFullReceiptNote(request))
    }

    override fun saveTorriLorNote(request: SavingTorriLorNoteRequest): RetroPromise {
        return RetroPromise.create(service.saveTorriLorNote(request))
    }

    override fun getLocationMessages(etag: String?): RetroPromise {
        return RetroPromise.create(service.getLocationMessages(etag))
    }

    // Takes a SharingFullReceiptRequest and forwards it to shareFullReceipt.
    override fun shareFullReceipt(sharingTorriLorRequest: SharingFullReceiptRequest): RetroPromise {
        return RetroPromise.create(service.shareFullReceipt(sharingTorriLorRequest))
    }

    override fun shareTorriLor(sharingTorriLorRequest: SharingTorriLorRequest): RetroPromise {
        return RetroPromise.create(service.shareTorriLor(sharingTorriLorRequest))
    }

    // The interface asks whether the device has parked before, but this only forwards the request
    // to getParkingPuchases. Reading the returned purchases and deciding the answer happens
    // wherever the promise is consumed.
    override fun hasPreviouslyParked(request: DeviceParkingPurchaseRequest): RetroPromise {
        return RetroPromise.create(service.getParkingPuchases(request))
    }

    // OkWrapper itself has no field for either flag, so anything they change must happen in the
    // creator's implementation, for example in how it builds the service passed to the
    // constructor.
    interface OkWrapperCreator {

        /**
         * allowChangingErrorHandlingOfRequests defaults to false, so create(true) is the same as
         * create(true, false).
         */
        fun create(
            handleNetworkErrors: Boolean,
            allowChangingErrorHandlingOfRequests: Boolean = false
        ): OkWrapper
    }
}
