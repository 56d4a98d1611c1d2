/*
 * Static HashMap keyed by layout tag strings, created with initial capacity 7 and filled once when
 * the class initializes. The b_2.s calls receive the map along with pairs of layout ids and tag
 * strings.
 */
package databinding;

import dk.ok.android.obrono.R;

import androidx.room.coroutines.b_2;

import java.util.HashMap;

public abstract class LayoutIds {

    public static final HashMap layoutIds;

    static {
        HashMap hashMap = new HashMap(7);
        layoutIds = hashMap;
        b_2.s(R.layout.address_search, hashMap, "layout/address_search_0", R.layout.address_search_content, "layout/address_search_content_0");
        b_2.s(R.layout.address_search_content_item, hashMap, "layout/address_search_content_item_0", R.layout.address_search_content_item_favorite, "layout/address_search_content_item_favorite_0");
        b_2.s(R.layout.address_search_content_item_previous, hashMap, "layout/address_search_content_item_previous_0", R.layout.address_search_header, "layout/address_search_header_0");
        // The last layout is added by a direct put, which maps its tag string to the boxed
        // R.layout id.
        hashMap.put("layout/filtered_address_search_0", Integer.valueOf(R.layout.filtered_address_search));
    }
}
