/*
 * Defines an ObjectEncoder singleton with no instance fields. Its class initializer makes four
 * calls to b_2.v, each passing the map ChargerUtils.singletonMap builds from ComponentMarker.class
 * and a RegistrarEntry numbered 1 through 4 with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryA implements ObjectEncoder {

    public static final ZeroRegistryA INSTANCE = new ZeroRegistryA();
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
        // Never returns normally: it throws what a_2.c returns for o, and o2 is ignored.
        throw a_2.c(o);
    }
}
