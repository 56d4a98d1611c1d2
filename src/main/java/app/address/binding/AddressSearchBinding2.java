/*
 * Binds the address search page's views to a JalvaNorAutocompleteComponent view model through
 * Android data binding. The constructor maps eight view slots under the root, two of which hold
 * the included header and content layouts handed to PageBinding, and then invalidates everything.
 * setViewModel and the observable-change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the colors
 * and listeners whose bits are set, and writes them into the two cards and their titles before
 * running the included bindings. Invalidation, pending checks and the lifecycle owner are
 * forwarded to both includes.
 */
package app.address.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.jalvanor.JalvaNorAutocompleteComponent;
import dk.ok.android.obrono.R;

public final class AddressSearchBinding2 extends PageBinding {

    /**
     * Eight slots. The static block records that root slot 0 contains the content layout at slot 7
     * and view slot 1 contains the header layout at slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Created lazily in executeBindings on the first pass with a non-null view model, then kept
     * and reused.
     */
    public ClickHandler placeClickListener;
    public ClickHandler addressClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * Slots 2 to 5 are kept as fields because executeBindings writes colors and click listeners
     * into them; slots 0 and 1 are only untagged in the constructor.
     */
    public final MaterialCardView placeCard;
    public final TextView placeTitle;
    public final MaterialCardView addressCard;
    public final TextView addressTitle;

    static {
        // These entries make mapBindings put the included bindings at slots 7 and 6, which the
        // private constructor casts to AddressListBinding and SearchBarBinding.
        sIncludes.setIncludes(0, new String[]{"address_search_content"}, new int[]{7},
                new int[]{R.layout.address_search_content});
        sIncludes.setIncludes(1, new String[]{"address_search_header"}, new int[]{6},
                new int[]{R.layout.address_search_header});
    }

