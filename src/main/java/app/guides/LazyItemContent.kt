/*
 * Draws one row of a lazy list from items[i], with mode choosing both the card composable and the
 * item type it expects. Each card's click is wrapped in an ItemCallback, or for charger cards in
 * RouteOpener and ClickAction objects, and all of them carry the same onClick. LazyRowContent
 * builds one instance per list and calls it for each index with the item scope it received.
 */
package app.guides

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.config2.PurchaseOverview
import app.config2.PaymentOverviewCard
import app.veltetec.ui.includedInSubscriptionWashCard
import app.guide.GuideItem
import app.guide.card.GuideCard
import app.lists.VehicleItemSemanticsLambda
import app.lists.VehicleItem
import app.lists.vehicleDisplayName
import app.ui.common.VSpacer
import app.ui.compose4.IncludedInSubscriptionProduct
import app.vehicles.VehicleSection
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilistR
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.brandModelName
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.profile.user.homecharger.AddNoteAction
import dk.brarono.profile.user.homecharger.BottomConstraint
import dk.brarono.profile.user.homecharger.ChargerCard
import dk.brarono.profile.user.homecharger.ClickAction
import dk.brarono.profile.user.homecharger.RennoFenChargerBuyMoreCard
import dk.brarono.profile.user.homecharger.RennoFenChargerCard
import dk.brarono.profile.user.homecharger.RennoFenChargerMarketingCard
import dk.brarono.profile.user.homecharger.NoopClick
import dk.brarono.profile.user.homecharger.RouteOpener

// Renders the item at index i of a lazy list; mode picks the item layout. Lists call it from
// their item lambda (the Compose compiler doesn't lower a class that implements a composable
// function type).
class LazyItemContent(items: List<Any>, mode: Int, onClick: (Any) -> Unit) {
    /**
     * Indexed by the i passed to invoke. Every branch casts its element, so all entries must fit
     * the type that this mode expects.
     */
    private val items: List<Any>
    private val mode: Int
    private val onClick: (Any) -> Unit

    init {
        this.items = items
        this.mode = mode
        this.onClick = onClick
    }

    /**
     * LazyRow is the item scope of the calling list, and only mode 2 uses it, for animateItem.
     */
    @Composable
    operator fun invoke(
        LazyRow: LazyItemScope,
        i: Int
    ) {

        when (mode) {
            // Mode 0 passes the GuideItem to onClick through ItemCallback mode 0.
            0 -> GuideCard(
                guideItem = items[i] as GuideItem,
                categoryText = stringResource(R.string.faq_guides_category_title),
                onClick = ItemCallback(0, onClick, items[i] as GuideItem)
            )

            1 -> {
                val item = items[i] as BottomConstraint
                // A ChargerCard gets five RouteOpener callbacks that differ only by their index, 0
                // to 4. AddNoteAction maps to ClickAction 0 and NoopClick to ClickAction 1. Any
                // other BottomConstraint renders nothing.
                when (item) {
                    is ChargerCard -> RennoFenChargerCard(
                        data = item.data,
                        RouteOpener(onClick, item.data, 0) as () -> Unit,
                        RouteOpener(onClick, item.data, 1) as () -> Unit,
                        RouteOpener(onClick, item.data, 2) as () -> Unit,
                        RouteOpener(onClick, item.data, 3) as () -> Unit,
                        RouteOpener(onClick, item.data, 4) as () -> Unit
                    )

                    is AddNoteAction -> RennoFenChargerBuyMoreCard(
                        onSeeMoreClick = ClickAction(onClick, 0) as () -> Unit
                    )

                    is NoopClick -> RennoFenChargerMarketingCard(
                        onSeeMoreClick = ClickAction(onClick, 1) as () -> Unit
                    )
                }
            }

            2 -> {
                val product = items[i] as IncludedInSubscriptionProduct
                // animateItem needs LazyItemScope as its receiver, hence the with block.
                includedInSubscriptionWashCard(
                    modifier = with(LazyRow) { Modifier.animateItem() },
                    title = product.title,
                    description = product.description,
                    ctaText = product.price,
                    onClick = ItemCallback(5, onClick, product)
                )
                // Placed after every card, so the last card is also followed by 12 dp.
                VSpacer(12.dp)
            }

            3 -> {
                val vehicle = items[i] as Vehicle
                // ItemCallback mode 10 is outside 0–9, so it lands in the Vehicle branch and hands
                // vehicle to onClick. The registration number is shown only when brand has text; a
                // vehicle with a null or blank brand gets an empty string. Van, Semi and
                // Motorcycle each get their own icon, while Unknown, NA and Car share the regular
                // one. clearAndSetSemantics drops the children's semantics and uses
                // VehicleItemSemanticsLambda built from the index and vehicle.
                VehicleItem(
                    name = vehicleDisplayName(vehicle),
                    registrationNumber = if (!vehicle.brand.isNullOrBlank()) vehicle.registrationNumber else "",
                    onClick = ItemCallback(10, onClick, vehicle),
                    modifier = Modifier.clearAndSetSemantics(
                        VehicleItemSemanticsLambda(
                            i,
                            vehicle
                        )
                    ),
                    index = when (VehicleType.fromInt(vehicle.type)) {
                        is VehicleType.Van -> OkbilistR.drawable.icon_vehicle_van
                        is VehicleType.Semi -> OkbilistR.drawable.icon_vehicle_truck
                        is VehicleType.Motorcycle -> OkbilistR.drawable.icon_vehicle_motorcycle
                        is VehicleType.Unknown, is VehicleType.NA, is VehicleType.Car -> OkbilistR.drawable.icon_vehicle_regular_large
                    }
                )
            }

            4 -> {
                // The same element is cast again for ItemCallback mode 9, which passes it to
                // onClick unchanged.
                val purchase = items[i] as PurchaseOverview
                PaymentOverviewCard(
                    purchase,
                    ItemCallback(9, onClick, items[i] as PurchaseOverview)
                )
            }

            else -> {
                // Hands the vehicle to onClick, as the list layout in mode 3 does.
                val vehicle = items[i] as Vehicle
                // A null brandModelName becomes an empty title, and type is the VehicleType
                // decoded from the raw vehicle.type, as in mode 3.
                VehicleSection(
                    onClick = ItemCallback(10, onClick, vehicle),
                    title = vehicle.brandModelName.orEmpty(),
                    subtitle = vehicle.registrationNumber.formatedRegistrationNumber(),
                    type = VehicleType.fromInt(vehicle.type),
                    modifier = Modifier
                )
            }
        }
    }
}
