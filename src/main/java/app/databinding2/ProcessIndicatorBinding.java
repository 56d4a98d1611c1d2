/*
 * Binds a process indicator view model to a coloured background, a clickable area, and title and
 * subtitle texts. The title, background colour and subtitle are observables, each registered in
 * its own slot. A change to one of them marks only its bit, so the next pass rewrites only that
 * view. Setting the view model or invalidating marks everything, and executeBindings then re-reads
 * all three observables, registers them again and rebinds the click handler.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorViewModel;

public final class ProcessIndicatorBinding extends ComponentBinding {
  
  
  public ClickHandler clickListener;
  
  /**
   * Bits: 0x1 title, 0x2 background colour, 0x4 subtitle, 0x8 new view model, 0x10 full
   * invalidation.
   */
  public long dirtyFlags;
  
  public final LinearLayout backgroundView;
  
  public final LinearLayout clickableView;
  
  public final TextView titleView;
  
  public final TextView subTitleView;
  
  
  public ProcessIndicatorBinding(View root, DataBindingComponent bindingComponent) {
    // Three local fields match the three slots used by updateRegistration: 0 title, 1 background
    // colour, 2 subtitle.
    super(bindingComponent, root, 3);
    dirtyFlags = -1L;
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
    this.backgroundView = (LinearLayout) bindings[0];
    this.backgroundView.setTag(null);
    this.clickableView = (LinearLayout) bindings[1];
    this.clickableView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.subTitleView = (TextView) bindings[3];
    this.subTitleView.setTag(null);
    setRootTag(root);
    
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidation bit, which every mask in executeBindings includes, so the first
      // pass writes all views.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 5 :
        this.boundView = (ProcessIndicatorViewModel) variable;
        synchronized(this) {
          dirtyFlags |= 0x8L;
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProcessIndicatorViewModel viewModel = (ProcessIndicatorViewModel) boundView;
    String stringSubtitle = null;
    String stringTitle = null;
    int viewModelBackgroundColorGet = 0;
    ClickHandler clickListenerAndroidViewOnClickViewModel = null;
    ObservableInt viewModelBackgroundColor = null;
    ObservableField<String> stringSubtitleViewModelSubTitle = null;
    ObservableField<String> stringTitleViewModelTitle = null;

    // 0x1f is the union of all five bits. Each branch below uses its own bit plus 0x18. Example: a
    // subtitle change alone sets 0x4, which passes only 0x1c, so the title, colour and click
    // handler are left untouched.
    if ((dirtyFlags & 0x1fL) != 0) {




        // The click handler is bound only when the model or the whole binding changed, since
        // observable changes cannot affect it; with a null model the clickable view's listener is
        // set to null.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // the click handler is created once and pointed at the current view model
            clickListenerAndroidViewOnClickViewModel = (clickListener == null) ? (clickListener = new ClickHandler(17)) : clickListener;
            clickListenerAndroidViewOnClickViewModel.setTarget(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                    // read viewModel.getTitle()
                    stringTitleViewModelTitle = viewModel.getTitle();
            }
            // Registering slot 0 listens to the current title field and drops the previous one; a
            // null field only removes the listener.
            updateRegistration(0, stringTitleViewModelTitle);


            if (stringTitleViewModelTitle != null) {
                // read viewModel.getTitle().get()
                stringTitle = stringTitleViewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                    // read viewModel.getBackgroundColor()
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
            }
            updateRegistration(1, viewModelBackgroundColor);


            if (viewModelBackgroundColor != null) {
                // read viewModel.getBackgroundColor().get()
                viewModelBackgroundColorGet = viewModelBackgroundColor.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                    // read viewModel.getSubTitle()
                    stringSubtitleViewModelSubTitle = viewModel.getSubTitle();
            }
            updateRegistration(2, stringSubtitleViewModelSubTitle);


            if (stringSubtitleViewModelSubTitle != null) {
                // read viewModel.getSubTitle().get()
                stringSubtitle = stringSubtitleViewModelSubTitle.get();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1aL) != 0) {
        // A null model leaves the colour at 0, and setBackgroundResource(0) removes the
        // background.
        this.backgroundView.setBackgroundResource(viewModelBackgroundColorGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.clickableView.setOnClickListener(clickListenerAndroidViewOnClickViewModel);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, stringTitle);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.subTitleView, stringSubtitle);
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by slot number, matching the slots given to updateRegistration; unknown slots
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelSubTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
    // fieldId 0 is the whole-value change an ObservableField or ObservableInt reports when set,
    // and it is the only notification that dirties the binding; returning true asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBackgroundColor(ObservableInt viewModelBackgroundColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubTitle(ObservableField<String> viewModelSubTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
}
