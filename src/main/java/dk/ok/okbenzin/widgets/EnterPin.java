/*
 * A four-digit PIN entry that keeps the typed digits in an EditText and mirrors them into four
 * boxes, the TextViews pin1 to pin4. Each text change redraws the boxes: earlier digits show as *,
 * and the newest digit shows in plain text. When the fourth digit arrives, the soft keyboard is
 * closed, the last box is masked half a second later, and the listener receives the PIN. Digits
 * come either from the soft keyboard or from addNumber; clear empties the text, refocuses the
 * field and asks for the keyboard again.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.ok.okbenzin.R;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.enter_pin)
public class EnterPin extends LinearLayout {

    /**
     * Kept for its package name, which setPin needs to look up the box ids.
     */
    private Context _context;

    @SystemService
    protected InputMethodManager _inputManager;

    @ViewById(R.id.pin_edit)
    protected EditText pin_edit;

    @ViewById(R.id.pin4)
    protected TextView pin4;

    private OnPinListener _listener;

    public EnterPin(Context context) {
        super(context);
        init(context);
    }

    public EnterPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterPin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        _context = context;
    }

    @AfterViews
    protected void afterViews() {
        // Focuses the field before the keyboard is requested, so the soft input goes to pin_edit.
        pin_edit.requestFocus();
        showKeyboard();
        setPin(0);
    }

    public void clear() {
        // Emptying the text already fires onAfterTextChanged with length 0; afterViews then
        // restores focus and the keyboard.
        pin_edit.setText("");
        afterViews();
    }

    private void setPin(int length) {
        // Example with text "472": boxes 1 and 2 get *, box 3 gets "2" (the substring from index
        // 2), and box 4 is emptied.
        for (int i = 1; i <= 4; i++) {
            // Box ids are looked up by name, so the layout must define pin1 through pin4 or
            // findViewById returns null.
            int resId = getResources().getIdentifier("pin" + i, "id", _context.getPackageName());
            TextView tv = (TextView) findViewById(resId);

            String t = "";
            if (i < length) {
                t = "*";
            } else if (i == length) {
                t = pin_edit.getText().toString().substring(i - 1);
            }
            tv.setText(t);
        }
        invalidate();
    }

    @AfterTextChange(R.id.pin_edit)
    protected void onAfterTextChanged() {
        int length = 0;
        if (!TextUtils.isEmpty(pin_edit.getText())) {
            length = pin_edit.getText().length();
        }
        setPin(length);

        // Completion runs only when the length is exactly 4.
        if (length == 4) {
            removeKeyboard();
            pin_edit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The length is checked again because the text may have been cleared or
                    // changed during the 500 ms wait.
                    if (pin_edit.getText().length() == 4) {
                        pin4.setText("*");
                    }
                }
            }, 500);

            if (_listener != null) {
                _listener.pinCompleted(pin_edit.getText().toString());
            }
        }
    }

    @Click(R.id.pinLayout)
    protected void onPinLayoutClicked() {
        showKeyboard();
    }

    public void showKeyboard() {
        // Posted with a 250 ms delay, so this method returns before the keyboard is asked for.
        pin_edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                _inputManager.showSoftInput(pin_edit, 0);
            }
        }, 250);
    }

    public void removeKeyboard() {
        // Uses the EditText's window token, so it only works while pin_edit is attached to a
        // window.
        _inputManager.hideSoftInputFromWindow(pin_edit.getWindowToken(), 0);
    }

    public void setOnPinListener(OnPinListener listener) {
        _listener = listener;
    }

    public void addNumber(int number) {
        // Appends to the current text, which fires onAfterTextChanged just as typing would.
        pin_edit.setText("" + pin_edit.getText() + number);
    }

    public interface OnPinListener {
        void pinCompleted(String pin);
    }

    public EditText getPin_edit() {
        return pin_edit;
    }
}
