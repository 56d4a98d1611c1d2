/*
 * Holds the path strings that the package's Retrofit interfaces put in their HTTP annotations,
 * plus a few full web URLs. Most values are relative paths, which Retrofit resolves against the
 * base URL the client was built with. The values that start with https are complete URLs. The
 * object has no state or methods. For example, CameraParkingStartAPIService and
 * LPRParkingAPIService read their paths from here at compile time.
 */
package dk.brarono.okbilistkit.network

object APIConstants {

    /**
     * Only the string value is sent in a request, so renaming a constant affects only Kotlin code,
     * while editing a value changes the request path for every interface that uses it.
     */
    const val LOGIN = "logind"
    const val CREATE_USER = "opretbruger"
    const val ADDRESS = "OpretNyKunde"
    const val PULL_OK_CARD = "hentkort"
    const val LOGOUT = "logud"
    const val UPDATE_OK_CARD = "opdaterkort"
    const val DELETE_USER = "sletprofil"
    /**
     * UPDATE_CLUB further down has the same letters in different capitalisation; keep each value
     * exactly as written, since Retrofit adds it to the base URL without changing case.
     */
    const val UPDATE_OK_CARD_SPONSOR = "opdaterkortsponsoraftale"
    const val GET_CLUBS = "hentsponsoraftaleliste"
    const val GET_SHARED_VEHICLES = "hentdeltkortkoeretoejliste"
    const val GET_STATIONS = "hentkonceptanlaegliste"
    const val CHANGE_PASSWORD = "ChangePassword"
    const val REGISTER_CARD = "registrerkortV3"

    /**
     * PSP_DELETE holds the identical string, so both names reach one endpoint; editing only one of
     * them would make them point to different paths.
     */
    const val DELETE_CARD = "SletKortregistrering"

    const val PULL_DEVICE = "HentDeviceOpsaetning"
    const val INIT_REGISTRATION_VISA_MASTER_CARD = "InitiatePspPaymentMethodRegistration"
    const val REGISTER_VISA_MASTER_CARD = "RegisterPspPaymentMethod"
    const val PSP_GET_PAYMENT_METHOD_LIST = "GetPspPaymentMethodList"
    const val SHOULD_BLOCK_APP = "status"
    const val REGISTER_NEW_DEVICE = "RegistrerDevice"
    const val REGISTER_EXISTING_DEVICE = "RegistrerDeviceEksisterendeApp"
    const val UPDATE_DEVICE = "OpdaterDeviceOpsaetning"
    const val PSP_DELETE = "SletKortregistrering"
    const val SEARCH_VEHICLE = "SoegKoeretoej"
    const val REGISTER_VEHICLE = "OpretKoeretoej"
    const val SAVE_FULL_NOTE_RECEIPT = "GemKoebNoteMedKoebIdentifikation"
    const val GET_LOCATION_MESSAGES = "HentLokationMeddelelseListe"
    const val GET_CARD_RECEIPTS = "HentKortkoebKvitteringListe"
    const val SHARE_FULL_RECEIPT = "DelKvitteringMedKoebIdentifikation"
    const val GET_CARD_RECEIPTS_V2 = "HentKortkoebKvitteringListeV2"
    const val SHARE_QUICK_RECEIPT = "DelKvitteringMedKoebtoken"
    const val SAVE_QUICK_NOTE_RECEIPT = "GemKoebnoteMedKoebtoken"
    const val ADD_FAVORITE_LOCATION = "OpretFavoritlokation"
    const val GET_LOGIN_TYPE = "hentlogindtypeV2"
    /**
     * GET_LPR_AGREEMENTS, DELETE_LPR_AGREEMENT and GET_PARKING_PRICES_LPR are used by
     * LPRParkingAPIService, while CREATE_LPR_AGREEMENT and UPDATE_LPR_PAYMENT are used by
     * CameraParkingCreateOrUpdateAPIService.
     */
    const val GET_LPR_AGREEMENTS = "GetLprAgreements"
    const val CREATE_LPR_AGREEMENT = "CreateLprAgreement"
    const val UPDATE_LPR_PAYMENT = "UpdateLprAgreementPaymentMethod"
    const val DELETE_LPR_AGREEMENT = "DeleteLprAgreement"
    const val GET_PARKING_PRICES_LPR = "GetParkingPricesLpr"
    const val RETRIEVE_PARKING_AREAS = "HentParkeringsomraader"
    const val RETRIEVE_PARKING_SESSIONS = "HentIgangvaerendeParkeringer"
    const val SYNC_USER_CONSENT = "RegisterOkAppUserConsent"
    const val REGISTER_OS_DEVICE_TOKEN = "RegisterOsDeviceToken"
    const val REGISTER_PAYMENT_CARD_INITIALIZE = "InitierBetalingskortRegistreringV2"
    const val REGISTER_PAYMENT_CARD_FINALIZE = "RegistrerBetalingskort"
    const val DELETE_VEHICLE = "SletKoeretoej"
    const val UPDATE_PAYMENT_CARD = "OpdaterBetalingskort"
    const val DELETE_FAVORITE_LOCATION = "SletFavoritlokation"
    const val UPDATE_FAVORITE_LOCATION = "OpdaterFavoritlokation"
    const val ADD_FAVORITE_LOCATION_NOTIFICATION = "TilmeldFavoritlokationTilNotifikation"
    const val REMOVE_FAVORITE_LOCATION_NOTIFICATION = "FrameldFavoritlokationNotifikation"
    const val GET_APPLICATION_SETTINGS = "hentappindstillinger"
    /**
     * These three are the endpoints of CameraParkingStartAPIService, one for each payment method;
     * all three take the same request body type.
     */
    const val START_CAMERA_PARKING_WITH_DANKORT = "StartLprParkingPaymentCard"
    const val START_CAMERA_PARKING_WITH_PAYMENT_CARD = "StartLprParkingPspPaymentMethod"
    const val START_CAMERA_PARKING_WITH_OK_CARD = "StartLprParkingOkCard"
    const val REGISTER_SHARED_CARD_WITH_ACTIVATION_CODE = "registrerdeltkortmedaktiveringskodeV3"
    const val REGISTER_CARD_WITH_ACTIVATION_CODE = "registrerkortmedaktiveringskodeV3"
    const val GET_FREE_WASH_SUBSCRIPTIONS = "HentDeviceFriVaskAbonnementer"
    const val GET_COOP_CAMPAIGN_LIST = "HentCoopKampagneListeV2"
    const val INITIALIZE_VALIDATION = "InitiateMitIdValidation"
    const val FINALIZE_VALIDATION = "RegistrerNemIdValidering"
    const val INITIATE_PASSWORD_CHANGE = "initiatepasswordchange"
    const val GET_HAS_PARKED_PREVIOUSLY = "HarDeviceParkeringKoeb"
    const val REGISTER_CARD_MOBILEPAY = "registrermobilepayv2"

