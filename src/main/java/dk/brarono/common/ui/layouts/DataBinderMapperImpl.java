package dk.brarono.common.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding3.DividerBinding;
import app.databinding5.ChargerCardBinding;
import app.databinding5.MessageCardBinding;
import app.databinding5.MessageDialogBinding;

import databinding.layouts.DataBinderKeys;
import databinding.layouts.LayoutIds;
import dk.brarono.common.ui.layouts.databinding.ItemDialogMessageActionButtonBinding;
import dk.brarono.okbilistkit.R;
import listkitbindings.DaldaTraEmptyBinding;

/**
 * The mapper of the shared dialog and card layouts: their tags are in {@link LayoutIds}, their
 * binding variable names in {@link DataBinderKeys}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_CARDPOPOVEREMPTY = 1;

    private static final int LAYOUT_ITEMDIALOGMESSAGEACTIONBUTTON = 2;

    private static final int LAYOUT_DIALOGMESSAGEWITHACTIONS = 3;

    private static final int LAYOUT_DIALOGMESSAGEWITHINNERICON = 4;

    private static final int LAYOUT_DIALOGCLUB = 5;

    /**
     * The settings divider that list rows include (the sponsor page's OK card, the settings rows);
     * its own module's mapper, dk.brarono.feature.common's, is not in the build yet.
     */
    private static final int LAYOUT_DIVIDERSETTINGS = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_popover_empty, LAYOUT_CARDPOPOVEREMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_message_action_button, LAYOUT_ITEMDIALOGMESSAGEACTIONBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_with_actions, LAYOUT_DIALOGMESSAGEWITHACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_with_inner_icon, LAYOUT_DIALOGMESSAGEWITHINNERICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_club, LAYOUT_DIALOGCLUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_settings, LAYOUT_DIVIDERSETTINGS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_CARDPOPOVEREMPTY) {
                if ("layout/card_popover_empty_0".equals(tag)) {
                    return new DaldaTraEmptyBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for card_popover_empty is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_ITEMDIALOGMESSAGEACTIONBUTTON) {
                if ("layout/item_dialog_message_action_button_0".equals(tag)) {
                    return new ItemDialogMessageActionButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_dialog_message_action_button is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIALOGMESSAGEWITHACTIONS) {
                if ("layout/dialog_message_with_actions_0".equals(tag)) {
                    return new MessageCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_message_with_actions is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIALOGMESSAGEWITHINNERICON) {
                if ("layout/dialog_message_with_inner_icon_0".equals(tag)) {
                    return new MessageDialogBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_message_with_inner_icon is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIALOGCLUB) {
                if ("layout/dialog_club_0".equals(tag)) {
                    return new ChargerCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_club is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIVIDERSETTINGS) {
                if ("layout/divider_settings_0".equals(tag)) {
                    return new DividerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for divider_settings is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutIds.layoutMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return (String) DataBinderKeys.bindingKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }
}
