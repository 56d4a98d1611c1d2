/*
 * Holds the wash card's four text views for a generated binding subclass, which hands them in once
 * through the constructor; the base itself keeps no bound data or view model.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The wash card's four texts. Eight observable slots: isCollected, labelTextColor, showTitle,
 * topMargin, labelText, descriptionText, subtitleText and titleText (ids 0 to 7).
 */
public abstract class WashCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;

    protected WashCardBaseBinding(DataBindingComponent component, View root, TextView descriptionText,
            TextView subtitleText, TextView labelText, TextView titleText) {
        // The 8 sizes the table of observable slots, so every slot id a subclass registers must
        // stay below 8.
        super(component, root, 8);
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.titleText = titleText;
    }
}
