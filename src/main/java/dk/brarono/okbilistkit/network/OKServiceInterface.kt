/*
 * Declares the Retrofit description of the backend's HTTP API, grouped by feature, where each
 * method binds one endpoint path and HTTP verb to a request body type and a response type.
 * Retrofit builds the implementation at runtime. It resolves the relative paths against the base
 * URL and serializes bodies with the converter configured where the Retrofit instance is created.
 * Every method except the final consent call returns a Call, which sends nothing until the caller
 * executes or enqueues it; a Call runs at most once, so a retry needs clone(). Several list
 * fetches take an ETag for conditional requests, and two methods take their whole URL per call.
 * The consent call is a suspend function that returns the Response directly and throws on network
 * failure.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.components.models.coop.network.GetCoopCampaignListResponse
import dk.brarono.okbilistkit.components.models.device.vehicles.DeleteVehicleRequest
import dk.brarono.okbilistkit.components.models.device.vehicles.DeleteVehicleResult
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequest
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleResult
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationResponse
import dk.brarono.okbilistkit.components.models.favorite_locations.add.DeleteFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.DeleteFavoriteLocationResponse
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationAddNotificationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationAddNotificationResponse
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRemoveNotificationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRemoveNotificationResponse
import dk.brarono.okbilistkit.components.models.favorite_locations.add.UpdateFavoriteLocationRequest
import dk.brarono.okbilistkit.components.models.favorite_locations.add.UpdateFavoriteLocationResponse
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionsRequest
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionsResponse
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.DeviceParkingPurchaseRequest
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.DeviceParkingPurchaseResult
import dk.brarono.okbilistkit.components.models.parking.areas.RetrieveParkingAreaResponse
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequest
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsResponse
import dk.brarono.okbilistkit.components.models.push.SavePushTokenResponse
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.forgot_password.InitiatePasswordChangeRequest
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleResponse
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchResult
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.RegisterVehicleRequest
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchRequest
import dk.brarono.okbilistkit.entities.application.settings.RemoteSettingsResponse
import dk.brarono.okbilistkit.entities.faq.FaqResponse
import dk.brarono.okbilistkit.entities.location_messages.LocationMessagesResponse
import dk.brarono.okbilistkit.entities.payment_methods.DeleteCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.DeleteCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.PullCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.PullCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeResponse
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorResponse
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.InitVisaMasterCardRegistrationRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPDeleteRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPPaymentMethodListResponseDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardFinalizeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardFinalizeResponse
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeResult
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardInitializeResult
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardResponseDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.UpdatePaymentCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.UpdatePaymentCardResponse
import dk.brarono.okbilistkit.entities.push.SavePushTokenRequest
import dk.brarono.okbilistkit.entities.receipt.ReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.ReceiptResponse
import dk.brarono.okbilistkit.entities.receipt.ReceiptResponseV2
import dk.brarono.okbilistkit.entities.receipt.SavingFullReceiptNoteRequest
import dk.brarono.okbilistkit.entities.receipt.SavingTorriLorNoteRequest
import dk.brarono.okbilistkit.entities.receipt.SavingReceiptNoteResponse
import dk.brarono.okbilistkit.entities.receipt.SharingFullReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.SharingFullReceiptResponse
import dk.brarono.okbilistkit.entities.receipt.SharingTorriLorRequest
import dk.brarono.okbilistkit.entities.receipt.SharingTorriLorResponse
import dk.brarono.okbilistkit.entities.sponsor_club.network.SponsorClubListResponse
import dk.brarono.okbilistkit.entities.sponsor_club.network.SponsorClubResponse
import dk.brarono.okbilistkit.entities.sponsor_club.network.UpdateSponsorClubRequest
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.okbilistkit.entities.user.CreateUserRequest
import dk.brarono.okbilistkit.entities.user.DeleteUserRequest
import dk.brarono.okbilistkit.entities.user.InitializeValidationRequest
import dk.brarono.okbilistkit.entities.user.LoginRequest
import dk.brarono.okbilistkit.entities.user.LoginTypeRequest
import dk.brarono.okbilistkit.entities.user.LoginTypeResponse
import dk.brarono.okbilistkit.entities.user.LogoutRequest
import dk.brarono.okbilistkit.entities.user.RegisterAddressRequest
import dk.brarono.okbilistkit.entities.user.RegisterAddressResponse
import dk.brarono.okbilistkit.entities.user.RegisterValidationRequest
import dk.brarono.okbilistkit.entities.user.RegisterValidationResponse
import dk.brarono.okbilistkit.entities.vehicles.GetSharedVehiclesRequest
import dk.brarono.okbilistkit.entities.vehicles.GetSharedVehiclesResponse
import dk.brarono.okdevicekit.entities.CreateUserResponse
import dk.brarono.okdevicekit.entities.DeleteUserResponse
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.okdevicekit.entities.LogoutUserResponse
import dk.brarono.okdevicekit.entities.PullDeviceRequest
import dk.brarono.okdevicekit.entities.PullDeviceResponse
import dk.brarono.okdevicekit.entities.RegisterNewDeviceRequest
import dk.brarono.okdevicekit.entities.RegisterNewDeviceResponse
import dk.brarono.okdevicekit.entities.RegisterOSDeviceTokenRequest
import dk.brarono.okdevicekit.entities.UpdateDeviceRequest
import dk.brarono.okdevicekit.entities.UpdateDeviceResponse
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okstationskit.models.api.OKStationsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Instances come only from Retrofit.create. The annotations on a method are parsed when the proxy
 * first handles that method, unless the builder enables eager validation, so an invalid annotation
 * or parameter combination surfaces at call time rather than at compile time.
 */
