/*
 * Turns an inflated root view of one of this module's layouts into its binding object. A resource
 * layout id is first translated through a static SparseIntArray into a small internal code. A
 * switch on that code then checks the root view's tag against one exact string and constructs the
 * matching binding class. The table is filled once in the static initializer and only read
 * afterwards, so the constants, the puts and the switch cases must stay in step. Tag-to-id and
 * id-to-name lookups go to shared tables, and collectDependencies supplies the mappers of other
 * modules and libraries.
 */
package dk.ok.android.obrono;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.EVChargingDebugBinding;
import app.databinding2.EvChargingDebugBinding2;
import app.databinding2.EvChargingDebugLocationsBinding;
import app.databinding2.EvDebugSessionStatusListBinding;
import app.databinding2.RefreshListBinding;
import app.databinding2.EVChargingDebugStationsBinding;
import app.databinding2.EVChargingLocationBinding;
import app.databinding2.EVConnectorStatusBindingImpl;
import app.databinding2.EvSessionStatusBinding;
import app.databinding2.ItemClickListener;
import app.databinding2.ReceiptWrapper;
import app.databinding2.ParkingAreaMarkerBindingImpl;
import app.databinding2.ParkingPopoverBindingImpl;
import app.databinding2.ParkingSuggestionsBindingImpl;
import app.databinding2.ProcessIndicatorItemsBinding;
import app.databinding2.FindPageBindingImpl;
import app.databinding2.MessagesBinding2;
import app.databinding2.StationListBinding;
import app.databinding2.NearbyServicesButtonBindingImpl;
import app.databinding2.MapJalvoRioBinding;
import app.databinding2.PermissionDialogBinding;
import app.databinding2.ParkingInfoCardBindingImpl;
import app.databinding2.ParkWithAreaCodeCardBinding;
import app.databinding2.MapParkingBindingImpl;
import app.databinding2.FindMapBinding;
import app.databinding2.ParkingAreaNameAndCodeBindingImpl;
import app.databinding2.ParkingInfoCardBinding2;
import app.databinding3.RestrictionsCardBinding;
import app.di2.BindingVariables;
import app.di2.LayoutPaths;

