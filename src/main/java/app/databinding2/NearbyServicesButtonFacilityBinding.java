/*
 * Concrete binding for a layout whose root is a single ImageView. setViewModel stores a drawable
 * resource id, sets dirty bit 0x1 and requests a rebind. executeBindings later reads and clears
 * the flags and reads the id inside the object's lock, then applies the id with setImageResource.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * One facility of the nearby services button's list (nearby_services_button_facility): the item
 * (variable 5) is the facility's drawable, which the image view shows. Dirty bits: 0x1 new item,
 * 0x2 full rebind.
 */
public final class NearbyServicesButtonFacilityBinding extends ViewDataBinding {
    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;
    private Integer mViewModel;
    private final ImageView image;

    public NearbyServicesButtonFacilityBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // There is one binding slot: the root itself, mapped to index 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        image = (ImageView) bindings[0];
        image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        Integer drawable;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
            drawable = mViewModel;
        }
        // The 0x3 mask covers both a new id (0x1) and a full rebind (0x2). A null id skips the
        // call, so the image keeps whatever it last showed.
        if ((dirty & 0x3L) != 0 && drawable != null) {
            image.setImageResource(drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local field slots were reserved, so no observable is ever registered and there is
        // nothing to react to.
        return false;
    }

    public void setViewModel(Integer drawable) {
        this.mViewModel = drawable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 5) {
            setViewModel((Integer) value);
            return true;
        }
        return false;
    }
}
