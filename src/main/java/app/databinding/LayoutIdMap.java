/*
 * Builds, once at class load, a static HashMap keyed by strings of the form "layout/<name>_0" with
 * R.layout ints beside them. The 57 key strings run in alphabetical order and are passed two at a
 * time to b_2.s together with the map and their matching R.layout ints; the single leftover key is
 * stored directly with put. Lookups need the exact key, suffix included, or get returns null.
 */
package app.databinding;

import dk.ok.android.obrono.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
	/**
	 * Raw HashMap: no generic types are checked, so a read from it yields Object, which must be
	 * cast to Integer to use as an int.
	 */
	public static final HashMap layoutIds;

	static {
		// Initial capacity 57 equals the number of key strings named in this block: 28 calls carry
		// two each and the final put adds one.
		layoutIds = new HashMap<String, Integer>(57);

		// Argument order is the first R.layout int, the map, its key, then the second int and its
		// key; each key names the same layout as the int before it.
		androidx.room.coroutines.b_2.s(R.layout.activity_receipts, layoutIds, "layout/activity_receipts_0",
				R.layout.activity_receipts_details, "layout/activity_receipts_details_0");

		androidx.room.coroutines.b_2.s(R.layout.activity_receipts_details_content, layoutIds,
				"layout/activity_receipts_details_content_0", R.layout.activity_receipts_details_coopcard,
				"layout/activity_receipts_details_coopcard_0");

		androidx.room.coroutines.b_2.s(R.layout.activity_receipts_details_frontpage_header, layoutIds,
				"layout/activity_receipts_details_frontpage_header_0", R.layout.activity_receipts_details_note,
				"layout/activity_receipts_details_note_0");

		androidx.room.coroutines.b_2.s(R.layout.activity_receipts_details_payment, layoutIds,
				"layout/activity_receipts_details_payment_0", R.layout.activity_receipts_details_sponsor_club,
				"layout/activity_receipts_details_sponsor_club_0");

		androidx.room.coroutines.b_2.s(R.layout.activity_receipts_details_station_info, layoutIds,
				"layout/activity_receipts_details_station_info_0", R.layout.activity_receipts_details_transaction,
				"layout/activity_receipts_details_transaction_0");

		// Pairs follow alphabetical key order rather than feature groups, so this call spans the
		// last receipts-details layout and activity_station_search.
		androidx.room.coroutines.b_2.s(R.layout.activity_receipts_details_transaction_timedetails, layoutIds,
				"layout/activity_receipts_details_transaction_timedetails_0", R.layout.activity_station_search,
				"layout/activity_station_search_0");

		// Changing a layout name means changing both the R.layout reference and its key string
		// here, since neither is derived from the other.
		androidx.room.coroutines.b_2.s(R.layout.contact, layoutIds, "layout/contact_0", R.layout.divider_settings,
				"layout/divider_settings_0");

		androidx.room.coroutines.b_2.s(R.layout.facility, layoutIds, "layout/facility_0", R.layout.item_ev_home_receipt,
				"layout/item_ev_home_receipt_0");

		androidx.room.coroutines.b_2.s(R.layout.item_ev_receipt, layoutIds, "layout/item_ev_receipt_0",
				R.layout.item_other_receipt, "layout/item_other_receipt_0");

		androidx.room.coroutines.b_2.s(R.layout.item_preferred_create_card, layoutIds, "layout/item_preferred_create_card_0",
				R.layout.item_preferred_create_vehicle, "layout/item_preferred_create_vehicle_0");

		androidx.room.coroutines.b_2.s(R.layout.item_preferred_payment, layoutIds, "layout/item_preferred_payment_0",
				R.layout.item_preferred_vehicle, "layout/item_preferred_vehicle_0");

		androidx.room.coroutines.b_2.s(R.layout.item_receipt, layoutIds, "layout/item_receipt_0",
				R.layout.item_receipt_footer_filter, "layout/item_receipt_footer_filter_0");

		androidx.room.coroutines.b_2.s(R.layout.item_receipt_header, layoutIds, "layout/item_receipt_header_0",
				R.layout.item_receipt_parking, "layout/item_receipt_parking_0");

		androidx.room.coroutines.b_2.s(R.layout.item_receipt_share_email, layoutIds, "layout/item_receipt_share_email_0",
				R.layout.item_receipt_wash, "layout/item_receipt_wash_0");

		// Inserting a layout here shifts every later pairing by one, since each call takes two
		// neighbouring keys; with an even total the final direct put would no longer be left over.
		androidx.room.coroutines.b_2.s(R.layout.item_recommended_free_wash, layoutIds, "layout/item_recommended_free_wash_0",
				R.layout.item_recommended_giftcard, "layout/item_recommended_giftcard_0");

		androidx.room.coroutines.b_2.s(R.layout.item_recommended_payment_header, layoutIds,
				"layout/item_recommended_payment_header_0", R.layout.item_recommended_wash_payment_header,
				"layout/item_recommended_wash_payment_header_0");

		androidx.room.coroutines.b_2.s(R.layout.item_shared_vehicle, layoutIds, "layout/item_shared_vehicle_0",
				R.layout.item_shared_vehicle_header, "layout/item_shared_vehicle_header_0");

		androidx.room.coroutines.b_2.s(R.layout.item_station, layoutIds, "layout/item_station_0",
				R.layout.item_station_previous, "layout/item_station_previous_0");

		androidx.room.coroutines.b_2.s(R.layout.point_of_interest_info_card, layoutIds, "layout/point_of_interest_info_card_0",
				R.layout.point_of_interest_info_card_facility, "layout/point_of_interest_info_card_facility_0");

		androidx.room.coroutines.b_2.s(R.layout.station_adresse_view, layoutIds, "layout/station_adresse_view_0",
				R.layout.station_wash_hall_information_view, "layout/station_wash_hall_information_view_0");

		androidx.room.coroutines.b_2.s(R.layout.view_page_card_station_recommended_payment, layoutIds,
				"layout/view_page_card_station_recommended_payment_0", R.layout.view_page_card_stay_in_car,
				"layout/view_page_card_stay_in_car_0");

		androidx.room.coroutines.b_2.s(R.layout.view_page_card_vehicles, layoutIds, "layout/view_page_card_vehicles_0",
				R.layout.view_page_navigation_step_fuel_progress, "layout/view_page_navigation_step_fuel_progress_0");

		androidx.room.coroutines.b_2.s(R.layout.view_page_navigation_step_odometer_legacy, layoutIds,
				"layout/view_page_navigation_step_odometer_legacy_0", R.layout.view_page_navigation_step_pin_code,
				"layout/view_page_navigation_step_pin_code_0");

		// Keys carry the full layout name, including the _legacy suffix where the name has one,
		// before the trailing _0.
		androidx.room.coroutines.b_2.s(R.layout.view_page_navigation_step_shared_vehicle_legacy, layoutIds,
				"layout/view_page_navigation_step_shared_vehicle_legacy_0",
				R.layout.view_page_navigation_step_taktwash_progress,
				"layout/view_page_navigation_step_taktwash_progress_0");

		androidx.room.coroutines.b_2.s(R.layout.view_page_navigation_step_wash_confirmation_legacy, layoutIds,
				"layout/view_page_navigation_step_wash_confirmation_legacy_0",
				R.layout.view_page_navigation_step_wash_progress, "layout/view_page_navigation_step_wash_progress_0");

		androidx.room.coroutines.b_2.s(R.layout.view_parking_receipt_note, layoutIds, "layout/view_parking_receipt_note_0",
				R.layout.view_product_ev_item, "layout/view_product_ev_item_0");

		androidx.room.coroutines.b_2.s(R.layout.view_product_item, layoutIds, "layout/view_product_item_0",
				R.layout.view_search_field, "layout/view_search_field_0");

		// Last paired call: after it 56 key strings have been passed, leaving the one below.
		androidx.room.coroutines.b_2.s(R.layout.view_share_receipt, layoutIds, "layout/view_share_receipt_0",
				R.layout.view_station_information_filter_widget, "layout/view_station_information_filter_widget_0");

		// The 57th key has no partner, so it goes in with a plain put; the int is autoboxed to
		// Integer as the value.
		layoutIds.put("layout/viewmodel_item_free_wash_details_0", R.layout.viewmodel_item_free_wash_details);
	}
}
