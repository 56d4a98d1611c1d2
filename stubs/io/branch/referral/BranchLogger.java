// Stand-in for Branch's BranchLogger (io.branch.sdk.android:library newer than the newest served,
// 5.2.0): writes the SDK's messages to the Android log under "BranchSDK".
package io.branch.referral;

import android.util.Log;

public final class BranchLogger {
    private static final String TAG = "BranchSDK";

    private BranchLogger() {
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