    /**
     * Collects the views under root into the eight-slot array, then delegates to the private
     * constructor.
     */
    public AddressSearchBinding2(@androidx.annotation.NonNull View root, @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private AddressSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 must already hold the included bindings; the superclass keeps them as
        // searchBar and resultsBinding, which are used right below.
        super(bindingComponent, root, (SearchBarBinding) bindings[6], (AddressListBinding) bindings[7]);
        // Makes this binding the container of each include, so a rebind request from either one
        // goes through this binding.
        setContainedBinding(this.searchBar);
        setContainedBinding(this.resultsBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Clearing the tags that mapBindings used to find each view leaves them free for other
        // uses.
        this.placeCard = ((MaterialCardView) bindings[2]);
        this.placeCard.setTag(null);
        this.placeTitle = ((TextView) bindings[3]);
        this.placeTitle.setTag(null);
        this.addressCard = ((MaterialCardView) bindings[4]);
        this.addressCard.setTag(null);
        this.addressTitle = ((TextView) bindings[5]);
        this.addressTitle.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 falls inside every mask in executeBindings (0xf9,
                // 0xc1, 0xc8, 0xc0, 0xd0, 0xe0), so this one bit already forces every block to
                // run.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated too; otherwise their views would keep old values after a
        // full invalidate.
        searchBar.invalidateAll();
        resultsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then each include; pending work anywhere
        // counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (resultsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5, the same id setViewModel notifies, is handled; any other id returns false.
        if (5 == variableId) {
            setViewModel((JalvaNorAutocompleteComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable JalvaNorAutocompleteComponent ViewModel) {
        // Bit 0x40 is part of every mask below except 0xf9's sub-blocks' absence, so a new view
        // model rereads all colors and re-points the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings instead of running it now, so several setters can share one
        // pass.
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes observe with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        resultsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0, 3, 4 and 5 are the four color
        // observables registered in executeBindings. Each handler sets one bit from the flag map
        // at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressSubtitleColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeAddressList((AddressListBinding) object, fieldId);
            case 2 :
                return onChangeSearchBar((SearchBarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAddressTitleColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPlaceTitleColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPlaceSubtitleColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableInt.set notifies with field id 0, so any value change sets bit 0x1, which drives
     * the address card background; other ids return false.
     */
    private boolean onChangeViewModelAddressSubtitleColor(ObservableInt ViewModelAddressSubtitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2. No mask in executeBindings tests it; the includes are still rebound at the end
     * of every pass.
     */
    private boolean onChangeAddressList(AddressListBinding AddressList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, handled the same way as bit 0x2.
     */
    private boolean onChangeSearchBar(SearchBarBinding SearchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the address title text color.
     */
    private boolean onChangeViewModelAddressTitleColor(ObservableInt ViewModelAddressTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the place title text color.
     */
    private boolean onChangeViewModelPlaceTitleColor(ObservableInt ViewModelPlaceTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the place card background.
     */
    private boolean onChangeViewModelPlaceSubtitleColor(ObservableInt ViewModelPlaceSubtitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a change that arrives during
            // binding sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass sees the same view model.
        JalvaNorAutocompleteComponent viewModel = mViewModel;
        int viewModelAddressSubtitleColorGet;
        int viewModelPlaceTitleColorGet;
        int viewModelAddressTitleColorGet;
        int viewModelPlaceSubtitleColorGet;
        ClickHandler viewModelAddressClick;
        ClickHandler viewModelPlaceClick;

        // 0xf9 covers every bit except 0x2 and 0x4. If only those are set, all reads are skipped
        // and the defaults below are never written, because no setter mask matches either.
        if ((dirtyFlags & 0xf9L) != 0) {
                // Example: an addressSubtitleColor change sets only 0x1. 0x1 & 0xc1 is non-zero,
                // while 0xc8, 0xc0, 0xd0 and 0xe0 give 0, so only the address card background is
                // read and written.
                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableInt viewModelAddressSubtitleColor;
                        if (viewModel != null) {
                            viewModelAddressSubtitleColor = viewModel.addressSubtitleColor;
                        } else {
                            viewModelAddressSubtitleColor = null;
                        }
                        // Moves the slot-0 listener to the current observable, or removes it when
                        // null, so the old view model's color stops triggering rebinds.
                        updateRegistration(0, viewModelAddressSubtitleColor);
                        if (viewModelAddressSubtitleColor != null) {
                            viewModelAddressSubtitleColorGet = viewModelAddressSubtitleColor.get();
                        } else {
                            // With no view model or observable, the color is 0 (fully transparent
                            // ARGB), and that value is still written to the card.
                            viewModelAddressSubtitleColorGet = 0;
                        }
                } else {
                        viewModelAddressSubtitleColorGet = 0;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        ObservableInt viewModelAddressTitleColor;
                        if (viewModel != null) {
                            viewModelAddressTitleColor = viewModel.addressTitleColor;
                        } else {
                            viewModelAddressTitleColor = null;
                        }
                        updateRegistration(3, viewModelAddressTitleColor);
                        if (viewModelAddressTitleColor != null) {
                            viewModelAddressTitleColorGet = viewModelAddressTitleColor.get();
                        } else {
                            viewModelAddressTitleColorGet = 0;
                        }
                } else {
                        viewModelAddressTitleColorGet = 0;
                }
                // Listeners need a non-null view model. Otherwise both stay null, and the cards
                // get null click listeners when 0xc0 matches.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                        // listeners are created once and re-pointed at the current view model
                        viewModelPlaceClick = this.placeClickListener;
                        if (viewModelPlaceClick == null) {
                            viewModelPlaceClick = new ClickHandler(1);
                            this.placeClickListener = viewModelPlaceClick;
                        }
                        viewModelPlaceClick.setPresenter(viewModel);
                        viewModelAddressClick = this.addressClickListener;
                        if (viewModelAddressClick == null) {
                            viewModelAddressClick = new ClickHandler(0);
                            this.addressClickListener = viewModelAddressClick;
                        }
                        viewModelAddressClick.setPresenter(viewModel);
                } else {
                        viewModelPlaceClick = null;
                        viewModelAddressClick = null;
                }
                // 0xd0 is bit 0x10 plus the view-model and invalidate bits.
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableInt viewModelPlaceTitleColor;
                        if (viewModel != null) {
                            viewModelPlaceTitleColor = viewModel.placeTitleColor;
                        } else {
                            viewModelPlaceTitleColor = null;
                        }
                        updateRegistration(4, viewModelPlaceTitleColor);
                        if (viewModelPlaceTitleColor != null) {
                            viewModelPlaceTitleColorGet = viewModelPlaceTitleColor.get();
                        } else {
                            viewModelPlaceTitleColorGet = 0;
                        }
                } else {
                        viewModelPlaceTitleColorGet = 0;
                }
                // 0xe0 is bit 0x20 plus the view-model and invalidate bits.
                if ((dirtyFlags & 0xe0L) != 0) {
                        ObservableInt viewModelPlaceSubtitleColor;
                        if (viewModel != null) {
                            viewModelPlaceSubtitleColor = viewModel.placeSubtitleColor;
                        } else {
                            viewModelPlaceSubtitleColor = null;
                        }
                        updateRegistration(5, viewModelPlaceSubtitleColor);
                        if (viewModelPlaceSubtitleColor != null) {
                            viewModelPlaceSubtitleColorGet = viewModelPlaceSubtitleColor.get();
                        } else {
                            viewModelPlaceSubtitleColorGet = 0;
                        }
                } else {
                        viewModelPlaceSubtitleColorGet = 0;
                }
        } else {
                viewModelPlaceSubtitleColorGet = 0;
                viewModelAddressTitleColorGet = 0;
                viewModelAddressSubtitleColorGet = 0;
                viewModelPlaceClick = null;
                viewModelPlaceTitleColorGet = 0;
                viewModelAddressClick = null;
        }
        // Runs only for the view-model or invalidate bits: the includes get the same view model
        // and the cards get the listeners built above.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.searchBar.setViewModel(viewModel);
            this.resultsBinding.setViewModel(viewModel);
            this.placeCard.setOnClickListener(viewModelPlaceClick);
            this.addressCard.setOnClickListener(viewModelAddressClick);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The place subtitle color becomes the card background, not a text color.
            this.placeCard.setCardBackgroundColor(viewModelPlaceSubtitleColorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.placeTitle.setTextColor(viewModelPlaceTitleColorGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Likewise, the address subtitle color becomes the address card background.
            this.addressCard.setCardBackgroundColor(viewModelAddressSubtitleColorGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.addressTitle.setTextColor(viewModelAddressTitleColorGet);
        }
        // The includes run last, after their view model was set above, so they bind the new one in
        // this same pass.
        ViewDataBinding.executeBindingsOn(searchBar);
        ViewDataBinding.executeBindingsOn(resultsBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.addressSubtitleColor
        flag 1 (0x2L): addressList
        flag 2 (0x4L): searchBar
        flag 3 (0x8L): viewModel.addressTitleColor
        flag 4 (0x10L): viewModel.placeTitleColor
        flag 5 (0x20L): viewModel.placeSubtitleColor
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
