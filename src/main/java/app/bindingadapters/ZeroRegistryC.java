/*
 * Provides a singleton ObjectEncoder. The first time the class is initialized, four b_2.v calls
 * run in ascending entry order, each given ChargerUtils.singletonMap of ComponentMarker.class to a
 * RegistrarEntry numbered 1 to 4 with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryC implements ObjectEncoder {

    public static final ZeroRegistryC INSTANCE = new ZeroRegistryC();
    static {
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
    }

    @Override
    public void encode(Object o, Object o2) {
        // Always ends by throwing the result of a_2.c applied to o; the second argument is never
        // read.
        throw a_2.c(o);
    }
}
