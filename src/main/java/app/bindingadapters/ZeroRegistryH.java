/*
 * Provides a singleton ObjectEncoder. When the class is first initialized, three b_2.v calls run
 * with ChargerUtils.singletonMap of ComponentMarker.class to RegistrarEntry 1, 2 and 3, each built
 * with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryH implements ObjectEncoder {

    public static final ZeroRegistryH INSTANCE = new ZeroRegistryH();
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
    }

    @Override
    public void encode(Object o, Object o2) {
        // Always throws the result of a_2.c applied to o; the second argument is ignored.
        throw a_2.c(o);
    }
}
