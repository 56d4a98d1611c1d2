/*
 * Forwards dialog clicks to Debug by the id fixed at construction: id 0 goes to
 * onEnabledFeaturesDialogClick and any other id to onClearOsDeviceTokenClick, each getting the
 * dialog and the clicked button index unchanged.
 */
package dk.brarono.okbilistdebug;

import android.content.DialogInterface;

public final class DebugDialogClickListener2 implements DialogInterface.OnClickListener {
   public final int classId;

    public DebugDialogClickListener2(int i) {
        this.classId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                Debug.onEnabledFeaturesDialogClick(dialogInterface, i);
                return;
            default:
                Debug.onClearOsDeviceTokenClick(dialogInterface, i);
                return;
        }
    }
}
