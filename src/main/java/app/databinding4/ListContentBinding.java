/*
 * Shows a sponsor-club list model in a recycler view. setList stores the model and sets bit 0x2, a
 * change to its observable item list sets bit 0x1 through slot 0, and invalidateAll sets 0x4. When
 * any of these bits is set, executeBindings rebuilds the recycler adapter from the model's event
 * channel and items. Only a full rebind also clears the item animator.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ListContentBinding extends ListBinding2 {
  /**
   * Bits follow the flag mapping at the end of the class.
   */
  public long mDirtyFlags;

  public ListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      RecyclerView recyclerView) {
    super(bindingComponent, root, recyclerView);
  }

  /**
   * Binds an inflated share_sponsor_club_list: two slots, the root LinearLayout at 0 and the
   * recycler view at 1.
   */
  public ListContentBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)[1]);
    mDirtyFlags = -1;
    recyclerView.setTag(null);
    root.setTag(null);
    setRootTag(root);
    // rebind dirty notifications
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
            // Delegating means both paths store the model, set bit 0x2 and request the rebind.
            setList((app.sponsor.ShareSponsorClubListViewModel) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
}

  @Override
  public void setList(@Nullable app.sponsor.ShareSponsorClubListViewModel list) {
    this.mList = list;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListItems((ObservableArrayList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListItems(ObservableArrayList listItems, int fieldId) {
    // Only a whole-list change (field id 0) marks the view dirty and returns true.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once, so the whole pass uses a single snapshot even if setList runs
    // meanwhile.
    app.sponsor.ShareSponsorClubListViewModel list = mList;
    ObservableArrayList listItems = null;
    app.coroutines.ItemBindingSelector listEventChannel = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (list != null) {
            // read list.eventChannel
            listEventChannel = list.eventChannel;
            // read list.items
            listItems = list.sponsorItems;
        }
        // Runs even when list is null, which drops the listener from any previously registered
        // item list.
        updateRegistration(0, listItems);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The animator is cleared only on a full rebind, which the constructor requests once.
        this.recyclerView.setItemAnimator(null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Any of the three bits rebuilds the adapter; with a null list, both the item-binding
        // source and the items passed in are null.
        BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(listEventChannel),
            listItems, null, null, null, null);
    }
  }

  /* flag mapping
      flag 0 (0x1L): list.items
      flag 1 (0x2L): list
      flag 2 (0x4L): rebind all
    flag mapping end*/
}
