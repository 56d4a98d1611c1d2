/*
 * Changes the CVC field's border as focus moves. A focused field gets a 3-pixel stroke in the
 * theme's text field border colour, taken through the held ChargingState's activity. An unfocused
 * field gets no visible stroke.
 */
package app.ui3;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import dk.ok.android.obrono.R;

import eu.quamera.pia.ui.themes.PiaTheme;

public final class CvcFieldFocusListener implements View.OnFocusChangeListener {

    public final ChargingState callback;

    public CvcFieldFocusListener(ChargingState presenter) {
        callback = presenter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasCvcFieldFocus) {
        // Looks the field up under the view whose focus changed; if it is not there, nothing
        // happens.
        EditText cvcEditText = view.findViewById(R.id.token_cvc_et);
        // Throws NullPointerException here if no ChargingState was supplied, before any view work.
        callback.getClass();

        if (cvcEditText != null) {
            Drawable background = cvcEditText.getBackground();
            // The cast requires the background to be a GradientDrawable; any other drawable throws
            // ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            // Highlight the CVC field border with the themed colour while it has focus.
            if (hasCvcFieldFocus) {
                int color = PiaTheme.getUiTheme(callback.getActivity()).getTextFieldBorderColor();
                gradientDrawable.setStroke(3, color);
            } else {
                // Width 0 with a transparent colour removes the visible border.
                gradientDrawable.setStroke(0, Color.TRANSPARENT);
            }
            cvcEditText.setBackground(gradientDrawable);
        }
    }
}
