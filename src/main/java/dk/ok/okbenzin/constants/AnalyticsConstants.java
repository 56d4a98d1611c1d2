/*
 * Holds fixed strings for analytics events, grouped as categories and actions, and maps a screen's
 * class name to the name reported for that screen. The constants are plain strings, so nothing
 * ties an action to a category; callers pair them. getScreenName holds the only logic. It
 * lowercases its argument, looks it up in a fixed table of names ending in an underscore, and
 * returns either the mapped name or the argument itself.
 */
package dk.ok.okbenzin.constants;

public class AnalyticsConstants {

	//Categories
	public static final String CATEGORY_CARD = "card";
	public static final String CATEGORY_WASH = "wash";
	public static final String CATEGORY_PUMP = "pump";
	
	public static final String CATEGORY_CALL = "call";
	public static final String CATEGORY_MAINMENU = "mainmenu_navigation";
	public static final String CATEGORY_DATA = "data";
	public static final String CATEGORY_NEAREST_STATION = "nearest_station";
	
	//Actions
	public static final String ACTION_NAVIGATE_MY_OK = "my_ok";
	public static final String ACTION_NAVIGATE_RECEIPTS = "receipts";
	/**
	 * Same value as CATEGORY_NEAREST_STATION, and ACTION_NAVIGATE_CALL matches CATEGORY_CALL, so a
	 * reported string alone does not show which constant produced it.
	 */
	public static final String ACTION_NAVIGATE_NEAREST_STATION = "nearest_station";
	public static final String ACTION_NAVIGATE_START_PUMP = "start_pump";
	public static final String ACTION_NAVIGATE_START_WASH = "start_wash";
	public static final String ACTION_NAVIGATE_GAS_AND_PAY = "gas_and_pay";
	public static final String ACTION_NAVIGATE_FIND_STATION = "find_station";
	public static final String ACTION_NAVIGATE_SETTINGS = "settings";
	public static final String ACTION_NAVIGATE_CALL = "call";
	public static final String ACTION_NAVIGATE_GOOGLE_MAPS = "map";

	public static final String ACTION_OPEN = "open";
	public static final String ACTION_CANCEL = "cancel";
	public static final String ACTION_ADD = "add";
	public static final String ACTION_REMOVE = "remove";

	public static final String ACTION_STATION = "station";
	public static final String ACTION_DIRECTIONS = "directions";
	public static final String ACTION_OK = "ok";

	/**
	 * Actions ending in _timing and _error are separate strings built beside their base action, as
	 * open, open_timing and open_error.
	 */
	public static final String ACTION_OPEN_TIMING = "open_timing";
	public static final String ACTION_CANCEL_TIMING = "cancel_timing";
	
	

	public static final String ACTION_FETCH_STATIONS_TIMING = "fetch_stations_timing";
	public static final String ACTION_UNDETERMINED_TO_CLOSEST_OR_AT_STATION_TIMING = "undetermined_to_closest_or_at_station_timing";
	
	
	public static final String ACTION_OPEN_ERROR = "open_error";
	public static final String ACTION_CANCEL_ERROR = "cancel_error";
	public static final String ACTION_FETCH_RECEIPTS_ERROR = "fetch_receipts_error";
	public static final String ACTION_CALCULATE_ROUTE_ERROR = "calculcate_route_error";
	public static final String ACTION_FETCH_STATIONS_ERROR = "fetch_stations_error";

	public static final String ACTION_FETCH_RECEIPTS_TIMING = "fetch_receipts_timing";
	
	
	
	
	/**
	 * When no case matches, returns the input unchanged with its original case, so "Foo" gives
	 * "Foo" while "MainActivity_" gives "mainmenu". A null argument throws NullPointerException at
	 * toLowerCase.
	 */
	public static String getScreenName(String clazz){
		String result = clazz;
		
		switch(clazz.toLowerCase()){
		case "mainactivity_":
			result = "mainmenu";
			break;
		// Several screens share one reported name: stations_, search_ and map_ all become
		// find_stations, and choosepump_ and choosewash_ both become select_pump_or_carwash.
		case "stations_":
			result = "find_stations";
			break;
		case "search_":
			result = "find_stations";
			break;
		case "stationdetails_":
			result = "station_details";
			break;
		case "stations_payment_":
			result = "stations_for_payment";
			break;
		case "map_":
			result = "find_stations";
			break;
			
		case "choosepump_":
			result = "select_pump_or_carwash";
			break;
		case "choosewash_":
			result = "select_pump_or_carwash";
			break;
		case "approved_":
			result = "open_pump_or_carwash_approved";
			break;

		case "receipts_":
			result = "all_receipts";
			break;
		case "receiptdetails_":
			result = "receipt_details";
			break;
			
		case "settings_":
			result = "settings";
			break;
		case "pin_":
			result = "enter_pin";
			break;
			
		case "carddetails_":
			result = "card_details";
			break;
			
		case "createcard_":
			result = "add_card";
			break;
		}
		
		return result;
	}
}
