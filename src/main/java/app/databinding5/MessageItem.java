/*
 * Abstract binding base that only forwards its component, root view and field count.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MessageItem extends ViewDataBinding {
    public MessageItem(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
