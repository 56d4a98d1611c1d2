/*
 * Compose restart lambda for HeaderMiniMap. It captures the map position, the click action, the
 * color, the nested content lambda and both flag words from the first call. When the runtime
 * supplies a Composer, it calls the composable again with exactly those values.
 */
package shape.dk.okbil.pages.find.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingHeaderMapContent implements Function2 {
  public final int classId;

  public final Function2 content;

  public final LatLng latLng;

  public final Function0 action;

  /**
   * Compose represents a Color as a packed long on the JVM, so the color is stored and forwarded
   * as a primitive with no boxing.
   */
  public final long color;

  public final int changed;

  public final int defaults;

  public ParkingHeaderMapContent(LatLng latLng, Function0 action, long color,
      Function2 content, int changed, int defaults, int classId) {
    this.classId = classId;
    this.latLng = latLng;
    this.action = action;
    this.color = color;
    // The nested content is passed through as is. It is recomposed inside HeaderMiniMap, not
    // called here.
    this.content = content;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    int classId = this.classId;
    int defaults = this.defaults;
    Function2 content = this.content;
    long color = this.color;
    Function0 action = this.action;
    LatLng latLng = this.latLng;
    Composer composer = (Composer) composerArg;
    int intValue = ((Integer) flagsArg).intValue();
    switch (classId) {
      case 0:
        // The defaults mask goes through unchanged, while the change mask gets its lowest bit set
        // and is normalised, which makes the restart re-run the body with the original arguments.
        ParkingHeaderComposeViewKt.HeaderMiniMap(latLng, action, color, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
      default:
        ParkingHeaderComposeViewKt.HeaderMiniMap(latLng, action, color, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
  }
}
