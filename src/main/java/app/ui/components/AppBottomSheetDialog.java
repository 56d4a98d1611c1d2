/*
 * Material BottomSheetDialog that only passes its context and theme resource id to the superclass.
 */
package app.ui.components;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AppBottomSheetDialog extends BottomSheetDialog {

    public AppBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

}
