/*
 * Makes the number keyboard usable: it puts R.layout.keyboard inside itself, stores keyboardLayout
 * and connects the ten digit keys to onNumberClicked and the clear key to onClearClicked. Each
 * constructor registers the view with its own notifier through init_. The first onFinishInflate
 * then inflates the layout and fires that notifier, so onViewChanged does the lookups and wiring
 * before the superclass's onFinishInflate runs. The build methods serve code that creates the
 * keyboard directly.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import dk.ok.okbenzin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates keyboard and binds its layout and the digit and clear keys.
 */
public final class CustomNumberKeyboard_ extends CustomNumberKeyboard
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added and wired once; a second inflate would add
     * another copy of the keys as children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds only this view as its listener, so firing it wires this keyboard alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Every constructor ends in init_, so registration is done before any onFinishInflate call,
     * whether it comes from the framework or from build.
     */
    public CustomNumberKeyboard_(Context context) {
        super(context);
        init_();
    }

    public CustomNumberKeyboard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CustomNumberKeyboard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For keyboards made in code. Only XML inflation makes the framework call onFinishInflate, so
     * build calls it here to inflate and wire the keys before returning the view.
     */
    public static CustomNumberKeyboard build(Context context) {
        CustomNumberKeyboard_ instance = new CustomNumberKeyboard_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CustomNumberKeyboard build(Context context, AttributeSet attrs) {
        CustomNumberKeyboard_ instance = new CustomNumberKeyboard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CustomNumberKeyboard build(Context context, AttributeSet attrs, int defStyleAttr) {
        CustomNumberKeyboard_ instance = new CustomNumberKeyboard_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * inflate with this as root makes the layout's views children of this view. notifyViewChanged
     * must come after it, since onViewChanged finds the keys by ID among those children.
     */
    @Override
    public void onFinishInflate() {
        // The layout is inflated only once, even if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.keyboard, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call and after the binding, so a superclass override already sees
        // keyboardLayout set.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes onViewChangedNotifier_ the current notifier only while registering, so the
        // registration lands on it, and then restores the notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked here, so a view of another type fails with ClassCastException
        // where the result is assigned. An unknown ID gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There is no null check here, so the field is null if the layout lacks keyboardLayout.
        keyboardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.keyboardLayout));
        {
            // Each key is looked up and wired in its own block, and a key missing from the layout
            // is skipped. All ten digit keys share onNumberClicked and pass it the tapped view.
            View view = hasViews.internalFindViewById(R.id.keyboard0);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard1);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard3);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard4);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard5);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard6);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard7);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard8);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.keyboard9);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNumberClicked(view);
                    }
                });
            }
        }
        {
            // Unlike the digit keys, the clear key calls its handler without the view.
            View view = hasViews.internalFindViewById(R.id.keyboardClear);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClearClicked();
                    }
                });
            }
        }
    }
}