    const val BUSINESS_BASE_URL = "https://www.fuelstation.example/erhverv"
    /**
     * This value is absolute, so a Retrofit annotation using it replaces the client's base URL
     * entirely. Both FAQ values equal BASE_URL_FOR_FAQ plus a final segment, e.g. BASE_URL_FOR_FAQ
     * + "GetFaq" gives GET_FAQ, so a client built on that base could use just the segment.
     */
    const val GET_FAQ = "https://www.fuelstation.example/_layouts/portal/handlers/AppFaqService.asmx/GetFaq"
    const val GET_BUSINESS_FAQ = "https://www.fuelstation.example/_layouts/portal/handlers/AppFaqService.asmx/GetErhvervFaq"
    /**
     * Unlike the URLs around them, these two are relative paths and depend on the base URL of the
     * client that uses them.
     */
    const val GET_BUSINESS_CARDS_TO_IMPORT = "HentKortListeSomKanImporteresTilErhvervsapp"
    const val GET_CARDS_FOR_IMPORT = "ImporterKortListeTilErhvervsappV2"
    const val OK_CARD_PROMOTION_URL = "https://www.fuelstation.example/privat/bestil/benzinkort/?utm_source=Fuel Appen&utm_medium=Referral&utm_campaign=Fuel Appen"
    const val OK_BUSINESS_CARD_PROMOTION_URL = "https://www.fuelstation.example/erhverv/produkter/tankkort/erhvervskort?utm_source=erhvervappen&utm_medium=cta-budskab&utm_campaign=betalingsmidler"
    const val WASH_SUBSCRIPTION_PROMOTION_URL  = "https://www.fuelstation.example/privat/produkter/bilvask/fri-vask"
    const val WASH_SUBSCRIPTIONS_TERMS = "https://www.fuelstation.example/globalassets/pdfer/diverse/fri-vask-betingelser.pdf"
    const val MY_OK_URL = "https://www.fuelstation.example/min-side/login?r=/min-side&utm_source=fuel-appen&utm_medium=referral&utm_content=fuel-appen#/"
    /**
     * Differs from UPDATE_OK_CARD_SPONSOR only in letter case.
     */
    const val UPDATE_CLUB = "OpdaterKortSponsoraftale"
    const val EDIT_VEHICLE = "OpdaterKoeretoej"

    //BASE URL
    const val BASE_URL_FOR_FAQ = "https://www.fuelstation.example/_layouts/portal/handlers/AppFaqService.asmx/"

}
