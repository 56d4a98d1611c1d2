/*
 * Binds a veltetec.VelteTecSubscriptionViewModel to a card with a subscription row, title, price,
 * status, subtitle and details layout. Three observable slots (vehicle description,
 * vehicle-not-found flag, registration number) report through onFieldChange. The subscription and
 * the allowed flag are plain getters, read only when the view model is replaced or everything is
 * invalidated. executeBindings zeroes the dirty bits under the lock, computes texts and
 * visibilities for the set bits, then writes each view under the same mask. Card clicks reach
 * onSelected via clickListener, which builds a popover through the view model's callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.GenericBinding;

import app.util.dispatch.DispatchRunnable;
import app.util.dispatch.IndexCallback;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;
import dk.brarono.jalverex.entities.VelteTecSubscription;

import dialogs.DaldaTraViewModel;
import dialogs.PointerCallback;

import shape.dk.okbil.library.OKDaldaTraCreator;

import app.subscription.VelteTecSubscriptionViewModel;

import subscriptions.SubscriptionCardItem;


/**
 * Binds a BindableVelteTecSubscriptionViewModel to a card with a subscription row, status, price,
 * subtitle and details. Card clicks arrive in onSelected.
 */
public final class WashCardBinding extends GenericBinding implements IndexCallback {
    // The bound item (variable 5): a listed subscription with its vehicle.
    public veltetec.VelteTecSubscriptionViewModel bindableVelteTecSubscriptionViewModel;
    // views with ids but without binding expressions
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final DispatchRunnable clickListener;
    /**
     * Dirty bits: 1 = vehicleDescription, 2 = vehicleNotFound, 4 = registrationNumber, 8 = view model
     * replaced, 16 = full invalidate. Starting at -1 marks everything pending.
     */
    public long pendingFlags = -1L;
    public final LinearLayout subscriptionRow;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final LinearLayoutCompat detailsLayout;

    static {
        // okcard_image and divider have ids but no expressions. This map places them at slots 8
        // and 9 of the ten that mapBindings fills.
        VIEW_ID_MAP.put(R.id.okcard_image, 8);
        VIEW_ID_MAP.put(dk.brarono.okbilistkit.R.id.divider, 9);
    }

