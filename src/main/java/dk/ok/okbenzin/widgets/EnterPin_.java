/*
 * Completes EnterPin for use by AndroidAnnotations. Construction looks up the input method service
 * and registers this view for view-change notice. The first onFinishInflate inflates the enter_pin
 * layout into this view, and that notice binds the EditText and the last box, attaches the tap and
 * text-change handlers, and runs afterViews. A freshly built view therefore already has focus in
 * the PIN field, a pending keyboard request and empty boxes. The build factories call
 * onFinishInflate themselves, so views made in code get the same setup as views inflated from XML.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dk.ok.okbenzin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterPin_ extends EnterPin
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation, so the layout and its handlers are added only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EnterPin_(Context context) {
        super(context);
        init_();
    }

    public EnterPin_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EnterPin_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EnterPin build(Context context) {
        EnterPin_ instance = new EnterPin_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.enter_pin, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's notifier only; the previous global notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resolved before any views exist, so showKeyboard and removeKeyboard can use it as soon
        // as binding runs.
        _inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EnterPin build(Context context, AttributeSet attrs) {
        EnterPin_ instance = new EnterPin_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static EnterPin build(Context context, AttributeSet attrs, int defStyle) {
        EnterPin_ instance = new EnterPin_(context, attrs, defStyle);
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
        pin_edit = ((EditText) hasViews.internalFindViewById(R.id.pin_edit));
        pin4 = ((TextView) hasViews.internalFindViewById(R.id.pin4));
        {
            View view = hasViews.internalFindViewById(R.id.pinLayout);
            // If the layout has no pinLayout, the tap handler is simply not attached.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPinLayoutClicked();
                    }
                });
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.pin_edit));
            if (view!= null) {
                // Only afterTextChanged is forwarded; it fires on every edit, including the
                // setText calls from clear and addNumber.
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        onAfterTextChanged();
                    }
                });
            }
        }
        // Runs last, after every field and handler is set, because afterViews uses pin_edit and
        // setPin looks up all four boxes.
        afterViews();
    }

}