interface OKServiceInterface {

//
// ACCOUNT AND LOGIN
//

    @POST("opretbruger")
    fun createUser(@Body createUserRequest: CreateUserRequest): Call<CreateUserResponse>

    /**
     * A non-2xx status does not throw: the caller gets a Response whose body() is null and whose
     * errorBody() holds the server payload. Only transport failures arrive as an IOException or
     * onFailure.
     */
    @POST("logind")
    fun login(@Body loginRequest: LoginRequest): Call<LoginUserResponse>

    /**
     * The parameter is typed LogoutRequest despite its name; only the type decides what the
     * converter serializes into the body.
     */
    @POST("logud")
    fun logout(@Body loginRequest: LogoutRequest): Call<LogoutUserResponse>

    /**
     * With Call<Unit> the success body is discarded. The caller can learn the outcome only from
     * Response.isSuccessful and the status code, or from an exception when the request never
     * completes.
     */
    @POST("initiatepasswordchange")
    fun initiatePasswordChange(@Body initiatePasswordChangeRequest: InitiatePasswordChangeRequest): Call<Unit>

    /**
     * Like initiatePasswordChange, this returns no payload, so a 2xx status is the only success
     * signal. Nothing in this interface enforces any order between the two calls.
     */
    @POST("ChangePassword")
    fun changePassword(@Body requestBody: ChangePasswordRequest): Call<Unit>

    /**
     * The path string and the response type are independent of each other. Renaming the server
     * route means changing only this string, while the decoded shape stays
     * CreateInitializationValidationResult.
     */
    @POST("InitiateMitIdValidation")
    fun initializeValidation(@Body initializeValidationRequest: InitializeValidationRequest): Call<CreateInitializationValidationResult>

    @POST("RegistrerNemIdValidering")
    fun registerValidation(@Body registerValidationRequest: RegisterValidationRequest): Call<RegisterValidationResponse>

    /**
     * Posts a RegisterAddressRequest and decodes a RegisterAddressResponse. The path string alone
     * selects the server route.
     */
    @POST("OpretNyKunde")
    fun registerAddress(@Body registerAddressRequest: RegisterAddressRequest): Call<RegisterAddressResponse>

    /**
     * The V2 suffix exists only in the path string. Switching server versions means editing this
     * literal and checking that LoginTypeResponse still matches the returned shape.
     */
    @POST("hentlogindtypeV2")
    fun getLoginType(@Body loginTypeRequest: LoginTypeRequest): Call<LoginTypeResponse>

//
// CARDS AND PAYMENT
//

    @POST("registrerkortV3")
    fun registerCard(@Body registerCardRequest: RegisterCardRequest): Call<RegisterCardResponse>

    /**
     * The plain and shared activation-code registrations use separate paths and separate request
     * and response types. Each one must be kept in step with its own server contract, because
     * nothing is shared between them.
     */
    @POST("registrerkortmedaktiveringskodeV3")
    fun registerCardWithActivationCode(@Body registerCardWithActivationCodeRequest: RegisterCardWithActivationCodeRequest): Call<RegisterCardWithActivationCodeResponse>

    @POST("registrerdeltkortmedaktiveringskodeV3")
    fun registerSharedCardWithActivationCode(@Body registerSharedCardWithActivationCodeRequest: RegisterSharedCardWithActivationCodeRequest): Call<RegisterSharedCardWithActivationCodeResponse>

