/*
 * Binds a gift-card view model to a card layout. Card name, short number, balance and expiry
 * texts, plus two text colors, come from six observables, and a click on the card goes to a cached
 * handler that carries the model. Each observable is registered in its own slot, 0 to 5, and a
 * change to one sets its own dirty bit, 0x1 to 0x20. setVariable sets 0x40 and invalidateAll sets
 * 0x80. executeBindings reads the bits once under the lock, then for each view re-reads and
 * re-registers only the observables whose own bit, or one of the two model-wide bits (mask 0xc0),
 * is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ComponentBinding;
import app.databinding3.ClickHandler3;

import dk.ok.android.obrono.R;

public final class ItemCardBinding extends ComponentBinding {
  @NonNull
  public final CardView cardView;

  @Nullable
  public ClickHandler3 clickHandler;

  /**
   * Holds the bits listed in the flag mapping below; it starts all-ones and is narrowed to 0x80 by
   * the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public ItemCardBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    // Six observable slots, one for each field registered in executeBindings.
    super(bindingComponent, root, 6);
    // mapBindings fills six slots: the card at 0, four text views at 1 to 4, and the test_image
    // view at 5, found through sViewsWithIds.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
    ImageView testImage = (ImageView) bindings[5];
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.detailView = (TextView) bindings[3];
    this.detailView.setTag(null);
    this.priceView = (TextView) bindings[4];
    this.priceView.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so the first pass reads every field and registers every
    // observable.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        case 5 :
            this.boundView = (app.config2.GiftCardViewModel) variable;
            synchronized(this) {
              // A new model sets 0x40, which every mask in executeBindings includes, so all six
              // fields are re-read and re-registered against the new model.
              mDirtyFlags |= 0x40L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot numbers here must match the ids passed to updateRegistration; for example, slot 4
        // is the expiry text color and sets bit 0x10.
        return onChangeBoundViewExpiryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeBoundViewCardName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeBoundViewShortCardNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeBoundViewBalanceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeBoundViewExpiryTextColor((androidx.databinding.ObservableInt) object, fieldId);
      case 5 :
        return onChangeBoundViewBalanceTextColor((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBoundViewExpiryText(androidx.databinding.ObservableField<java.lang.String> boundViewExpiryText, int fieldId) {
    // Only a whole-object change (field id 0) marks the view dirty and returns true; any other id
    // is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBoundViewCardName(androidx.databinding.ObservableField<java.lang.String> boundViewCardName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBoundViewShortCardNumber(androidx.databinding.ObservableField<java.lang.String> boundViewShortCardNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBoundViewBalanceText(androidx.databinding.ObservableField<java.lang.String> boundViewBalanceText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBoundViewExpiryTextColor(androidx.databinding.ObservableInt boundViewExpiryTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBoundViewBalanceTextColor(androidx.databinding.ObservableInt boundViewBalanceTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so a change that arrives during the
      // pass sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String boundViewCardNameGet = null;
    java.lang.String boundViewExpiryTextGet = null;
    int boundViewExpiryTextColorGet = 0;
    java.lang.String boundViewBalanceTextGet = null;
    java.lang.String boundViewShortCardNumberGet = null;
    int boundViewBalanceTextColorGet = 0;
    app.config2.GiftCardViewModel boundView = (app.config2.GiftCardViewModel) this.boundView;
    androidx.databinding.ObservableField<java.lang.String> boundViewCardName = null;
    androidx.databinding.ObservableField<java.lang.String> boundViewExpiryText = null;
    androidx.databinding.ObservableInt boundViewExpiryTextColor = null;
    app.databinding3.ClickHandler3 boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView = null;
    androidx.databinding.ObservableInt boundViewBalanceTextColor = null;
    androidx.databinding.ObservableField<java.lang.String> boundViewBalanceText = null;
    androidx.databinding.ObservableField<java.lang.String> boundViewShortCardNumber = null;

    // 0xff is the union of all eight bits; with none of them set, nothing is read and the later
    // writes are skipped too.
    if ((dirtyFlags & 0xffL) != 0) {
        // Each mask is the field's own bit plus 0x40 and 0x80. For example, a cardName change sets
        // 0x2; 0x2 & 0xc2 is non-zero, so the card name is re-read, while 0x2 & 0xc1 is zero, so
        // the expiry text is skipped.
        if ((dirtyFlags & 0xc1L) != 0) {
                    boundViewExpiryText = boundView != null ? boundView.getExpiryText() : null;
                    // Re-registering after each re-read moves the listener to the current
                    // observable, or drops it when the model is null.
                    updateRegistration(0, boundViewExpiryText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                    boundViewCardName = boundView != null ? boundView.getCardName() : null;
                    updateRegistration(1, boundViewCardName);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                    boundViewShortCardNumber = boundView != null ? boundView.getShortCardNumber() : null;
                    updateRegistration(2, boundViewShortCardNumber);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                    boundViewBalanceText = boundView != null ? boundView.getBalanceText() : null;
                    updateRegistration(3, boundViewBalanceText);
        }
        // The handler is built once and cached, and each pass only repoints its value at the
        // current model. With no model the local stays null, so the card's click listener is set
        // to null.
        if ((dirtyFlags & 0xc0L) != 0 && boundView != null) {
                    boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView = clickHandler;
            if (clickHandler == null) {
                boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView = new app.databinding3.ClickHandler3(18);
                clickHandler = boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView;
            }
                    boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView.value = boundView;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                    boundViewExpiryTextColor = boundView != null ? boundView.getExpiryTextColor() : null;
                    updateRegistration(4, boundViewExpiryTextColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                    boundViewBalanceTextColor = boundView != null ? boundView.getBalanceTextColor() : null;
                    updateRegistration(5, boundViewBalanceTextColor);
        }


        // Values are read in a second pass, after all registrations, and stay null or 0 when the
        // observable is missing.
        if ((dirtyFlags & 0xc1L) != 0 && boundViewExpiryText != null) {

                    // read boundView.expiryText.get()
                    boundViewExpiryTextGet = boundViewExpiryText.get();
        }
        if ((dirtyFlags & 0xc2L) != 0 && boundViewCardName != null) {

                    // read boundView.cardName.get()
                    boundViewCardNameGet = boundViewCardName.get();
        }
        if ((dirtyFlags & 0xc4L) != 0 && boundViewShortCardNumber != null) {

                    // read boundView.shortCardNumber.get()
                    boundViewShortCardNumberGet = boundViewShortCardNumber.get();
        }
        if ((dirtyFlags & 0xc8L) != 0 && boundViewBalanceText != null) {

                    // read boundView.balanceText.get()
                    boundViewBalanceTextGet = boundViewBalanceText.get();
        }
        if ((dirtyFlags & 0xd0L) != 0 && boundViewExpiryTextColor != null) {

                    // read boundView.expiryTextColor.get()
                    boundViewExpiryTextColorGet = boundViewExpiryTextColor.get();
        }
        if ((dirtyFlags & 0xe0L) != 0 && boundViewBalanceTextColor != null) {

                    // read boundView.balanceTextColor.get()
                    boundViewBalanceTextColorGet = boundViewBalanceTextColor.get();
        }
    }
    // Reached only on a new model or full rebind; changes to a single field never touch the
    // listener.
    if ((dirtyFlags & 0xc0L) != 0) {
        this.cardView.setOnClickListener(boundViewGetOpenDetailsKotlinFunction0ItemCardBindingBoundViewJavaLangObjectNullBoundView);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        // The title shows the card name and the subtitle, below, shows the short card number.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, boundViewCardNameGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, boundViewShortCardNumberGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, boundViewBalanceTextGet);
    }
    // The detail view shows both balance text and balance color, driven by separate bits (0x8 and
    // 0x20), so a color change alone leaves the text untouched.
    if ((dirtyFlags & 0xe0L) != 0) {
        this.detailView.setTextColor(boundViewBalanceTextColorGet);
    }
    // The price view shows the expiry text and expiry color, through bits 0x1 and 0x10.
    if ((dirtyFlags & 0xc1L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, boundViewExpiryTextGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        this.priceView.setTextColor(boundViewExpiryTextColorGet);
    }
  }
  /**
   * Maps test_image to slot 5 so mapBindings picks it up by id.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.test_image, 5);
  }

  /* flag mapping
      flag 0 (0x1L): boundView.expiryText
      flag 1 (0x2L): boundView.cardName
      flag 2 (0x4L): boundView.shortCardNumber
      flag 3 (0x8L): boundView.balanceText
      flag 4 (0x10L): boundView.expiryTextColor
      flag 5 (0x20L): boundView.balanceTextColor
      flag 6 (0x40L): boundView
      flag 7 (0x80L): rebind all
    flag mapping end*/
}
