/*
 * Binds a QR-scanning screen to an EVChargingQrCameraViewModel: a NestedScrollView root holding a
 * QrScanningView, a torch FloatingActionButton, a card and an included divider layout. Changes set
 * bits in dirtyFlags (0x1 torchEnabled, 0x2 included binding, 0x4 view model replaced, 0x8 full
 * invalidation). executeBindings takes those bits, updates the matching views and then runs the
 * included binding. The view model becomes the scanning view's camera lifecycle and the target of
 * the cached scan and click listeners. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner also act on the included binding mboundView0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.brarono.okbilistkit.R;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.QrScanningView;
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;

public final  class QrScanningBinding extends QrScanningBindingBase
{
  /**
   * There are nine bound views in all; setIncludes below places the divider layout at slot 5
   * inside the ConstraintLayout at slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray viewIdMap;
  // listeners
  public EvQrButtonClickListener payment1;
  public EvQrScanListener randomString2;
  public EvQrButtonClickListener car0;

  // binding values
  public long dirtyFlags = -1;
  // views
  @NonNull
  public final QrScanningView scanningView;
  @NonNull
  public final FloatingActionButton torchButton;

  static {
      includedLayouts.setIncludes(
          1,
          new String[] {"divider"},
          new int[]{5},
          new int[]{R.layout.divider}
      );
      // The header, preview and subtitle views carry no binding tag, so they are found by id and
      // put into slots 6 to 8.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(dk.ok.android.obrono.R.id.header, 6);
      viewIdMap.put(dk.ok.android.obrono.R.id.preview, 7);
      viewIdMap.put(dk.ok.android.obrono.R.id.subtitle, 8);
  }
  
  public QrScanningBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent)
  {
    // The views are mapped before the private constructor runs because the superclass needs slots
    // 4 and 5 during construction.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private QrScanningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (BaseBinding) bindings[5], (MaterialCardView) bindings[4]);
    // Registers mboundView0 as a child binding of this one.
    setContainedBinding(this.mboundView0);
    ((NestedScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.scanningView = (QrScanningView) bindings[2];
    this.scanningView.setTag(null);
    this.torchButton = (FloatingActionButton) bindings[3];
    this.torchButton.setTag(null);
    this.cardView2.setTag(null);

    setRootTag(root);
    // Schedules the first full bind; invalidateAll also invalidates the included binding.
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // viewModel
    EVChargingQrCameraViewModel viewModel = this.mViewModel;
    // 0xd covers torchEnabled, view model and full invalidation. 0xc (view model or full
    // invalidation) lies inside it, so this block has always run whenever the listeners need
    // rebuilding.
    long torchDirtyFlags = dirtyFlags & 0xdL;
    // viewModel.torchEnabled.get()
    boolean viewModelTorchEnabledGet = false;
    EvQrScanListener scanListener = null;
    EvQrButtonClickListener cardListener;
    EvQrButtonClickListener torchListener;

    if (torchDirtyFlags != 0)
    {
        // viewModel.torchEnabled
        ObservableBoolean viewModelTorchEnabled;
        if (viewModel != null)
        {
            viewModelTorchEnabled = viewModel.getTorchEnabled();
        }
        else
        {
            viewModelTorchEnabled = null;
        }
        updateRegistration(0, viewModelTorchEnabled);

        if (viewModelTorchEnabled != null)
        {
            // Stays false when the view model or its torchEnabled field is null.
            viewModelTorchEnabledGet = viewModelTorchEnabled.get();
        }
        // Each listener is created the first time it is needed, kept in its field and reused, with
        // only its viewModel replaced. Without a view model the click listeners stay null, which
        // clears them from the button and the card.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null)
        {
            torchListener = this.payment1;
            if (torchListener == null)
            {
                torchListener = new EvQrButtonClickListener(1);
                this.payment1 = torchListener;
            }
            torchListener.viewModel = viewModel;
            scanListener = this.randomString2;
            if (scanListener == null)
            {
                scanListener = new EvQrScanListener();
                this.randomString2 = scanListener;
            }
            scanListener.viewModel = viewModel;
            cardListener = this.car0;
            if (cardListener == null)
            {
                cardListener = new EvQrButtonClickListener(0);
                this.car0 = cardListener;
            }
            cardListener.viewModel = viewModel;
        }
        else
        {
            torchListener = null;
            cardListener = null;
        }
    }
    else
    {
        torchListener = null;
        cardListener = null;
    }
    if ((dirtyFlags & 0xcL) != 0)
    {
        // scanListener is still null here when there is no view model, which removes the scan
        // listener from the view.
        this.scanningView.setCameraLifecycle(viewModel);
        this.scanningView.setListener(scanListener);
        this.torchButton.setOnClickListener(torchListener);
        this.cardView2.setOnClickListener(cardListener);
    }
    if (torchDirtyFlags != 0)
    {
        // A torchEnabled change alone reaches only this call: 0x1 & 0xd is 1, while 0x1 & 0xc is
        // 0.
        this.scanningView.setTorchEnabled(viewModelTorchEnabledGet);
    }
    // The included binding is executed on every pass, even when none of this binding's bits are
    // set.
    ViewDataBinding.executeBindingsOn(this.mboundView0);
  }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setViewModel((EVChargingQrCameraViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

@Override
public final void setViewModel(@Nullable EVChargingQrCameraViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
            // 0x4 lies in both masks, so a new view model refreshes the torch state and every
            // listener.
            dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
}

    @Override
    public final void invalidateAll() {
            synchronized(this) {
                    // Overwrites the bits with 0x8, which both masks contain.
                    dirtyFlags = 0x8L;
            }
            mboundView0.invalidateAll();
            requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        // Pending work in the included binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
            return false;
    }
        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 is the torchEnabled observable registered in executeBindings, and slot 1 is
            // the included binding.
            switch (localFieldId) {
                    case 0 :
                            return onChangeViewModelTorchEnabled((ObservableBoolean) object, fieldId);
                    case 1 :
                            return onChangeInclude((BaseBinding) object, fieldId);
            }
            return false;
        }
    private boolean onChangeViewModelTorchEnabled(ObservableBoolean ViewModelTorchEnabled, int fieldId) {

                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                    return false;
    }
    private boolean onChangeInclude(BaseBinding include, int fieldId) {

                if (fieldId == 0) {
                    synchronized(this) {
                            // 0x2 is in neither mask of executeBindings; it only makes
                            // hasPendingBindings true and starts a pass, which then runs the
                            // included binding.
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                    return false;
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

}
