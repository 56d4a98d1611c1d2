/*
 * Gathers many unrelated single-method interfaces into one class, and most of those methods behave
 * the same for every instance. The int given to the constructor matters only in zza, where it
 * picks which flag value is read and how that value is boxed. The static instances fix that int at
 * 4 through 18. Any value that has no case of its own, such as 18, or the 0 that FlagsHolder
 * passes, falls through to the default branch. The other methods build fresh objects or transform
 * their argument without touching flagKind.
 */
package flags;

import android.content.Context;

import actions.ActionsSection;

import app.dispatch8.ChartPointerHandler;
import app.dispatch8.ChartRange;
import app.dispatch8.ChartRangeFactory;
import app.dispatch8.ChartUiData;
import app.dynamite.ModuleSelection;
import app.dynamite.ModuleVersionPolicy;
import app.dynamite.ModuleVersions;
import app.login4.ItemFilter;

import com.bumptech.glide.load.engine.e0_2;
import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.measurement.internal.d0;
import com.google.android.gms.measurement.internal.x;

import composables.ComposableSingletons;

import converters.ValueConverter;

import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationDetailsProviderCreatorInterface;
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationProviderNavigationStepInterface;

import app.favoritelocations.AddFavoriteLocationViewModel;

import io.reactivex.internal.operators.observable.c5_2;
import io.reactivex.internal.operators.observable.t4_2;
import io.reactivex.internal.operators.observable.x4_2;

import java.util.HashSet;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

import mapping.ListMapper;

import pointer.PointerHandler;

import pools.ObjectFactory;

import stacktrace.StackTraceTrimmer;

public final class FlagValueProvider implements ModuleVersionPolicy, StackTraceTrimmer, x, SourceFile, ListMapper, AddFavoriteLocationDetailsProviderCreatorInterface, ObjectFactory, ComposableSingletons, t4_2, ChartRangeFactory, ItemFilter, ValueConverter {
    /**
     * Each constant fixes the case zza takes. For example, firstBooleanFlag (4) reads e7_2.b,
     * firstIntFlag (10) narrows y6_2.o to int, and fifthBooleanFlag (18) has no case of its own,
     * so it reaches default.
     */
    public static final FlagValueProvider firstBooleanFlag = new FlagValueProvider(4);
    public static final FlagValueProvider firstStringFlag = new FlagValueProvider(5);
    public static final FlagValueProvider secondStringFlag = new FlagValueProvider(6);
    public static final FlagValueProvider firstLongFlag = new FlagValueProvider(7);
    public static final FlagValueProvider secondLongFlag = new FlagValueProvider(8);
    public static final FlagValueProvider thirdLongFlag = new FlagValueProvider(9);
    public static final FlagValueProvider firstIntFlag = new FlagValueProvider(10);
    public static final FlagValueProvider fourthLongFlag = new FlagValueProvider(11);
    public static final FlagValueProvider fifthLongFlag = new FlagValueProvider(12);
    public static final FlagValueProvider thirdStringFlag = new FlagValueProvider(13);
    public static final FlagValueProvider secondIntFlag = new FlagValueProvider(14);
    public static final FlagValueProvider secondBooleanFlag = new FlagValueProvider(15);
    public static final FlagValueProvider thirdBooleanFlag = new FlagValueProvider(16);
    public static final FlagValueProvider fourthBooleanFlag = new FlagValueProvider(17);
    public static final FlagValueProvider fifthBooleanFlag = new FlagValueProvider(18);
    /**
     * Read only by zza. Every other method gives the same result whatever this holds.
     */
    public final int flagKind;

    public FlagValueProvider(int flagIndex) {
        this.flagKind = flagIndex;
    }

