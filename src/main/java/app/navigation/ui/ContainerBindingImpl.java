/*
 * Drives one LinearLayout from a PickerViewModel: background follows selectedItem, visibility
 * follows hasStart, clicks go to a cached ClickHandler3, and slideDown/slideUp follow hasEnd and
 * showMap, both scaled by zoomFactor. setViewModel and onFieldChange only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes the bits, rereads only the observables whose
 * masks match, re-registers listeners on them and writes the affected view properties. Bit 0x20
 * marks a new view model and 0x40 a full refresh, and every mask contains both.
 */
package app.navigation.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.animation.FrameAnimationStateListener;
import app.bindingadapters.ViewAnimationsKt;
import app.databinding3.ClickHandler3;

import dk.brarono.smartdirectionskit.ui.views.PickerViewModel;

public final class ContainerBindingImpl extends ViewModelBinding {
  /**
   * Created lazily on the first pass that has a view model and reused afterwards; each such pass
   * points its value at the current view model.
   */
  public ClickHandler3 clickHandler;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.hasEnd
      flag 1 (0x2L): viewModel.zoomFactor
      flag 2 (0x4L): viewModel.hasStart
      flag 3 (0x8L): viewModel.selectedItem
      flag 4 (0x10L): viewModel.showMap
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): viewModel.hasStart.get()? View.VISIBLE : View.INVISIBLE
      flag 8 (0x100L): viewModel.hasStart.get()? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

  public final LinearLayout container;

  public ContainerBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local field slots, one per observable registered in executeBindings and matched by
    // cases 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings contains the full-refresh bit 0x40, so the next pass
        // rereads and rewrites everything.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (5 == variableId) {
          // A value that is not a PickerViewModel fails the cast with a ClassCastException.
          setViewModel((PickerViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(PickerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 hasEnd, 1 zoomFactor, 2 hasStart, 3
    // selectedItem, 4 showMap. Only fieldId 0 sets that slot's bit; any other case returns false,
    // so no rebind follows.
    switch (localFieldId) {
        case 0 :
            // viewModel.hasEnd
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            // viewModel.zoomFactor
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        case 2 :
            // viewModel.hasStart
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        case 3 :
            // viewModel.selectedItem
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        case 4 :
            // viewModel.showMap
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableBoolean viewModelHasEnd = null;
    // Stays 0f when the view model or its zoomFactor value is null, because safeUnbox turns a null
    // Float into 0.
    float safeUnboxViewModelZoomFactor = 0f;
    Drawable viewModelSelectedItemGet = null;
    boolean viewModelShowMapGet = false;
    ObservableField<Float> viewModelZoomFactor = null;
    ObservableField<Drawable> viewModelSelectedItem = null;
    int viewModelHasStartVISIBLEViewModelHasStartINVISIBLE = 0;
    boolean viewModelHasEndGet = false;
    Float viewModelZoomFactorGet = null;
    PickerViewModel viewModel = mViewModel;
    FrameAnimationStateListener viewModelEndMarker = null;
    ObservableBoolean viewModelShowMap = null;
    FrameAnimationStateListener viewModelStartMarker = null;
    ClickHandler3 viewModelClickHandler = null;
    boolean viewModelHasStartGet = false;
    ObservableBoolean viewModelHasStart = null;

    // 0x7f covers bits 0x1 through 0x40, so the reads are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x7fL) != 0) {

        if ((dirtyFlags & 0x63L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasEnd
                    viewModelHasEnd = viewModel.hasEnd;
                    // read viewModel.endMarker
                    viewModelEndMarker = viewModel.endMarker;
                }
                // Registration runs even with a null view model; passing null drops the listener
                // left from an earlier model.
                updateRegistration(0, viewModelHasEnd);

                if (viewModelHasEnd != null) {
                    // read viewModel.hasEnd.get()
                    viewModelHasEndGet = viewModelHasEnd.get();
                }
        }
        // Runs only for a new view model or a full refresh; with a null view model the handler
        // stays null, and the click listener is then set to null below.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // reuse one click listener and point it at the current view model
                    viewModelClickHandler = this.clickHandler;
                    if (viewModelClickHandler == null) {
                        viewModelClickHandler = new ClickHandler3(21);
                        this.clickHandler = viewModelClickHandler;
                    }
                    viewModelClickHandler.value = viewModel;
                }
        }
        // 0x73 joins the hasEnd and showMap masks because both animations take the zoom factor.
        // For example, a hasEnd change (0x1) rereads zoom, but only slideDown runs, since 0x72
        // lacks 0x1.
        if ((dirtyFlags & 0x73L) != 0) {

                if (viewModel != null) {
                    // read viewModel.zoomFactor
                    viewModelZoomFactor = viewModel.zoomFactor;
                }
                updateRegistration(1, viewModelZoomFactor);

                if (viewModelZoomFactor != null) {
                    // read viewModel.zoomFactor.get()
                    viewModelZoomFactorGet = viewModelZoomFactor.get();
                }

                // read safeUnbox(viewModel.zoomFactor.get())
                safeUnboxViewModelZoomFactor = ViewDataBinding.safeUnbox(viewModelZoomFactorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasStart
                    viewModelHasStart = viewModel.hasStart;
                }
                updateRegistration(2, viewModelHasStart);

                if (viewModelHasStart != null) {
                    // read viewModel.hasStart.get()
                    viewModelHasStartGet = viewModelHasStart.get();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelHasStartGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.hasStart.get() ? View.VISIBLE : View.INVISIBLE
                viewModelHasStartVISIBLEViewModelHasStartINVISIBLE = ((viewModelHasStartGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x72L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startMarker
                    viewModelStartMarker = viewModel.startMarker;
                    // read viewModel.showMap
                    viewModelShowMap = viewModel.showMap;
                }
                updateRegistration(4, viewModelShowMap);

                if (viewModelShowMap != null) {
                    // read viewModel.showMap.get()
                    viewModelShowMapGet = viewModelShowMap.get();
                }
        }
        // A null view model or selected item passes null to setBackground.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedItem
                    viewModelSelectedItem = viewModel.selectedItem;
                }
                updateRegistration(3, viewModelSelectedItem);

                if (viewModelSelectedItem != null) {
                    // read viewModel.selectedItem.get()
                    viewModelSelectedItemGet = viewModelSelectedItem.get();
                }
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {
        ViewBindingAdapter.setBackground(this.container, viewModelSelectedItemGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.container.setOnClickListener(viewModelClickHandler);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // INVISIBLE rather than GONE, so the container keeps its layout space while hasStart is
        // false.
        this.container.setVisibility(viewModelHasStartVISIBLEViewModelHasStartINVISIBLE);
    }
    // A zoomFactor change (0x2) matches both 0x63 and 0x72, so slideDown and slideUp both rerun
    // with the new factor.
    if ((dirtyFlags & 0x63L) != 0) {
        ViewAnimationsKt.slideDown(this.container, viewModelHasEndGet, viewModelEndMarker, safeUnboxViewModelZoomFactor);
    }
    if ((dirtyFlags & 0x72L) != 0) {
        // slideUp runs last in the pass, after the background, click listener, visibility and
        // slideDown writes.
        ViewAnimationsKt.slideUp(this.container, viewModelShowMapGet, viewModelStartMarker, safeUnboxViewModelZoomFactor);
    }
  }
}