/**
 * The app module's mapper: its layout tags are in {@link LayoutPaths}, its binding variable names
 * in {@link BindingVariables}; the module mappers it depends on bind the layouts of their modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout codes used only as switch labels in getDataBinder. Each must be positive,
     * because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource id it does not hold, and the
     * method treats 0 as not handled. Each must also differ from every other, since two equal case
     * labels would not compile. Their numeric order carries no meaning: the values cover 1 to 50
     * with jumps to 60, 80 and the 200s, and the declaration order does not follow the values.
     */
    private static final int LAYOUT_ICONPARKINGMAPMARKERWITHINDICATOR = 1;

    private static final int LAYOUT_PARKINGPRODUCTSELECTIONENDTIMESUGGESTIONVIEW = 2;

    private static final int LAYOUT_VIEWPARKINGINITIALPRODUCTSTEP = 3;

    /**
     * ev_debug and its five list layouts take codes 4 to 9, and their five item views take 10 to
     * 14. Each layout has its own code, case and binding class, so a list and its item layout
     * never share a binding.
     */
    private static final int LAYOUT_EVDEBUG = 4;

    private static final int LAYOUT_EVDEBUGCONNECTORSTATUS = 5;

    private static final int LAYOUT_EVDEBUGLOCATIONS = 6;

    private static final int LAYOUT_EVDEBUGSESSIONSTATUS = 7;

    private static final int LAYOUT_EVDEBUGSESSIONS = 8;

    private static final int LAYOUT_EVDEBUGSTATIONS = 9;

    private static final int LAYOUT_EVDEBUGCONNECTORSTATUSITEMVIEW = 10;

    private static final int LAYOUT_EVDEBUGLOCATIONSITEMVIEW = 11;

    private static final int LAYOUT_EVDEBUGSESSIONSTATUSITEMVIEW = 12;

    private static final int LAYOUT_EVDEBUGSESSIONSITEMVIEW = 13;

    private static final int LAYOUT_EVDEBUGSTATIONSITEMVIEW = 14;

    private static final int LAYOUT_VIEWPROCESSCONTAINER = 15;

    private static final int LAYOUT_VIEWPAGEFIND = 16;

    private static final int LAYOUT_ITEMLISTSTATION = 17;

    private static final int LAYOUT_NEARBYSERVICESBUTTON = 18;

    private static final int LAYOUT_SMARTDIRECTIONSBUTTON = 19;

    private static final int LAYOUT_VIEWPERMISSIONREQUESTWITHACTIONS = 20;

    private static final int LAYOUT_CARDPARKING = 21;

    private static final int LAYOUT_CARDPARKINGAREACODE = 22;

    private static final int LAYOUT_MAPPARKINGPIN = 23;

    private static final int LAYOUT_POINTOFINTERESTINFOCARD = 24;

    private static final int LAYOUT_VIEWPAGEFINDMAP = 25;

    private static final int LAYOUT_VIEWPAGEMESSAGES = 26;

    private static final int LAYOUT_CARDPARKINGITEM = 27;

    private static final int LAYOUT_PARKINGAREA = 28;

    private static final int LAYOUT_ACTIVITYCREDITAGREEMENTLIST = 29;

    private static final int LAYOUT_ITEMMESSAGE = 30;

    private static final int LAYOUT_VIEWMESSAGESTEP = 31;

    private static final int LAYOUT_VIEWMESSAGE = 32;

    private static final int LAYOUT_EVCHARGINGONBOARDING = 33;

    private static final int LAYOUT_EVCLUSTERITEMSMALL = 34;

    private static final int LAYOUT_EVCLUSTERITEMOUTOFORDER = 35;

    private static final int LAYOUT_EVONBOARDINGSPEED = 36;

    private static final int LAYOUT_VIEWPAGEFREEEVCHARGING = 37;

    /**
     * Declared in this position but valued 60. Its case is reached through the put of
     * R.layout.view_page_ev_progress in the static block, not through its place in this list.
     */
    private static final int LAYOUT_VIEWPAGEEVPROGRESS = 60;

    private static final int LAYOUT_ONBOARDINGGIFTCARDACTIVATIONVIEW = 38;

    private static final int LAYOUT_VIEWVALIDATION = 39;

    private static final int LAYOUT_VIEWPAGEPARKINGSEARCHAREACODE = 40;

    private static final int LAYOUT_VIEWPARKINGPROCESSINDICATOR = 41;

    private static final int LAYOUT_VIEWPROCESSINDICATOR = 42;

    private static final int LAYOUT_NEARBYSERVICESBUTTONFACILITY = 43;

    /**
     * Valued 48 although it is declared before the codes 44 to 47. A new code must be checked
     * against every value here, not just against its neighbours.
     */
    private static final int LAYOUT_FULLSCREENERROR = 48;

    private static final int LAYOUT_VIEWPARKINGAREASELECTOR = 44;

    private static final int LAYOUT_ITEMPARKINGAREASELECTIONITEM = 45;

    private static final int LAYOUT_EVCLUSTERITEMLARGE = 46;

    private static final int LAYOUT_EVCLUSTERITEMMEDIUM = 47;

    /**
     * Valued 80, outside the 1 to 50 run. The lookup and the switch accept any positive int, so a
     * new layout can take any unused one.
     */
    private static final int LAYOUT_ACTIVITYPARKINGSEARCH = 80;

    /**
     * Codes 210, 211 and 212 follow one another. Like 80 above and 220 and 230 below, they lie
     * past 50, and the lookup and switch handle them no differently from small values.
     */
    private static final int LAYOUT_VIEWPAGECARDMULTIPLESTATIONS = 210;

    private static final int LAYOUT_ITEMMULTIPLESTATION = 211;

    private static final int LAYOUT_FOOTERMARGINLAYOUT = 212;

    private static final int LAYOUT_EVITEMRESTRICTEDSMALL = 49;

    private static final int LAYOUT_EVITEMRESTRICTEDLARGE = 50;

    private static final int LAYOUT_VIEWPAGEEVQRCAMERA = 220;

    private static final int LAYOUT_VIEWPAGEEVQRMANUALINPUT = 221;

    private static final int LAYOUT_FAVLOCATIONSMAPVIEW = 230;

    private static final int LAYOUT_FAVLOCATIONSMAPLISTITEMADD = 231;

    private static final int LAYOUT_FAVLOCATIONMAPLISTITEM = 232;

    /**
     * Maps this module's R.layout resource ids to the codes above. SparseIntArray keeps int keys
     * unboxed and returns 0 for a missing key, which getDataBinder reads as a layout this mapper
     * does not bind. 53 is only the starting capacity; puts beyond it grow the array.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

    static {
        // Runs once when the class loads, and the table is only read afterwards. SparseIntArray
        // keeps its keys sorted on insert, so the order of these puts does not matter. A second
        // put with the same R.layout id would replace the first code. Every layout with a case in
        // getDataBinder needs a put here; without one its resource id maps to 0 and the method
        // returns null for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_parking_map_marker_with_indicator, LAYOUT_ICONPARKINGMAPMARKERWITHINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_product_selection_endtime_suggestion_view, LAYOUT_PARKINGPRODUCTSELECTIONENDTIMESUGGESTIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_parking_initial_product_step, LAYOUT_VIEWPARKINGINITIALPRODUCTSTEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug, LAYOUT_EVDEBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_connector_status, LAYOUT_EVDEBUGCONNECTORSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_locations, LAYOUT_EVDEBUGLOCATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_session_status, LAYOUT_EVDEBUGSESSIONSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_sessions, LAYOUT_EVDEBUGSESSIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_stations, LAYOUT_EVDEBUGSTATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_connector_status_item_view, LAYOUT_EVDEBUGCONNECTORSTATUSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_locations_item_view, LAYOUT_EVDEBUGLOCATIONSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_session_status_item_view, LAYOUT_EVDEBUGSESSIONSTATUSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_sessions_item_view, LAYOUT_EVDEBUGSESSIONSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_debug_stations_item_view, LAYOUT_EVDEBUGSTATIONSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_process_container, LAYOUT_VIEWPROCESSCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_find, LAYOUT_VIEWPAGEFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_messages, LAYOUT_VIEWPAGEMESSAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station, LAYOUT_ITEMLISTSTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_services_button, LAYOUT_NEARBYSERVICESBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_directions_button, LAYOUT_SMARTDIRECTIONSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_permission_request_with_actions, LAYOUT_VIEWPERMISSIONREQUESTWITHACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_parking, LAYOUT_CARDPARKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_parking_areacode, LAYOUT_CARDPARKINGAREACODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_parking_pin, LAYOUT_MAPPARKINGPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_of_interest_info_card, LAYOUT_POINTOFINTERESTINFOCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_find_map, LAYOUT_VIEWPAGEFINDMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_parking_item, LAYOUT_CARDPARKINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_area, LAYOUT_PARKINGAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_agreement_list, LAYOUT_ACTIVITYCREDITAGREEMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_step, LAYOUT_VIEWMESSAGESTEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message, LAYOUT_VIEWMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_charging_onboarding, LAYOUT_EVCHARGINGONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_cluster_item_small, LAYOUT_EVCLUSTERITEMSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_cluster_item_outoforder, LAYOUT_EVCLUSTERITEMOUTOFORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_onboarding_speed, LAYOUT_EVONBOARDINGSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_free_ev_charging, LAYOUT_VIEWPAGEFREEEVCHARGING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_services_button_facility, LAYOUT_NEARBYSERVICESBUTTONFACILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_giftcard_activation_view, LAYOUT_ONBOARDINGGIFTCARDACTIVATIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_validation, LAYOUT_VIEWVALIDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_parking_search_area_code, LAYOUT_VIEWPAGEPARKINGSEARCHAREACODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_parking_process_indicator, LAYOUT_VIEWPARKINGPROCESSINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_process_indicator, LAYOUT_VIEWPROCESSINDICATOR);
        // view_page_ev_progress maps to 60 even though its put sits among codes in the forties.
        // The stored value, not the position, picks the case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_ev_progress, LAYOUT_VIEWPAGEEVPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_error, LAYOUT_FULLSCREENERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_parking_area_selector, LAYOUT_VIEWPARKINGAREASELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parking_area_selection_item, LAYOUT_ITEMPARKINGAREASELECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_cluster_item_large, LAYOUT_EVCLUSTERITEMLARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_cluster_item_medium, LAYOUT_EVCLUSTERITEMMEDIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_search, LAYOUT_ACTIVITYPARKINGSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_card_multiple_stations, LAYOUT_VIEWPAGECARDMULTIPLESTATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_station, LAYOUT_ITEMMULTIPLESTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_margin_layout, LAYOUT_FOOTERMARGINLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_item_restricted_small, LAYOUT_EVITEMRESTRICTEDSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_item_restricted_large, LAYOUT_EVITEMRESTRICTEDLARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_ev_qr_camera, LAYOUT_VIEWPAGEEVQRCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_ev_qr_manual_input, LAYOUT_VIEWPAGEEVQRMANUALINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_locations_map_view, LAYOUT_FAVLOCATIONSMAPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_locations_map_list_item_add, LAYOUT_FAVLOCATIONSMAPLISTITEMADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_location_map_list_item, LAYOUT_FAVLOCATIONMAPLISTITEM);
    }

    /**
     * Builds the binding for a single root view. The resource id is turned into an internal code.
     * For a known code, the view's tag must equal the expected layout/<name>_0 string, and the
     * matching class is then constructed with the view and the component. For example,
     * R.layout.view_page_find looks up 16, the tag layout/view_page_find_0 passes the check under
     * LAYOUT_VIEWPAGEFIND, and a FindPageBindingImpl is returned. The return type requires every
     * class built here to be a ViewDataBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id that was never put comes back as 0, the SparseIntArray default.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only codes above 0 belong to this mapper. A 0 skips the tag check and the switch and
        // goes straight to the null return, so a layout of another module yields null here.
        if (localizedLayoutId > 0) {
            // The tag is read once before the switch, so one null check covers every case. An
            // untagged root view of any known layout fails with RuntimeException before the tag
            // string is compared.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every branch either returns or throws, so no case falls into the next. Each case
            // compares the tag with one exact string. A tag from a different layout or with
            // another suffix, such as layout/view_page_find_1 reaching the view_page_find case,
            // throws IllegalArgumentException naming the layout and the tag received. Calling
            // equals on the literal means a tag that is not a String simply fails the comparison
            // and gets that same exception.
            switch (localizedLayoutId) {
                case LAYOUT_ICONPARKINGMAPMARKERWITHINDICATOR:
                    // First case: R.layout.icon_parking_map_marker_with_indicator looks up 1. Only
                    // the tag layout/icon_parking_map_marker_with_indicator_0 gives a
                    // ParkingAreaMarkerBindingImpl; a tag such as layout/map_parking_pin_0 would
                    // throw here.
                    if ("layout/icon_parking_map_marker_with_indicator_0".equals(tag)) {
                        return new ParkingAreaMarkerBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for icon_parking_map_marker_with_indicator is invalid. Received: " + tag);
                case LAYOUT_PARKINGPRODUCTSELECTIONENDTIMESUGGESTIONVIEW:
                    if ("layout/parking_product_selection_endtime_suggestion_view_0".equals(tag)) {
                        return new ParkingSuggestionsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for parking_product_selection_endtime_suggestion_view is invalid. Received: " + tag);
                case LAYOUT_VIEWPARKINGINITIALPRODUCTSTEP:
                    if ("layout/view_parking_initial_product_step_0".equals(tag)) {
                        return new ParkingPopoverBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_parking_initial_product_step is invalid. Received: " + tag);
                case LAYOUT_EVDEBUG:
                    // This is the only constructor in the switch that takes the component first
                    // and the view second; every other case passes the view first.
                    if ("layout/ev_debug_0".equals(tag)) {
                        return new EVChargingDebugBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGCONNECTORSTATUS:
                    if ("layout/ev_debug_connector_status_0".equals(tag)) {
                        return new EvChargingDebugBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_connector_status is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGLOCATIONS:
                    if ("layout/ev_debug_locations_0".equals(tag)) {
                        return new EvChargingDebugLocationsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_locations is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSESSIONSTATUS:
                    if ("layout/ev_debug_session_status_0".equals(tag)) {
                        return new EvDebugSessionStatusListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_session_status is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSESSIONS:
                    if ("layout/ev_debug_sessions_0".equals(tag)) {
                        return new RefreshListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_sessions is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSTATIONS:
                    if ("layout/ev_debug_stations_0".equals(tag)) {
                        return new EVChargingDebugStationsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_stations is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGCONNECTORSTATUSITEMVIEW:
                    if ("layout/ev_debug_connector_status_item_view_0".equals(tag)) {
                        return new EVConnectorStatusBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_connector_status_item_view is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGLOCATIONSITEMVIEW:
                    if ("layout/ev_debug_locations_item_view_0".equals(tag)) {
                        return new EVChargingLocationBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_locations_item_view is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSESSIONSTATUSITEMVIEW:
                    if ("layout/ev_debug_session_status_item_view_0".equals(tag)) {
                        return new EvSessionStatusBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_session_status_item_view is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSESSIONSITEMVIEW:
                    if ("layout/ev_debug_sessions_item_view_0".equals(tag)) {
                        return new ReceiptWrapper(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_sessions_item_view is invalid. Received: " + tag);
                case LAYOUT_EVDEBUGSTATIONSITEMVIEW:
                    if ("layout/ev_debug_stations_item_view_0".equals(tag)) {
                        return new ItemClickListener(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_debug_stations_item_view is invalid. Received: " + tag);
                case LAYOUT_VIEWPROCESSCONTAINER:
                    if ("layout/view_process_container_0".equals(tag)) {
                        return new ProcessIndicatorItemsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_process_container is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEFIND:
                    if ("layout/view_page_find_0".equals(tag)) {
                        return new FindPageBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_find is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEMESSAGES:
                    if ("layout/view_page_messages_0".equals(tag)) {
                        return new MessagesBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_messages is invalid. Received: " + tag);
                case LAYOUT_ITEMLISTSTATION:
                    if ("layout/item_list_station_0".equals(tag)) {
                        return new StationListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_list_station is invalid. Received: " + tag);
                case LAYOUT_NEARBYSERVICESBUTTON:
                    if ("layout/nearby_services_button_0".equals(tag)) {
                        return new NearbyServicesButtonBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for nearby_services_button is invalid. Received: " + tag);
                case LAYOUT_SMARTDIRECTIONSBUTTON:
                    if ("layout/smart_directions_button_0".equals(tag)) {
                        // The class built for a layout is fixed by its case, not derived from the
                        // layout name; smart_directions_button yields MapJalvoRioBinding.
                        return new MapJalvoRioBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for smart_directions_button is invalid. Received: " + tag);
                case LAYOUT_VIEWPERMISSIONREQUESTWITHACTIONS:
                    if ("layout/view_permission_request_with_actions_0".equals(tag)) {
                        return new PermissionDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_permission_request_with_actions is invalid. Received: " + tag);
                case LAYOUT_CARDPARKING:
                    if ("layout/card_parking_0".equals(tag)) {
                        return new ParkingInfoCardBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for card_parking is invalid. Received: " + tag);
                case LAYOUT_CARDPARKINGAREACODE:
                    if ("layout/card_parking_areacode_0".equals(tag)) {
                        return new ParkWithAreaCodeCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for card_parking_areacode is invalid. Received: " + tag);
                case LAYOUT_MAPPARKINGPIN:
                    if ("layout/map_parking_pin_0".equals(tag)) {
                        return new MapParkingBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for map_parking_pin is invalid. Received: " + tag);
                // RestrictionsCardBinding is imported from app.databinding3, unlike the
                // app.databinding2 imports around it. The case only needs a ViewDataBinding
                // constructor taking the view and the component.
                case LAYOUT_POINTOFINTERESTINFOCARD:
                    if ("layout/point_of_interest_info_card_0".equals(tag)) {
                        return new RestrictionsCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for point_of_interest_info_card is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEFINDMAP:
                    if ("layout/view_page_find_map_0".equals(tag)) {
                        return new FindMapBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_find_map is invalid. Received: " + tag);
                case LAYOUT_CARDPARKINGITEM:
                    if ("layout/card_parking_item_0".equals(tag)) {
                        return new ParkingInfoCardBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for card_parking_item is invalid. Received: " + tag);
                case LAYOUT_PARKINGAREA:
                    if ("layout/parking_area_0".equals(tag)) {
                        return new ParkingAreaNameAndCodeBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for parking_area is invalid. Received: " + tag);
                // From here on the cases name their classes in full instead of importing them.
                // This one comes from app.databinding4.
                case LAYOUT_ACTIVITYCREDITAGREEMENTLIST:
                    if ("layout/activity_credit_agreement_list_0".equals(tag)) {
                        return new app.databinding4.ListToolbarBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_credit_agreement_list is invalid. Received: " + tag);
                case LAYOUT_ITEMMESSAGE:
                    if ("layout/item_message_0".equals(tag)) {
                        return new app.databinding2.MessageItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
                case LAYOUT_VIEWMESSAGESTEP:
                    if ("layout/view_message_step_0".equals(tag)) {
                        return new app.databinding2.MessageStepBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_message_step is invalid. Received: " + tag);
                case LAYOUT_VIEWMESSAGE:
                    if ("layout/view_message_0".equals(tag)) {
                        return new app.databinding2.MessageTabsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_message is invalid. Received: " + tag);
                case LAYOUT_EVCHARGINGONBOARDING:
                    if ("layout/ev_charging_onboarding_0".equals(tag)) {
                        return new app.databinding2.EVChargingOnboardingBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_charging_onboarding is invalid. Received: " + tag);
                case LAYOUT_EVCLUSTERITEMSMALL:
                    if ("layout/ev_cluster_item_small_0".equals(tag)) {
                        return new app.databinding2.EvMarkerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_cluster_item_small is invalid. Received: " + tag);
                case LAYOUT_EVCLUSTERITEMOUTOFORDER:
                    if ("layout/ev_cluster_item_outoforder_0".equals(tag)) {
                        return new app.databinding2.EvClusterItemOutOfOrderBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_cluster_item_outoforder is invalid. Received: " + tag);
                case LAYOUT_EVONBOARDINGSPEED:
                    if ("layout/ev_onboarding_speed_0".equals(tag)) {
                        return new app.databinding2.EVMarkerSpeedBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_onboarding_speed is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEFREEEVCHARGING:
                    if ("layout/view_page_free_ev_charging_0".equals(tag)) {
                        return new app.databinding2.FreeEvPopoverBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_free_ev_charging is invalid. Received: " + tag);
                case LAYOUT_NEARBYSERVICESBUTTONFACILITY:
                    if ("layout/nearby_services_button_facility_0".equals(tag)) {
                        return new app.databinding2.NearbyServicesButtonFacilityBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for nearby_services_button_facility is invalid. Received: " + tag);
                case LAYOUT_ONBOARDINGGIFTCARDACTIVATIONVIEW:
                    if ("layout/onboarding_giftcard_activation_view_0".equals(tag)) {
                        return new app.databinding2.GiftcardActivationBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_giftcard_activation_view is invalid. Received: " + tag);
                case LAYOUT_VIEWVALIDATION:
                    if ("layout/view_validation_0".equals(tag)) {
                        return new app.databinding2.LoadingIndicatorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_validation is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEPARKINGSEARCHAREACODE:
                    if ("layout/view_page_parking_search_area_code_0".equals(tag)) {
                        return new app.databinding2.JalvaNorAreaCodeFieldBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_parking_search_area_code is invalid. Received: " + tag);
                case LAYOUT_VIEWPARKINGPROCESSINDICATOR:
                    if ("layout/view_parking_process_indicator_0".equals(tag)) {
                        return new app.databinding2.ParkingProcessIndicatorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_parking_process_indicator is invalid. Received: " + tag);
                case LAYOUT_VIEWPROCESSINDICATOR:
                    if ("layout/view_process_indicator_0".equals(tag)) {
                        return new app.databinding2.ProcessIndicatorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_process_indicator is invalid. Received: " + tag);
                // Worked case for code 60: R.layout.view_page_ev_progress looks up 60, the switch
                // lands here even though this case follows code 42, and a tag of
                // layout/view_page_ev_progress_0 yields EVTeldeTraBindingImpl.
                case LAYOUT_VIEWPAGEEVPROGRESS:
                    if ("layout/view_page_ev_progress_0".equals(tag)) {
                        return new app.databinding2.EVTeldeTraBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_ev_progress is invalid. Received: " + tag);
                case LAYOUT_FULLSCREENERROR:
                    if ("layout/full_screen_error_0".equals(tag)) {
                        return new app.databinding2.AppDeprecationBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for full_screen_error is invalid. Received: " + tag);
                case LAYOUT_VIEWPARKINGAREASELECTOR:
                    if ("layout/view_parking_area_selector_0".equals(tag)) {
                        return new app.databinding2.ParkingAreaSelectionBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_parking_area_selector is invalid. Received: " + tag);
                case LAYOUT_ITEMPARKINGAREASELECTIONITEM:
                    if ("layout/item_parking_area_selection_item_0".equals(tag)) {
                        return new app.databinding2.ParkingAreaItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_parking_area_selection_item is invalid. Received: " + tag);
                case LAYOUT_EVCLUSTERITEMLARGE:
                    if ("layout/ev_cluster_item_large_0".equals(tag)) {
                        return new app.databinding2.EvMarkerDetailBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_cluster_item_large is invalid. Received: " + tag);
                case LAYOUT_EVCLUSTERITEMMEDIUM:
                    if ("layout/ev_cluster_item_medium_0".equals(tag)) {
                        return new app.databinding2.EvMarkerStatusBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_cluster_item_medium is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPARKINGSEARCH:
                    if ("layout/activity_parking_search_0".equals(tag)) {
                        return new app.databinding2.ToolbarSnackbarBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_parking_search is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGECARDMULTIPLESTATIONS:
                    if ("layout/view_page_card_multiple_stations_0".equals(tag)) {
                        return new app.databinding2.MultipleStationSelectionBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_card_multiple_stations is invalid. Received: " + tag);
                case LAYOUT_ITEMMULTIPLESTATION:
                    if ("layout/item_multiple_station_0".equals(tag)) {
                        return new app.databinding2.StationItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_multiple_station is invalid. Received: " + tag);
                // The footer layout binds to app.databinding5.SingleViewBinding, the only class in
                // this switch from that package.
                case LAYOUT_FOOTERMARGINLAYOUT:
                    if ("layout/footer_margin_layout_0".equals(tag)) {
                        return new app.databinding5.SingleViewBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for footer_margin_layout is invalid. Received: " + tag);
                case LAYOUT_EVITEMRESTRICTEDSMALL:
                    if ("layout/ev_item_restricted_small_0".equals(tag)) {
                        return new app.databinding2.EVMarkerItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_item_restricted_small is invalid. Received: " + tag);
                case LAYOUT_EVITEMRESTRICTEDLARGE:
                    if ("layout/ev_item_restricted_large_0".equals(tag)) {
                        return new app.databinding2.EvMarkerItemCardBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ev_item_restricted_large is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEEVQRCAMERA:
                    if ("layout/view_page_ev_qr_camera_0".equals(tag)) {
                        return new app.databinding2.QrScanningBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_ev_qr_camera is invalid. Received: " + tag);
                case LAYOUT_VIEWPAGEEVQRMANUALINPUT:
                    if ("layout/view_page_ev_qr_manual_input_0".equals(tag)) {
                        return new app.databinding2.QrManualInputBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_page_ev_qr_manual_input is invalid. Received: " + tag);
                // fav_locations_map_view and fav_locations_map_list_item_add share the prefix
                // fav_locations_map_, so each tag must match in full, which equals requires.
                case LAYOUT_FAVLOCATIONSMAPVIEW:
                    if ("layout/fav_locations_map_view_0".equals(tag)) {
                        return new app.databinding2.FavouriteLocationMapBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fav_locations_map_view is invalid. Received: " + tag);
                case LAYOUT_FAVLOCATIONSMAPLISTITEMADD:
                    if ("layout/fav_locations_map_list_item_add_0".equals(tag)) {
                        return new app.databinding2.FavouriteLocationMapBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fav_locations_map_list_item_add is invalid. Received: " + tag);
                // Last case. A new layout needs all three of a constant above, a put in the static
                // block and a case like this one.
                case LAYOUT_FAVLOCATIONMAPLISTITEM:
                    if ("layout/fav_location_map_list_item_0".equals(tag)) {
                        return new app.databinding2.FavouriteLocationItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fav_location_map_list_item is invalid. Received: " + tag);
            }
        }
        // Reached for any resource id absent from the table. Because the switch has no default, a
        // code that has a put but no case would also end up here.
        return null;
    }

    /**
     * Variant for a layout inflated into several root views. It returns null for a null or empty
     * array and for any layout id not in the table. For a known id it requires a tag on the first
     * view and then still returns null, since no case here builds a binding from an array of
     * views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first so an empty array never reaches views[0], which would throw
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup and tag rule as the single-view method, but only the first view's tag is
        // read; the tags of the other views are not examined.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that passes the checks ends here with null.
        return null;
    }

    /**
     * Maps a layout tag string to a layout id through the shared LayoutPaths.layoutPaths table. It
     * gives 0 for a null tag or for a tag the table lacks, because an int result cannot be null.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag answers 0 without touching the table, so the lookup never receives a null
        // key.
        if (tag == null) {
            return 0;
        }
        // The lookup result is kept as an Integer so a missing entry can be seen as null; unboxing
        // it directly would throw NullPointerException.
        Integer tmpVal = LayoutPaths.layoutPaths.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into its name by reading BindingVariables.variableNames. The
     * cast requires each stored value to be a String; a value of any other type would throw
     * ClassCastException here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return (String) BindingVariables.variableNames.get(localId);
    }

    /**
     * Lists the mappers of the libraries and modules this one depends on: the androidx base
     * adapters, six project modules, and two from the binding collection adapter library. Each
     * call builds fresh instances, and nothing is cached.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // An initial capacity of 9 matches the nine adds below, so the list does not grow while it
        // is filled.
        ArrayList<DataBinderMapper> result = new ArrayList<>(9);
        // The androidx base-adapters mapper is added first, and the list keeps this insertion
        // order.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
        result.add(new dk.brarono.feature.common.DataBinderMapperImpl());
        result.add(new dk.brarono.profile.DataBinderMapperImpl());
        result.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
        result.add(new dk.brarono.smartdirectionskit.DataBinderMapperImpl());
        result.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
        // Two mappers from the binding collection adapter library: the core one and its
        // RecyclerView one.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        // The returned ArrayList is new on each call and not shared, so a caller may change it
        // without affecting later calls.
        return result;
    }
}
