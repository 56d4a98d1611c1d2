/*
 * Data binding mapper that binds no layouts itself. It lists three library mappers as dependencies
 * and resolves BR ids and layout tags through shared lookup maps. Both getDataBinder overloads
 * either throw for an untagged view or return null.
 */
package dk.brarono.utilitieskit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.common.DataBindingKeysSingle;
import app.common.EmptyLayoutMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Tag counts per layout id; while it stays empty, get returns 0 and neither getDataBinder
     * overload throws.
     */
    public static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // The cast assumes keysById holds String values.
        return (String) DataBindingKeysSingle.keysById.get(id);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagCounts.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unknown tags both yield layout id 0.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = (Integer)EmptyLayoutMap.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Only the first view's tag is checked; a null or empty array returns null without any
        // check.
        if (view != null && view.length != 0 && tagCounts.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }
}
