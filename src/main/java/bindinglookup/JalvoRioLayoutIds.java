/*
 * Maps each smart-directions layout's data binding tag to its generated R.layout id, and is filled
 * once when the class loads.
 */
package bindinglookup;

import dk.ok.android.obrono.R;

import java.util.HashMap;

/**
 * The smart-directions layouts by their data binding tag ("layout/<name>_0"): the seven that its
 * mapper binds.
 */
public abstract class JalvoRioLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(7);

    static {
        // Each key is "layout/", then the layout's file name, then "_0"; a get for any other tag
        // returns null.
        layoutIds.put("layout/activity_smart_directions_0", R.layout.activity_smart_directions);
        layoutIds.put("layout/item_facility_view_0", R.layout.item_facility_view);
        layoutIds.put("layout/item_facility_view_small_0", R.layout.item_facility_view_small);
        layoutIds.put("layout/map_view_0", R.layout.map_view);
        layoutIds.put("layout/map_view_header_0", R.layout.map_view_header);
        layoutIds.put("layout/marker_bubble_0", R.layout.marker_bubble);
        layoutIds.put("layout/navigation_button_0", R.layout.navigation_button);
    }
}
