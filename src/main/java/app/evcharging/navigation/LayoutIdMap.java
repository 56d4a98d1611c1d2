/*
 * Builds one shared map from layout key strings to layout resource ids, filled once in the static
 * initializer when the class first loads. Keys follow the pattern layout/<layout name>_0, so a
 * caller must look up the exact string; a HashMap get on an absent key returns null rather than
 * failing. Most entries are handed to b_2.s two at a time, and the last one is put directly.
 */
package app.evcharging.navigation;

import androidx.room.coroutines.b_2;

import dk.ok.android.obrono.R;

import java.util.HashMap;

/**
 * Abstract and holding only static state, so it cannot be instantiated; the map is reached through
 * the class itself.
 */
public abstract class LayoutIdMap {
    /**
     * The reference is final, but the HashMap behind it stays mutable after the static initializer
     * finishes.
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
        // Capacity 45 equals the number of keys passed in below: 22 paired calls give 44, plus one
        // direct put. HashMap rounds 45 up to a table of 64 with a resize threshold of 48, so all
        // 45 fit without rehashing, and adding more than 3 further layouts would cause one resize.
        HashMap<String, Integer> hashMap = new HashMap<>(45);
        // The field is assigned before filling, so every later put lands in the same map that the
        // public field exposes.
        layoutIds = hashMap;
        // Each call registers two layout keys with their layout ids.
        b_2.s(R.layout.activity_credit_agreement_list, (HashMap) layoutIds,
                "layout/activity_credit_agreement_list_0", R.layout.activity_demo, "layout/activity_demo_0");
        // Each call takes the first layout id, then the map, then that id's key, then the second
        // id and its key; when adding layouts, keep each key right after its own id.
        b_2.s(R.layout.activity_favorite_locations, (HashMap) layoutIds, "layout/activity_favorite_locations_0",
                R.layout.activity_payment, "layout/activity_payment_0");
        b_2.s(R.layout.activity_sponsor, (HashMap) layoutIds, "layout/activity_sponsor_0",
                R.layout.activity_sponsor_clubs, "layout/activity_sponsor_clubs_0");
        b_2.s(R.layout.activity_wash_subscription, (HashMap) layoutIds, "layout/activity_wash_subscription_0",
                R.layout.address_search_card, "layout/address_search_card_0");
        b_2.s(R.layout.card_business_marketing_banner, (HashMap) layoutIds,
                "layout/card_business_marketing_banner_0", R.layout.exit_app_view, "layout/exit_app_view_0");
        b_2.s(R.layout.favorite_locations_add_view, (HashMap) layoutIds, "layout/favorite_locations_add_view_0",
                R.layout.favorite_locations_edit_view, "layout/favorite_locations_edit_view_0");
        b_2.s(R.layout.favorite_locations_icons_view, (HashMap) layoutIds,
                "layout/favorite_locations_icons_view_0", R.layout.favorite_locations_notification_view,
                "layout/favorite_locations_notification_view_0");
        b_2.s(R.layout.item_headers, (HashMap) layoutIds, "layout/item_headers_0",
                R.layout.item_me_create_agreement_card, "layout/item_me_create_agreement_card_0");
        b_2.s(R.layout.item_me_create_giftcard, (HashMap) layoutIds, "layout/item_me_create_giftcard_0",
                R.layout.item_me_create_mobilepay, "layout/item_me_create_mobilepay_0");
        b_2.s(R.layout.item_me_create_payment, (HashMap) layoutIds, "layout/item_me_create_payment_0",
                R.layout.item_me_create_payment_card, "layout/item_me_create_payment_card_0");
        b_2.s(R.layout.item_me_digital_card, (HashMap) layoutIds, "layout/item_me_digital_card_0",
                R.layout.item_share_sponsor, "layout/item_share_sponsor_0");
        b_2.s(R.layout.item_sponsor_card_other, (HashMap) layoutIds, "layout/item_sponsor_card_other_0",
                R.layout.item_sponsor_card_private, "layout/item_sponsor_card_private_0");
        b_2.s(R.layout.item_support_club, (HashMap) layoutIds, "layout/item_support_club_0",
                R.layout.receipt_share_view, "layout/receipt_share_view_0");
        b_2.s(R.layout.share_sponsor_club_list, (HashMap) layoutIds, "layout/share_sponsor_club_list_0",
                R.layout.view_page_me_coop_details_membership, "layout/view_page_me_coop_details_membership_0");
        b_2.s(R.layout.view_page_me_coop_membership, (HashMap) layoutIds,
                "layout/view_page_me_coop_membership_0", R.layout.view_page_me_create_vehicle,
                "layout/view_page_me_create_vehicle_0");
        b_2.s(R.layout.view_page_me_details_ok_card, (HashMap) layoutIds,
                "layout/view_page_me_details_ok_card_0", R.layout.view_page_me_details_pin_code,
                "layout/view_page_me_details_pin_code_0");
        b_2.s(R.layout.view_page_me_edit_vehicle, (HashMap) layoutIds, "layout/view_page_me_edit_vehicle_0",
                R.layout.view_page_navigation_step_quick_receipt, "layout/view_page_navigation_step_quick_receipt_0");
        b_2.s(R.layout.view_page_navigation_step_receipt, (HashMap) layoutIds,
                "layout/view_page_navigation_step_receipt_0", R.layout.view_page_payment_pin_step,
                "layout/view_page_payment_pin_step_0");
        b_2.s(R.layout.view_page_payment_web_step, (HashMap) layoutIds, "layout/view_page_payment_web_step_0",
                R.layout.viewmodel_item_agreement_cards, "layout/viewmodel_item_agreement_cards_0");
        b_2.s(R.layout.viewmodel_item_agreement_cards_header, (HashMap) layoutIds,
                "layout/viewmodel_item_agreement_cards_header_0", R.layout.viewmodel_item_cards,
                "layout/viewmodel_item_cards_0");
        b_2.s(R.layout.viewmodel_item_cards_gift, (HashMap) layoutIds, "layout/viewmodel_item_cards_gift_0",
                R.layout.viewmodel_item_favorite_location, "layout/viewmodel_item_favorite_location_0");
        b_2.s(R.layout.viewmodel_item_payment_card, (HashMap) layoutIds, "layout/viewmodel_item_payment_card_0",
                R.layout.viewmodel_item_payment_security_type, "layout/viewmodel_item_payment_security_type_0");
        // The 45th key has no partner for a paired call, so it is added with a plain put, with the
        // id boxed to match the Integer value type.
        layoutIds.put("layout/viewmodel_item_vehicle_0", Integer.valueOf(R.layout.viewmodel_item_vehicle));
    }
}
