/*
 * Packs many no-argument factories into one Function0 whose classId, fixed at construction, picks
 * what invoke returns. The values include serializers for routes, messages, EV charging filters
 * and consumption data. Others are Google Maps options and an initial camera state, theme colors,
 * typography, elevation and shapes, and Unit for several ids. Some branches build a new object on
 * every call, while others return a shared instance. Any classId above 28, or any negative one,
 * falls to the default branch and returns the VisualisationData serializer.
 */
package app.providers;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.unit.Dp;

import com.google.android.gms.maps.GoogleMapOptions;

import dk.brarono.consumption_overview_domain.AppSheetElementType;
import dk.brarono.consumption_overview_domain.BrareRixAppSheet;
import dk.brarono.consumption_overview_domain.VisualisationData;
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed;
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType;
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors;
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO;
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed;
import dk.brarono.evcharging.shared.entities.EVSource;
import dk.brarono.okbilistkit.entities.map.Route;
import dk.brarono.okbilistkit.entities.messages.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.map3.d;
import app.map3.e_2;

import app.theme.OkColors;
import app.theme.OkCviColors;
import app.theme.OkElevation;
import app.theme.OKTypography;
import app.theme.ParkingAreasColors;
import app.theme.AppShapes;
import app.theme.ElevationTokens;
import app.theme.StatusColors;
import app.theme.ThemeColors;
import app.theme.Typography;

import maps.init.b_2;

import app.evcharging.model.EVPlugSerializer;

import xz.d0;
import xz.g;
import xz.j0_2;
import xz.q1_2;

public final class ProviderFactory implements Function0 {
    /**
     * Ids 0 to 28 each have a branch; every other value takes the default.
     */
    public final int classId;

    public ProviderFactory(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object serializer;
        Object result;
        Object initialCameraState;
        switch (this.classId) {
            case 0:
                // Case 0 returns the Route serializer from its createSerializer factory.
                return Route.createSerializer();
            case 1:
                // Ids 1, 22, 23, 25, 26 and 27 all return Unit.INSTANCE and build nothing.
                result = Unit.INSTANCE;
                return result;
            case 2:
                Saver saver = e_2.h;
                initialCameraState = d.a();
                return initialCameraState;
            case 3:
                // A fresh GoogleMapOptions with default settings is created on each call.
                return new GoogleMapOptions();
            case 4:
                // Cases 4, 6 and 8 construct new color objects on each call, while 5 and 7 return
                // shared instances.
                return new OkColors();
            case 5:
                return ThemeColors.INSTANCE;
            case 6:
                return new OkCviColors();
            case 7:
                return StatusColors.INSTANCE;
            case 8:
                return new ParkingAreasColors();
            case 9:
                // Cases 9, 10 and 12 also return shared singletons, so callers get the same object
                // every time.
                return Typography.Instance;
            case 10:
                return OKTypography.instance;
            case 11:
                Dp.Companion companion = Dp.Companion;
                // Both OkElevation arguments are the unspecified Dp value.
                return new OkElevation(companion.getUnspecified_D9Ej5fM(), companion.getUnspecified_D9Ej5fM());
            case 12:
                return AppShapes.INSTANCE;
            case 13:
                // The companion's getClass result is discarded; the branch returns a new
                // ElevationTokens.
                ElevationTokens.Companion.getClass();
                return new ElevationTokens();
            case 14:
                BrameZaChargingSpeed.Companion companion2 = BrameZaChargingSpeed.Companion;
                // Cases 14 and 15 build a d0 from a plug serializer, g.a and 1, while cases 16 to
                // 19 build an xz.d from an element serializer and 0.
                return new d0(EVChargingPlugSpeed.Companion.serializer(), g.a, 1);
            case 15:
                BrameZaConnectorType.Companion companion3 = BrameZaConnectorType.Companion;
                return new d0(EVPlugSerializer.INSTANCE, g.a, 1);
            case 16:
                BrameZaMinimumConnectors.Companion companion4 = BrameZaMinimumConnectors.Companion;
                return new xz.d(j0_2.a, 0);
            case 17:
                SearchRequestParameterDTO.Companion companion5 = SearchRequestParameterDTO.Companion;
                // Example: new ProviderFactory(17).invoke() returns an xz.d built from EVSource's
                // serializer and 0.
                return new xz.d(EVSource.Companion.serializer(), 0);
            case 18:
                SearchRequestParameterDTO.Companion companion6 = SearchRequestParameterDTO.Companion;
                return new xz.d(EVChargingPlugSpeed.Companion.serializer(), 0);
            case 19:
                SearchRequestParameterDTO.Companion companion7 = SearchRequestParameterDTO.Companion;
                return new xz.d(q1_2.a, 0);
            case 20:
                // Cases 20 and 21 return Message's step-list and action-list serializers.
                return Message.stepListSerializer();
            case 21:
                return Message.actionListSerializer();
            case 22:
                result = Unit.INSTANCE;
                return result;
            case 23:
                result = Unit.INSTANCE;
                return result;
            case 24:
                // A new b_2 is created on every call.
                return new b_2();
            case 25:
                result = Unit.INSTANCE;
                return result;
            case 26:
                result = Unit.INSTANCE;
                return result;
            case 27:
                result = Unit.INSTANCE;
                return result;
            case 28:
                // Case 28 returns the AppSheetElementType serializer, and the default returns
                // VisualisationData's serializer for every other id.
                serializer = AppSheetElementType.createSerializer();
                return serializer;
            default:
                BrareRixAppSheet.Companion companion8 = BrareRixAppSheet.Companion;
                serializer = VisualisationData.Companion.serializer();
                return serializer;
        }
    }
}
