/*
 * Declares the abstract binding for a gift card activation screen: it holds its view model and
 * leaves how setViewModel applies that model to the subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.giftcard_campaign.GiftcardActivationViewModel;

public abstract class GiftcardActivationBinding extends ViewDataBinding {

    public GiftcardActivationViewModel mViewModel;

    public abstract void setViewModel(@Nullable GiftcardActivationViewModel viewModel);

    public GiftcardActivationBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
