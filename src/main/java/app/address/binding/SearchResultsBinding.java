/*
 * Binds the search results area to an ItemsViewModel: three RecyclerViews get adapters built from
 * view model lists and item bindings, two Boolean fields drive view visibility, a ViewSwitcher
 * follows the view state, and a text view shows an error string. setViewModel sets bit 7, and each
 * of seven observed fields, registered under local ids 0 to 6 through updateRegistration, sets its
 * own bit from onFieldChange. executeBindings snapshots and clears the flags under the lock,
 * re-reads and re-registers only the fields whose mask matches, and applies only the matching view
 * updates. Every mask also includes bits 7 and 8, so a new view model or invalidateAll refreshes
 * everything.
 */
package app.address.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.SwitcherBindings;
import app.jalvanor.ItemsViewModel;
import app.station2.SearchViewState;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class SearchResultsBinding extends AddressListBinding {

    /**
     * Slots 8 to 12 of the 13 built by mapBindings hold views with no binding expression; slots 0
     * to 7 are tagged views used by this class or its superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_results_loading, 8);
        sViewsWithIds.put(R.id.search_results, 9);
        sViewsWithIds.put(R.id.previous_search_results, 10);
        sViewsWithIds.put(R.id.search_results_error, 11);
        sViewsWithIds.put(R.id.search_and_previous_empty, 12);
    }
    public final ViewSwitcher switcher;
    public final RecyclerView resultsList;
    public final TextView errorText;

    public SearchResultsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix widget types per slot; a layout with a different widget at one of these
        // slots throws ClassCastException here.
        super(bindingComponent, root, (RecyclerView) bindings[2], (RecyclerView) bindings[6],
                (LinearLayout) bindings[3], (TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 1, 4 and 5 are kept in this class's own fields rather than being passed to the
        // superclass.
        this.switcher = (ViewSwitcher) bindings[1];
        this.switcher.setTag(null);
        this.resultsList = (RecyclerView) bindings[4];
        this.resultsList.setTag(null);
        this.errorText = (TextView) bindings[5];
        this.errorText.setTag(null);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        this.container.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // invalidateAll runs once every view field is assigned, so the first pass can reach them
        // all.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set; because every mask includes it, the first pass refreshes all
                // views and also runs the animator setup, which no data change triggers.
                mDirtyFlags = 0x100L;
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
        // 5 is the generated id of the view model variable
        if (5 == variableId) {
            // This goes through setViewModel so both entry points set the same flag; a value that
            // is not an ItemsViewModel throws ClassCastException.
            setViewModel((ItemsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ItemsViewModel viewModel) {
        // null is accepted: every field read then gives null, and each updateRegistration call
        // drops its old listener.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 7 lies in every mask, so a new view model re-reads and re-registers all seven
            // fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings, and a true result
        // makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressText((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelHintText((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelAddresses((ObservableArrayList) object, fieldId);
            case 3 :
                return onChangeViewModelViewState((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelSuggestions((ObservableArrayList) object, fieldId);
            case 5 :
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
            case 6 :
                return onChangeViewModelLoadingState((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the flag here; bit 0 feeds mask 0x181, which redoes the errorText and
     * secondaryList visibility.
     */
    private boolean onChangeViewModelAddressText(ObservableField ViewModelAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 feeds mask 0x182, which recomputes only the container visibility.
     */
    private boolean onChangeViewModelHintText(ObservableField ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 feeds mask 0x184, which rebuilds the resultsList adapter.
     */
    private boolean onChangeViewModelAddresses(ObservableArrayList ViewModelAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 feeds mask 0x188, which pushes the new view state to the switcher.
     */
    private boolean onChangeViewModelViewState(ObservableField ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 feeds mask 0x190, which rebuilds the secondaryList adapter.
     */
    private boolean onChangeViewModelSuggestions(ObservableArrayList ViewModelSuggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 feeds mask 0x1a0, which rebuilds the primaryList adapter.
     */
    private boolean onChangeViewModelItems(ObservableArrayList ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 feeds mask 0x1c0, which rebuilds the error text in emptyText.
     */
    private boolean onChangeViewModelLoadingState(ObservableField ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared atomically, so a field change during binding marks them
        // again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemsViewModel viewModel = this.viewModel;
        OnItemBindClass viewModelAddressItemBinding;
        OnItemBindClass viewModelSuggestionBinding;
        ObservableArrayList viewModelItems;
        SearchViewState viewModelViewStateGetViewState;
        String errorMessage;
        int hintVisibility;
        int addressVisibility;
        ObservableArrayList viewModelAddresses;
        OnItemBindClass viewModelResultBinding;
        ObservableArrayList viewModelSuggestions;

        // 0x1ff covers bits 0 to 8; when none is set, the else branch fills defaults, and no view
        // is touched, because each later mask lies inside 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x181 combines bit 0 with bits 7 and 8: the field itself, a new view model, or a
            // full rebind.
            long addressTextFlags = dirtyFlags & 0x181L;
            if (addressTextFlags != 0L) {
                ObservableField viewModelAddressText;
                if (viewModel != null) {
                    viewModelAddressText = viewModel.getAddressText();
                } else {
                    viewModelAddressText = null;
                }
                // Registering under id 0 moves the listener onto the current field object, so its
                // later changes reach onChangeViewModelAddressText.
                updateRegistration(0, viewModelAddressText);
                // The field value is read as a Boolean, and safeUnbox turns null into false, so a
                // missing view model or value gives GONE.
                boolean showAddresses = ViewDataBinding.safeUnbox(viewModelAddressText != null ? (Boolean) viewModelAddressText.get() : null);
                if (addressTextFlags != 0L) {
                    dirtyFlags |= showAddresses ? 0x1000L : 0x800L;
                }
                if (!showAddresses) {
                    addressVisibility = View.GONE;
                } else {
                    addressVisibility = View.VISIBLE;
                }
            } else {
                addressVisibility = View.VISIBLE;
            }
            // Mask 0x190 pairs the suggestions list with the address item binding, because both
            // feed the secondaryList adapter.
            if ((dirtyFlags & 0x190L) != 0L) {
                if (viewModel != null) {
                    viewModelAddressItemBinding = viewModel.getAddressItemBinding();
                    viewModelSuggestions = viewModel.getSuggestions();
                } else {
                    viewModelAddressItemBinding = null;
                    viewModelSuggestions = null;
                }
                updateRegistration(4, viewModelSuggestions);
            } else {
                viewModelAddressItemBinding = null;
                viewModelSuggestions = null;
            }
            long hintTextFlags = dirtyFlags & 0x182L;
            if (hintTextFlags != 0L) {
                ObservableField viewModelHintText;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                } else {
                    viewModelHintText = null;
                }
                updateRegistration(1, viewModelHintText);
                // The same Boolean reading applies: a null or false hint value makes the container
                // GONE.
                boolean showHint = ViewDataBinding.safeUnbox(viewModelHintText != null ? (Boolean) viewModelHintText.get() : null);
                if (hintTextFlags != 0L) {
                    dirtyFlags |= showHint ? 0x400L : 0x200L;
                }
                if (!showHint) {
                    hintVisibility = View.GONE;
                } else {
                    hintVisibility = View.VISIBLE;
                }
            } else {
                hintVisibility = View.VISIBLE;
            }
            // Mask 0x184 reads the addresses list and the result binding together for the
            // resultsList adapter.
            if ((dirtyFlags & 0x184L) != 0L) {
                if (viewModel != null) {
                    viewModelAddresses = viewModel.getAddresses();
                    viewModelResultBinding = viewModel.getResultBinding();
                } else {
                    viewModelAddresses = null;
                    viewModelResultBinding = null;
                }
                updateRegistration(2, viewModelAddresses);
            } else {
                viewModelAddresses = null;
                viewModelResultBinding = null;
            }
            // Mask 0x1a0 reads the items list and the suggestion binding together for the
            // primaryList adapter.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    viewModelSuggestionBinding = viewModel.getSuggestionBinding();
                    viewModelItems = viewModel.getItems();
                } else {
                    viewModelSuggestionBinding = null;
                    viewModelItems = null;
                }
                updateRegistration(5, viewModelItems);
            } else {
                viewModelSuggestionBinding = null;
                viewModelItems = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField viewModelViewState;
                if (viewModel != null) {
                    viewModelViewState = viewModel.getViewState();
                } else {
                    viewModelViewState = null;
                }
                updateRegistration(3, viewModelViewState);
                if (viewModelViewState != null) {
                    // The current value is read even when it is null; the switcher then receives
                    // null.
                    viewModelViewStateGetViewState = (SearchViewState) viewModelViewState.get();
                } else {
                    viewModelViewStateGetViewState = null;
                }
            } else {
                viewModelViewStateGetViewState = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableField viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                updateRegistration(6, viewModelLoadingState);
                String loadingText = viewModelLoadingState != null ? (String) viewModelLoadingState.get() : null;
                // The loading-state text is appended to the localized error string, and Java
                // concatenation writes a null value as the text null.
                errorMessage = this.emptyText.getResources().getString(dk.brarono.okbilistkit.R.string.places_search_address_error) + loadingText;
            } else {
                errorMessage = null;
            }
        } else {
            errorMessage = null;
            addressVisibility = View.VISIBLE;
            hintVisibility = View.VISIBLE;
            viewModelResultBinding = null;
            viewModelAddressItemBinding = null;
            viewModelSuggestions = null;
            viewModelSuggestionBinding = null;
            viewModelItems = null;
            viewModelViewStateGetViewState = null;
            viewModelAddresses = null;
        }
        if ((dirtyFlags & 0x188L) != 0) {
            SwitcherBindings.setViewState(this.switcher, viewModelViewStateGetViewState);
        }
        // This runs only on a full rebind (bit 8), so animators are removed once per invalidateAll
        // and not on each data change.
        if ((dirtyFlags & 0x100L) != 0) {
            // setStateListAnimator exists only from API 21, so on older builds this call is
            // skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.resultsList.setStateListAnimator(null);
                this.primaryList.setStateListAnimator(null);
                this.secondaryList.setStateListAnimator(null);
            }
            this.resultsList.setItemAnimator(null);
            this.primaryList.setItemAnimator(null);
            this.secondaryList.setItemAnimator(null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Each adapter call takes a list and its item binding together, which is why each pair
            // shares one mask.
            BindingRecyclerViewAdapters.setAdapter(this.resultsList, BindingCollectionAdapters.toItemBinding(viewModelResultBinding), viewModelAddresses, null, null, null, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // errorText and secondaryList share the visibility computed from the address-text
            // Boolean.
            this.errorText.setVisibility(addressVisibility);
            this.secondaryList.setVisibility(addressVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.primaryList, BindingCollectionAdapters.toItemBinding(viewModelSuggestionBinding), viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.secondaryList, BindingCollectionAdapters.toItemBinding(viewModelAddressItemBinding), viewModelSuggestions, null, null, null, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The container follows the hint Boolean: GONE when it is false or null, otherwise
            // VISIBLE.
            this.container.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, errorMessage);
        }
    }
    // Bits 0-6 mark the observed view model fields, bit 7 the view model itself, bit 8 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
