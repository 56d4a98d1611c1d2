/*
 * Binds an eight-view card layout whose only accepted view model is null, so each pass writes
 * fixed defaults. Three dirty bits drive it: 0x1 from the observable on local field 0, 0x2 from
 * setVariable and 0x4 from invalidateAll. executeBindings takes and clears them under the lock,
 * then blanks or hides the views on 0x2 or 0x4, and wires the click listener and text size only on
 * 0x4. The ClickDispatcher is built around this binding as its CardActionListener.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ViewBindingBase;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import view.click.CardActionListener;
import view.click.ClickDispatcher;

public final class ItemCardBinding2 extends ViewBindingBase implements CardActionListener {

  /**
   * The constructor's invalidateAll overwrites this -1 with 0x4, so the first pass is a full one.
   */
  public long dirtyFlags = -1L;
  public final CardView cardView;
  public final ImageView iconView;
  public final TextView nameView;
  public final TextView priceView;
  public final TextView labelView;
  public final ImageView statusView;
  /**
   * Built with this binding as its CardActionListener, whose onCardAction is empty.
   */
  public final ClickDispatcher clickListener;

  public ItemCardBinding2(final View view, final DataBindingComponent bindingComponent) {
    // Eight slots and no id map, so only views carrying binding tags are found; slots 0 to 7 fill
    // the fields and the base class arguments.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null));
  }

  private ItemCardBinding2(final View view, final DataBindingComponent bindingComponent,
      final Object[] bindings) {
    // Slots 5 and 4 go to the base class as target and tag, which is why they are
    // cast back to their view types below.
    super(bindingComponent, view, (CardView) bindings[5], (TextView) bindings[4]);
    ((CardView) this.target).setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.priceView = (TextView) bindings[3];
    this.priceView.setTag(null);
    this.labelView = (TextView) bindings[6];
    this.labelView.setTag(null);
    this.statusView = (ImageView) bindings[7];
    this.statusView.setTag(null);
    ((TextView) this.tag).setTag(null);
    setRootTag(view);
    // Built before invalidateAll so it exists by the time the requested pass attaches it to
    // cardView under bit 0x4.
    this.clickListener = new ClickDispatcher(this);
    invalidateAll();
  }

  @Override
  public final void onCardAction(final int index) {
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Nonzero for any of the three bits, for example 0x4 right after construction.
    long viewModelDirty = dirtyFlags & 0x7L;
    int modelImage;
    int modelIconVisibility;

    // the view model is always null here, so every value falls back to its default
    if (viewModelDirty != 0) {
      // safeUnbox of a null Integer gives 0, so the image resource id is 0 either way.
      modelImage = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox((Integer) null) : 0;
      // Passing null drops any observable registered under field id 0, so onChangeViewModelImage
      // receives nothing from a registration made here.
      updateRegistration(0, (Observable) null);
      modelIconVisibility = ViewDataBinding.safeUnbox((Integer) null);
    } else {
      modelImage = 0;
      modelIconVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewExtensionsKt.setVisible((CardView) this.target, false);
      ImageViewKt.setImageResourceId(this.iconView, modelImage);
      TextViewBindingAdapter.setText(this.nameView, null);
      TextViewBindingAdapter.setText(this.priceView, null);
      ViewExtensionsKt.setVisible(this.priceView, false);
      TextViewBindingAdapter.setText(this.labelView, null);
      df_2.a(this.statusView, null);
      TextViewBindingAdapter.setText((TextView) this.tag, null);
      ViewExtensionsKt.setVisible((TextView) this.tag, false);
    }
    // Runs only on a full invalidation; setting the view model (0x2) neither reattaches the
    // listener nor resets the text size.
    if ((dirtyFlags & 0x4L) != 0) {
      this.cardView.setOnClickListener(this.clickListener);
      this.priceView.setTextSize(12f);
    }
    if (viewModelDirty != 0) {
      // Trace after construction: flags are 0x4, modelIconVisibility is 0, so setBottomMarginDp
      // receives 0.
      ViewExtensionsKt.setBottomMarginDp(this.cardView, modelIconVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, so bits 0x1 and 0x2 pending at this point are dropped; 0x4 alone still
      // selects every block in executeBindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only field 0 is routed; any other id reports no change.
        return onChangeViewModelImage((ObservableField) object, fieldId);
    }
    return false;
  }

  // field id 0 means the whole observable changed
  private boolean onChangeViewModelImage(final ObservableField image, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      // only a null view model can be bound
      if (variable != null) {
        throw new ClassCastException();
      }
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
