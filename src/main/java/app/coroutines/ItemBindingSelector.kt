/*
 * Chooses, for each row of a data-bound list, which layout to inflate, acting as an OnItemBind for
 * the bindingcollectionadapter library. The mode is fixed by the type passed to the constructor.
 * onItemBind switches on that mode and, within most modes, tests the item's runtime class to pick
 * the layout. Every direct branch binds variable id 5, so only the layout varies. Seven modes
 * instead hand the call on unchanged to a function of another view-model class.
 * PaymentMethodPopover2 builds one with type 0 for its payment method rows.
 */
package app.coroutines

import app.config2.GiftCardViewModel
import app.config2.PaymentMethodViewModel
import app.payment3.CardItem
import app.payment3.CreditAgreementItem
import app.auth.login.LoginFormState
import app.payment5.SettingsViewModel
import app.receipts3.EmptyReceiptFilter
import app.receipts3.RennoFenReceiptItem
import app.receipts3.EvReceiptItem
import app.receipts3.NamedReceiptFilter
import app.receipts3.OtherReceiptItem
import app.receipts3.ParkingReceiptItem
import app.receipts3.PumpReceiptItem
import app.receipts3.WashReceiptItem
import app.addvehicle.VehicleListItem
import app.sponsor.HeaderText
import app.sponsor.SponsorCardViewModel
import app.sponsor.SponsorClubItem
import app.sponsor.SponsorClubItem2
import app.sponsor.SponsorClubItem3
import dk.ok.android.obrono.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import shape.dk.okbil.pages.find.FindViewModelPager
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugViewModel
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.station.StationListViewModel
import shape.dk.okbil.pages.messages.MessageStepViewModel
import shape.dk.okbil.pages.messages.MessageViewModel
import shape.dk.okbil.pages.messages.MessagesViewModel
import shape.dk.okbil.pages.multiplestations.stations.MultipleStationSelectionViewModel
import listitems.ErrorViewState
import listitems.SpacerViewState
import spacing.HorizontalSpacerItem
import util.CampaignItemUiState
import util.PriceLabelsViewModel
import util.ProductListViewModel
import util.Function0Holder
import util.ToolbarViewState
import util.VehicleItem

/**
 * The only state is type, so one instance can serve a list for its whole life. A type outside 0 to
 * 0x1B is not rejected; it reaches the final else branch and gets
 * point_of_interest_info_card_facility.
 */
