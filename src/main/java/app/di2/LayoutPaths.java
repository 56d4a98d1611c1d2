/*
 * Builds a lookup table from data binding layout tags to Android layout resource ids, once, when
 * the class is initialized. Each tag is the layout's resource name with "layout/" in front and
 * "_0" behind. A caller can therefore turn a tag read from an inflated layout into the id to bind
 * against. The table is filled in the static block and this code does not change it afterwards.
 */
package app.di2;

import dk.ok.android.obrono.R;

import java.util.HashMap;

/**
 * Declared abstract and holding only the static table, so it serves as a holder and cannot itself
 * be instantiated.
 */
public abstract class LayoutPaths {
  // Maps data binding layout tags to layout resource ids.
  public static final HashMap<String, Integer> layoutPaths;

  static {
    // The capacity of 96 matches the 96 entries below. HashMap rounds it up to a 128-slot table
    // whose resize threshold is 128 × 0.75 = 96, so every entry fits without a rehash, while a
    // 97th entry would trigger one. The map is assigned to the field and filled through the local
    // alias.
    final HashMap<String, Integer> map = layoutPaths = new HashMap<>(96);

    // Entries run in ascending order of tag, which makes a duplicate easy to spot: a second put
    // with the same tag would silently replace the earlier id. For example,
    // "layout/activity_terms_0" maps to R.layout.activity_terms.
    map.put("layout/activity_parking_search_0", R.layout.activity_parking_search);
    map.put("layout/activity_terms_0", R.layout.activity_terms);
    map.put("layout/card_parking_0", R.layout.card_parking);
    map.put("layout/card_parking_areacode_0", R.layout.card_parking_areacode);
    map.put("layout/card_parking_item_0", R.layout.card_parking_item);
    map.put("layout/custom_tab_dot_0", R.layout.custom_tab_dot);
    map.put("layout/custom_tab_finished_view_0", R.layout.custom_tab_finished_view);
    map.put("layout/custom_tab_view_0", R.layout.custom_tab_view);
    // Digits inside a resource name stay exactly as they are; the only change is the added "_0"
    // suffix.
    map.put("layout/ev_arrival2x_item_medium_0", R.layout.ev_arrival2x_item_medium);
    map.put("layout/ev_charging_location_list_item_0", R.layout.ev_charging_location_list_item);
    map.put("layout/ev_charging_onboarding_0", R.layout.ev_charging_onboarding);
    map.put("layout/ev_cluster_item_home_0", R.layout.ev_cluster_item_home);
    map.put("layout/ev_cluster_item_home_medium_0", R.layout.ev_cluster_item_home_medium);
    map.put("layout/ev_cluster_item_large_0", R.layout.ev_cluster_item_large);
    map.put("layout/ev_cluster_item_medium_0", R.layout.ev_cluster_item_medium);
    // These two out-of-order layouts are spelled differently and are separate keys, so a lookup
    // must use the exact form of each.
    map.put("layout/ev_cluster_item_out_of_order_selected_0", R.layout.ev_cluster_item_out_of_order_selected);
    map.put("layout/ev_cluster_item_outoforder_0", R.layout.ev_cluster_item_outoforder);
    map.put("layout/ev_cluster_item_small_0", R.layout.ev_cluster_item_small);
    // Several debug screens below have a matching _item_view row layout, and each of them gets its
    // own tag.
    map.put("layout/ev_debug_0", R.layout.ev_debug);
    map.put("layout/ev_debug_connector_status_0", R.layout.ev_debug_connector_status);
    map.put("layout/ev_debug_connector_status_item_view_0", R.layout.ev_debug_connector_status_item_view);
    map.put("layout/ev_debug_flow_0", R.layout.ev_debug_flow);
    map.put("layout/ev_debug_locations_0", R.layout.ev_debug_locations);
    map.put("layout/ev_debug_locations_item_view_0", R.layout.ev_debug_locations_item_view);
    map.put("layout/ev_debug_session_status_0", R.layout.ev_debug_session_status);
    map.put("layout/ev_debug_session_status_item_view_0", R.layout.ev_debug_session_status_item_view);
    map.put("layout/ev_debug_sessions_0", R.layout.ev_debug_sessions);
    map.put("layout/ev_debug_sessions_item_view_0", R.layout.ev_debug_sessions_item_view);
    map.put("layout/ev_debug_stations_0", R.layout.ev_debug_stations);
    map.put("layout/ev_debug_stations_item_view_0", R.layout.ev_debug_stations_item_view);
    map.put("layout/ev_item_restricted_large_0", R.layout.ev_item_restricted_large);
    map.put("layout/ev_item_restricted_medium_0", R.layout.ev_item_restricted_medium);
    map.put("layout/ev_item_restricted_small_0", R.layout.ev_item_restricted_small);
    map.put("layout/ev_local_cluster_item_0", R.layout.ev_local_cluster_item);
    map.put("layout/ev_onboarding_speed_0", R.layout.ev_onboarding_speed);
    // The singular "location" and the plural "locations" are distinct names here, so both tags
    // must be spelled exactly.
    map.put("layout/fav_location_map_list_item_0", R.layout.fav_location_map_list_item);
    map.put("layout/fav_locations_map_list_item_add_0", R.layout.fav_locations_map_list_item_add);
    map.put("layout/fav_locations_map_view_0", R.layout.fav_locations_map_view);
    map.put("layout/footer_margin_layout_0", R.layout.footer_margin_layout);
    map.put("layout/free_subscription_vehicle_view_0", R.layout.free_subscription_vehicle_view);
    map.put("layout/full_screen_error_0", R.layout.full_screen_error);
    map.put("layout/icon_parking_map_marker_with_indicator_0", R.layout.icon_parking_map_marker_with_indicator);
    map.put("layout/item_list_station_0", R.layout.item_list_station);
    map.put("layout/item_message_0", R.layout.item_message);
    map.put("layout/item_multiple_station_0", R.layout.item_multiple_station);
    map.put("layout/item_parking_area_not_selected_item_0", R.layout.item_parking_area_not_selected_item);
    map.put("layout/item_parking_area_selection_item_0", R.layout.item_parking_area_selection_item);
    map.put("layout/item_parking_selection_suggestion_endtime_item_0", R.layout.item_parking_selection_suggestion_endtime_item);
    map.put("layout/item_wash_product_0", R.layout.item_wash_product);
    map.put("layout/item_wash_product_addon_0", R.layout.item_wash_product_addon);
    map.put("layout/map_parking_pin_0", R.layout.map_parking_pin);
    map.put("layout/nearby_services_button_0", R.layout.nearby_services_button);
    map.put("layout/nearby_services_button_facility_0", R.layout.nearby_services_button_facility);
    map.put("layout/new_payment_vehicle_view_0", R.layout.new_payment_vehicle_view);
    map.put("layout/onboarding_giftcard_activation_view_0", R.layout.onboarding_giftcard_activation_view);
    map.put("layout/parking_area_0", R.layout.parking_area);
    map.put("layout/parking_product_selection_endtime_suggestion_view_0", R.layout.parking_product_selection_endtime_suggestion_view);
    map.put("layout/payment_vehicle_view_0", R.layout.payment_vehicle_view);
    // Tags copy the resource name exactly, spelling included. get returns null for any tag not
    // listed, and unboxing that null to int throws NullPointerException.
    map.put("layout/roaming_charging_limited_reciept_card_0", R.layout.roaming_charging_limited_reciept_card);
    map.put("layout/roaming_charging_limited_reciept_estimation_subtext_0", R.layout.roaming_charging_limited_reciept_estimation_subtext);
    map.put("layout/smart_directions_button_0", R.layout.smart_directions_button);
    map.put("layout/view_date_time_picker_0", R.layout.view_date_time_picker);
    map.put("layout/view_facility_widget_0", R.layout.view_facility_widget);
    map.put("layout/view_filter_widget_0", R.layout.view_filter_widget);
    map.put("layout/view_message_0", R.layout.view_message);
    map.put("layout/view_message_step_0", R.layout.view_message_step);
    map.put("layout/view_page_card_multiple_stations_0", R.layout.view_page_card_multiple_stations);
    map.put("layout/view_page_card_station_payment_0", R.layout.view_page_card_station_payment);
    map.put("layout/view_page_card_station_wash_recommended_payment_0", R.layout.view_page_card_station_wash_recommended_payment);
    map.put("layout/view_page_ev_nfc_scanning_0", R.layout.view_page_ev_nfc_scanning);
    map.put("layout/view_page_ev_progress_0", R.layout.view_page_ev_progress);
    map.put("layout/view_page_ev_qr_camera_0", R.layout.view_page_ev_qr_camera);
    map.put("layout/view_page_ev_qr_manual_input_0", R.layout.view_page_ev_qr_manual_input);
    // view_page_find and view_page_find_map are separate entries, because HashMap lookup compares
    // whole strings and one tag being a prefix of another has no effect.
    map.put("layout/view_page_find_0", R.layout.view_page_find);
    map.put("layout/view_page_find_map_0", R.layout.view_page_find_map);
    map.put("layout/view_page_free_ev_charging_0", R.layout.view_page_free_ev_charging);
    map.put("layout/view_page_map_onboarding_profile_dialog_0", R.layout.view_page_map_onboarding_profile_dialog);
    map.put("layout/view_page_messages_0", R.layout.view_page_messages);
    // Layouts with the _legacy suffix are mapped like any other, and the suffix is part of the
    // tag.
    map.put("layout/view_page_parking_progress_step_legacy_0", R.layout.view_page_parking_progress_step_legacy);
    map.put("layout/view_page_parking_search_area_code_0", R.layout.view_page_parking_search_area_code);
    map.put("layout/view_page_parking_step_product_selection_legacy_0", R.layout.view_page_parking_step_product_selection_legacy);
    map.put("layout/view_page_parking_transaction_step_0", R.layout.view_page_parking_transaction_step);
    map.put("layout/view_page_roaming_ev_progress_0", R.layout.view_page_roaming_ev_progress);
    map.put("layout/view_page_video_0", R.layout.view_page_video);
    map.put("layout/view_parking_area_selector_0", R.layout.view_parking_area_selector);
    map.put("layout/view_parking_initial_product_step_0", R.layout.view_parking_initial_product_step);
    map.put("layout/view_parking_process_indicator_0", R.layout.view_parking_process_indicator);
    map.put("layout/view_parking_service_area_message_0", R.layout.view_parking_service_area_message);
    map.put("layout/view_permission_request_with_actions_0", R.layout.view_permission_request_with_actions);
    map.put("layout/view_process_container_0", R.layout.view_process_container);
    map.put("layout/view_process_indicator_0", R.layout.view_process_indicator);
    map.put("layout/view_restart_parking_0", R.layout.view_restart_parking);
    map.put("layout/view_time_picker_0", R.layout.view_time_picker);
    map.put("layout/view_validation_0", R.layout.view_validation);
    map.put("layout/view_value_picker_0", R.layout.view_value_picker);
    // This is the 96th and last entry, which fills the map exactly to its resize threshold.
    map.put("layout/viewmodel_item_wash_security_text_0", R.layout.viewmodel_item_wash_security_text);
  }
}
