/*
 * Binds the card web page screen to a NetsPaymentDaldaTra held in the inherited viewModel field.
 * The web page view receives the view model, the container shows only while the header LiveData
 * holds true, and the popover flag swaps between the progress bar and the error layout.
 * setViewModel flags bit 0x4, and invalidateAll sets 0x8. Changes of the LiveData (local field 0)
 * and of the popover ObservableField (local field 1) flag 0x1 and 0x2 through onFieldChange.
 * executeBindings re-reads only the sources whose bits are set and applies the matching
 * visibilities.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.coroutines2.NetsPaymentDaldaTra;
import dk.brarono.profile.payment.payment_card.add.web.visa_master_card.VisaMasterCardWebPageView;

public final class VisaWebViewBinding extends ViewModelBinding2 {

    public final FrameLayout containerFrame;
    public final LinearLayout errorLayout;
    public final ProgressBar progressBar;
    public final VisaMasterCardWebPageView webPageView;
    public long mDirtyFlags;

    public VisaWebViewBinding(View yourself, DataBindingComponent bindingComponent) {
        // Five slots: the root frame at 0, then the web page view, container, error layout and
        // progress bar at 1 to 4.
        this(bindingComponent, yourself, ViewDataBinding.mapBindings(bindingComponent, yourself, 5,  null, null));
    }

    private VisaWebViewBinding(DataBindingComponent bindingComponent, View yourself, Object[] bindings) {
        // The third argument 2 is the number of local observable fields, used by
        // updateLiveDataRegistration(0) and updateRegistration(1).
        super(bindingComponent, yourself, 2);
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        webPageView = (VisaMasterCardWebPageView)bindings[1];
        this.webPageView.setTag(null);
        containerFrame = (FrameLayout)bindings[2];
        this.containerFrame.setTag(null);
        errorLayout = (LinearLayout)bindings[3];
        this.errorLayout.setTag(null);
        progressBar = (ProgressBar)bindings[4];
        this.progressBar.setTag(null);
        setRootTag(yourself);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NetsPaymentDaldaTra viewModel = this.viewModel;
        // These defaults reach only the views whose step below runs, and each of those steps
        // recomputes its own value first.
        int containerVisibility = View.VISIBLE;
        int errorVisibility = View.VISIBLE;
        int progressVisibility = View.VISIBLE;
        if ((flags & 0xfL) != 0) {
            // Mask 0xd is header change 0x1 + new view model 0x4 + invalidation 0x8.
            if ((flags & 0xdL) != 0) {
                LiveData<Boolean> headerLiveData = null;
                if (viewModel != null) {
                    headerLiveData = viewModel.getDaldaTraHeaderLiveData();
                }
                updateLiveDataRegistration(0, headerLiveData);
                // safeUnbox turns a null value, or a missing LiveData, into false. Example: with a
                // header value of null, the container becomes GONE.
                boolean isPageVisible = ViewDataBinding.safeUnbox(headerLiveData != null ? headerLiveData.getValue() : null);
                if ((flags & 0xdL) != 0) {
                    if (isPageVisible) {
                        flags |= 0x200;
                    } else {
                        flags |= 0x100;
                    }
                }
                if (isPageVisible) {
                    containerVisibility = View.VISIBLE;
                } else {
                    containerVisibility = View.GONE;
                }
            }
            // Mask 0xe is popover change 0x2 + new view model 0x4 + invalidation 0x8.
            if ((flags & 0xeL) != 0) {
                ObservableField<Boolean> popoverField = null;
                if (viewModel != null) {
                    popoverField = viewModel.getPopoverVisible();
                }
                updateRegistration(1, popoverField);
                boolean isPopoverVisible = ViewDataBinding.safeUnbox(popoverField != null ? popoverField.get() : null);
                if ((flags & 0xeL) != 0) {
                    if (isPopoverVisible) {
                        flags |= 0xa0;
                    } else {
                        flags |= 0x50;
                    }
                }
                // The error layout and the progress bar always get opposite visibility. A popover
                // value of true shows the progress bar and hides the error layout; false or null
                // does the reverse.
                if (isPopoverVisible) {
                    errorVisibility = View.GONE;
                    progressVisibility = View.VISIBLE;
                } else {
                    errorVisibility = View.VISIBLE;
                    progressVisibility = View.GONE;
                }
            }
        }
        // The web page view receives the view model only for a new view model or a full
        // invalidation, never for a change of either observable.
        if ((flags & 0xcL) != 0) {
            VisaMasterCardWebPageView sponsorWebPageView = this.webPageView;
            sponsorWebPageView.setViewModel(viewModel);
        }
        if ((flags & 0xdL) != 0) {
            FrameLayout daldaTraFrame = this.containerFrame;
            daldaTraFrame.setVisibility(containerVisibility);
        }
        if ((flags & 0xeL) != 0) {
            LinearLayout daldaTraFrameError = this.errorLayout;
            daldaTraFrameError.setVisibility(errorVisibility);
            ProgressBar daldaTraFrameProgress = this.progressBar;
            daldaTraFrameProgress.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void setViewModel(NetsPaymentDaldaTra viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone passes every mask, so all views refresh and both observables are registered
            // again.
            mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int mode) {
        switch (fieldId) {
            case 0:
                return onChangeViewModelDaldaTraHeaderLiveData((LiveData<Boolean>) obj, mode);
            case 1:
                return onChangeViewModelPopoverVisible((ObservableField<Boolean>) obj, mode);
        }
        return false;
    }

    private boolean onChangeViewModelDaldaTraHeaderLiveData(LiveData<Boolean> obj, int mode) {
        // Only mode 0 is handled. Bit 0x1 limits the next pass to the container visibility.
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPopoverVisible(ObservableField<Boolean> obj, int mode) {
        // Bit 0x2 limits the next pass to the error and progress visibilities.
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int vmodelId, Object viewModel) {
        if (5 == vmodelId) {
            // Delegates, so that variable id 5 and setViewModel flag the same bit.
            this.setViewModel((NetsPaymentDaldaTra) viewModel);
            return true;
        }
        return false;
    }
}
