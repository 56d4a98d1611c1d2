package app.jalvorio;

import dk.brarono.okdevicekit.R;

import routing.errors.FacilityTints;

/**
 * Stateless singleton. Every getter returns a static id fixed once at class initialization.
 */
public final class WashFacility implements FacilityStyle {

    public static final WashFacility INSTANCE;
    public static final int backgroundRes;
    public static final int circleRes;
    public static final int iconRes;
    public static final int tintRes;
    public static final int titleRes;

    static {
        WashFacility washFacility = new WashFacility();
        INSTANCE = washFacility;
        int i = FacilityTints.defaultTint;
        // Reading FacilityTints here runs its class initialization first if that has not yet
        // happened.
        tintRes = FacilityTints.washTint;
        // Icon and title come from the okdevicekit R, while background and circle come from the
        // obrono R. Keep each id with its own package.
        iconRes = R.drawable.icon_service_wash_medium;
        backgroundRes = dk.ok.android.obrono.R.drawable.navigation_button_wash_bg;
        circleRes = dk.ok.android.obrono.R.drawable.wash_circle_bg;
        titleRes = R.string.filter_item_wash;
    }

    @Override // app.jalvorio.FacilityStyle
    public final int getBackgroundRes() {
        return backgroundRes;
    }

    @Override // app.jalvorio.FacilityStyle
    public final int getCircleBgRes() {
        return circleRes;
    }

    @Override // app.jalvorio.FacilityStyle
    public final int getIconRes() {
        return iconRes;
    }

    @Override // app.jalvorio.FacilityStyle
    public final int getTintRes() {
        return tintRes;
    }

    @Override // app.jalvorio.FacilityStyle
    public final int getTitleRes() {
        return titleRes;
    }
}
