/*
 * Concrete station address binding. It copies the model's station address lines into the two text
 * views and attaches a click listener to the card. It also owns an included divider binding and
 * carries that child through pending checks, invalidation, rebinding and lifecycle changes. State
 * lives in a dirty bit set: 0x1 means a new view model was set and 0x2 means everything was
 * invalidated. Callers set the model through setVariable or setViewModel, and the work happens
 * later in executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.brarono.okbilistkit.R;

import app.databinding5.BaseBinding;
import products.ProductsNavigationStepViewModel;

public final class AddressItemBindingImpl extends AddressItemBinding {

    /**
     * Seven slots in the bindings array that mapBindings fills: indices 0 to 4 are the tagged
     * views and the divider include, and 5 and 6 are the id-only views registered below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            7);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root LinearLayout, includes the divider layout, whose binding lands in
        // bindings[4].
        sIncludes.setIncludes(0, new String[]{"divider"}, new int[]{4}, new int[]{R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.textView3, 6);
    }

    // views
    public final BaseBinding divider;

    // listeners
    public StationClickListener clickHandler;

    // Dirty flag value
    public long dirtyFlags = -1L;

    public AddressItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root's view tree once and returns the views and included bindings
        // by index, which the private constructor then casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CardView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        // Clearing the tags that mapBindings used for lookup keeps later lookups from treating
        // these views as unbound layout markers.
        this.card.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (BaseBinding) bindings[4];
        // Registering the divider as contained routes its rebind requests through this binding.
        setContainedBinding(this.divider);
          this.address1View.setTag(null);
          this.address2View.setTag(null);
          setRootTag(root);
        // This overwrites the -1 initial flags with 0x2, so the first executeBindings does a full
        // bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included divider counts as pending here too, because this
        // binding's executeBindings is what drives the child.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit is set. It falls inside the 0x3 mask checked in
            // executeBindings, so a full pass reads the model again.
            dirtyFlags = 0x2L;
        }
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((ProductsNavigationStepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProductsNavigationStepViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 records a model change; the bits are OR-ed so that a pending full invalidate
            // is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductsNavigationStepViewModel viewModel = this.viewModel;
        String viewModelStationAddress1 = null;
        String viewModelStationAddress2 = null;
        StationClickListener viewModelClickHandlerAndroidViewLet = null;

        // When the model is null, the text locals stay null and the listener stays null, so the
        // texts are cleared and the card's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.station.address2
                viewModelStationAddress2 = viewModel.station.getAddress2();
                // read viewModel.station.address1
                viewModelStationAddress1 = viewModel.station.getAddress1();


                // The listener is created once and then reused; each pass only retargets it at the
                // current model through its station field.
                viewModelClickHandlerAndroidViewLet = (clickHandler == null) ? (clickHandler = new StationClickListener(1)) : clickHandler;
                viewModelClickHandlerAndroidViewLet.station = viewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are updated only after all values are read, so a null model still reaches the
            // setters, which clear the views.
            this.card.setOnClickListener(viewModelClickHandlerAndroidViewLet);
            TextViewBindingAdapter.setText(this.address1View, viewModelStationAddress1);
            TextViewBindingAdapter.setText(this.address2View, viewModelStationAddress2);
        }
        // The divider binds after this binding's own views, in the same frame.
        executeBindingsOn(divider);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to the divider so that its bindings follow the same
        // lifecycle.
        this.divider.setLifecycleOwner(lifecycleOwner);
    }
}
