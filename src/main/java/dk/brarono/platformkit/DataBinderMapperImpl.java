/*
 * Maps Android data-binding layout resource ids to binding classes for the address-search screens.
 * A static table turns each of seven layout ids into a case code from 1 to 7. getDataBinder checks
 * the root view's tag against the expected layout tag and constructs the matching binding,
 * throwing if the tag is missing or differs. Layouts outside the table yield null, which leaves
 * them to other mappers such as those listed by collectDependencies. getLayoutId and
 * convertBrIdToString look up values in the LayoutIds and BindingKeys tables.
 */
package dk.brarono.platformkit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.camera2.internal.r0_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;

import java.util.ArrayList;
import java.util.List;

import databinding.BindingKeys;
import databinding.LayoutIds;

import app.address.binding.AddressSearchBindingImpl;
import app.address.binding.AddressListBinding;
import app.address.binding.SearchResultsBinding;
import app.address.binding.FindAddressPlaceItemBinding;
import app.address.binding.FavoriteLocationItemBinding;
import app.address.binding.PlaceWithClearItemBinding;
import app.address.binding.SearchBarBinding;
import app.address.binding.WashInputBinding;
import app.address.binding.AddressSearchBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for missing keys, so 0 means the layout is not handled here,
     * which is why the codes start at 1; for example, R.layout.address_search maps to 1 and an
     * unregistered layout id maps to 0.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(7);
    static {
        layoutIdToCode.put(R.layout.address_search, 1);
        layoutIdToCode.put(R.layout.address_search_content, 2);
        layoutIdToCode.put(R.layout.address_search_content_item, 3);
        layoutIdToCode.put(R.layout.address_search_content_item_favorite, 4);
        layoutIdToCode.put(R.layout.address_search_content_item_previous, 5);
        layoutIdToCode.put(R.layout.address_search_header, 6);
        layoutIdToCode.put(R.layout.filtered_address_search, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, which are returned together so
        // they are queried as well.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
        result.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
        result.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to the local case code; a layout not registered above gives 0
        // and falls through to return null.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with its single expected string, which always ends in _0,
            // and builds that layout's binding; any other tag throws IllegalArgumentException.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/address_search_0".equals(tag)) {
                        // Root view plus the two included layouts; the binding maps them, ties the
                        // included bindings to itself and stores itself on the root view.
                        return new AddressSearchBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search is invalid. Received: "));
                }
                case  2: {
                    if("layout/address_search_content_0".equals(tag)) {
                        return new SearchResultsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_content is invalid. Received: "));
                }
                case  3: {
                    if("layout/address_search_content_item_0".equals(tag)) {
                        return new FindAddressPlaceItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_content_item is invalid. Received: "));
                }
                case  4: {
                    if("layout/address_search_content_item_favorite_0".equals(tag)) {
                        return new FavoriteLocationItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_content_item_favorite is invalid. Received: "));
                }
                case  5: {
                    if("layout/address_search_content_item_previous_0".equals(tag)) {
                        return new PlaceWithClearItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_content_item_previous is invalid. Received: "));
                }
                // The address_search_header layout is bound by WashInputBinding, so which class
                // binds each layout is set by this switch, not by the class names.
                case  6: {
                    if("layout/address_search_header_0".equals(tag)) {
                        return new WashInputBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_header is invalid. Received: "));
                }
                case  7: {
                    if("layout/filtered_address_search_0".equals(tag)) {
                        return new AddressSearchBinding2(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(r0_2.g(tag, "The tag for filtered_address_search is invalid. Received: "));
                }
            }
        }
        // Reached for layout ids outside the table, so the caller gets no binding from this
        // mapper.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array supplies no root view, so nothing is bound.
        if(views == null || views.length == 0) {
            return null;
        }
        int code = layoutIdToCode.get(layoutId);
        // For registered layouts only the tag check runs and no case builds a binding, so this
        // method throws when the first view has no tag and otherwise returns null.
        if(code > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A missing tag gives a null Integer, which is converted to 0 here because unboxing null
        // would throw a NullPointerException.
        Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = (String) BindingKeys.idToName.get(localId);
        return tmpVal;
    }
}
