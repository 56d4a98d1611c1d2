package dk.ok.okbenzin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes it possible to display toasts using very short code.
 *
 */
public class Toaster {

    public static void makeText(Context context, String text) {
        // Always uses the short duration.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