    /**
     * Like the other card registrations above, this goes to its own versioned path and decodes its
     * own response type.
     */
    @POST("registrermobilepayv2")
    fun registerMobilePayCard(@Body registerMobilePayCardRequest: RegisterMobilePayCardRequest): Call<RegisterMobilePayCardResponse>

    /**
     * deleteCard posts to the same relative path as deletePSP further down. The two differ only in
     * the body type they serialize and in the result: this one decodes a DeleteCardResponse, while
     * deletePSP discards the body.
     */
    @POST("SletKortregistrering")
    fun deleteCard(@Body deleteCardRequest: DeleteCardRequest): Call<DeleteCardResponse>

    /**
     * pullOKCard and updateOKCard form a read/write pair on separate paths. Each decodes its own
     * response type.
     */
    @POST("hentkort")
    fun pullOKCard(@Body pullCardRequest: PullCardRequest): Call<PullCardResponse>

    @POST("opdaterkort")
    fun updateOKCard(@Body updateOKCardRequest: UpdateOKCardRequest): Call<UpdateOKCardResponse>

    /**
     * This path differs from updateSponsorClub's only in letter case, and the two use different
     * request and response types. Retrofit sends each path exactly as written, so whether they
     * reach the same route is decided by the server.
     */
    @POST("opdaterkortsponsoraftale")
    fun updateOKCardSponsor(@Body request: UpdateOKCardSponsorRequest): Call<UpdateOKCardSponsorResponse>

    // NEW PAYMENT METHODS

    @POST("InitierBetalingskortRegistreringV2")
    fun registerPaymentCardInitialize(@Body registerPaymentCardRequest: RegisterPaymentCardInitializeRequest): Call<RegisterPaymentCardInitializeResult>

    /**
     * The finalize step of payment card registration. Nothing in this interface links it to
     * registerPaymentCardInitialize, so the caller must sequence the two calls and carry over
     * whatever the finalize request needs.
     */
    @POST("RegistrerBetalingskort")
    fun registerPaymentCardFinalize(@Body registerPaymentCardRequest: RegisterPaymentCardFinalizeRequest): Call<RegisterPaymentCardFinalizeResponse>

    /**
     * Posts an UpdatePaymentCardRequest and decodes an UpdatePaymentCardResponse. It is
     * independent of the initialize/finalize pair above.
     */
    @POST("OpdaterBetalingskort")
    fun updatePaymentCard(@Body updatePaymentCardRequest: UpdatePaymentCardRequest): Call<UpdatePaymentCardResponse>

    // PSP PAYMENT METHODS
    @POST("InitiatePspPaymentMethodRegistration")
    fun initRegistrationVisaMasterCard(@Body request: InitVisaMasterCardRegistrationRequest): Call<RegisterVisaMastercardInitializeResult>

    /**
     * The second half of the PSP registration that initRegistrationVisaMasterCard starts. As with
     * the older card flow, the caller is responsible for calling them in order.
     */
    @POST("RegisterPspPaymentMethod")
    fun registerVisaMastercard(@Body request: RegisterVisaMastercardRequestDTO): Call<RegisterVisaMastercardResponseDTO>

    /**
     * The default Unit body lets callers omit the argument. Kotlin routes a no-argument call
     * through a generated default-argument helper that passes Unit, and what Unit serializes to
     * depends on the configured converter.
     */
    @POST("GetPspPaymentMethodList")
    fun getPSPPaymentMethodList(@Body body: Unit = Unit): Call<PSPPaymentMethodListResponseDTO>

    /**
     * Returns Call<Unit>, so a successful deletion yields no data and only the status code tells
     * success from failure.
     */
    @POST("SletKortregistrering")
    fun deletePSP(@Body request: PSPDeleteRequestDTO): Call<Unit>

    // END NEW PAYMENT METHODS

//
// APP SETTINGS
//

    @GET("hentappindstillinger")
    fun getCloudApplicationSettings(): Call<RemoteSettingsResponse>

    @POST
    fun savePushToken(
            @Url url: String,
            @Body savePushTokenRequest: SavePushTokenRequest
    ): Call<SavePushTokenResponse>

    /**
     * Takes no URL parameter, unlike savePushToken, so it always goes to this fixed path under the
     * base URL. Any response body is discarded.
     */
    @POST("RegisterOsDeviceToken")
    fun registerOSDeviceToken(@Body registerOSDeviceTokenRequest: RegisterOSDeviceTokenRequest): Call<Unit>

//
// FAQ
//

    @POST
    fun getFaqText(@Url url: String) : Call<FaqResponse>

//
// LOCATION MESSAGES
//

