/*
 * Base Compose view that keeps a view model in snapshot state. Content that reads getViewModel is
 * recomposed when setViewModel stores a different object.
 */
package composeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AbstractComposeView;

public abstract class ViewModelComposeView extends AbstractComposeView {
    public static final int $stable = AbstractComposeView.$stable;
    private final MutableState viewModelState;

    public final Object getViewModel() {
        return this.viewModelState.getValue();
    }

    public final void setViewModel(Object obj) {
        this.viewModelState.setValue(obj);
    }

    public ViewModelComposeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The state starts as null and uses referential equality, so storing an equal but distinct
        // object still counts as a change.
        this.viewModelState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.referentialEqualityPolicy());
    }

}
