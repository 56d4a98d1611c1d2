/*
 * Converts values from upstream flows into the shapes downstream collectors expect, with one
 * collector class whose integer kind picks a branch in emit. Most branches cast the incoming value
 * to the type that branch expects, transform it, and either forward the result to downstream or
 * drop it, so some kinds act as a map and others as a filter. The class holds no state between
 * emissions beyond its two constructor values. A non-null value of the wrong type for the chosen
 * kind fails with a cast exception instead of being skipped.
 */
package app.adapters

import ralritec.RalriTecMethodState
import chargers.ChargersFound
import chargers.ChargersNotFound
import app.chargers.ChargersRepository
import chargers.ChargersState
import com.google.android.gms.internal.mlkit_vision_barcode.ld_2
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.isSuccess
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.profile.user.homecharger.ChargerCard
import dk.brarono.profile.user.homecharger.ChargerCardComparator
import dk.brarono.profile.user.homecharger.RennoFenChargerCardData
import dk.brarono.profile.user.homecharger.EmptyChargerCard
import dk.brarono.jalverex.entities.VelteTecSubscription
import giftcards.GiftCardsUiState
import items.ItemList
import kotlinx.coroutines.flow.FlowCollector
import app.common.ErrorState as Failed
import app.common.ValueProvider as LoadState
import app.common.ChargerLoaded as Loaded
import app.common.LoadingState2 as Loading
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.logging2.Logger2 as Logger
import app.compose.ui2.PurchaseOverviewsUiState
import app.config2.PurchaseOverview
import app.action.ActiveSession
import station.StationFound
import station.StationMissing
import station.StationState
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraState
import transform.LoadStateTransform
import vehicle.info.CarFuelTypeInformation
import vehicle.info.CarInformation
import vehicle.info.CarVariantInformation
import vehicle.info.CarYearInformation
import vehicle.info.LicensePlateInformation
import kotlin.NoWhenBranchMatchedException

