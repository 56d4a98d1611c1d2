package dialogs;

import dk.brarono.common.ui.layouts.dialogs.DialogPriority;
import dk.brarono.componentkit3.Promise;

import kotlin.jvm.functions.Function0;

public interface DialogController {
    void dismiss();

    Promise getCompletion();

    DialogId getId();

    DialogPriority getPriority();

    void present();

    void resetState();

    void setOnDismissCallback(Function0 onDismiss);
}
