package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment.DaldaTraDialog;

/**
 * Holds the DaldaTraDialog used as this layout's model, set through setDetailsModel.
 */
public abstract class ItemBinding2 extends ViewDataBinding {
    public DaldaTraDialog model;

    public ItemBinding2(Object dataBinder, View view, int localFieldCount) {
        super(dataBinder, view, localFieldCount);
    }

    public abstract void setDetailsModel(DaldaTraDialog dialog);
}