    @GET("HentLokationMeddelelseListe")
    fun getLocationMessages(
            @Header("If-None-Match") etag: String?
    ): Call<LocationMessagesResponse>

//
// LOYALTY
//

    @GET("hentsponsoraftaleliste")
    fun getSponsorClubs(
            @Header("If-None-Match") etag: String?
    ): Call<SponsorClubListResponse>

    /**
     * Same sponsor-agreement concept as updateOKCardSponsor, but with a different request type and
     * a decoded SponsorClubResponse. Callers should pick the one whose types match the data they
     * hold.
     */
    @POST("OpdaterKortSponsoraftale")
    fun updateSponsorClub(
            @Body updateSponsorClub: UpdateSponsorClubRequest
    ): Call<SponsorClubResponse>

//
// COOP
//

    @POST("HentCoopKampagneListeV2")
    fun getCoopCampaignList(): Call<GetCoopCampaignListResponse>

//
// PARKING AND STATIONS
//

    @GET("hentkonceptanlaegliste")
    fun getStations(
            @Header("If-None-Match") etag: String?
    ): Call<OKStationsResponse>

    /**
     * Posts a ParkingSessionsRequest and decodes a ParkingSessionsResponse. The request object
     * carries whatever selects the sessions.
     */
    @POST("HentIgangvaerendeParkeringer")
    fun retrieveParkingSessions(@Body parkingSessionsRequest: ParkingSessionsRequest): Call<ParkingSessionsResponse>

    /**
     * Posts a DeviceParkingPurchaseRequest and decodes a DeviceParkingPurchaseResult from a
     * dedicated path.
     */
    @POST("HarDeviceParkeringKoeb")
    fun getParkingPuchases(@Body request: DeviceParkingPurchaseRequest): Call<DeviceParkingPurchaseResult>

    /**
     * This is the only method that combines the If-None-Match header with a request body. A null
     * etag makes Retrofit omit the header, so the server returns full data. With a stored ETag the
     * server may answer 304 Not Modified, which Retrofit reports as unsuccessful with a null body,
     * so the caller must keep its cached copy. The location message, sponsor club and station
     * fetches above follow the same pattern.
     */
    @POST("HentDeviceFriVaskAbonnementer")
    fun getVelteTecSubscriptions(
            @Header("If-None-Match") etag: String?,
            @Body request: VelteTecSubscriptionsRequest
    ): Call<VelteTecSubscriptionsResponse>

    /**
     * Each map entry becomes a request header for this call only, and an empty map adds none.
     * Retrofit rejects null keys or values when building the request, which the non-null Kotlin
     * types already rule out for Kotlin callers.
     */
    @GET("HentParkeringsomraader")
    fun retrieveParkingAreas(
            @HeaderMap headers: Map<String, String>
    ): Call<RetrieveParkingAreaResponse>

//
// RECEIPTS
//

    @POST("HentKortkoebKvitteringListe")
    fun getCardReceipts(
            @Body receiptRequest: ReceiptRequest
    ): Call<ReceiptResponse>

    /**
     * V1 and V2 post the same ReceiptRequest type to different paths and decode different response
     * types. Changing ReceiptRequest therefore affects both versions.
     */
    @POST("HentKortkoebKvitteringListeV2")
    fun getCardReceiptsV2(
            @Body receiptRequest: ReceiptRequest
    ): Call<ReceiptResponseV2>

    /**
     * The note and share calls in this group come in pairs: one keyed by the TorriLor request
     * types, the other by the full-receipt types below. Both note calls decode into the same
     * SavingReceiptNoteResponse.
     */
    @POST("GemKoebnoteMedKoebtoken")
    fun saveTorriLorNote(
            @Body savingReceiptNoteRequest: SavingTorriLorNoteRequest
    ): Call<SavingReceiptNoteResponse>

    /**
     * Posts a SharingTorriLorRequest and decodes a SharingTorriLorResponse. It is the sharing half
     * of the TorriLor pair.
     */
    @POST("DelKvitteringMedKoebtoken")
    fun shareTorriLor(
            @Body sharingTorriLorRequest: SharingTorriLorRequest
    ): Call<SharingTorriLorResponse>

    /**
     * Shares SavingReceiptNoteResponse with saveTorriLorNote, so a change to that class affects
     * both note calls.
     */
    @POST("GemKoebNoteMedKoebIdentifikation")
    fun saveFullReceiptNote(
            @Body savingReceiptNoteRequest: SavingFullReceiptNoteRequest
    ): Call<SavingReceiptNoteResponse>

