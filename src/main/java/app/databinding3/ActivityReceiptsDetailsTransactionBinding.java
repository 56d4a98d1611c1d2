package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.receipts2.ReceiptViewModel;

import dk.ok.android.obrono.R;

/**
 * Binds the transaction section of a receipt: the product with the amount paid (the base's title
 * and subtitle), the price per unit and the quantity rows, the roaming start-up fee row, and the
 * included time details, which get the same ReceiptViewModel.
 */
public final class ActivityReceiptsDetailsTransactionBinding extends AbstractTwoTextBinding {

    /**
     * Eleven bound views: the root at 0, the texts and rows at 1 to 9, and the included time
     * details at 10 (inside the root).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

    static {
        sIncludes.setIncludes(0, new String[]{"activity_receipts_details_transaction_timedetails"},
                new int[]{10}, new int[]{R.layout.activity_receipts_details_transaction_timedetails});
    }

    /**
     * Bits 0x1 to 0x80 are product, quantity, quantityDescription, quantityPriceDescription,
     * quantityAmountText, amountInclVAT, roamingStartUpFee and roamingStartUpFeeText; 0x100 is the
     * included time details, 0x200 a new view model and 0x400 a full rebind. The all-ones start
     * is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;
    public final TextView unitPriceTitle;
    public final TextView unitPrice;
    public final TextView quantityTitle;
    public final TextView quantityAmount;
    public final LinearLayout startUpFeeRow;
    public final TextView startUpFee;
    public final LinearLayout unitPriceRow;
    public final TransactionDetailBinding timeDetails;

    public ActivityReceiptsDetailsTransactionBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, null));
    }

    private ActivityReceiptsDetailsTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the product and 2 the amount paid: the base's title and subtitle.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.unitPriceTitle = (TextView) bindings[3];
        this.unitPriceTitle.setTag(null);
        this.unitPrice = (TextView) bindings[4];
        this.unitPrice.setTag(null);
        this.quantityTitle = (TextView) bindings[5];
        this.quantityTitle.setTag(null);
        this.quantityAmount = (TextView) bindings[6];
        this.quantityAmount.setTag(null);
        this.startUpFeeRow = (LinearLayout) bindings[7];
        this.startUpFeeRow.setTag(null);
        this.startUpFee = (TextView) bindings[8];
        this.startUpFee.setTag(null);
        this.unitPriceRow = (LinearLayout) bindings[9];
        this.unitPriceRow.setTag(null);
        this.timeDetails = (TransactionDetailBinding) bindings[10];
        setContainedBinding(this.timeDetails);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        timeDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return timeDetails.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 is the view model, as in the other receipt sections.
        if (5 == variableId) {
            setViewModel((ReceiptViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReceiptViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The start-up fee is LiveData, observed through the owner; the time details follow it.
        super.setLifecycleOwner(lifecycleOwner);
        timeDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks bit 1 << n; slot 8 is the included time details.
        if (localFieldId < 0 || localFieldId > 8 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptViewModel viewModel = this.mViewModel;
        String product = null;
        String quantity = null;
        String quantityDescription = null;
        String quantityPriceDescription = null;
        String quantityAmountText = null;
        String amountInclVAT = null;
        String roamingStartUpFee = null;
        String roamingStartUpFeeText = null;
        // 0x600: a new view model or a full rebind re-reads every field.
        if ((dirtyFlags & 0x601L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getProduct() : null;
            updateRegistration(0, field);
            product = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getQuantity() : null;
            updateRegistration(1, field);
            quantity = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getQuantityDescription() : null;
            updateRegistration(2, field);
            quantityDescription = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getQuantityPriceDescription() : null;
            updateRegistration(3, field);
            quantityPriceDescription = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getQuantityAmountText() : null;
            updateRegistration(4, field);
            quantityAmountText = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.getAmountInclVAT() : null;
            updateRegistration(5, field);
            amountInclVAT = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            MutableLiveData<String> data = viewModel != null ? viewModel.getRoamingStartUpFee() : null;
            updateLiveDataRegistration(6, data);
            roamingStartUpFee = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x680L) != 0) {
            MutableLiveData<String> data = viewModel != null ? viewModel.getRoamingStartUpFeeText() : null;
            updateLiveDataRegistration(7, data);
            roamingStartUpFeeText = data != null ? data.getValue() : null;
        }

        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(titleView, product);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // A receipt still being made has no amount yet (null): the amount is hidden.
            TextViewBindingAdapter.setText(subtitleView, amountInclVAT);
            subtitleView.setVisibility(amountInclVAT != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(unitPriceTitle, quantityDescription);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Without a price per unit the row is hidden.
            TextViewBindingAdapter.setText(unitPrice, quantity);
            unitPriceRow.setVisibility(quantity != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(quantityTitle, quantityPriceDescription);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(quantityAmount, quantityAmountText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The fee row shows only for a charge that has a start-up fee.
            startUpFeeRow.setVisibility(roamingStartUpFee != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(startUpFee, roamingStartUpFeeText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            timeDetails.setViewModel(viewModel);
        }
        executeBindingsOn(timeDetails);
    }
}
