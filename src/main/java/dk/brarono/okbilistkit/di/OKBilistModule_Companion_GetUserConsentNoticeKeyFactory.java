/*
 * Returns the string that OKBilistModule.Companion.getUserConsentNoticeKey gives, after passing it
 * to vc_2.a. The factory needs no inputs, so create() hands out one shared instance instead of
 * making new ones.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class OKBilistModule_Companion_GetUserConsentNoticeKeyFactory implements e_2 {
    @Override
    public String get() {
        return getUserConsentNoticeKey();
    }

    public static OKBilistModule_Companion_GetUserConsentNoticeKeyFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String getUserConsentNoticeKey() {
        String userConsentNoticeKey = OKBilistModule.Companion.getUserConsentNoticeKey();
        vc_2.a(userConsentNoticeKey);
        return userConsentNoticeKey;
    }

    /**
     * The JVM initializes this nested class on first use of INSTANCE, so the single factory is
     * created lazily and only once, even across threads.
     */
    public static final class InstanceHolder {
        static final OKBilistModule_Companion_GetUserConsentNoticeKeyFactory INSTANCE = new OKBilistModule_Companion_GetUserConsentNoticeKeyFactory();

        private InstanceHolder() {}
    }
}