class ItemBindingSelector(val type: Int) : OnItemBind<Any> {
    /**
     * Called by the adapter for each position. Type checks run top to bottom and the first
     * matching branch wins. When the item matches none of a mode's checks, no set call happens in
     * this invocation, so the ItemBinding keeps whatever it held before.
     */
    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
        when (type) {
            // Mode 0, used by PaymentMethodPopover2, covers the two row classes that its
            // loadPaymentMethods adds: a PaymentMethodItemViewModel row gets
            // item_preferred_payment and a PaymentMethodHelperViewModel row gets
            // item_preferred_create_card.
            CASE1 -> {
                if (item is PaymentMethodItemViewModel) {
                    itemBinding.set(5, R.layout.item_preferred_payment)
                } else if (item is PaymentMethodHelperViewModel) {
                    itemBinding.set(5, R.layout.item_preferred_create_card)
                }
            }
            // Mode 1 pairs PaymentMethodItemViewModel2 rows with item_recommended_giftcard and
            // ObservableStringHolder rows with the header layout.
            CASE2 -> {
                if (item is PaymentMethodItemViewModel2) {
                    itemBinding.set(5, R.layout.item_recommended_giftcard)
                } else if (item is ObservableStringHolder) {
                    itemBinding.set(5, R.layout.item_recommended_payment_header)
                }
            }
            // Binds this layout for every item, with no type check, including null.
            CASE3 -> itemBinding.set(
                5,
                R.layout.viewmodel_item_payment_security_type
            )
            CASE4 -> if (item is CardItem) {
                itemBinding.set(5, R.layout.viewmodel_item_agreement_cards)
            }
            CASE5 -> if (item is ProductListViewModel) {
                itemBinding.set(5, R.layout.view_model_ok_account_list)
            }
            CASE6 -> if (item is PriceLabelsViewModel) {
                itemBinding.set(5, R.layout.view_model_item_ok_account)
            }
            CASE7 -> if (item is SponsorClubItem2) {
                itemBinding.set(5, R.layout.item_share_sponsor)
            }
            CASE8 -> if (item is SponsorClubItem) {
                itemBinding.set(5, R.layout.item_support_club)
            } else if (item is HeaderText) {
                itemBinding.set(5, R.layout.item_headers)
            }
            CASE9 -> if (item is SponsorCardViewModel) {
                itemBinding.set(5, R.layout.item_sponsor_card_private)
            } else if (item is SponsorClubItem3) {
                itemBinding.set(5, R.layout.item_sponsor_card_other)
            }
            // Uses the same unconditional layout as the fallback branch, so type 9 and an unknown
            // type render identically.
            CASE10 -> itemBinding.set(
                5,
                R.layout.point_of_interest_info_card_facility
            )
            CASE11 -> if (item is VehicleListItem) {
                itemBinding.set(5, R.layout.item_preferred_vehicle)
            } else if (item is StateHolder) {
                itemBinding.set(5, R.layout.item_preferred_create_vehicle)
            }
            // Receipt mode with eight row kinds. For example, an EvReceiptItem gets
            // item_ev_receipt, while an item of none of these classes leaves the binding
            // untouched.
            CASE12 -> if (item is PumpReceiptItem) {
                itemBinding.set(5, R.layout.item_receipt)
            } else if (item is WashReceiptItem) {
                itemBinding.set(5, R.layout.item_receipt_wash)
            } else if (item is ParkingReceiptItem) {
                itemBinding.set(5, R.layout.item_receipt_parking)
            } else if (item is OtherReceiptItem) {
                itemBinding.set(5, R.layout.item_other_receipt)
            } else if (item is EvReceiptItem) {
                itemBinding.set(5, R.layout.item_ev_receipt)
            } else if (item is RennoFenReceiptItem) {
                itemBinding.set(5, R.layout.item_ev_home_receipt)
            } else if (item is NamedReceiptFilter) {
                itemBinding.set(5, R.layout.item_receipt_header)
            } else if (item is EmptyReceiptFilter) {
                itemBinding.set(5, R.layout.item_receipt_footer_filter)
            }
            // The cast result is not used. A null item passes the nullable cast and still gets
            // item_receipt_share_email.
            CASE13 -> {
                // fails on an item of any other type
                item as LoginFormState?
                itemBinding.set(
                    5,
                    R.layout.item_receipt_share_email
                )
            }
            // Modes 13 and 14 share the header and bottom margin layouts for SpacerViewState and
            // ErrorViewState rows and differ only in the middle rows they accept.
            CASE14 -> if (item is SpacerViewState) {
                itemBinding.set(5, R.layout.view_model_header_margin)
            } else if (item is VehicleItem) {
                itemBinding.set(5, R.layout.view_model_vehicle)
            } else if (item is Function0Holder) {
                itemBinding.set(5, R.layout.view_model_add_car)
            } else if (item is ErrorViewState) itemBinding.set(
                5,
                R.layout.view_model_bottom_margin
            )
            CASE15 -> if (item is SpacerViewState) {
                itemBinding.set(5, R.layout.view_model_header_margin)
            } else if (item is ToolbarViewState) {
                itemBinding.set(5, R.layout.view_model_account_list)
            } else if (item is ErrorViewState) itemBinding.set(
                5,
                R.layout.view_model_bottom_margin
            )
            CASE16 -> if (item is HorizontalSpacerItem) {
                itemBinding.set(5, R.layout.view_model_horizontal_spacer)
            } else if (item is CampaignItemUiState) {
                itemBinding.set(5, R.layout.view_model_item_wash_product)
            }
            // Modes 16 to 22 pass the adapter's ItemBinding, position and item to another class
            // and set nothing here, so their layouts come from that class.
            CASE17 -> FindViewModelPager.bindItemView(
                itemBinding,
                position,
                item
            )
            CASE18 -> EVChargingDebugViewModel.bindItemView(
                itemBinding,
                position,
                item
            )
            CASE19 -> NearbyServicesButtonViewModel.bindItemView(
                itemBinding,
                position,
                item
            )
            CASE20 -> StationListViewModel.applyItemBinding(
                itemBinding,
                position,
                item
            )
            // The non-null cast throws for a null item or for any item that is not a
            // MessageStepViewModel, before bindStepItem runs.
            CASE21 -> MessageViewModel.bindStepItem(
                itemBinding,
                position,
                item as MessageStepViewModel
            )
            CASE22 -> MessagesViewModel.bindMessageItem(itemBinding, position, item)
            CASE23 -> MultipleStationSelectionViewModel.onItemBind(
                itemBinding,
                position,
                item
            )
            CASE24 -> if (item is CardItem) {
                itemBinding.set(5, R.layout.viewmodel_item_agreement_cards)
            } else if (item is CreditAgreementItem) {
                itemBinding.set(5, R.layout.viewmodel_item_agreement_cards_header)
            }
            CASE25 -> if (item is PaymentMethodViewModel) {
                itemBinding.set(5, R.layout.viewmodel_item_cards)
            }
            // Gives type 25 the same class check and layout as type 24.
            CASE26 -> if (item is PaymentMethodViewModel) {
                itemBinding.set(5, R.layout.viewmodel_item_cards)
            }
            CASE27 -> if (item is GiftCardViewModel) {
                itemBinding.set(5, R.layout.viewmodel_item_cards_gift)
            }
            CASE28 -> if (item is SettingsViewModel) {
                itemBinding.set(5, R.layout.viewmodel_item_payment_card)
            }
            else -> itemBinding.set(5, R.layout.point_of_interest_info_card_facility)
        }
    }

    companion object {
        /**
         * Mode ids run consecutively from 0x0 to 0x1B, so CASEn holds n - 1. For example, CASE13
         * is 0xC, which is 12.
         */
        const val CASE1: Int = 0x0
        const val CASE2: Int = 0x1
        const val CASE3: Int = 0x2
        const val CASE4: Int = 0x3
        const val CASE5: Int = 0x4
        const val CASE6: Int = 0x5
        const val CASE7: Int = 0x6
        const val CASE8: Int = 0x7
        const val CASE9: Int = 0x8
        const val CASE10: Int = 0x9
        const val CASE11: Int = 0xA
        const val CASE12: Int = 0xB
        const val CASE13: Int = 0xC
        const val CASE14: Int = 0xD
        const val CASE15: Int = 0xE
        const val CASE16: Int = 0xF
        const val CASE17: Int = 0x10
        const val CASE18: Int = 0x11
        const val CASE19: Int = 0x12
        const val CASE20: Int = 0x13
        const val CASE21: Int = 0x14
        const val CASE22: Int = 0x15
        const val CASE23: Int = 0x16
        const val CASE24: Int = 0x17
        const val CASE25: Int = 0x18
        const val CASE26: Int = 0x19
        const val CASE27: Int = 0x1A
        const val CASE28: Int = 0x1B
    }
}
