package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A message row: date, header and the unread indicator. Four observable slots: header text (0),
 * date (1), read flag (2) and description (3).
 */
public abstract class MessageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View messageDate;
    @NonNull
    public final View messageHeader;
    @NonNull
    public final View messageIndicator;
    /**
     * The bound ItemMessageViewModel.
     */
    @Nullable
    public Object messageViewModel;

    protected MessageItemBindingBase(DataBindingComponent bindingComponent, View root, TextView messageDate,
            TextView messageHeader, TextView messageIndicator) {
        super(bindingComponent, root, 4);
        this.messageDate = messageDate;
        this.messageHeader = messageHeader;
        this.messageIndicator = messageIndicator;
    }
}