    /**
     * As a SourceFile it stands for no file (as SourceFile.NO_SOURCE_FILE does), so it has no name.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public long convert(long value) {
        // Identity conversion: the input comes back unchanged, so 42 gives 42.
        return value;
    }

    @Override
    public AddFavoriteLocationProviderNavigationStepInterface addFavoriteLocationController() {
        // Builds a new view model on every call. Nothing is cached on this shared instance.
        return new AddFavoriteLocationViewModel();
    }

    @Override
    public PointerHandler createSerializer() {
        // Uses ChartUiData.DEFAULT and a null range, unlike createChartHandler, which takes both
        // values from its caller.
        return new ChartPointerHandler(ChartUiData.DEFAULT, null);
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    @Override
    public StackTraceElement[] trimStack(StackTraceElement[] stackTraceElementArr) {
        // With exactly 1024 frames, the same array object is returned. With 3000 frames, a new
        // 1024-element array gets indices 0–511 and then 2488–2999. The 1976 middle frames are
        // dropped and no marker is put in their place.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    @Override
    public x4_2 call() {
        return new c5_2(16);
    }

    @Override
    public Object create() {
        return new e0_2();
    }

    @Override
    public PointerHandler createChartHandler(ChartUiData data, ChartRange range) {
        // Passes the caller's data and range straight through. Each call yields a new handler.
        return new ChartPointerHandler(data, range);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (enabled) {
            // Reading the field makes sure ActionsSection is initialized.
            HashSet entries = ActionsSection.entries;
        }
    }

    @Override
    public ModuleSelection selectModule(Context context, String moduleName, ModuleVersions versions) {
        // Asks for the preferred version first. If it is non-zero, selection becomes 1 and the
        // fallback is never queried, so fallbackVersion keeps its initial value. Otherwise the
        // fallback is queried, and a non-zero fallback gives selection -1. For example, preferred
        // 0 and fallback 3 give preferredVersion 0, fallbackVersion 3 and selection -1. When both
        // are 0, selection keeps whatever ModuleSelection's constructor set.
        ModuleSelection result = new ModuleSelection();
        int preferredVersion = versions.getPreferredVersion(context, moduleName, true);
        result.preferredVersion = preferredVersion;
        if (preferredVersion != 0) {
            result.selection = 1;
            return result;
        }
        int fallbackVersion = versions.getFallbackVersion(context, moduleName);
        result.fallbackVersion = fallbackVersion;
        if (fallbackVersion != 0) {
            result.selection = -1;
        }
        return result;
    }

    @Override
    public boolean test(Object obj) {
        throw null;
    }

    @Override
    public Object zza() {
        // Cases 5–14, except 11, all follow one pattern: read d0.a, call w6_2.b.get(), then return
        // a field of y6_2 read through b(). The Long cases call getClass() on the value, so a null
        // from b() throws NullPointerException instead of being returned. The String cases do no
        // such check.
        switch (this.flagKind) {
            case 4: {
                // The cast is evaluated before the flag is read, so a differently typed c7_2.b.a.a
                // throws ClassCastException here. Unboxing into booleanValue also throws if b()
                // returns null.
                d7_2 flagSource = (d7_2) c7_2.b.a.a;
                boolean booleanValue = (Boolean) e7_2.b.b();
                return new Boolean(booleanValue);
            }
            case 5: {
                List flags = d0.a;
                w6_2.b.get();
                return (String) y6_2.e.b();
            }
            case 6: {
                List flags = d0.a;
                w6_2.b.get();
                return (String) y6_2.u0.b();
            }
            case 7: {
                List flags = d0.a;
                w6_2.b.get();
                Long value = (Long) y6_2.L.b();
                value.getClass();
                return value;
            }
            case 8: {
                List flags = d0.a;
                w6_2.b.get();
                Long value = (Long) y6_2.f.b();
                value.getClass();
                return value;
            }
            case 9: {
                List flags = d0.a;
                w6_2.b.get();
                Long value = (Long) y6_2.V.b();
                value.getClass();
                return value;
            }
            case 10: {
                List flags = d0.a;
                w6_2.b.get();
                // The (int) cast keeps only the low 32 bits, so 4294967297 becomes 1. The result
                // is then boxed as an Integer, not a Long.
                return (int) ((Long) y6_2.o.b()).longValue();
            }
            case 11: {
                List flags = d0.a;
                // The only numbered case that uses g8_2 and i8_2 instead of w6_2 and y6_2.
                g8_2.b.get();
                Long value = (Long) i8_2.b.b();
                value.getClass();
                return value;
            }
            case 12: {
                List flags = d0.a;
                w6_2.b.get();
                Long value = (Long) y6_2.e0.b();
                value.getClass();
                return value;
            }
            case 13: {
                List flags = d0.a;
                w6_2.b.get();
                return (String) y6_2.D.b();
            }
            case 14: {
                List flags = d0.a;
                w6_2.b.get();
                return (int) ((Long) y6_2.w.b()).longValue();
            }
            case 15: {
                List flags = d0.a;
                p7_2 flagSource = (p7_2) o7_2.b.a.a;
                Boolean value = (Boolean) q7_2.c.b();
                value.getClass();
                return value;
            }
            case 16: {
                List flags = d0.a;
                c9_2 flagSource = (c9_2) b9_2.b.a.a;
                Boolean value = (Boolean) d9_2.a.b();
                value.getClass();
                return value;
            }
            case 17: {
                List flags = d0.a;
                g7_2 flagSource = (g7_2) f7_2.b.a.a;
                Boolean value = (Boolean) h7_2.b.b();
                value.getClass();
                return value;
            }
            // Reached by 18 and by any unlisted value, including 0, 1, 2 and 3. Like case 4, it
            // unboxes and then re-wraps the Boolean.
            default: {
                b8_2 flagSource = (b8_2) a8_2.b.a.a;
                boolean booleanValue = (Boolean) c8_2.a.b();
                return new Boolean(booleanValue);
            }
        }
    }
}
