// Stand-in for the Nets PiA SDK's entry point (the card-entry checkout, not served here): it keeps
// the themes it is given, takes no card details and answers every started payment as cancelled.
package eu.quamera.pia;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.paymode.PaymentMode;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.ui.themes.PiaSDKTheme;
import kotlin.jvm.functions.Function0;

public final class PiaSDK {
    /** The request code under which the card-entry screen answers the activity that started it. */
    public static final int PIA_SDK_REQUEST = 1000;

    private static final PiaSDK INSTANCE = new PiaSDK();
    private static final SparseArray<PiaSDKTheme> THEMES = new SparseArray<>();

    private PiaSDK() {
    }

    public static PiaSDK getInstance() {
        return INSTANCE;
    }

    /** The default theme for a night mode: light colours by day, dark ones at night. */
    public static PiaSDKTheme netsStandardThemeForUIMode(int uiMode, Context context) {
        boolean night = uiMode == Configuration.UI_MODE_NIGHT_YES;
        PiaSDKTheme theme = new PiaSDKTheme();
        theme.backgroundColor = night ? Color.BLACK : Color.WHITE;
        theme.toolbarColor = theme.backgroundColor;
        theme.toolbarTitleColor = night ? Color.WHITE : Color.BLACK;
        theme.toolbarItemsColor = theme.toolbarTitleColor;
        theme.textFieldSuccessColor = theme.toolbarTitleColor;
        theme.textFieldErrorColor = Color.RED;
        theme.buttonBackgroundColor = theme.toolbarTitleColor;
        return theme;
    }

    /** The themes set so far, by night mode. */
    public static SparseArray<PiaSDKTheme> getThemes() {
        return THEMES;
    }

    public static void setThemeForUIMode(PiaSDKTheme theme, int uiMode) {
        THEMES.put(uiMode, theme);
    }

    /**
     * Answers the payment as the user's cancelling it would: the starting activity gets
     * RESULT_CANCELED under {@link #PIA_SDK_REQUEST}, with no result bundle. Nothing is charged and
     * no card is registered. Without an activity nothing is answered.
     */
    public void start(Activity activity, Bundle bundle, Function0<TransactionInfo> transactionInfo) {
        if (activity == null) {
            return;
        }
        PendingIntent result = activity.createPendingResult(
                PIA_SDK_REQUEST, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone, so nobody waits for the answer.
        }
    }

    /** The tag that names this platform to the PiA backend in each card request. */
    public static String platformTag() {
        return "Android";
    }

    /**
     * The wallet of the wallet payment in progress; the stand-in starts no wallet payment, so there
     * is none (null).
     */
    public PaymentMode getPiaMode() {
        return null;
    }

    /** Whether a started payment is still open; the stand-in answers each one at once, so never. */
    public static boolean isTransactionInProgress() {
        return false;
    }

    /** Lays an indeterminate spinner, centred, over the activity's content. */
    public static void addProgressIndicator(Activity activity) {
        activity.addContentView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
