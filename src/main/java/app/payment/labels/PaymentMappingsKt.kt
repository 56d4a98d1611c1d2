/*
 * Converts payment models and screen objects into payment kinds and the Danish strings used for
 * display and analytics. Two converters map either a stored PaymentMethod or a pump-flow
 * PaymentMethodType to a PaymentMethodKind, and both split gift cards from other OK cards. Their
 * PaymentMethodKind results are the type that cardKindLabel names, so a gift-card OkCard becomes
 * GiftCard.INSTANCE and then "Gavekort". okCardTypeLabel and screenLabel are independent label
 * tables. Every function is a single when dispatch over its receiver or argument, with no shared
 * state and no required call order.
 */
package app.payment.labels

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.AndroidAutoOnboardingEnterPinCode
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.AndroidAutoOnboardingPaymentSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.AndroidAutoSettings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.ChargingGuide
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.DetailPaymentCardMastercard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.DetailPaymentCardVisa
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.EVSearchAddress
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.GiftCards
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.SelbeRixChargingPoints
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.SelbeRixChooseLocation
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.OKStopError
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.OkCardList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.Profile
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.RoamingStopError
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.SponsorClubs
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.VehicleAccounting
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.addCoop
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.solveFen
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.addVehicle
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.alternativeUserEmailType
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.appSwitch
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.assistance
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.chargingFiltering
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.teldeTra
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.chargingReceipt
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.chargingSetup
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.coopOverview
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.creditAgreementFullPaymentList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.detailsCoop
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.detailsOKCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.detailsPaymentCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.electricityPrices
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.electricityPricesZone
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.enterPin
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.evOnboardingCompleted
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.evOnboardingIntro
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.faq
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.favoriteLocationAdd
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.favoriteLocationDetail
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.favoriteLocations
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.favoriteLocationsPopoverSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.findStationList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.findStationMap
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.freeEVCharging
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.velteTecSubscription
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.frontPage
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.guides
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerEdit
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerLockSettings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerRename
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerRestart
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerSettings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingChargerSupport
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingGraphDetails
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingHowToArticle
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingLocationOverview
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingMarketingNoElectricalProduct
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingMarketingVariableProduct
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingOnboarding
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingPriceDetails
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingPriceDetailsElectricHeating
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingPriceDetailsNoElectricalProduct
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingPriceDetailsSolar
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeTeldeTra
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingPromotion
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingReceipt
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingSchedule
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingScheduleEndTime
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.homeChargingScheduleStartTime
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.legacyOnboarding
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.messageDetail
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.messageSettings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.messages
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.microOnboardingAddVehicle
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.microOnboardingPayment
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.microOnboardingPaymentAdd
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.microOnboardingPaymentConfirm
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.odometer
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.okServices
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingAPCGiftCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingFinished
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingLandingPage
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingLocationPermission
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingMarketingPermission
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingNewUserFuel
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingNewUserOverview
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingNewUserParking
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingNewUserWash
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingPushNotificationPermission
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingTasksMessage
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingWelcomeBack
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.onboardingWelcomeBackWithEmailConfirmation
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingDistanceWarning
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingExtend
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingNearbyAreas
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingPaymentMethodSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingPreciseLocationWarning
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingProgress
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingReceipt
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.jalvaNor
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingSetup
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingSetupWheelTimeSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingVehicleSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.paymentCardChoosePin
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.paymentCardInputDetails
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.paymentList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.priceDetailsWithElectricalProduct
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.pumpOpen
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.receipt
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.receiptDetails
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.receiptList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.restartParkingSetup
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.richPushNotificationParking
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.searchStations
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.settings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.jalvoRioMap
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.jalvoRioSearch
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.sponsorList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.stationOverview
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.stationPaymentMethodSelection
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.terms
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userAddress
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userConsent
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userCreate
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userCreatePassword
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userCreationConfirmed
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userEmailType
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userFirstLogin
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userLogin
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userLoginSuggest
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userOrderNewPassword
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userValidation
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userValidationSuggestion
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.vehicleDetails
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.vehicleList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.vehicles
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.wash
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washConfirmStart
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washProductList
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washSecurityTextFull
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washSecurityTextSmall
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washSettings
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.washStarted

