package app.bindingadapters;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/** Binding adapter: sets a card's background from a colour resource. */
public final class CardBackgroundBinder {
    private CardBackgroundBinder() {
    }

    public static void setBackgroundColorRes(CardView view, int colorRes) {
        view.setCardBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
