/*
 * Maps the smart-directions layouts to their binding classes for the data-binding framework. A
 * static table turns each of seven layout resource ids into a type number from 1 to 7.
 * getDataBinder reads that number, checks that the inflated root view carries the expected tag
 * string, and builds the matching binding. Lookups this mapper cannot answer fall to the mappers
 * listed by collectDependencies. Id-to-name and name-to-id lookups go through the JalvoRioBrIds
 * and JalvoRioLayoutIds tables.
 */
package dk.brarono.smartdirectionskit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.camera2.internal.r0_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.ui.ArrowIconBindingImpl;
import app.navigation.ui.ContainerBindingImpl;
import app.navigation.ui.MarkerBindingImpl;
import app.navigation.ui.PinIconBindingImpl;
import app.navigation.ui.RouteDetailsBinding;
import app.navigation.ui.RouteSearchBindingImpl;
import app.navigation.ui.JalvoRioMapBinding;

import bindinglookup.JalvoRioBrIds;
import bindinglookup.JalvoRioLayoutIds;

import dk.ok.android.obrono.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the switch cases in getDataBinder. An absent key
     * reads as 0, which means "not this module's layout", so every type number must stay above 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 7 matches the seven entries put below; adding a layout needs both an
        // entry here and a case in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_smart_directions, 1);
        sparseIntArray.put(R.layout.item_facility_view, 2);
        sparseIntArray.put(R.layout.item_facility_view_small, 3);
        sparseIntArray.put(R.layout.map_view, 4);
        sparseIntArray.put(R.layout.map_view_header, 5);
        sparseIntArray.put(R.layout.marker_bubble, 6);
        sparseIntArray.put(R.layout.navigation_button, 7);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
        arrayList.add(new dk.brarono.platformkit.DataBinderMapperImpl());
        arrayList.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
        arrayList.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int i) {
        return JalvoRioBrIds.brIds.get(i);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For example, a view inflated from map_view gives type 4, while an unlisted layout gives
        // 0 and the method returns null.
        int layoutType = layoutIds.get(i);
        if (layoutType <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A layout found in the table must arrive with a tag, so a null tag throws here instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the tag "layout/<name>_0" for its own layout, and any other tag
        // throws IllegalArgumentException. For map_view, type 4 with tag "layout/map_view_0"
        // matches the expected string, so a JalvoRioMapBinding is built on the view.
        switch (layoutType) {
            case 1:
                if ("layout/activity_smart_directions_0".equals(tag)) {
                    return new RouteSearchBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_smart_directions is invalid. Received: "));
            case 2:
                if ("layout/item_facility_view_0".equals(tag)) {
                    return new PinIconBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_facility_view is invalid. Received: "));
            case 3:
                if ("layout/item_facility_view_small_0".equals(tag)) {
                    return new ArrowIconBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_facility_view_small is invalid. Received: "));
            case 4:
                if ("layout/map_view_0".equals(tag)) {
                    return new JalvoRioMapBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for map_view is invalid. Received: "));
            case 5:
                if ("layout/map_view_header_0".equals(tag)) {
                    return new RouteDetailsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for map_view_header is invalid. Received: "));
            case 6:
                if ("layout/marker_bubble_0".equals(tag)) {
                    // marker_bubble is built from its three slots: the root LinearLayout, a
                    // TextView and an ImageView (MarkerBindingImpl.sViewsWithIds).
                    return new MarkerBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for marker_bubble is invalid. Received: "));
            case 7:
                if ("layout/navigation_button_0".equals(tag)) {
                    return new ContainerBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(r0_2.g(tag, "The tag for navigation_button is invalid. Received: "));
            // Reached only for a positive type outside 1 to 7, which none of the seven entries put
            // above holds; the method then returns null.
            default:
                break;
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        if (str == null || (num = JalvoRioLayoutIds.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