/**
 * Maps each value collected from an upstream flow and forwards the result to [downstream];
 * [kind] selects which mapping is applied.
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Fixes kind to 6, the branch that turns load states into results.
     */
    constructor(downstream: FlowCollector<Any?>, repository: ChargersRepository) : this(downstream, 6)

    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 28 falls through to the last branch, which treats the value as an
        // ItemList.
        when (kind) {
            0 -> downstream.emit((value as List<RennoFenStation>).map { it.id })
            // Emits true only when the result carries a non-null value.
            1 -> downstream.emit((value as Result2<*, *>).valueOrNull != null)
            // A null list becomes an empty list, and only subscriptions whose isActive is true are
            // kept.
            2 -> downstream.emit(
                (value as List<VelteTecSubscription>?)?.filter { it.isActive } ?: emptyList<VelteTecSubscription>()
            )
            // Null states are dropped rather than forwarded.
            3 -> {
                val state = value as LoadState<*>?
                if (state != null) downstream.emit(state)
            }
            // Emits true when there is no active session.
            4 -> downstream.emit(value as ActiveSession? == null)
            5 -> {
                val chargers = value as List<RennoFenChargerCardData>
                // An empty list does not map to an empty card list; EmptyChargerCard is handed to
                // fx.b_2.j instead.
                val cards = if (chargers.isEmpty()) {
                    fx.b_2.j(EmptyChargerCard)
                } else {
                    // Each charger gets its own card, and the cards are ordered by
                    // ChargerCardComparator.
                    chargers.map { ChargerCard(it) }.sortedWith(ChargerCardComparator)
                }
                downstream.emit(cards)
            }
            6 -> {
                // Loaded becomes Success with its value, Failed becomes Error, and Loading yields
                // nothing. For example, Loading followed by Loaded(x) reaches downstream only as
                // Success(x). A null state matches no branch and throws
                // NoWhenBranchMatchedException.
                val state = value as LoadState<*>?
                val result = when (state) {
                    is Loaded<*> -> Result2.Success(state.value)
                    is Failed -> Result2.Error(state.error)
                    is Loading -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (result != null) downstream.emit(result)
            }
            7 -> {
                val chargers = value as List<*>
                // An empty list is logged and reported as ChargersNotFound, and any other list is
                // wrapped in ChargersFound.
                val state: ChargersState = if (chargers.isNotEmpty()) {
                    ChargersFound(chargers)
                } else {
                    Logger.log("[ANDROID_AUTO] - ChargersRepository - chargers not found")
                    ChargersNotFound
                }
                downstream.emit(state)
            }
            // A null flag counts as disabled.
            8 -> downstream.emit(value as TelmeNexFlag? == TelmeNexFlag.enabled)
            9 -> downstream.emit((value as Result<*, *>).isSuccess())
            10 -> {
                // A method passes through only when configuredForCarApp is true, and the state is
                // emitted even when it wraps null.
                val method = value as RalriTecMethod?
                downstream.emit(
                    RalriTecMethodState(if (method != null && method.configuredForCarApp) method else null)
                )
            }
            11 -> {
                val station = value as EVChargingStation?
                val state: StationState = if (station != null) StationFound(station) else StationMissing
                downstream.emit(state)
            }
            // Any outcome other than LocationSuccess, including null, emits null. Kind 15 drops
            // those cases instead.
            12 -> downstream.emit(((value as LocationOutcome?) as? LocationSuccess)?.location)
            13 -> {
                val vehicle = value as Vehicle?
                val information = if (vehicle != null) {
                    fx.b_2.k(
                        arrayOf<CarInformation>(
                            LicensePlateInformation(vehicle),
                            CarVariantInformation(vehicle),
                            CarYearInformation(vehicle),
                            CarFuelTypeInformation(vehicle)
                        )
                    )
                } else {
                    emptyList<CarInformation>()
                }
                downstream.emit(information)
            }
            // Only false values pass, so this branch can only ever emit false.
            14 -> if (!(value as Boolean)) downstream.emit(value)
            15 -> {
                val result = ((value as LocationOutcome?) as? LocationSuccess)?.location
                if (result != null) downstream.emit(result)
            }
            16 -> downstream.emit(!(value as Boolean))
            // Passes any non-null value through unchanged.
            17 -> if (value != null) downstream.emit(value)
            18 -> {
                val method = value as RalriTecMethod?
                downstream.emit(if (method != null && method.configuredForCarApp) method else null)
            }
            19 -> downstream.emit(ld_2.b(value as LoadState<*>?, LoadStateTransform))
            20 -> {
                // Emits only while the state is Charging and its details carry a non-null
                // chargeAmount.
                val progress = ((value as TeldeTraState?) as? TeldeTraState.Charging)?.details?.chargeAmount
                if (progress != null) downstream.emit(progress)
            }
            21 -> {
                val settings = value as FrontPageSettings?
                downstream.emit(if (settings != null) settings.washSafetyShownAndAccepted else false)
            }
            22 -> downstream.emit((value as Result2<*, *>).valueOrNull)
            23 -> {
                // Only OK cards that are gift cards (regular or wash)
                val giftCards = (value as List<PaymentMethod>)
                    .filter { it.type == PaymentMethodType.okCard }
                    .mapNotNull { it as? OkCard }
                    .filter {
                        // The type check runs before the cast, and mapNotNull also drops okCard
                        // entries that are not OkCard instances.
                        it.cardType == OkCard.OKCardType.giftcard || it.cardType == OkCard.OKCardType.giftcardWash
                    }
                downstream.emit(giftCards)
            }
            24 -> downstream.emit(GiftCardsUiState(value as List<OkCard>))
            25 -> downstream.emit((value as Result2<*, *>).valueOrNull)
            26 -> downstream.emit((value as Result2<*, *>).valueOrNull)
            // Entries whose sponsorClub is null are dropped.
            27 -> downstream.emit((value as List<PaymentMethodSponsorClub>).mapNotNull { it.sponsorClub })
            28 -> {
                // A null list becomes empty. Otherwise the list goes to fx.e_2.y0 with 5, and the
                // UI state is always built with false as its first argument.
                val overviews = (value as List<PurchaseOverview>?)?.let { fx.e_2.y0(it, 5) } ?: emptyList()
                downstream.emit(PurchaseOverviewsUiState(false, overviews))
            }
            else -> downstream.emit(fx.e_2.c0((value as ItemList).items))
        }
    }
}
