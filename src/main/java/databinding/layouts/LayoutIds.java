/*
 * Builds, once at class load, a static map from layout tag strings such as layout/divider_0 to
 * their R.layout resource ids.
 */
package databinding.layouts;

import androidx.room.coroutines.b_2;
import dk.brarono.okbilistkit.R;

import java.util.HashMap;

public abstract class LayoutIds {

    public static final HashMap layoutMap;

    static {
        // Initial capacity 11 is rounded up to a 16-bucket table, which holds up to 12 entries
        // before resizing under the default load factor.
        HashMap hashMap = new HashMap(11);
        layoutMap = hashMap;
        // Each call passes the map with two resource id and tag pairs, the tag being layout/ plus
        // the layout name plus _0.
        b_2.s(R.layout.card_popover_empty, hashMap, "layout/card_popover_empty_0",
                R.layout.circular_progress_indicator, "layout/circular_progress_indicator_0");
        b_2.s(R.layout.dialog_club, hashMap, "layout/dialog_club_0", R.layout.dialog_deeplink,
                "layout/dialog_deeplink_0");
        b_2.s(R.layout.dialog_message_with_actions, hashMap, "layout/dialog_message_with_actions_0",
                R.layout.dialog_message_with_inner_icon, "layout/dialog_message_with_inner_icon_0");
        b_2.s(R.layout.dialog_validation, hashMap, "layout/dialog_validation_0", R.layout.divider,
                "layout/divider_0");
        b_2.s(R.layout.ev_finishing_dialog, hashMap, "layout/ev_finishing_dialog_0",
                R.layout.item_dialog_message_action_button, "layout/item_dialog_message_action_button_0");
        // This last layout is put directly, its id boxed as an Integer and keyed by its tag with
        // the _0 suffix.
        hashMap.put("layout/location_permission_dialog_message_0", Integer.valueOf(R.layout.location_permission_dialog_message));
    }
}
