/*
 * Binds an onboarding screen that shows a legend of charging markers and speeds: a title plus six
 * included layouts, five of which receive marker items read from the view model. The static
 * include table tells mapBindings which child layouts to inflate into which containers, and the
 * constructor links each child binding to this one. executeBindings pushes the view model's values
 * into the title visibility and the children, then runs each child's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise reach every child. Values are
 * read with plain getters and no observable is registered, so only setViewModel or invalidateAll
 * leads to a new read.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

public final class EVChargingOnboardingBinding extends OnboardingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Sixteen binding slots. Each entry puts the named layout inside the container at the first
    // index and stores its binding at the given slot; for example, container 7 gets
    // ev_onboarding_speed in slot 13.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(2, new String[]{"ev_cluster_item_small"}, new int[]{10}, new int[]{R.layout.ev_cluster_item_small});
    sIncludes.setIncludes(3, new String[]{"ev_cluster_item_small"}, new int[]{11}, new int[]{R.layout.ev_cluster_item_small});
    sIncludes.setIncludes(4, new String[]{"ev_cluster_item_outoforder"}, new int[]{12}, new int[]{R.layout.ev_cluster_item_outoforder});
    sIncludes.setIncludes(7, new String[]{"ev_onboarding_speed"}, new int[]{13}, new int[]{R.layout.ev_onboarding_speed});
    sIncludes.setIncludes(8, new String[]{"ev_onboarding_speed"}, new int[]{14}, new int[]{R.layout.ev_onboarding_speed});
    sIncludes.setIncludes(9, new String[]{"ev_onboarding_speed"}, new int[]{15}, new int[]{R.layout.ev_onboarding_speed});
  }
  /**
   * Bits: 0x1 new view model, 0x2 full refresh; both lead into the same single update block.
   */
  public long dirtyFlags = -1L;

  public final TextView titleView;

  public final EVMarkerItemBinding2 clusterItemAvailable;

  public final EVMarkerItemBinding2 clusterItemUnavailable;

  public final EvClusterItemOutOfOrderBinding clusterItemOutOfOrder;

  public final EvMarkerClusterItemBinding lightningSpeed;

  public final EvMarkerClusterItemBinding fastSpeed;

  public final EvMarkerClusterItemBinding normalSpeed;

  public EVChargingOnboardingBinding(View root, DataBindingComponent bindingComponent) {
    // Zero local observable fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    // Slots 0 to 9 are the scroll view, the title and eight containers; slots 10 to 15 are the
    // included child bindings.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, null);
    ((android.widget.ScrollView) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    ((android.widget.LinearLayout) bindings[2]).setTag(null);
    this.clusterItemAvailable = (EVMarkerItemBinding2) bindings[10];
    setContainedBinding(this.clusterItemAvailable);
    ((android.widget.LinearLayout) bindings[3]).setTag(null);
    this.clusterItemUnavailable = (EVMarkerItemBinding2) bindings[11];
    setContainedBinding(this.clusterItemUnavailable);
    ((android.widget.LinearLayout) bindings[4]).setTag(null);
    this.clusterItemOutOfOrder = (EvClusterItemOutOfOrderBinding) bindings[12];
    // The out-of-order item is linked here but never given a view model by this binding.
    setContainedBinding(this.clusterItemOutOfOrder);
    ((android.widget.LinearLayout) bindings[5]).setTag(null);
    ((android.widget.LinearLayout) bindings[6]).setTag(null);
    ((android.widget.LinearLayout) bindings[7]).setTag(null);
    this.lightningSpeed = (EvMarkerClusterItemBinding) bindings[13];
    setContainedBinding(this.lightningSpeed);
    ((android.widget.LinearLayout) bindings[8]).setTag(null);
    this.fastSpeed = (EvMarkerClusterItemBinding) bindings[14];
    setContainedBinding(this.fastSpeed);
    ((android.widget.LinearLayout) bindings[9]).setTag(null);
    this.normalSpeed = (EvMarkerClusterItemBinding) bindings[15];
    setContainedBinding(this.normalSpeed);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelShowDescription = false;
    shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingViewModel viewModel = this.mViewModel;
    shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem viewModelUnavailable = null;
    shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem viewModelAvailable = null;
    int titleViewAndroidViewVisibilityViewModelShowDescriptionVisibleGone = View.VISIBLE;
    shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem viewModelFast = null;
    shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem viewModelNormal = null;
    shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem viewModelLightning = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model every item stays null and showDescription stays false, so the
        // title ends up GONE and every child receives a null view model.
        if (viewModel != null) {
            // read viewModel.unavailable
            viewModelUnavailable = viewModel.getUnavailable();
            // read viewModel.showDescription
            viewModelShowDescription = viewModel.getShowDescription();
            // read viewModel.lightning
            viewModelLightning = viewModel.getLightning();
            // read viewModel.fast
            viewModelFast = viewModel.getFast();
            // read viewModel.normal
            viewModelNormal = viewModel.getNormal();
            // read viewModel.available
            viewModelAvailable = viewModel.getAvailable();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelShowDescription) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read viewModel.showDescription ? View.VISIBLE : View.GONE
        titleViewAndroidViewVisibilityViewModelShowDescriptionVisibleGone = (viewModelShowDescription) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.titleView.setVisibility(titleViewAndroidViewVisibilityViewModelShowDescriptionVisibleGone);
        this.clusterItemAvailable.setViewModel(viewModelAvailable);
        this.clusterItemUnavailable.setViewModel(viewModelUnavailable);
        this.lightningSpeed.setViewModel(viewModelLightning);
        this.fastSpeed.setViewModel(viewModelFast);
        this.normalSpeed.setViewModel(viewModelNormal);
    }
    // Runs after the new view models are handed down, so each child binds them in this same pass.
    executeBindingsOn(clusterItemAvailable);
    executeBindingsOn(clusterItemUnavailable);
    executeBindingsOn(clusterItemOutOfOrder);
    executeBindingsOn(lightningSpeed);
    executeBindingsOn(fastSpeed);
    executeBindingsOn(normalSpeed);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending here, since executeBindings runs the children
    // too.
    if (clusterItemAvailable.hasPendingBindings()) {
        return true;
    }
    if (clusterItemUnavailable.hasPendingBindings()) {
        return true;
    }
    if (clusterItemOutOfOrder.hasPendingBindings()) {
        return true;
    }
    if (lightningSpeed.hasPendingBindings()) {
        return true;
    }
    if (fastSpeed.hasPendingBindings()) {
        return true;
    }
    if (normalSpeed.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with the full-refresh bit, then invalidates each child so they rebind
        // fully as well.
        dirtyFlags = 0x2L;
    }
    clusterItemAvailable.invalidateAll();
    clusterItemUnavailable.invalidateAll();
    clusterItemOutOfOrder.invalidateAll();
    lightningSpeed.invalidateAll();
    fastSpeed.invalidateAll();
    normalSpeed.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the view model; other ids return false.
    if (5 == variableId) {
      setViewModel((shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 5 changed, then schedules executeBindings
    // through requestRebind.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner to each child so their lifecycle-aware bindings follow the same owner as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    clusterItemAvailable.setLifecycleOwner(lifecycleOwner);
    clusterItemUnavailable.setLifecycleOwner(lifecycleOwner);
    clusterItemOutOfOrder.setLifecycleOwner(lifecycleOwner);
    lightningSpeed.setLifecycleOwner(lifecycleOwner);
    fastSpeed.setLifecycleOwner(lifecycleOwner);
    normalSpeed.setLifecycleOwner(lifecycleOwner);
  }
}
