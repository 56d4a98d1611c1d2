/*
 * Completes CardSelector for use by AndroidAnnotations. Construction loads both fade animations
 * and registers this view for view-change notice. The first onFinishInflate inflates the
 * card_selector layout into this view, and that notice then binds the name view and both arrow
 * buttons. The build factories call onFinishInflate themselves, so a view created in code goes
 * through the same inflate-and-bind path as one inflated from XML. Until that step the three view
 * fields are null, so setCards must wait for it.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dk.ok.okbenzin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardSelector_ extends CardSelector
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation, so a later onFinishInflate only passes through to the superclass
     * instead of adding the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardSelector_(Context context) {
        super(context);
        init_();
    }

    public CardSelector_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CardSelector_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CardSelector build(Context context) {
        CardSelector_ instance = new CardSelector_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.card_selector, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier so the registration below goes to it, then restores
        // the previous notifier so registrations by an enclosing component are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The animations are loaded before inflation, so they already exist when setContent first
        // uses them.
        fade_out = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fade_in = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CardSelector build(Context context, AttributeSet attrs) {
        CardSelector_ instance = new CardSelector_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CardSelector build(Context context, AttributeSet attrs, int defStyle) {
        CardSelector_ instance = new CardSelector_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called through onViewChangedNotifier_ right after inflation; before it runs, the three
        // view fields are null.
        btnRight = ((ImageView) hasViews.internalFindViewById(R.id.btnRight));
        btnLeft = ((ImageView) hasViews.internalFindViewById(R.id.btnLeft));
        cardName = ((TextView) hasViews.internalFindViewById(R.id.cardName));
    }

}