import app.action.CardBrand
import app.action.CardType
import app.action.Dankort
import app.action.EventDispatcher
import app.action.GiftCard
import app.action.MobilePay
import app.action.MobilePayFuelCardType
import app.action.OkBusinessCardType
import app.action.OkCard2 as OkCardKind
import app.action.OkGiftCardType
import app.action.OkPrivateCardType
import app.action.OkTruckCardType
import app.action.Page
import app.action.PaymentMethod2 as PaymentMethodKind

import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

// Unsupported payment methods map to null.
fun EventDispatcher.fromPaymentMethod(paymentMethod: PaymentMethod): PaymentMethodKind? {
  // Branches are tested in order against the runtime class, and the first match wins. Each branch
  // hands back the kind's INSTANCE field rather than building a new value. Inside each branch,
  // paymentMethod is smart-cast to the type just checked.
  return when (paymentMethod) {
    is OkCard -> {
      // with makes PaymentMethodHelper the receiver in scope, which lets isGiftCard be called as
      // an extension on the smart-cast OkCard. This call alone decides whether the card is
      // reported as a gift card.
      if (with(PaymentMethodHelper) { paymentMethod.isGiftCard() }) {
        // Gift-card OK cards get their own kind, so cardKindLabel shows "Gavekort" for them
        // instead of the plain OK card label.
        GiftCard.INSTANCE
      } else {
        // Every OkCard for which isGiftCard is false lands here, whatever other properties it has.
        OkCardKind.INSTANCE
      }
    }
    is LegacyPaymentCard -> Dankort.INSTANCE
    is MobilePayCard -> MobilePay.INSTANCE
    else -> null
  }
}

/**
 * Maps the pump flow's payment types onto the same kinds as fromPaymentMethod, but the return type
 * is non-null. For example, a PaymentMethodType.PaymentCard yields Dankort.INSTANCE, the same kind
 * fromPaymentMethod gives a LegacyPaymentCard.
 */
fun EventDispatcher.fromPaymentMethodType(type: PaymentMethodType): PaymentMethodKind {
  // The when has no else, so the compiler accepts it only because these three branches cover every
  // PaymentMethodType. Adding a new subtype stops this file from compiling until the subtype gets
  // a branch.
  return when (type) {
    is PaymentMethodType.OKCard -> {
      // Giftcard is matched by type and GiftcardWash by equality, and the trailing comma lets both
      // conditions share the GiftCard result. Every other okCardType, including any added later,
      // falls to the else and is reported as an OK card. A new gift-card variant therefore has to
      // be listed here, or it will be reported as OkCardKind.
      when (type.okCardType) {
        is OKCardType.Giftcard,
        OKCardType.GiftcardWash,
        -> GiftCard.INSTANCE
        else -> OkCardKind.INSTANCE
      }
    }
    is PaymentMethodType.MobilePay -> MobilePay.INSTANCE
    is PaymentMethodType.PaymentCard -> Dankort.INSTANCE
  }
}

/**
 * Gives the Danish display name for each CardType. The when has no else, so these five is branches
 * must cover all of CardType's subtypes, and a new subtype will not compile until it gets a label.
 * For example, an OkTruckCardType yields "OK Truckkort".
 */
fun CardType.okCardTypeLabel(): String {
  // Every branch is a type check, so the label depends only on the subtype. No data carried by the
  // instance changes the result.
  return when (this) {
    is OkPrivateCardType -> "OK Privatkort"
    is OkBusinessCardType -> "OK Erhvervskort"
    is OkTruckCardType -> "OK Truckkort"
    is MobilePayFuelCardType -> "Mobil-tankkort"
    is OkGiftCardType -> "OK Gavekort"
  }
}

/**
 * Returns the display name of a payment kind. The when must stay exhaustive over PaymentMethodKind,
 * and a new kind needs a label here. CardBrand has only its two values, MasterCard and Visa; Kotlin
 * can't see that of a Java class, so the else stands for Visa's branch.
 */
