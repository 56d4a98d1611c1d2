/*
 * Defines an ObjectEncoder singleton with the largest registration set in this group but one. Its
 * class initializer makes five b_2.v calls, in ascending order, each passing
 * ChargerUtils.singletonMap of ComponentMarker.class to a RegistrarEntry numbered 1 through 5 with
 * zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryO implements ObjectEncoder {

    public static final ZeroRegistryO INSTANCE = new ZeroRegistryO();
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
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(5, zzah.zza)));
    }

    @Override
    public void encode(Object o, Object o2) {
        // Always throws the value a_2.c builds from o; the second argument plays no part.
        throw a_2.c(o);
    }
}
