/*
 * Binds one message card to an ItemMessageViewModel: it fills the header, date and description
 * text views, colors the date by read state and sends card clicks to the view model. setVariable
 * and onFieldChange only record dirty bits and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock, recomputes only the values whose bits are set, and
 * writes them to the views. The four observable fields are registered in slots 0 to 3, matching
 * the cases in onFieldChange.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.brarono.okbilistkit.R;

import app.bindingadapters.TextColorBindingAdapter;

import shape.dk.okbil.pages.messages.ItemMessageViewModel;

public final class MessageItemBinding extends MessageItemBindingBase {

    /**
     * Created on first bind and then reused, so rebinding to another view model only retargets it
     * instead of allocating a new listener.
     */
    public ClickHandler clickHandler;
    // bits 0-3: observed fields of the view model, bit 4: view model, bit 5: invalidate all
    public long dirtyFlags = -1L;
    public final CardView messageCard;

    public MessageItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's four tagged views into an array whose indexes the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.messageCard = (CardView) bindings[0];
        // The lookup tags are not needed once the views are captured, so they are cleared.
        this.messageCard.setTag(null);
        ((TextView) this.messageDate).setTag(null);
        ((TextView) this.messageHeader).setTag(null);
        ((TextView) this.messageIndicator).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every block mask in
                // executeBindings contains 0x20, so this one bit forces every value to be
                // recomputed.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one accepted; any other id returns false and changes nothing.
        // The view model is stored directly, then bit 0x10 makes every block recompute, since all
        // their masks include it.
        if (5 == variableId) {
            this.messageViewModel = (ItemMessageViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 header text, 1 date, 2 isRead, 3
        // description. Only fieldId 0, meaning the whole observable changed, marks a bit;
        // returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int messageDateTextColor = 0;
        java.lang.String messageHeaderText = null;
        java.lang.String messageDateText = null;
        java.lang.String messageDescriptionText = null;
        java.lang.Boolean messageViewModelIsRead = null;
        ObservableField<java.lang.String> messageViewModel$headerText = null;
        ObservableField<java.lang.String> messageViewModel$date = null;
        ObservableField<java.lang.Boolean> messageViewModel$isRead = null;
        ObservableField<java.lang.String> messageViewModel$descriptionText = null;
        ClickHandler viewModelShowMessage = null;

        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemMessageViewModel viewModel = (ItemMessageViewModel) messageViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each block runs when its field bit, the view-model bit or the invalidate bit is set;
            // for example a header text change sets only 0x1, so 0x31 matches here while the date,
            // read and description blocks are skipped.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        // read messageViewModel.headerText
                        messageViewModel$headerText = viewModel.headerText;
                    }
                // Re-registers slot 0 on the current field, dropping the listener on a previous
                // view model's field; a null field leaves the slot unobserved and the header text
                // null.
                updateRegistration(0, messageViewModel$headerText);


                if (messageViewModel$headerText != null) {
                    // read messageViewModel.headerText.get()
                    messageHeaderText = messageViewModel$headerText.get();
                }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (viewModel != null) {
                        // read messageViewModel.date
                        messageViewModel$date = viewModel.date;
                    }
                updateRegistration(1, messageViewModel$date);


                if (messageViewModel$date != null) {
                    // read messageViewModel.date.get()
                    messageDateText = messageViewModel$date.get();
                }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (viewModel != null) {
                        // read messageViewModel.isRead
                        messageViewModel$isRead = viewModel.isRead;
                    }
                updateRegistration(2, messageViewModel$isRead);


                if (messageViewModel$isRead != null) {
                    // read messageViewModel.isRead.get()
                    messageViewModelIsRead = messageViewModel$isRead.get();
                }

                // A null field or value unboxes to false, so an unknown read state takes the
                // unread branch.
                boolean isRead = ViewDataBinding.safeUnbox(messageViewModelIsRead);
                dirtyFlags |= isRead ? 128L : 64L;
                // Read messages get message_date_unread_color and unread ones ok_cvi_red_600; the
                // id is applied below under the same 0x34 mask, so it is never used without being
                // computed here.
                messageDateTextColor = isRead ? R.color.message_date_unread_color : dk.brarono.okdevicekit.R.color.ok_cvi_red_600;
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (viewModel != null) {
                        // read messageViewModel.descriptionText
                        messageViewModel$descriptionText = viewModel.descriptionText;
                    }
                updateRegistration(3, messageViewModel$descriptionText);


                if (messageViewModel$descriptionText != null) {
                    // read messageViewModel.descriptionText.get()
                    messageDescriptionText = messageViewModel$descriptionText.get();
                }
            }
            // With no view model the handler stays null, and the listener set below then clears
            // any earlier click handler on the card.
            if (((dirtyFlags & 0x30L) != 0)  && viewModel != null) {

                    // reuse the click handler and point it at the current view model
                    viewModelShowMessage = (clickHandler == null) ? (clickHandler = new ClickHandler(5)) : clickHandler;
                    viewModelShowMessage.setTarget(viewModel);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                    this.messageCard.setOnClickListener(viewModelShowMessage);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText((TextView) this.messageDate, messageDateText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter receives a color resource id taken from R.color, not a resolved color
            // value.
            TextColorBindingAdapter.setTextColorRes((TextView) this.messageDate, messageDateTextColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText((TextView) this.messageHeader, messageHeaderText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The description text is written into messageIndicator.
            TextViewBindingAdapter.setText((TextView) this.messageIndicator, messageDescriptionText);
        }
    }
}
