/*
 * Static table from data-binding layout tag strings, of the form "layout/<name>_0", to R.layout
 * resource ids, filled once at class load. It covers a loading view, the wash subscription
 * popovers (add, detail, select account, select car) and several list-item and spacer view models.
 * Each tag pairs with the layout id of the same name.
 */
package ui.binding.layouts;

import dk.ok.android.obrono.R;

import java.util.HashMap;

public abstract class DataBindingLayoutIds {
    public static final HashMap layoutIdsByTag;

    static {
        // The initial capacity of 15 equals the number of layouts named in this block.
        HashMap map = new HashMap(15);
        layoutIdsByTag = map;
        // Each b_2.s call is handed the map together with two layout ids and their tags, in id,
        // map, tag, id, tag order.
        androidx.room.coroutines.b_2.s(R.layout.loading_view, map, "layout/loading_view_0",
                R.layout.popover_wash_subscription_add_subscription,
                "layout/popover_wash_subscription_add_subscription_0");
        androidx.room.coroutines.b_2.s(R.layout.popover_wash_subscription_detail, map,
                "layout/popover_wash_subscription_detail_0", R.layout.popover_wash_subscription_select_account,
                "layout/popover_wash_subscription_select_account_0");
        androidx.room.coroutines.b_2.s(R.layout.popover_wash_subscription_select_car, map,
                "layout/popover_wash_subscription_select_car_0", R.layout.view_model_account_list,
                "layout/view_model_account_list_0");
        androidx.room.coroutines.b_2.s(R.layout.view_model_add_car, map, "layout/view_model_add_car_0",
                R.layout.view_model_bottom_margin, "layout/view_model_bottom_margin_0");
        androidx.room.coroutines.b_2.s(R.layout.view_model_header_margin, map, "layout/view_model_header_margin_0",
                R.layout.view_model_horizontal_spacer, "layout/view_model_horizontal_spacer_0");
        androidx.room.coroutines.b_2.s(R.layout.view_model_item_ok_account, map, "layout/view_model_item_ok_account_0",
                R.layout.view_model_item_wash_product, "layout/view_model_item_wash_product_0");
        androidx.room.coroutines.b_2.s(R.layout.view_model_item_wash_subscription, map,
                "layout/view_model_item_wash_subscription_0", R.layout.view_model_ok_account_list,
                "layout/view_model_ok_account_list_0");
        // The fifteenth layout has no partner for a paired call, so it is put directly, with its
        // id boxed.
        map.put("layout/view_model_vehicle_0", Integer.valueOf(R.layout.view_model_vehicle));
    }
}
