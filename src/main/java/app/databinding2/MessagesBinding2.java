/*
 * Binds the messages screen's view model to a list, an error view, an empty-state text, a view
 * switcher, a content container and a permission view. Bits in dirtyFlags name what changed: 0x1
 * the consent flag, 0x2 the view state, 0x4 the item list, 0x8 a new view model and 0x10 a full
 * invalidation. executeBindings takes and clears them under the lock and updates only the view
 * groups whose mask overlaps the taken bits. It registers the three observables in slots 0 to 2 so
 * that onFieldChange can set bits 0x1, 0x2 and 0x4 when they change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.bindingadapters.ErrorViewKt;
import app.bindingadapters.SwitcherBindings;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import shape.dk.okbil.pages.messages.MessagesViewModel;
import shape.dk.okbil.pages.messages.State;
import shape.dk.okbil.pages.messages.ui.MessagesPermissionView;

public final class MessagesBinding2 extends MessagesBinding {

    /**
     * Maps the toolbar and the empty-state layout to slots 7 and 8; neither gets any value set in
     * executeBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static
    {
        viewIds.put(R.id.toolbar, 7);
        viewIds.put(R.id.list_messages_empty_state, 8);
    }

    public long dirtyFlags = -1L;

    public final LinearLayout container;
    public final ViewSwitcher switcher;
    public final TextView emptyText;
    public final MessagesPermissionView permissionView;

    public MessagesBinding2(View view, DataBindingComponent parmBindingComponent) {
        // Views are mapped first so the base class can receive the list and the error view
        this(view, parmBindingComponent, mapBindings(parmBindingComponent, view, 9, null, MessagesBinding2.viewIds));
    }

    /**
     * Slots: 0 root, 1 container, 2 switcher, 3 empty text, 4 message list, 5 error view, 6
     * permission view; the list and error view go to the superclass constructor.
     */
    private MessagesBinding2(View view, DataBindingComponent parmBindingComponent, Object[] arr) {

        super(parmBindingComponent, view, (RecyclerView) arr[4], (ErrorView) arr[5]);

        LinearLayout listState = (LinearLayout) arr[8];
        Toolbar toolbar = (Toolbar) arr[7];

        this.messagesList.setTag(null);
        this.errorView.setTag(null);

        ((LinearLayout) arr[0]).setTag(null);

        this.container = (LinearLayout) arr[1];
        this.container.setTag(null);

        this.switcher = (ViewSwitcher) arr[2];
        this.switcher.setTag(null);
        this.emptyText = ((TextView)arr[3]);
        this.emptyText.setTag(null);
        this.permissionView = ((MessagesPermissionView)arr[6]);
        this.permissionView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flag = 0L;

        View.OnClickListener onErrorButtonClicked = null;

        int emptyStateTextId = 0, erroButtonTextId = 0;
        int errorIconId = 0, errorTitleId = 0;

        int visible = 0;
        int gone = 0;

        State switcherState = null;

        ObservableArrayList items = null;
        OnItemBind<Object> itemView = null;

        synchronized (this)
        {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        MessagesViewModel model = mViewModel;
        ObservableField<Boolean> consentObservable = null;

        ObservableField<State> switcherStateObservable = null;

        if ((flag & 0x1F) != 0) {

            // 0x18 covers a new model and a full invalidation. The error texts, icon, listener and
            // empty-state text are plain values, so only those two events reread them; with a null
            // model all ids stay 0.
            if ((flag & 0x18) != 0) {
                if (model != null) {

                    onErrorButtonClicked = model.getOnErrorButtonClicked();

                    errorTitleId = model.getErrorTitle();
                    errorIconId = model.getErrorIcon();

                    emptyStateTextId = model.getEmptyStateText();
                    erroButtonTextId = model.getErrorButtonText();
                }
            }

            if ((flag & 0x19) != 0) {
                if (model != null) consentObservable = model.getShowConsent();

                // Registering slot 0 is what makes later changes to the consent field arrive at
                // onFieldChange case 0. It also runs on a model change, so the new model's field
                // is the one watched.
                updateRegistration(0, consentObservable);

                // A missing field or a null value unboxes to false.
                boolean showConsentFlag = ViewDataBinding.safeUnbox(consentObservable != null ? consentObservable.get() : null);

                // Bits 0xA0 and 0x140 only record the branch taken and are not read later.
                if ((flag & 0x19) != 0) flag = showConsentFlag ? flag | 0x140 : flag | 0xA0;

                // Container and permission view always get opposite values. Consent true gives the
                // container 8 (GONE) and the permission view 0 (VISIBLE); false gives the reverse.
                gone = showConsentFlag ? 8 : 0;
                visible = showConsentFlag ? 0 : 8;
            }

            if ((flag & 0x1C) != 0) {
                if (model != null) {
                    itemView = model.getItemView();
                    items = model.getItems();
                }

                updateRegistration(2, items);
            }

            if ((flag & 0x1A) != 0) {
                if (model != null) switcherStateObservable = model.getViewState();

                updateRegistration(1, switcherStateObservable);
                if (switcherStateObservable != null) switcherState = switcherStateObservable.get();
            }
        }
        // Only passes that follow invalidateAll carry 0x10, so these list settings are not redone
        // on plain model or field changes.
        if ((flag & 0x10) != 0L) {

            int apiVersion = ViewDataBinding.getBuildSdkInt();

            // setStateListAnimator exists from API 21, so older devices skip it; the item animator
            // is cleared on all versions.
            if (apiVersion >= 21)  this.messagesList.setStateListAnimator(null);
            this.messagesList.setItemAnimator(null);
        }

        if ((flag & 0x1C) != 0) {
            // Rebuilt when the items list, the model or everything changed; a null itemView or
            // null items from a null model are passed as they are.
            BindingRecyclerViewAdapters.setAdapter(messagesList, BindingCollectionAdapters.toItemBinding(itemView), items, null, null, null, null);
        }


        if ((flag & 0x18) != 0L) {
            ErrorViewKt.setButtonTextRes(errorView, erroButtonTextId);

            ErrorViewKt.setImageRes(errorView, errorIconId);
            ErrorViewKt.setTitleRes(errorView, errorTitleId);
            ErrorViewKt.setOnButtonClickListener(errorView, onErrorButtonClicked);

            this.emptyText.setText(emptyStateTextId);
            // The permission view gets the same view model, including null.
            this.permissionView.setViewModel(model);
        }

        if ((flag & 0x19) != 0) {
            this.container.setVisibility(gone);
            this.permissionView.setVisibility(visible);
        }

        if ((flag & 0x1A) != 0) {
            SwitcherBindings.setState(this.switcher, switcherState);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
    {
        switch (paramInt1) {
            default:
                return false;
            case 0:
                // The third argument is the field id; only 0 is treated as a change, and any other
                // id returns false without marking anything dirty.
                if (paramInt2 != 0) return false;
                return onChangeMessagesViewModelShowConsent((ObservableField<Boolean>)paramObject);
            case 1:
                if (paramInt2 != 0) return false;
                return onChangeMessagesViewModelViewState((ObservableField<State>)paramObject);
            case 2:
                if (paramInt2 != 0) return false;
                return onChangeMessagesViewModelItems((ObservableArrayList)paramObject);
        }
    }

    /**
     * Each handler only sets its bit and returns true; the matching views update on the next
     * executeBindings.
     */
    private boolean onChangeMessagesViewModelShowConsent(ObservableField<Boolean> paramObservableField) {
        synchronized (this)
        {
            dirtyFlags = (0x1 | dirtyFlags);
        }
        return true;
    }

    private boolean onChangeMessagesViewModelViewState(ObservableField<State> paramObservableField)
    {
        synchronized (this)
        {
            this.dirtyFlags = (0x2 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeMessagesViewModelItems(ObservableArrayList<Object> paramObservableArrayList)
    {
        synchronized (this)
        {
            this.dirtyFlags = (0x4 | this.dirtyFlags);
        }
        return true;
    }

    @Override
    public final void setViewModel(MessagesViewModel messagesViewModel)
    {
        MessagesBinding2.this.mViewModel = messagesViewModel;
        synchronized (this)
        {
            // ORing keeps a pending 0x10, so setting the model before the first pass still applies
            // the one-time list setup.
            dirtyFlags = (0x8 | dirtyFlags);
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableIndex, Object value)
    {

        boolean valid = false;

        // Only variable id 5 is accepted, the same id passed to notifyPropertyChanged.
        switch (variableIndex)
        {
            case 5:
                setViewModel((MessagesViewModel)value);
                valid = true;

            break;
            default:
                valid = false;
        }

        return valid;
    }

}
