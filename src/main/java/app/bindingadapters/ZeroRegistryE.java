/*
 * Defines an ObjectEncoder singleton whose static block passes b_2.v three maps from
 * ChargerUtils.singletonMap, each keying ComponentMarker.class to a RegistrarEntry numbered 1, 2
 * or 3 with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryE implements ObjectEncoder {

    public static final ZeroRegistryE INSTANCE = new ZeroRegistryE();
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
        // Never returns a value: it throws whatever a_2.c yields for o, ignoring o2.
        throw a_2.c(o);
    }
}
