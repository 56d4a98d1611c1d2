/*
 * Defines a singleton ObjectEncoder with the most registrations in this group. Its class
 * initializer calls b_2.v ten times, in ascending entry order, each time passing
 * ChargerUtils.singletonMap of ComponentMarker.class to a RegistrarEntry numbered 1 through 10
 * with zzah.zza. All ten calls run once per class loader, on the first active use of the class.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import com.google.firebase.encoders.ObjectEncoder;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryR implements ObjectEncoder {

    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order; the default constructor does nothing that depends on those calls.
     */
    public static final ZeroRegistryR INSTANCE = new ZeroRegistryR();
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
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(6, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(7, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(8, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(9, zzah.zza)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(10, zzah.zza)));
    }

    @Override
    public void encode(Object o, Object o2) {
        // Never returns normally: it throws whatever a_2.c returns for o, and o2 is ignored.
        throw a_2.c(o);
    }
}
