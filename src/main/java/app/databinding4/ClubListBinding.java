/*
 * Binds a sponsor club list screen to a SponsorSupportViewModel: a switcher for the page state, a
 * RecyclerView of sponsor items, a click listener on one image, and an included dialog_club layout
 * showing the sponsor dialog. Setters and observers OR bits into dirtyFlags and request a rebind;
 * executeBindings takes and clears them under the lock and updates only the views whose masks
 * match. The page state and item list are watched as local field ids 0 and 1. The included
 * dialogClub binding is kept in step: invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.SwitcherBindings;
import app.coroutines.ItemBindingSelector;
import app.databinding3.ClickHandler3;
import app.databinding5.ItemBinding;
import app.sponsor.SponsorSupportViewModel;
import app.sponsor.ViewIdsHolder;
import dialogs.ClubDialog;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;
import dk.brarono.okbilistkit.R;
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ClubListBinding extends ListToolbarBinding2 {
    /**
     * Nine views in all; slot 5 holds the binding of the included dialog_club layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(
            9
    );
    public static final SparseIntArray VIEW_IDS;
    /**
     * Kept across passes and null until the first pass that has a view model.
     */
    public ClickHandler3 clickHandler4DialogsSponsorsClubDialogOnSelectedClick;
    // dirty flag bits: 0x1 page state, 0x2 items, 0x4 view model, 0x8 initial bind
    public long dirtyFlags;
    public final ImageView mboundView1;
    public final ViewSwitcher mboundView22;
    public final ItemBinding dialogClub;

    static {
        // Declares that the view in slot 3 includes layout dialog_club, whose binding goes into
        // slot 5.
        INCLUDED_LAYOUTS.setIncludes(3, new String[]{"dialog_club"}, new int[]{5}, new int[]{R.layout.dialog_club});
        VIEW_IDS = new SparseIntArray();
        // Views found by id: toolbar in slot 6, loading in slot 7, snackbar in slot 8.
        VIEW_IDS.put(dk.ok.android.obrono.R.id.toolbar, 6);
        VIEW_IDS.put(R.id.loading, 7);
        VIEW_IDS.put(dk.ok.android.obrono.R.id.snackbar, 8);
    }

    public ClubListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                9,
                INCLUDED_LAYOUTS, VIEW_IDS
        ));
    }

    private ClubListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the LinearLayout (slot 3), RecyclerView (slot 4) and Toolbar (slot 6) to the base
        // class; the loading view and snackbar are kept only as locals.
        super(
                bindingComponent,
                root,
                ((LinearLayout) bindings[3])
                ,
                ((RecyclerView) bindings[4])
                ,
                ((Toolbar) bindings[6])
        );
        final FrameLayout loading = ((FrameLayout) bindings[7]);
        final OkSnackbarLayout snackbar = ((OkSnackbarLayout) bindings[8]);
        // Every bit set at first; invalidateAll at the end of the constructor narrows this to 0x8.
        this.dirtyFlags = -1L;
        final LinearLayout finalBroot = ((LinearLayout) bindings[3]);
        finalBroot.setTag(null);
        final RecyclerView finalBrecyclerview = ((RecyclerView) bindings[4]);
        finalBrecyclerview.setTag(null);
        final FrameLayout finalBtoolbar = ((FrameLayout) bindings[0]);
        finalBtoolbar.setTag(null);
        this.mboundView1 = ((ImageView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView22 = ((ViewSwitcher) bindings[2]);
        this.mboundView22.setTag(null);
        this.dialogClub = ((ItemBinding) bindings[5]);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.dialogClub);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SponsorSupportViewModel sponsorForEventHandling3 = viewModel;
        ViewIdsHolder sponsorPageStateAndroidJavaLangObjectNull;
        ClickHandler3 clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel;
        ClubDialog sponsorSponsorDialog;
        ItemBindingSelector sponsorItemAdapter;
        ObservableArrayList sponsorSponsorItems;

        // Mask 0xf means some input is dirty. Otherwise every value stays null, and the view
        // updates below are skipped because their masks miss too.
        if ((dirtyFlagsLocal & 0xfL) != 0L) {
            // Page state depends on bits 0x1, 0x4 and 0x8. The field is registered again as local
            // id 0, so a new view model's field replaces the old one, and its current value is
            // read as a ViewIdsHolder.
            if ((dirtyFlagsLocal & 0xdL) != 0L) {
                ObservableField sponsorPageState;
                if (sponsorForEventHandling3 != null) {
                    sponsorPageState = sponsorForEventHandling3.getPageState();
                } else {
                    sponsorPageState = null;
                }
                updateRegistration(0, sponsorPageState);
                if (sponsorPageState != null) {
                    sponsorPageStateAndroidJavaLangObjectNull = (ViewIdsHolder) sponsorPageState.get();
                } else {
                    sponsorPageStateAndroidJavaLangObjectNull = null;
                }
            } else {
                sponsorPageStateAndroidJavaLangObjectNull = null;
            }
            // Runs on a view model change or the initial bind, only when a view model is set. With
            // a null view model the handler and dialog stay null, so the image's listener is
            // cleared and the dialog is bound with null.
            if ((dirtyFlagsLocal & 0xcL) != 0L && sponsorForEventHandling3 != null) {
                // the click handler is created once and reused for every view model
                clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel = this.clickHandler4DialogsSponsorsClubDialogOnSelectedClick;
                if (clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel == null) {
                    clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel = new ClickHandler3(8);
                    this.clickHandler4DialogsSponsorsClubDialogOnSelectedClick = clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel;
                }
                // Points the cached handler at the current view model.
                clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel.value = sponsorForEventHandling3;
                sponsorSponsorDialog = sponsorForEventHandling3.getSponsorDialog();
            } else {
                clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel = null;
                sponsorSponsorDialog = null;
            }
            // Items and adapter depend on bits 0x2, 0x4 and 0x8; the list is registered as local
            // id 1.
            if ((dirtyFlagsLocal & 0xeL) != 0L) {
                if (sponsorForEventHandling3 != null) {
                    sponsorSponsorItems = sponsorForEventHandling3.getSponsorItems();
                    sponsorItemAdapter = sponsorForEventHandling3.getItemAdapter();
                } else {
                    sponsorItemAdapter = null;
                    sponsorSponsorItems = null;
                }
                updateRegistration(1, sponsorSponsorItems);
            } else {
                sponsorItemAdapter = null;
                sponsorSponsorItems = null;
            }
        } else {
            sponsorItemAdapter = null;
            sponsorPageStateAndroidJavaLangObjectNull = null;
            clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel = null;
            sponsorSponsorDialog = null;
            sponsorSponsorItems = null;
        }
        // Initial bind only: turns off item animations on the list.
        if ((dirtyFlagsLocal & 0x8L) != 0L) {
            recyclerView.setItemAnimator(null);
        }
        // Example: a page state change sets only 0x1. Both 0x1 & 0xe and 0x1 & 0xc are zero, so
        // the adapter, listener and dialog are left alone, while 0x1 & 0xd is non-zero and the
        // switcher updates.
        if ((dirtyFlagsLocal & 0xeL) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, BindingCollectionAdapters.toItemBinding(sponsorItemAdapter), sponsorSponsorItems, null, null, null, null);
        }
        if ((dirtyFlagsLocal & 0xcL) != 0L) {
            this.mboundView1.setOnClickListener(clickHandler4DialogsSponsorsClubDialogOnSelectedClickJavaLangObjectNullAppSponsorClubSelectionViewModel);
            dialogClub.bindData(sponsorSponsorDialog);
        }
        if ((dirtyFlagsLocal & 0xdL) != 0L) {
            SwitcherBindings.setState(this.mboundView22, sponsorPageStateAndroidJavaLangObjectNull);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // bits were set.
        ViewDataBinding.executeBindingsOn(dialogClub);
    }

    @Override
    public final void setViewModel(SponsorSupportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies id 5, the same id setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dialogClub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to 0x8 and also invalidates the included binding, so both redo everything on
            // the next pass.
            dirtyFlags = 0x8L;
        }
        dialogClub.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local ids registered in executeBindings: 0 is the page state and 1 the
        // sponsor items; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSponsorPageState((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelSponsorSponsorItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSponsorPageState(ObservableField ViewModelSponsorPageState, int fieldId) {
        // Only field id 0 marks the page state dirty; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSponsorSponsorItems(ObservableArrayList ViewModelSponsorSponsorItems, int fieldId) {
        // Only field id 0 marks the item list dirty; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogClub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((SponsorSupportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
