/*
 * Builds the ordered list of API-level-gated crypto backends that SupportCrypto passes to its
 * CompatibilityCrypto superclass. Each entry pairs a VersionCompatibility, which checks the
 * running SDK level, with a crypto implementation that uses the same context and alias.
 */
package dk.brarono.cryptokid.encryption.crypto;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * SupportCrypto small explanation of the compatibility chain:
 * <p>
 * [MarshmallowOrNewer]
 * |--> [JellyBeanMR2OrNewer]
 * |--> [JellyBeanOrNewer]
 */
public class SupportCrypto extends CompatibilityCrypto {

    /**
     * Entries are added from the highest minimum level to the lowest: M (23) with KeystoreCrypto,
     * then JELLY_BEAN_MR2 (18) with SupportAESKeystoreCrypto, and JELLY_BEAN (16) with
     * UnsafeAESCrypto only in unit-test mode.
     */
    private static List<CryptoCompatibility> initCompatibilities(final Context context, final String alias, final boolean isInUnitTestMode) {
        List<CryptoCompatibility> list = new ArrayList<>();

        list.add(new CryptoCompatibility(
                new VersionCompatibility(Build.VERSION_CODES.M),
                new KeystoreCrypto(context, KeystoreCrypto.Algorithm.AES, alias)));
        list.add(new CryptoCompatibility(
                new VersionCompatibility(Build.VERSION_CODES.JELLY_BEAN_MR2),
                new SupportAESKeystoreCrypto(context, alias)));

        if (isInUnitTestMode) {
            list.add(new CryptoCompatibility(
                    new VersionCompatibility(Build.VERSION_CODES.JELLY_BEAN),
                    new UnsafeAESCrypto(context)));
        }

        return list;
    }

    /**
     * Passes false, so this list holds just the two keystore-backed entries.
     */
    public SupportCrypto(final Context context, final String alias) {
        super(initCompatibilities(context, alias, false));
    }

    public SupportCrypto(final Context context, final String alias, final boolean isInUnitTestMode) {
        super(initCompatibilities(context, alias, isInUnitTestMode));
    }

    public static class VersionCompatibility implements Compatibility {

        private final int minimumApiLevel;

        public VersionCompatibility(final int minimumApiLevel) {
            this.minimumApiLevel = minimumApiLevel;
        }

        // Versions get higher, and the current API level needs to be higher or equal to the minimum.
        @Override
        public boolean isCompatible() {
            // Example: with a minimum of M (23), a device at SDK 21 gets false, and one at 23 or
            // 30 gets true.
            return Build.VERSION.SDK_INT >= minimumApiLevel;
        }
    }
}