    /**
     * Full-receipt counterpart of shareTorriLor, with its own request and response types.
     */
    @POST("DelKvitteringMedKoebIdentifikation")
    fun shareFullReceipt(
            @Body sharingFullReceiptRequest: SharingFullReceiptRequest
    ): Call<SharingFullReceiptResponse>

//
// FAVORITE LOCATIONS
//

    @POST("OpretFavoritlokation")
    fun addFavoriteLocation(
            @Body request: AddFavoriteLocationRequest
    ): Call<AddFavoriteLocationResponse>

    /**
     * Posts a DeleteFavoriteLocationRequest and decodes a DeleteFavoriteLocationResponse.
     */
    @POST("SletFavoritlokation")
    fun deleteFavoriteLocation(
            @Body request: DeleteFavoriteLocationRequest
    ): Call<DeleteFavoriteLocationResponse>

    /**
     * Notification sign-up and sign-off are separate endpoints with separate types. They are
     * distinct from creating, updating or deleting the favorite location itself.
     */
    @POST("TilmeldFavoritlokationTilNotifikation")
    fun addFavoriteLocationNotification(
            @Body request: FavoriteLocationAddNotificationRequest
    ): Call<FavoriteLocationAddNotificationResponse>

    /**
     * The removal counterpart of addFavoriteLocationNotification, posting to its own path.
     */
    @POST("FrameldFavoritlokationNotifikation")
    fun removeFavoriteLocationNotification(
            @Body request: FavoriteLocationRemoveNotificationRequest
    ): Call<FavoriteLocationRemoveNotificationResponse>

    /**
     * Posts an UpdateFavoriteLocationRequest and decodes an UpdateFavoriteLocationResponse.
     */
    @POST("OpdaterFavoritlokation")
    fun updateFavoriteLocation(
            @Body request: UpdateFavoriteLocationRequest
    ): Call<UpdateFavoriteLocationResponse>

//
// VEHICLES
//

    @POST("OpretKoeretoej")
    fun registerVehicle(
            @Body registerVehicleRequest: RegisterVehicleRequest
    ): Call<AddVehicleResponse>

    /**
     * Posts a DeleteVehicleRequest and decodes a DeleteVehicleResult.
     */
    @POST("SletKoeretoej")
    fun deleteVehicle(
            @Body deleteVehicleRequest: DeleteVehicleRequest
    ): Call<DeleteVehicleResult>

    /**
     * The path comes from APIConstants.EDIT_VEHICLE instead of a literal. Annotation arguments
     * must be compile-time constants, so that member has to remain a const val.
     */
    @POST(APIConstants.EDIT_VEHICLE)
    fun editVehicle(
            @Body editVehicleRequest: EditVehicleRequest
    ): Call<EditVehicleResult>

    /**
     * The result type comes from the same add_vehicle package as registerVehicle's types. Callers
     * can search before registering, but nothing here requires that order.
     */
    @POST("SoegKoeretoej")
    fun searchVehicle(
            @Body searchVehicleRequest: VehicleSearchRequest
    ): Call<AddVehicleSearchResult>

    @POST("hentdeltkortkoeretoejliste")
    fun getSharedVehicles(
            @Body getSharedVehiclesRequest: GetSharedVehiclesRequest?
    ): Call<GetSharedVehiclesResponse>

//
// DEVICE
//

    @POST("HentDeviceOpsaetning")
    fun pullDevice(
            @Body pullDeviceRequest: PullDeviceRequest
    ): Call<PullDeviceResponse>

    /**
     * pullDevice reads and updateDevice writes the device setup, each on its own path with its own
     * request and response types.
     */
    @POST("OpdaterDeviceOpsaetning")
    fun updateDevice(
            @Body updateDeviceRequest: UpdateDeviceRequest
    ): Call<UpdateDeviceResponse>

    /**
     * Posts a RegisterNewDeviceRequest and decodes a RegisterNewDeviceResponse. Like every Call
     * here, it must be executed or enqueued before anything is sent.
     */
    @POST("RegistrerDevice")
    fun registerNewDevice(
            @Body registerNewDeviceRequest: RegisterNewDeviceRequest
    ): Call<RegisterNewDeviceResponse>

//
// PROFILE MANAGEMENT
//

    @POST("sletprofil")
    fun deleteUser(
            @Body deleteUserRequest: DeleteUserRequest
    ): Call<DeleteUserResponse>

//
// CONSENTS
//
    @POST("RegisterOkAppUserConsent")
    suspend fun syncUserConsent(@Body request: UserConsent): Response<Unit>
}