    public WashCardBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, VIEW_ID_MAP));
    }

    private WashCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The divider (slot 9) and the card (slot 5) go to the base class. The card is read back
        // through second, both here and in executeBindings.
        super(component, view, (View) bindings[9], (CardView) bindings[5]);
        ImageView cardImage = (ImageView) bindings[8];
        CardView card = (CardView) this.second;
        card.setTag(null);
        LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        subscriptionRow = ((LinearLayout) bindings[1]);
        this.subscriptionRow.setTag(null);
        titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        detailsLayout = (LinearLayoutCompat) bindings[7];
        this.detailsLayout.setTag(null);
        setRootTag(view);
        // This binding is the IndexCallback the listener reports to. The listener has to exist
        // before the bit-16 pass hands it to df_2.a.
        clickListener = new DispatchRunnable(this, 1, 0);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        veltetec.VelteTecSubscriptionViewModel viewModel = this.bindableVelteTecSubscriptionViewModel;
        String subscriptionIdText = null;
        String vehicleDescriptionText;
        int detailsVisibility;
        String subscriptionTitle;
        int statusVisibility;
        int rowVisibility;
        // 0x1F covers all five bits, so this block runs whenever anything is pending.
        if ((dirtyFlags & 0x1F) != 0L) {
            // 0x19 is 1|8|16: the vehicle description is re-read on its own change, a new view
            // model or a full invalidate.
            if ((dirtyFlags & 0x19) != 0L) {
                ObservableField vehicleDescription;
                if (viewModel != null)
                    vehicleDescription = viewModel.getVehicleDescription();
                else
                    vehicleDescription = null;
                // Slot 0 is re-registered each pass so its listener follows the current view
                // model's field, or is dropped when there is none.
                updateRegistration(0, vehicleDescription);
                if (vehicleDescription != null)
                    vehicleDescriptionText = (String) vehicleDescription.get();
                else
                    vehicleDescriptionText = null;
            } else {
                vehicleDescriptionText = null;
            }
            // subscription and hasVelteTec are plain fields, not observables. They refresh only on
            // bit 8 or 16 (mask 0x18).
            long subscriptionFlags = dirtyFlags & 0x18;
            // Starts as GONE (8) and only becomes VISIBLE (0) below when the flag is set.
            statusVisibility = View.GONE;
            if (subscriptionFlags != 0L) {
                VelteTecSubscription subscription;
                boolean hasVelteTec;
                if (viewModel != null) {
                    subscription = viewModel.getSubscription();
                    // hasVelteTec comes from getAllowed(), and only that value decides whether the
                    // details layout is shown.
                    hasVelteTec = viewModel.getAllowed();
                } else {
                    subscription = null;
                    hasVelteTec = false;
                }
                if (subscriptionFlags != 0L) {
                    if (hasVelteTec)
                        dirtyFlags |= 1024L;
                    else
                        dirtyFlags |= 512L;
                }
                // Example: for a view model whose getAllowed() returns false, detailsVisibility is
                // GONE and the subtitle gets the subscription's title, or null with no
                // subscription.
                subscriptionTitle = subscription != null ? subscription.getTitle() : null;
                if (!hasVelteTec)
                    detailsVisibility = View.GONE;
                else
                    detailsVisibility = View.VISIBLE;
            } else {
                subscriptionTitle = null;
                detailsVisibility = View.VISIBLE;
            }
            // 0x1A is 2|8|16. Row and status visibility depend on the view model's vehicleNotFound.
            long vehicleFoundFlags = dirtyFlags & 0x1A;
            if (vehicleFoundFlags != 0L) {
                ObservableBoolean vehicleFound;
                if (viewModel != null)
                    vehicleFound = viewModel.getVehicleNotFound();
                else
                    vehicleFound = null;
                // Slot 1 follows the ObservableBoolean from getVehicleNotFound. Example: its
                // change alone gives flags 2, which skips the 0x19, 0x18 and 0x1C blocks, so only
                // row and status visibility are rewritten.
                updateRegistration(1, vehicleFound);
                boolean found;
                if (vehicleFound != null)
                    found = vehicleFound.get();
                else
                    found = false;
                if (vehicleFoundFlags != 0L) {
                    if (found)
                        dirtyFlags |= 320L;
                    else
                        dirtyFlags |= 160L;
                }
                // a set flag hides the subscription row and shows the status
                rowVisibility = found ? View.GONE : View.VISIBLE;
                // Example: a true value gives rowVisibility GONE and statusVisibility VISIBLE. A
                // false value keeps status at its initial GONE and the row VISIBLE.
                if (found)
                    statusVisibility = View.VISIBLE;
            } else {
                statusVisibility = View.VISIBLE;
                rowVisibility = View.VISIBLE;
            }
            // 0x1C is 4|8|16: the registration number is re-read on its own change, a new view
            // model or a full invalidate.
            if ((dirtyFlags & 0x1C) != 0L) {
                ObservableField subscriptionId;
                if (viewModel != null)
                    subscriptionId = viewModel.getRegistrationNumber();
                else
                    subscriptionId = null;
                // Slot 2 holds the registration-number field, and its changes come back as
                // localFieldId 2, which sets bit 4.
                updateRegistration(2, subscriptionId);
                if (subscriptionId != null)
                    subscriptionIdText = (String) subscriptionId.get();
            }
        } else {
            vehicleDescriptionText = null;
            subscriptionTitle = null;
            statusVisibility = View.VISIBLE;
            rowVisibility = View.VISIBLE;
            detailsVisibility = View.VISIBLE;
        }
        // The card's clickListener goes to df_2.a only on the full invalidate, not when the view
        // model changes.
        if ((0x10 & dirtyFlags) != 0L)
            df_2.a((CardView) this.second, this.clickListener);
        // Row and status visibility share mask 0x1A with the block that computed them, so both
        // always come from the same flag value.
        if ((dirtyFlags & 0x1A) != 0L) {
            this.subscriptionRow.setVisibility(rowVisibility);
            this.statusView.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x1C) != 0L) {
            // The registration number text is written to both titleView and statusView.
            TextViewBindingAdapter.setText(this.titleView, subscriptionIdText);
            TextViewBindingAdapter.setText(this.statusView, subscriptionIdText);
        }
        if ((dirtyFlags & 0x19) != 0L)
            TextViewBindingAdapter.setText(this.priceView, vehicleDescriptionText);
        // Subtitle and details layout share mask 0x18 because their sources are plain getters with
        // no observable to report changes. They refresh only when the view model is set or
        // everything is invalidated.
        if ((dirtyFlags & 0x18) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subscriptionTitle);
            this.detailsLayout.setVisibility(detailsVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 16L;
        }
        requestRebind();
    }

    // Opens the free wash subscription flow when the card is clicked.
    @Override
    public final void onSelected(int sourceId) {
        veltetec.VelteTecSubscriptionViewModel viewModel = this.bindableVelteTecSubscriptionViewModel;
        // A null view model or a null getCallback() result drops the click, and sourceId is not
        // read.
        if (viewModel != null) {
            OKDaldaTraCreator flowBuilder = viewModel.getCallback();
            if (flowBuilder != null) {
                PointerCallback callback = PointerCallback.INSTANCE;
                // The card item is built with the shared PointerCallback.INSTANCE, which is also
                // passed to createDaldaTra. Its wrap height is set to true before it is handed
                // over.
                DaldaTraViewModel cardItem = new SubscriptionCardItem(callback);

                cardItem.getWrapHeight().set(true);

                // The popover gets a new app.subscription VelteTecSubscriptionViewModel, a type
                // distinct from the bound veltetec one, wrapping the subscription read at click
                // time rather than at the last binding pass.
                flowBuilder.createDaldaTra(cardItem, callback, true, false, null).showPopover(new VelteTecSubscriptionViewModel(viewModel.getSubscription()), true);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 2 sets bit 4, 1 sets bit 2 and 0 sets bit 1. Only fieldId 0 marks a bit and
        // returns true.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
            ObservableBoolean flag = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 2L;
                    return true;
                }
            }
            return false;
        }
        ObservableField field = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            this.bindableVelteTecSubscriptionViewModel = ((veltetec.VelteTecSubscriptionViewModel) variable);
            synchronized (this) {
                // Bit 8 lies in 0x19, 0x18, 0x1A and 0x1C but not in 0x10. A new view model
                // therefore refreshes every view and moves all three registrations, but skips the
                // click setup.
                this.pendingFlags = (0x8 | this.pendingFlags);
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
