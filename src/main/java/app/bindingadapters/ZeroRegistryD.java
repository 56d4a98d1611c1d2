/*
 * Declares a singleton ObjectEncoder whose class initializer calls b_2.v once, with
 * ChargerUtils.singletonMap of ComponentMarker.class to RegistrarEntry(1, zzah.zza); encode never
 * returns normally, throwing a_2.c(o).
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryD implements ObjectEncoder {

    public static final ZeroRegistryD INSTANCE = new ZeroRegistryD();
    static {
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
    }

    @Override
    public void encode(Object o, Object o2) {
        throw a_2.c(o);
    }
}
