/*
 * Binds a card with a payment row and a vehicle row to a PaymentAndVehicleViewModel and keeps an
 * included divider binding in step with it. In mDirtyFlags, bits 0 to 11 each stand for one
 * observable of the view model, bit 12 for a new view model and bit 13 for invalidateAll.
 * onFieldChange, setVariable and invalidateAll set these bits, and executeBindings takes and
 * clears them under the lock. It first reads and registers every observable whose own bit, or bit
 * 12 or 13, is set, then writes only the matching views, and last runs the divider's pending
 * bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.databinding5.BaseBinding;

import dk.brarono.okbilistkit.R;

import app.bindingadapters.CardEnabler;
import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

/**
 * The views other than the root, the arrow and the divider, as well as mViewModel, come from the
 * AlignmentProvider superclass.
 */
public final class PaymentAndVehicleBindingImpl extends AlignmentProvider {
   /**
    * The thirteen slots match the thirteen entries mapBindings fills: indices 0 to 11 for views
    * and 12 for the included divider binding.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
   @Nullable
   public VehicleOrPaymentClickListener mViewModelOnSelectionClick;
   @Nullable
   public VehicleOrPaymentClickListener mViewModelVehicleOnSelectionClick;
   /**
    * Bit layout: 1<<n for observable slot n (n = 0..11), 4096 for setVariable and 8192 for
    * invalidateAll. The field starts at -1 and the constructor's call to invalidateAll narrows it
    * to 8192.
    */
   public long mDirtyFlags;
   @NonNull
   public final BaseBinding mboundView0;
   @NonNull
   public final ConstraintLayout mboundView00;
   @NonNull
   public final ImageView arrowView;

   static {
      // Registers the layout named divider as included inside the view at index 0, with its
      // binding placed in bindings[12].
      INCLUDES.setIncludes(0, new String[]{"divider"}, new int[]{12}, new int[]{R.layout.divider});
   }

