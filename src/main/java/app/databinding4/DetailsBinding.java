/*
 * Binds a favorite-location view model to a row layout. Its address and name go into two text
 * views, an icon resource into an image view, and a click listener onto the inner layout. One
 * included divider layout has its own binding, driven alongside this one. setVariable stores the
 * model and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings takes both bits under
 * the instance lock before writing the views. The divider's binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.SharedCardViewsBinding;
import app.databinding3.ClickHandler3;
import app.databinding3.ViewBaseBinding;

public final class DetailsBinding extends SharedCardViewsBinding {
  /**
   * Seven binding slots in all; slot 0, the root, includes the divider_settings layout, whose
   * binding is stored in slot 5.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the edit_card view id to slot 6 so mapBindings can find that view by id.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"divider_settings"},
        new int[] {5},
        new int[] {dk.ok.android.obrono.R.layout.divider_settings});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dk.ok.android.obrono.R.id.edit_card, 6);
  }

  @NonNull
  public final ViewBaseBinding dividerBinding;

  @Nullable
  public ClickHandler3 clickHandler;

  /**
   * Bit 0x1 marks a new extraView and bit 0x2 a full rebind; it starts all-ones until the
   * constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public DetailsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DetailsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 4, 3 and 2 become the superclass's first, second and third views, which
    // executeBindings fills with the address, name and icon respectively.
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
    ImageView editCard = (ImageView) bindings[6];
    ((TextView) this.firstView).setTag(null);
    ((TextView) this.secondView).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.dividerBinding = (ViewBaseBinding) bindings[5];
    // Registers the include as part of this binding, so the divider is handled together with this
    // layout.
    setContainedBinding(this.dividerBinding);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    ((ImageView) this.thirdView).setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the include here keeps a full rebind of this layout from leaving the divider
    // stale.
    dividerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the divider counts as pending here, so anything waiting on this binding also
    // waits for the include.
    if (dividerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        // Variable id 5 is the only one accepted; any other id returns false to signal it was not
        // handled.
        case 5 :
            this.extraView = (app.favoritelocations.FavoriteLocationItemViewModel) variable;
            synchronized(this) {
              mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            break;
        default:
            variableSet = false;
    }
    return variableSet;
}

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the lifecycle owner on, so the included divider binding gets the same owner as this
    // one.
    dividerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside the model reach the views only when
    // setVariable is called again.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a flag set by another thread after
      // this point triggers a later pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String extraViewAddress = null;
    int extraViewFavoriteLocationGetIconResIdExtraViewFavoriteLocation = 0;
    java.lang.String extraViewName = null;
    app.favoritelocations.FavoriteLocationItemViewModel extraView = (app.favoritelocations.FavoriteLocationItemViewModel) this.extraView;
    app.databinding3.ClickHandler3 extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView = null;

    // 0x3 covers both a new model and a full rebind. When extraView is null every local keeps its
    // default, so both texts are set to null, the click listener is set to null and icon id 0 is
    // applied.
    if ((dirtyFlags & 0x3L) != 0) {





        if (extraView != null) {
            // read extraView.address
            extraViewAddress = extraView.getAddress();
            // read extraView.name
            extraViewName = extraView.getName();


                    extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView = clickHandler;
            // The handler is built once and cached; later passes only point its value at the
            // current model, so the same listener instance stays on the layout.
            if (clickHandler == null) {
                extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView = new app.databinding3.ClickHandler3(19);
                clickHandler = extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView;
            }
                    extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView.value = extraView;

            // read FavoriteLocationKt.retrieveIcon(extraView.getLocation())
            extraViewFavoriteLocationGetIconResIdExtraViewFavoriteLocation = dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationKt.retrieveIcon(extraView.getLocation());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.firstView, extraViewAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.secondView, extraViewName);
        this.rootLayout.setOnClickListener(extraViewGetOnSelectionsKotlinFunction0DetailsBindingExtraViewJavaLangObjectNullExtraView);
        app.bindingadapters.ImageViewKt.setImageResourceId((ImageView) this.thirdView, extraViewFavoriteLocationGetIconResIdExtraViewFavoriteLocation);
    }
    // Runs the divider's pending bindings after this layout's own views are written.
    executeBindingsOn(dividerBinding);
  }

  /* flag mapping
      flag 0 (0x1L): extraView
      flag 1 (0x2L): rebind all
    flag mapping end*/
}
