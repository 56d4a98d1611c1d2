/*
 * Wraps one Card for a recycler list. bind fills the row with the icon that CardType maps from the
 * card's type, the card's text and its number. It also makes a tap on the row call the listener
 * with that same card.
 */
package dk.ok.okbenzin.viewmodels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.ok.okbenzin.constants.CardType;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.brarono.library.collections.RecyclerViewModel;

/**
 * One card row of a list: shows the card in R.layout.item_card and reports a tap on the
 * row to the listener.
 */
public class CardViewModel extends RecyclerViewModel {

    public interface OnCardClickedListener {
        void cardClicked(Card card);
    }

    /**
     * Called only on a tap, so a null listener goes unnoticed until the row is clicked.
     */
    private final OnCardClickedListener _listener;
    private final Card _card;

    public CardViewModel(OnCardClickedListener listener, Card card) {
        _listener = listener;
        _card = card;
    }

    public Card getCard() {
        return _card;
    }

    @Override
    public int getLayoutId() {
        // The list uses this id to inflate the view later passed to bind.
        return R.layout.item_card;
    }

    @Override
    public void bind(View viewToBindTo) {
        ((ImageView) viewToBindTo.findViewById(R.id.image)).setImageResource(CardType.getResourceId(_card.getType()));
        ((TextView) viewToBindTo.findViewById(R.id.cardName)).setText(_card.getText());
        ((TextView) viewToBindTo.findViewById(R.id.cardNumber)).setText(_card.getCardNumber());
        // setOnClickListener replaces any listener left from an earlier bind of the same view, so
        // a tap always reports the card bound last.
        viewToBindTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.cardClicked(_card);
            }
        });
    }
}
