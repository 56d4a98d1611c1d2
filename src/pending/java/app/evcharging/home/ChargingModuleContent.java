/*
 * Renders one EV module card for the front page as a Compose content lambda, in one of two shapes
 * chosen by the constructor used. The home charger shape draws a full-width card whose title,
 * status icon, tint and click handler depend on the charger. The remote station shape draws a
 * module card with an availability count and nested title, subtitle and body lambdas. Both shapes
 * share the same loosely typed fields, so each field's real type depends on kind, and invoke casts
 * the fields back to match. The click handler is remembered, so it is rebuilt only when its inputs
 * change.
 */
package app.evcharging.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.shared.entities.EVChargingLocation;
import dk.brarono.evcharging.shared.entities.EVConnector;
import dk.brarono.evcharging.shared.entities.SessionStatus;
import app.evcharging.model.EVIdentifier;
import app.theme.OKThemeLocals;
import app.theme.OkColors;
import app.theme.PrimaryColors;
import app.theme.ThemeColors;
import app.compose.lambdas.ComposableContent;
import app.compose.lambdas4.CardComponents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChargingModuleContent implements Function2{

    // 0: home charger card, otherwise remote charging station card
    public final int kind;
    /**
     * Holds a home charger for kind 0 and a possibly null remote station for kind 1.
     */
    public final Object model;

    /**
     * Kind 0 stores a no-argument callback here for the charger card content; kind 1 stores the
     * station's location.
     */
    public final Object extra;

    public final Function0 onClick;
    /**
     * Holds the session status for kind 0 and the selected station identifier for kind 1.
     */
    public final Object state;
    /**
     * Holds a label string for kind 0 and a one-argument selection callback for kind 1; onFilter
     * follows the same split.
     */
    public final Object onSelect;

    public final boolean compact;

    public final Function0 onOpenDetails;

    public final Object onFilter;

    /**
     * In the home charger constructor, the parameter named extra lands in extra, and the strings
     * named onSelect and onFilter become the two labels given to the card content.
     */
    public ChargingModuleContent(final RennoFenCharger model, final Function0 function0, final boolean z, final Function0 function02, final Function0 extra, final SessionStatus state, final String onSelect, final String onFilter) {
        this.kind = 0;
        this.model = model;
        this.onClick = function0;
        this.compact = z;
        this.onOpenDetails = function02;
        this.extra = extra;
        this.state = state;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
    }

    /**
     * In the remote station constructor, the location parameter named state is stored in extra and
     * the selected station in state, matching the casts in invoke's default branch.
     */
    public ChargingModuleContent(final EVChargingStation model, final EVChargingLocation state, final Function0 function0, final EVIdentifier selectedStation, final boolean compact, final Function0 onOpenDetails, final Function1 onSelect, final Function1 onFilter) {
        this.kind = 1;
        this.model = model;
        this.onClick = function0;
        this.extra = state;
        this.state = selectedStation;
        this.compact = compact;
        this.onOpenDetails = onOpenDetails;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                RennoFenCharger charger = (RennoFenCharger) this.model;
                Function0 onExtra = (Function0) this.extra;
                SessionStatus sessionStatus = (SessionStatus) this.state;
                String firstLabel = (String) this.onSelect;
                String secondLabel = (String) this.onFilter;
                Composer composer = (Composer) o;
                int n = (Integer) o2;
                // The low two bits of the changed mask equal 2 only when the parent reports no
                // parameter change, and then the body may be skipped. For example, n = 2 can skip,
                // while n = 0 or n = 3 always renders the card.
                if (composer.shouldExecute((n & 3) != 2, n & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2094064793, n, -1, "dk.brarono.frontpage.consumer.ev.RennoFenModuleLayout.<anonymous> (RennoFenModuleLayout.kt:68)");
                    }
                    final String name2 = charger.name;
                    final boolean autoStart = charger.autoStart;
                    // A missing charger name shows as an empty title instead of failing.
                    final String s = (name2 != null) ? name2 : "";
                    final String output = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.home_charger, composer, 0);
                    Integer value;
                    // The unlocked status icon is passed only when auto start is on; otherwise the
                    // card gets no status icon.
                    if (autoStart) {
                        value = Integer.valueOf(dk.brarono.okbilistkit.R.drawable.icon_homecharging_status_unlocked);
                    }
                    else {
                        value = null;
                    }
                    long color;
                    // Auto start also picks the tint: the gold from the theme's primary colors, or
                    // else the grey from the app colour set. Each branch sits in its own replace
                    // group with a distinct key, so switching branches replaces the group instead
                    // of reusing the other branch's slots.
                    if (autoStart) {
                        composer.startReplaceGroup(116200718);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                        }
                        final OkColors consume = (OkColors) composer.consume(OKThemeLocals.LocalColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        consume.primaryColors.getClass();
                        color = PrimaryColors.ratingGold;
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(116282837);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
                        }
                        final ThemeColors consume2 = (ThemeColors) composer.consume(OKThemeLocals.LocalAppCviColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        consume2.getClass();
                        color = ThemeColors.Grey100;
                        composer.endReplaceGroup();
                    }
                    final Function0 onClick = this.onClick;
                    // The remembered click action is rebuilt only on first composition, when the
                    // click callback changes, or when a different charger instance arrives. Kind 0
                    // makes each click report a see-more tap.
                    final boolean changed = composer.changed(onClick) | composer.changedInstance(charger);
                    Object onClick2 = composer.rememberedValue();
                    if (changed || onClick2 == Composer.Companion.getEmpty()) {
                        onClick2 = new ConnectorClickAction(onClick, charger, 0);
                        composer.updateRememberedValue(onClick2);
                    }
                    // The card body is a remembered lambda that draws the charger details from the
                    // compact flag, the details callback, the extra callback, the session status
                    // and both labels.
                    CardComponents.fullWidthCard(dk.brarono.okbilistkit.R.drawable.icon_service_homecharging_medium, s, output, color, null, value, (Function0) onClick2,
                            ComposableLambdaKt.rememberComposableLambda(1706670491, true,
                                    new HomeChargerCardContent(charger, this.compact, this.onOpenDetails, onExtra, sessionStatus, firstLabel, secondLabel), composer, 54),
                            composer, 12582912, 16);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    // Nothing changed, so the content emitted earlier is kept as it is.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                EVChargingStation station = (EVChargingStation) this.model;
                EVChargingLocation location = (EVChargingLocation) this.extra;
                EVIdentifier selectedStation = (EVIdentifier) this.state;
                Function1 onSelect = (Function1) this.onSelect;
                Function1 onFilter = (Function1) this.onFilter;
                Composer composer = (Composer) o;
                int n = (Integer) o2;
                if (composer.shouldExecute((n & 3) != 2, n & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1320222409, n, -1, "dk.brarono.frontpage.consumer.ev.EVRemoteModuleLayout.<anonymous> (EVRemoteModuleLayout.kt:62)");
                    }
                    List list;
                    // A null station or a null connector list counts as no connectors, so the text
                    // below reads zero of zero.
                    if (station == null || (list = station.connectors) == null) {
                        list = EmptyList.INSTANCE;
                    }
                    // connectors that are currently available
                    ArrayList availableConnectors = new ArrayList<>();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Availability is decided only by each connector's own status.
                        if (((EVConnector) next).status.isAvailable()) {
                            availableConnectors.add(next);
                        }
                    }
                    // The availability text is formatted with the available count first and the
                    // total second; for example, 2 free out of 5 connectors passes arguments 2 and
                    // 5.
                    String s = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.available_chargers,
                            new Object[]{Integer.valueOf(availableConnectors.size()), Integer.valueOf(list.size())}, composer, 0);
                    // The title lambda receives the station and that text, and the subtitle lambda
                    // receives the station and its location.
                    ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(-128903532, true,
                            new RemoteStationTitle(station, s), composer, 54);
                    ComposableLambda subtitle = ComposableLambdaKt.rememberComposableLambda(1760128731, true,
                            new ComposableContent(13, station, location), composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
                    }
                    final ThemeColors themeColors = (ThemeColors) composer.consume(OKThemeLocals.LocalAppCviColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    themeColors.getClass();
                    // The module card is tinted with the app grey. It takes a lambda built from
                    // the station, click callback and selected station, plus a body lambda that
                    // receives the compact flag, location, details callback, station, both
                    // callbacks, the full connector list and the selected station.
                    CardComponents.moduleCard(dk.brarono.okdevicekit.R.drawable.icon_service_ev_medium, title, subtitle,
                            Color.box_impl(ThemeColors.Grey100), null, null,
                            ComposableLambdaKt.rememberComposableLambda(-1747787521, true,
                                    new androidx.compose.foundation.lazy.staggeredgrid.b_2(station, this.onClick, 5, selectedStation), composer, 54),
                            false,
                            ComposableLambdaKt.rememberComposableLambda(1050889844, true,
                                    new RemoteStationContent(this.compact, location, this.onOpenDetails, station, onSelect, list, onFilter, selectedStation), composer, 54),
                            composer, 102236592, 176);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    // Nothing changed, so the remote card keeps its earlier content.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
