/*
 * Handles the result of loading the sponsor clubs. On success it stores the payment-method clubs
 * and subscribes to the share page, whose page reaches SponsorPageCallback kind 1. It then
 * rebuilds the observable item list from card entries followed by device entries and shows the
 * content views. On any other result it clears the clubs and items but still shows content. In
 * both cases it ends by requesting the bonus description, which SponsorUpdateCollector kind 1
 * stores on the view model.
 */
package app.sponsor

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType

class SponsorClubsCollector(val viewModel: SponsorSupportViewModel) :
        suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        if (p1 is Result.Success<*>) {
            // The list is stored on the view model before the items are built, so
            // selectPaymentMethod later reads the same entries the screen shows.
            viewModel.paymentMethodClubs = p1.value as List<PaymentMethodSponsorClub>?
            viewModel.sharePage.observePage(viewModel.disposables).onMainNotification(
                    SponsorPageCallback(viewModel, 1)
            )
            val clubs = viewModel.paymentMethodClubs!!
            // Each card gives at most one SponsorCardViewModel, and only when its club should be
            // shown. A card that is shown, has no club and whose club can't be changed gives none,
            // while one that is shown, has no club and can be changed gives one. Any non-card
            // payment method gives nothing here.
            val cardItems =
                    clubs.flatMap {
                        val paymentMethod = it.paymentMethod
                        when (paymentMethod) {
                            is SponsorClubType.okCard -> {
                                // skip shown cards that have no club and whose club can't be changed
                                if (
                                        paymentMethod.card.restrictions
                                                .sponsorClubShouldBeShown &&
                                                paymentMethod.card.sponsorClubId == null &&
                                                !paymentMethod.card.restrictions
                                                        .sponsorClubCanBeChanged
                                ) {
                                    return@flatMap listOf()
                                }
                                if (
                                        paymentMethod.card.restrictions
                                                .sponsorClubShouldBeShown
                                ) {
                                    return@flatMap listOf(
                                        SponsorCardViewModel(paymentMethod.card, viewModel)
                                    )
                                }
                                return@flatMap listOf()
                            }
                            else -> listOf()
                        }
                    }
            // Every device entry gives exactly one SponsorClubItem3, built from that entry's
            // sponsorClub.
            val deviceItems =
                    clubs.flatMap {
                        if (it.paymentMethod is SponsorClubType.device) {
                            return@flatMap listOf(
                                SponsorClubItem3(
                                    it.sponsorClub,
                                    viewModel
                                )
                            )
                        }
                        listOf()
                    }
            // All cards come before all devices, whatever their order in clubs; for example
            // [device, card] yields [card item, device item].
            val items: List<Any> = cardItems + deviceItems
            // The contents are replaced in place rather than swapping the list, so bindings
            // holding this ObservableArrayList see the new items.
            viewModel.sponsorItems.clear()
            viewModel.sponsorItems.addAll(items)
            viewModel.pageState.set(PageViewIds.CONTENT_VIEWS)
        } else {
            // A failed or non-success result drops the earlier clubs, so a later device selection
            // in selectPaymentMethod returns early until a load succeeds.
            viewModel.paymentMethodClubs = null
            viewModel.sponsorItems.clear()
            viewModel.pageState.set(PageViewIds.CONTENT_VIEWS)
        }
        (viewModel.overviewPage.sponsorBonusDescription()).onMainValue(
                SponsorUpdateCollector(viewModel, 1)
        )
    }
}
