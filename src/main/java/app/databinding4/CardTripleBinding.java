/*
 * Abstract base holding three CardViews and a ViewVisibilityState model. The 3 passed to
 * ViewDataBinding reserves observable slots 0 to 2, which CardIconsBinding uses for the model's
 * three visibility flags. CardIconsBinding's setModel stores the model and requests a rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favoritelocations.ViewVisibilityState;

public abstract class CardTripleBinding extends ViewDataBinding {

    public CardTripleBinding(DataBindingComponent component, View view,
                             CardView firstCard, CardView secondCard, CardView thirdCard) {
        super((Object) component, view, 3);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }

    public ViewVisibilityState model;

    public abstract void setModel(ViewVisibilityState model);

    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
}
