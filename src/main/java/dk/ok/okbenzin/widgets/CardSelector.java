/*
 * Shows one card name at a time from a list and lets the user step through the list with left and
 * right arrow buttons that wrap around at either end. setCards must be called after the child
 * views are bound, because it touches the buttons and the name view; it shows and wires the arrows
 * only for more than one card, then renders the card at the current index. Each arrow click moves
 * the index, fades the old name out and the new one in, and reports the new card to the listener
 * if one is set. The index is the only selection state, and getSelectedCard reads it.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.utils.StringHelper;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

@EViewGroup(R.layout.card_selector)
public class CardSelector extends LinearLayout implements View.OnClickListener {

    /**
     * Optional; onClick checks it for null before each call, so clicks work without a listener.
     */
    protected OnCardSelectListener _onCardSelectListener;

    @ViewById(R.id.cardName)
    protected TextView cardName;

    @ViewById(R.id.btnLeft)
    protected ImageView btnLeft;

    @ViewById(R.id.btnRight)
    protected ImageView btnRight;

    @AnimationRes(R.anim.fade_in)
    protected Animation fade_in;

    @AnimationRes(R.anim.fade_out)
    protected Animation fade_out;

    /**
     * Index into _cards of the card on screen; it starts at the first card and onClick keeps it
     * between 0 and size - 1.
     */
    private int _selectedCard = 0;
    private List<Card> _cards;

    public CardSelector(Context context) {
        super(context);
    }

    public CardSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCardSelectListener(OnCardSelectListener onCardSelectListener) {
        _onCardSelectListener = onCardSelectListener;
    }

    /**
     * The list must hold at least one card, because setContent reads the entry at the current
     * index straight away. With a single card the arrows keep whatever visibility the layout gives
     * them and get no click listener, so onClick never runs.
     */
    public void setCards(List<Card> cards) {
        _cards = cards;
        if (_cards.size() > 1) {
            enableButtons();
        }
        setContent();
    }

    public Card getSelectedCard() {
        // Reads the list at the stored index, so it reflects the last arrow click even while the
        // name is still fading.
        return _cards.get(_selectedCard);
    }

    private void enableButtons() {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                // Wraps to the last card: with three cards, left from index 0 goes to index 2.
                if (_selectedCard == 0) {
                    _selectedCard = _cards.size() - 1;
                } else {
                    _selectedCard--;
                }
                break;

            case R.id.btnRight:
                // Wraps to the first card: with three cards, right from index 2 goes back to index
                // 0.
                if (_selectedCard >= _cards.size() - 1) {
                    _selectedCard = 0;
                } else {
                    _selectedCard++;
                }
                break;
        }
        setContent();
        // The listener is called right after the fade-out starts, so it gets the new card while
        // the old name is still on screen.
        if (_onCardSelectListener != null) {
            _onCardSelectListener.onCardSelect(getSelectedCard());
        }
    }

    private void setContent() {
        final Card card = _cards.get(_selectedCard);

        // On first display the name view is still invisible, so there is nothing to fade out and
        // the new name fades straight in.
        if (cardName.getVisibility() == View.INVISIBLE) {
            doFadeAnimation(card);
        } else {
            // The listener is set again on every call, so the shared fade_out animation ends by
            // showing this call's card rather than an earlier one.
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    doFadeAnimation(card);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cardName.startAnimation(fade_out);
        }
    }

    private void doFadeAnimation(Card card) {
        // The text is set before the fade-in starts, so the new name is what appears as it fades
        // in; false is passed to StringHelper as given.
        cardName.setText(StringHelper.getInstance().getCardName(card, false));
        cardName.startAnimation(fade_in);

        if (cardName.getVisibility() == View.INVISIBLE) {
            cardName.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCardSelectListener {
        void onCardSelect(Card selectedCard);
    }
}