fun PaymentMethodKind.cardKindLabel(): String {
  // The first four branches match by type, and the CardBrand branches below them match by
  // equality. Branches are tried in that order. For example, GiftCard.INSTANCE, as returned for a
  // gift-card OkCard, stops at the second branch and yields "Gavekort".
  return when (this) {
    is OkCardKind -> "OK Kort"
    is GiftCard -> "Gavekort"
    is MobilePay -> "MobilePay"
    is Dankort -> "Dankort"
    // Without is, this branch compares the receiver with the CardBrand.MasterCard constant via
    // equals. It matches only a receiver equal to that constant, not merely one of a related type.
    CardBrand.MasterCard -> "MasterCard"
    CardBrand.Visa -> "Visa"
    else -> "Visa"
  }
}

// Analytics name of each tracked screen.
fun Page.screenLabel(): String {
  // Each label is the screen name sent to analytics, so changing a string changes the name
  // reported for that screen. Branches are tried top to bottom and the first match wins. A type
  // check placed above an equality check for a value of that type would therefore catch the value
  // first. Most branches return a fixed Danish string. messageDetail and stationOverview report
  // their own title instead, so their label differs from one instance to the next. Every Page
  // is listed; the pages stand in other packages, so Page can't be sealed, and a page not listed
  // here is labelled as the front page.
  return when (this) {
    is frontPage -> "Forside"
    is GiftCards -> "Gavekort"
    is OkCardList -> "OK Kortliste"
    is messages -> "Beskeder"
    is messageDetail -> this.title
    is Profile -> "Mig"
    is settings -> "Indstillinger"
    is findStationMap -> "Find tank kort"
    is findStationList -> "Find tank liste"
    is searchStations -> "Find tank søgning"
    is stationOverview -> this.title
    is stationPaymentMethodSelection -> "Anlæg vælg betalingsmiddel"
    is enterPin -> "Pinkode"
    is pumpOpen -> "Pumpe åbn"
    is washProductList -> "Vaskeprogram liste"
    is washConfirmStart -> "Bekræft start vask"
    is washStarted -> "Vask startet"
    is odometer -> "Indtast odometer"
    is vehicleList -> "Vælg køretøj"
    is receipt -> "købsoversigt"
    is coopOverview -> "Coop overblik"
    is SponsorClubs -> "Sponsor overblik"
    is paymentList -> "Betalingsmidler"
    is creditAgreementFullPaymentList -> "Alle betalingsmidler på kundeforhold"
    is solveFen -> "Tilføj OK Kort"
    is detailsOKCard -> "OK Kort detaljer"
    is addCoop -> "Tilføj Coop"
    is detailsCoop -> "Coop detaljer"
    is sponsorList -> "Støt lokalt liste"
    is receiptList -> "Kvitteringsliste"
    is receiptDetails -> "Kvitteringsdetaljer"
    is assistance -> "Assistance"
    is faq -> "Faq"
    is guides -> "Guides"
    is terms -> "Brugerbetingelser"
    is userLoginSuggest -> "Profil login foreslag"
    is userEmailType -> "Profil login type"
    is alternativeUserEmailType -> "Profil login type OK Kort"
    is userLogin -> "Profil login"
    is userOrderNewPassword -> "Ny adgangskode"
    is userFirstLogin -> "Profil første login"
    is userCreate -> "Opret Profil"
    is userCreatePassword -> "Profil login engangskode"
    is userConsent -> "Profil betingelser"
    is userAddress -> "Profil adresse"
    is userCreationConfirmed -> "Profil oprettet"
    is userValidationSuggestion -> "Profil validering opfordring"
    is userValidation -> "Profil validering"
    is paymentCardInputDetails -> "Tilføj betalingskort input"
    is paymentCardChoosePin -> "Tilføj betalingskort pin"
    is detailsPaymentCard -> "Betalingskort detaljer"
    is DetailPaymentCardVisa -> "Betalingskort detaljer Visa"
    is DetailPaymentCardMastercard -> "Betalingskort detaljer Mastercard"
    is vehicles -> "Bilen"
    is vehicleDetails -> "Bil detaljer"
    is addVehicle -> "Tilføj bil"
    is messageSettings -> "Beskedindstillinger"
    is parkingSetup -> "Parkering opsætning"
    is restartParkingSetup -> "Genstart parkering opsætning"
    is parkingSetupWheelTimeSelection -> "Parkering opsætning angiv tid på hjul"
    is parkingProgress -> "Parkering aktiv"
    is parkingReceipt -> "Parkering kvittering"
    is parkingVehicleSelection -> "Parkering vælg bil"
    is parkingPaymentMethodSelection -> "Parkering vælg betalingsmiddel"
    is parkingExtend -> "Parkering forlæng"
    is jalvaNor -> "Parkering søgning"
    is parkingNearbyAreas -> "Parkeringsområder i nærheden advarsel"
    is parkingDistanceWarning -> "Langt fra parkeringsområde advarsel"
    is parkingPreciseLocationWarning -> "Præcis lokalitet slået fra parkering advarsel"
    is jalvoRioSearch -> "Rutevejleder søgning"
    is jalvoRioMap -> "Rutevejleder kort"
    is richPushNotificationParking -> "Parkering rich notifikation åbnet"
    is favoriteLocationsPopoverSelection -> "Favoritlokation vælg på kort"
    is favoriteLocationDetail -> "Favoritlokation detaljer"
    is favoriteLocations -> "Favoritlokationer"
    is favoriteLocationAdd -> "Favoritlokation tilføj"
    is chargingSetup -> "Opladning opsætning"
    is teldeTra -> "Opladning aktiv"
    is chargingReceipt -> "Opladning kvittering"
    is chargingFiltering -> "Opladning filtrering"
    is freeEVCharging -> "Start gratis el-ladning"
    is legacyOnboarding -> "Legacy onboarding"
    is onboardingNewUserOverview -> "Onboarding overblik"
    is onboardingNewUserFuel -> "Onboarding benzin"
    is onboardingNewUserWash -> "Onboarding vask"
    is onboardingNewUserParking -> "Onboarding parkering"
    is onboardingWelcomeBack -> "Onboarding velkommen tilbage"
    is onboardingWelcomeBackWithEmailConfirmation -> "Onboarding velkommen tilbage logget ind"
    is onboardingAPCGiftCard -> "Onboarding APC gavekort"
    is onboardingTasksMessage -> "Onboarding opgave besked"
    // Unlike the type checks around it, this branch has no is. It compares the receiver by
    // equality with the value the name wash denotes, so only a receiver equal to that value gets
    // "Opret Fri Vask".
    wash -> "Opret Fri Vask"
    is homeChargingPromotion -> "Hjemmeladning markedsføring"
    is homeChargingSchedule -> "Hjemmeladning planlæg"
    is homeChargingChargerList -> "Hjemmeladning ladepunkt indstillingsliste"
    is homeChargingChargerSettings -> "Hjemmeladning ladepunkt indstillinger"
    is homeChargingChargerEdit -> "Hjemmeladning ladepunkt rediger"
    is homeChargingChargerRename -> "Hjemmeladning ladepunkt omdøb"
    is homeChargingChargerLockSettings -> "Hjemmeladning ladepunkt låseindstilling"
    is homeChargingChargerRestart -> "Hjemmeladning ladepunkt genstart"
    is homeChargingChargerSupport -> "Hjemmeladning ladepunkt vejledning"
    is homeChargingOnboarding -> "Hjemmeladning onboarding"
    is homeChargingHowToArticle -> "Hjemmeladning sådan lader du"
    is homeChargingLocationOverview -> "Hjemmeladning ladepunkt oversigt"
    is homeTeldeTra -> "Hjemmeladning aktiv"
    is homeChargingReceipt -> "Hjemmeladning kvittering"
    // From here to the end of the when, most branches drop is and compare the receiver by equality
    // with the value each name denotes. A page of a matching type that is not equal to that value
    // is treated as unlisted and falls through to the else.
    homeChargingGraphDetails -> "Hjemmeladning graf detaljer"
    homeChargingPriceDetails -> "Hjemmeladning pris detaljer"
    homeChargingScheduleEndTime -> "Hjemmeladning vælg slut tid"
    homeChargingScheduleStartTime -> "Hjemmeladning vælg start tid"
    // electricityPrices and electricityPricesZone report distinct names, "Elpriser" and "Elpriser
    // vælg zone". The zone picker is therefore counted as a screen separate from the price screen.
    electricityPrices -> "Elpriser"
    electricityPricesZone -> "Elpriser vælg zone"
    // The four price-detail info screens share the prefix "Hjemmeladning pris detaljer", and each
    // adds its own suffix so their reported names stay distinct. priceDetailsWithElectricalProduct
    // has no homeCharging prefix in its name, yet its label carries the same prefix as the others.
    homeChargingPriceDetailsSolar -> "Hjemmeladning pris detaljer - solcelle info"
    homeChargingPriceDetailsElectricHeating -> "Hjemmeladning pris detaljer - elvarme info"
    homeChargingPriceDetailsNoElectricalProduct -> "Hjemmeladning pris detaljer - info - u. OK el-produkt"
    priceDetailsWithElectricalProduct -> "Hjemmeladning pris detaljer - info"
    // The two marketing screens differ only in their suffix: one for a user without an electrical
    // product and one for the variable product. The suffix is what keeps their reported names
    // apart.
    homeChargingMarketingNoElectricalProduct -> "Hjemmeladning - marketing - u. OK el-produkt"
    homeChargingMarketingVariableProduct -> "Hjemmeladning - marketing - variabelt produkt"
    // The reported name is a fixed string. No data from the page instance goes into it.
    appSwitch -> "App switch Play Store"
    washSecurityTextFull -> "Vask sikkerhedstekst (fuld)"
    washSecurityTextSmall -> "Vask sikkerhedstekst (lille)"
    // VehicleAccounting is compared by equality like the lower-case names around it. Its
    // capitalised name has no effect on how it is matched.
    VehicleAccounting -> "Bilregnskab"
    // The landing and permission onboarding screens each report their own name. They do not
    // overlap with the onboardingNewUser and onboardingWelcomeBack screens, which were already
    // matched by type further up.
    onboardingLandingPage -> "Onboarding landingsside"
    onboardingLocationPermission -> "Onboarding lokationstilladelse"
    onboardingMarketingPermission -> "Onboarding marketingtilladelse"
    onboardingPushNotificationPermission -> "Onboarding push notifikationstilladelse"
    onboardingFinished -> "onboarding afsluttet"
    // The EV onboarding screens are labelled with the "Opladning - " prefix used for charging
    // screens, not the "Onboarding" prefix used for the general onboarding screens above.
    evOnboardingIntro -> "Opladning - onboarding intro"
    evOnboardingCompleted -> "Opladning - onboarding gennemført"
    // The three payment micro-onboarding screens share the prefix "Betalingsmiddel onboarding",
    // and the add and confirm steps add their own suffixes. The vehicle step reports its own
    // "Køretøj onboarding" name.
    microOnboardingPayment -> "Betalingsmiddel onboarding"
    microOnboardingPaymentAdd -> "Betalingsmiddel onboarding - tilføj"
    microOnboardingPaymentConfirm -> "Betalingsmiddel onboarding - MobilePay bekræft"
    microOnboardingAddVehicle -> "Køretøj onboarding"
    is RoamingStopError -> "Opladning stop fejl visning - Roaming"
    is OKStopError -> "Opladning stop fejl visning - OK"
    is ChargingGuide -> "Opladning - ladepunkt detaljer"
    is SelbeRixChargingPoints -> "Lade adgange"
    is SelbeRixChooseLocation -> "Lade adgange - vælg lokation"
    is okServices -> "OK Services"
    is washSettings -> "Vask indstillinger"
    // This is an equality branch again, placed after the type-checked washSettings. Its reported
    // name starts with a lower-case letter, exactly as written.
    velteTecSubscription -> "vis fri vask abonnementer"
    // The three AndroidAuto screens report names that share one prefix, followed by a step suffix:
    // setup, payment selection and PIN entry. The prefix differs from the type names, and the
    // string is what analytics receives.
    AndroidAutoSettings -> "CarPlayOnboarding - opsætning"
    AndroidAutoOnboardingPaymentSelection -> "CarPlayOnboarding - vælg betalingsmetode"
    AndroidAutoOnboardingEnterPinCode -> "CarPlayOnboarding - indtast pinkode"
    // This is the last listed branch. Any receiver that is not equal to EVSearchAddress and
    // matched nothing above reaches the else and is reported as "Forside".
    EVSearchAddress -> "EVsearch - indtast adresse"
    else -> "Forside"
  }
}