   public PaymentAndVehicleBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      this(component, view, mapBindings(component, view, 13, INCLUDES, null));
   }

   private PaymentAndVehicleBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Hands ten of the mapped views to the superclass; indices 0, 8 and 12 stay here as the
      // root, the arrow and the divider binding.
      super(component, view, (ImageView)bindings[4], (ImageView)bindings[2], (ConstraintLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[3], (ImageView)bindings[10], (CardView)bindings[7], (ConstraintLayout)bindings[6], (TextView)bindings[11], (TextView)bindings[9]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (BaseBinding)bindings[12];
      // Marks the divider binding as contained in this one, so its rebind requests are routed
      // through this binding.
      this.setContainedBinding(this.mboundView0);
      this.mboundView00 = (ConstraintLayout)bindings[0];
      this.mboundView00.setTag(null);
      this.arrowView = (ImageView)bindings[8];
      this.arrowView.setTag(null);
      // Tags are cleared because mapBindings found the views by their binding tags, which are not
      // needed once the fields hold the views.
      this.hiddenView.setTag(null);
      this.sideImageView.setTag(null);
      this.primaryView.setTag(null);
      this.subtitleView.setTag(null);
      this.titleView.setTag(null);
      this.vehicleHiddenView.setTag(null);
      this.vehicleSelectionView.setTag(null);
      this.vehicleView.setTag(null);
      this.vehicleSubtitleView.setTag(null);
      this.vehicleTitleView.setTag(null);
      this.setRootTag(view);
      // Sets the flags to 8192 and invalidates the divider, so the first executeBindings writes
      // every view.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The flags are copied and zeroed under the lock, so a change that arrives during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PaymentAndVehicleViewModel viewModel = this.mViewModel;
      int vehicleHiddenVisibility;
      int subtitleVisibility;
      int sideImageResource;
      int sideImageVisibility;
      String viewModelTitleLabel;
      boolean viewModelIsViewEnabled;
      String viewModelSubtitleLabel;
      String vehicleTitleLabel;
      int vehicleSelectionVisibility;
      boolean vehicleUserInteractionEnabled;
      VehicleOrPaymentClickListener vehicleClickListener;
      int vehicleSideImageResource;
      int viewModelHiddenVO;
      int vehicleSubtitleVisibility;
      VehicleOrPaymentClickListener clickListener;
      boolean viewModelUserInteractionEnabled;
      String vehicleSubtitleLabel;
      // 0x3fff covers all fourteen bits, so any set bit enters the read stage below.
      if ((0x3fffL & dirtyFlags) != 0L) {
         // Each section tests its own bit plus 0x3000, so a new view model or invalidateAll
         // re-reads everything. A null view model leaves both listeners null, which removes click
         // handling from both rows further down.
         if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
            clickListener = this.mViewModelOnSelectionClick;
            if (clickListener == null) {
               clickListener = new VehicleOrPaymentClickListener(1);
               this.mViewModelOnSelectionClick = clickListener;
            }
            clickListener.viewModel = viewModel;
            vehicleClickListener = this.mViewModelVehicleOnSelectionClick;
            if (vehicleClickListener == null) {
               vehicleClickListener = new VehicleOrPaymentClickListener(0);
               this.mViewModelVehicleOnSelectionClick = vehicleClickListener;
            }
            vehicleClickListener.viewModel = viewModel;
         } else {
            vehicleClickListener = null;
            clickListener = null;
         }

         if ((dirtyFlags & 0x3001L) != 0L) {
            ObservableField<Boolean> viewEnabled;
            if (viewModel != null) {
               viewEnabled = viewModel.isViewEnabled();
            } else {
               viewEnabled = null;
            }
            // updateRegistration(n, field) moves the listener for slot n onto the field just
            // returned, so later changes reach onFieldChange with localFieldId n. With a null view
            // model, the slot is given null.
            updateRegistration(0, viewEnabled);
            // safeUnbox turns a null Boolean into false, so a missing field or value passes false
            // for the root card.
            viewModelIsViewEnabled = ViewDataBinding.safeUnbox(viewEnabled != null ? viewEnabled.get() : null);
         } else {
            viewModelIsViewEnabled = false;
         }

         if ((dirtyFlags & 0x3002L) != 0L) {
            ObservableField<String> titleLabel;
            if (viewModel != null) {
               titleLabel = viewModel.getTitleLabel();
            } else {
               titleLabel = null;
            }
            updateRegistration(1, titleLabel);
            if (titleLabel != null) {
               viewModelTitleLabel = titleLabel.get();
            } else {
               viewModelTitleLabel = null;
            }
         } else {
            viewModelTitleLabel = null;
         }

         long vehicleHiddenFlags = dirtyFlags & 0x3004L;
         if (vehicleHiddenFlags != 0L) {
            ObservableField<Boolean> vehicleIsHidden;
            if (viewModel != null) {
               vehicleIsHidden = viewModel.getVehicleIsHidden();
            } else {
               vehicleIsHidden = null;
            }
            updateRegistration(2, vehicleIsHidden);
            // For example, true from getVehicleIsHidden() gives GONE, while false or null gives
            // VISIBLE.
            boolean viewModelVehicleIsHidden = ViewDataBinding.safeUnbox(vehicleIsHidden != null ? vehicleIsHidden.get() : null);
            if (vehicleHiddenFlags != 0L) {
               dirtyFlags |= viewModelVehicleIsHidden ? 8388608L : 4194304L;
            }
            if (viewModelVehicleIsHidden) {
               vehicleHiddenVisibility = View.GONE;
            } else {
               vehicleHiddenVisibility = View.VISIBLE;
            }
         } else {
            vehicleHiddenVisibility = View.VISIBLE;
         }

         long subtitleFlags = dirtyFlags & 0x3008L;
         if (subtitleFlags != 0L) {
            ObservableField<String> subtitleLabel;
            if (viewModel != null) {
               subtitleLabel = viewModel.getSubtitleLabel();
            } else {
               subtitleLabel = null;
            }
            updateRegistration(3, subtitleLabel);
            if (subtitleLabel != null) {
               viewModelSubtitleLabel = subtitleLabel.get();
            } else {
               viewModelSubtitleLabel = null;
            }
            boolean subtitleEmpty;
            // A null subtitle counts as not empty and stays VISIBLE with null text; only an empty
            // string hides it. For example, "" gives isEmpty true, so the view is GONE.
            if (viewModelSubtitleLabel != null) {
               subtitleEmpty = viewModelSubtitleLabel.isEmpty();
            } else {
               subtitleEmpty = false;
            }
            if (subtitleFlags != 0L) {
               dirtyFlags |= subtitleEmpty ? 524288L : 262144L;
            }
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
         } else {
            subtitleVisibility = View.VISIBLE;
            viewModelSubtitleLabel = null;
         }

         long vehicleSubtitleFlags = dirtyFlags & 0x3010L;
         if (vehicleSubtitleFlags != 0L) {
            ObservableField<String> viewModelVehicleSubtitleLabel;
            if (viewModel != null) {
               viewModelVehicleSubtitleLabel = viewModel.getVehicleSubtitleLabel();
            } else {
               viewModelVehicleSubtitleLabel = null;
            }
            updateRegistration(4, viewModelVehicleSubtitleLabel);
            if (viewModelVehicleSubtitleLabel != null) {
               vehicleSubtitleLabel = viewModelVehicleSubtitleLabel.get();
            } else {
               vehicleSubtitleLabel = null;
            }
            boolean viewModelVehicleSubtitleLabelIsEmpty;
            if (vehicleSubtitleLabel != null) {
               // The vehicle subtitle follows the same rule: only "" hides it, while null stays
               // visible.
               viewModelVehicleSubtitleLabelIsEmpty = vehicleSubtitleLabel.isEmpty();
            } else {
               viewModelVehicleSubtitleLabelIsEmpty = false;
            }
            if (vehicleSubtitleFlags != 0L) {
               dirtyFlags |= viewModelVehicleSubtitleLabelIsEmpty ? 2097152L : 1048576L;
            }
            if (viewModelVehicleSubtitleLabelIsEmpty) {
               vehicleSubtitleVisibility = View.GONE;
            } else {
               vehicleSubtitleVisibility = View.VISIBLE;
            }
         } else {
            vehicleSubtitleVisibility = View.VISIBLE;
            vehicleSubtitleLabel = null;
         }

         long sideImageFlags = dirtyFlags & 0x3020L;
         if (sideImageFlags != 0L) {
            ObservableField<Integer> viewModelSideImageView;
            if (viewModel != null) {
               viewModelSideImageView = viewModel.getSideImageView();
            } else {
               viewModelSideImageView = null;
            }
            updateRegistration(5, viewModelSideImageView);
            Integer sideImage;
            if (viewModelSideImageView != null) {
               sideImage = viewModelSideImageView.get();
            } else {
               sideImage = null;
            }
            boolean viewModelSideImageViewIsHidden;
            // A side image id of 0 hides the view, but null leaves it visible; in both cases
            // safeUnbox makes the resource id passed on 0. For example, get() returning 0 gives
            // GONE and resource 0.
            if (sideImage != null) {
               viewModelSideImageViewIsHidden = sideImage.equals(0);
            } else {
               viewModelSideImageViewIsHidden = false;
            }
            if (sideImageFlags != 0L) {
               dirtyFlags |= viewModelSideImageViewIsHidden ? 33554432L : 16777216L;
            }
            sideImageResource = ViewDataBinding.safeUnbox(sideImage);
            sideImageVisibility = viewModelSideImageViewIsHidden ? View.GONE : View.VISIBLE;
         } else {
            sideImageResource = 0;
            sideImageVisibility = View.VISIBLE;
         }

         long hiddenFlags = dirtyFlags & 0x3040L;
         if (hiddenFlags != 0L) {
            ObservableField<Boolean> hidden;
            if (viewModel != null) {
               hidden = viewModel.isHidden();
            } else {
               hidden = null;
            }
            updateRegistration(6, hidden);
            boolean viewModelIsHidden = ViewDataBinding.safeUnbox(hidden != null ? hidden.get() : null);
            if (hiddenFlags != 0L) {
               dirtyFlags |= viewModelIsHidden ? 32768L : 16384L;
            }
            // 8 and 0 are the values of View.GONE and View.VISIBLE, so a true isHidden hides
            // hiddenView.
            if (viewModelIsHidden) {
               viewModelHiddenVO = 8;
            } else {
               viewModelHiddenVO = 0;
            }
         } else {
            viewModelHiddenVO = 0;
         }

         if ((dirtyFlags & 0x3080L) != 0L) {
            ObservableField<Integer> vehicleSideImageView;
            if (viewModel != null) {
               vehicleSideImageView = viewModel.getVehicleSideImageView();
            } else {
               vehicleSideImageView = null;
            }
            updateRegistration(7, vehicleSideImageView);
            // Resource 0 is used when the field or its value is null.
            vehicleSideImageResource = ViewDataBinding.safeUnbox(vehicleSideImageView != null ? vehicleSideImageView.get() : null);
         } else {
            vehicleSideImageResource = 0;
         }

         if ((dirtyFlags & 0x3100L) != 0L) {
            ObservableField<String> viewModelVehicleTitleLabel;
            if (viewModel != null) {
               viewModelVehicleTitleLabel = viewModel.getVehicleTitleLabel();
            } else {
               viewModelVehicleTitleLabel = null;
            }
            updateRegistration(8, viewModelVehicleTitleLabel);
            if (viewModelVehicleTitleLabel != null) {
               vehicleTitleLabel = viewModelVehicleTitleLabel.get();
            } else {
               vehicleTitleLabel = null;
            }
         } else {
            vehicleTitleLabel = null;
         }

         if ((dirtyFlags & 0x3200L) != 0L) {
            ObservableField<Boolean> userInteractionEnabled;
            if (viewModel != null) {
               userInteractionEnabled = viewModel.isUserInteractionEnabled();
            } else {
               userInteractionEnabled = null;
            }
            updateRegistration(9, userInteractionEnabled);
            viewModelUserInteractionEnabled = ViewDataBinding.safeUnbox(userInteractionEnabled != null ? userInteractionEnabled.get() : null);
         } else {
            viewModelUserInteractionEnabled = false;
         }

         long vehicleSelectionFlags = dirtyFlags & 0x3400L;
         if (vehicleSelectionFlags != 0L) {
            ObservableBoolean vehicleSelectionVisible;
            if (viewModel != null) {
               vehicleSelectionVisible = viewModel.isVehicleSelectionVisible();
            } else {
               vehicleSelectionVisible = null;
            }
            updateRegistration(10, vehicleSelectionVisible);
            boolean viewModelVehicleSelectionVisible;
            // This slot is an ObservableBoolean, whose get() returns a primitive, so no unboxing
            // is needed; false or a null field hides the vehicle rows.
            if (vehicleSelectionVisible != null) {
               viewModelVehicleSelectionVisible = vehicleSelectionVisible.get();
            } else {
               viewModelVehicleSelectionVisible = false;
            }
            if (vehicleSelectionFlags != 0L) {
               dirtyFlags |= viewModelVehicleSelectionVisible ? 131072L : 65536L;
            }
            if (viewModelVehicleSelectionVisible) {
               vehicleSelectionVisibility = View.VISIBLE;
            } else {
               vehicleSelectionVisibility = View.GONE;
            }
         } else {
            vehicleSelectionVisibility = View.VISIBLE;
         }

         if ((dirtyFlags & 0x3800L) != 0L) {
            ObservableField<Boolean> vehicleIsUserInteractionEnabled;
            if (viewModel != null) {
               vehicleIsUserInteractionEnabled = viewModel.getVehicleIsUserInteractionEnabled();
            } else {
               vehicleIsUserInteractionEnabled = null;
            }
            updateRegistration(11, vehicleIsUserInteractionEnabled);
            vehicleUserInteractionEnabled = ViewDataBinding.safeUnbox(vehicleIsUserInteractionEnabled != null
                  ? vehicleIsUserInteractionEnabled.get() : null);
         } else {
            vehicleUserInteractionEnabled = false;
         }
      } else {
         // Reached only when none of the fourteen bits is set. These values only fill the locals,
         // since every apply block below tests a mask inside 0x3fff and is skipped.
         vehicleSideImageResource = 0;
         viewModelIsViewEnabled = false;
         viewModelHiddenVO = 0;
         viewModelUserInteractionEnabled = false;
         vehicleSelectionVisibility = View.VISIBLE;
         vehicleHiddenVisibility = View.VISIBLE;
         sideImageResource = 0;
         subtitleVisibility = View.VISIBLE;
         vehicleUserInteractionEnabled = false;
         sideImageVisibility = View.VISIBLE;
         vehicleSubtitleVisibility = View.VISIBLE;
         viewModelSubtitleLabel = null;
         viewModelTitleLabel = null;
         vehicleSubtitleLabel = null;
         clickListener = null;
         vehicleClickListener = null;
         vehicleTitleLabel = null;
      }

      // Apply stage: each block repeats its read-stage mask, so only views whose sources changed
      // are written. For example, a title change alone sets bit 1 (0x2), so only the 0x3002 block
      // sets titleView.
      if ((dirtyFlags & 0x3001L) != 0L) {
         CardEnabler.setEnabled(this.mboundView00, viewModelIsViewEnabled);
      }

      if ((dirtyFlags & 0x3080L) != 0L) {
         // The arrow shows the vehicle side image resource read in the 0x3080 section.
         ImageViewKt.setImageResourceId(this.arrowView, vehicleSideImageResource);
      }

      if ((dirtyFlags & 0x3040L) != 0L) {
         this.hiddenView.setVisibility(viewModelHiddenVO);
      }

      if ((dirtyFlags & 0x3020L) != 0L) {
         this.sideImageView.setVisibility(sideImageVisibility);
         ImageViewKt.setImageResourceId(this.sideImageView, sideImageResource);
      }

      if ((dirtyFlags & 0x3000L) != 0L) {
         // When the view model is null, the null set here clears any listener left from an earlier
         // view model.
         this.primaryView.setOnClickListener(clickListener);
         this.vehicleView.setOnClickListener(vehicleClickListener);
      }

      if ((dirtyFlags & 0x3200L) != 0L) {
         CardEnabler.setEnabled(this.primaryView, viewModelUserInteractionEnabled);
      }

      if ((dirtyFlags & 0x3008L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleLabel);
         this.subtitleView.setVisibility(subtitleVisibility);
      }

      if ((dirtyFlags & 0x3002L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, viewModelTitleLabel);
      }

      if ((dirtyFlags & 0x3004L) != 0L) {
         this.vehicleHiddenView.setVisibility(vehicleHiddenVisibility);
      }

      if ((dirtyFlags & 0x3400L) != 0L) {
         this.vehicleSelectionView.setVisibility(vehicleSelectionVisibility);
         // The same visibility drives both vehicleSelectionView and vehicleView.
         this.vehicleView.setVisibility(vehicleSelectionVisibility);
      }

      if ((dirtyFlags & 0x3800L) != 0L) {
         CardEnabler.setEnabled(this.vehicleView, vehicleUserInteractionEnabled);
      }

      if ((dirtyFlags & 0x3010L) != 0L) {
         TextViewBindingAdapter.setText(this.vehicleSubtitleView, vehicleSubtitleLabel);
         this.vehicleSubtitleView.setVisibility(vehicleSubtitleVisibility);
      }

      if ((dirtyFlags & 0x3100L) != 0L) {
         TextViewBindingAdapter.setText(this.vehicleTitleView, vehicleTitleLabel);
      }

      // Runs outside the mask checks, so the divider's own pending changes are applied on every
      // pass of this binding.
      ViewDataBinding.executeBindingsOn(this.mboundView0);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // Pending work in the included divider also counts, so a caller waiting for a settled layout
      // waits on it too.
      if (this.mboundView0.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 8192 alone is enough, because every read and apply mask includes it through 0x3000.
         this.mDirtyFlags = 8192L;
      }
      // The divider is invalidated as well, since its flags are kept apart from these.
      this.mboundView0.invalidateAll();
      this.requestRebind();
   }

   // a fieldId of 0 means the whole observable changed
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each case sets bit 1<<localFieldId, matching the slot given to updateRegistration in
      // executeBindings, and returns true so the base class schedules a rebind. Any other field id
      // returns false and schedules nothing.
      switch (localFieldId) {
         case 0: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1L;
                  return true;
               }
            }
            return false;
         }
         case 1: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
            return false;
         }
         case 2: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  return true;
               }
            }
            return false;
         }
         case 3: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8L;
                  return true;
               }
            }
            return false;
         }
         case 4: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 16L;
                  return true;
               }
            }
            return false;
         }
         case 5: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 32L;
                  return true;
               }
            }
            return false;
         }
         case 6: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 64L;
                  return true;
               }
            }
            return false;
         }
         case 7: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 128L;
                  return true;
               }
            }
            return false;
         }
         case 8: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 256L;
                  return true;
               }
            }
            return false;
         }
         case 9: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 512L;
                  return true;
               }
            }
            return false;
         }
         case 10: {
            // Slot 10 holds the vehicle selection ObservableBoolean, which is why its cast differs
            // from the other cases.
            ObservableBoolean field = (ObservableBoolean) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1024L;
                  return true;
               }
            }
            return false;
         }
         case 11: {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2048L;
                  return true;
               }
            }
            return false;
         }
         default:
            // Ids outside 0..11 have no field registered here.
            return false;
      }
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The divider gets the same owner, so both bindings follow one lifecycle.
      this.mboundView0.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 5 is the view model. Setting it raises bit 12 (4096), which every section checks, and
      // requests a rebind; any other id is refused with false.
      if (5 == variableId) {
         this.mViewModel = (PaymentAndVehicleViewModel)variable;
         synchronized (this) {
            this.mDirtyFlags |= 4096L;
         }
         this.notifyPropertyChanged(5);
         super.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
