/*
 * Carries edits from a favorite-location form back into its AddFavoriteLocationViewModel. One
 * listener class serves two widgets, and the type fixed at construction picks which widget
 * onChange reads and which model member it writes.
 */
package app.databinding4;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.favoritelocations.AddFavoriteLocationViewModel;

public final class BindingChangeListener implements InverseBindingListener {
    public final int type;
    public final FavoriteLocationFormBinding object;

    public BindingChangeListener(FavoriteLocationFormBinding object, int type) {
        this.type = type;
        this.object = object;
    }

    @Override
    public final void onChange() {
        switch (type) {
            // Type 0 copies the title view's current text into the model's observable title; a
            // null model or a null title field drops the edit.
            case 0: {
                // pushes the edited text back into the view model
                InputFieldBinding binding = this.object;
                String textString = TextViewBindingAdapter.getTextString(binding.titleView);
                AddFavoriteLocationViewModel fieldModel = binding.mFieldModel;
                if (fieldModel != null) {
                    ObservableField<String> title = fieldModel.title;
                    if (title != null) {
                        title.set(textString);
                    }
                }
                return;
            }
            // Every other type copies the switch state into a plain field, so nothing observing
            // the model is notified.
            default: {
                // pushes the switch state back into the view model
                FavoriteLocationFormBinding binding = this.object;
                boolean checked = binding.getFavoriteSwitch().isChecked();
                AddFavoriteLocationViewModel fieldModel = binding.mFieldModel;
                if (fieldModel != null) {
                    fieldModel.switchChecked = checked;
                }
                return;
            }
        }
    }
};
