package shape.dk.okbil.pages.onboarding.redesign.page4;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.flags.FlagValueSource;

import dk.brarono.evcharging.remote.entities.spots.ClusterDTO;
import dk.brarono.evcharging.remote.entities.spots.ClusterRegionDTO;
import dk.brarono.evcharging.remote.entities.spots.DisplayRegionDTO;
import dk.brarono.evcharging.remote.entities.spots.EVSpotsDTO;
import dk.brarono.evcharging.remote.entities.spots.IxneRenResponse;
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed;
import dk.brarono.evcharging.shared.entities.EVLocalSpotDTO;
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProvider;
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPPaymentMethodListResponseDTO;
import dk.brarono.okbilistkit.entities.sponsor_club.network.SponsorClubListResponse;
import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import app.di2.AppComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.user_consent.UserConsentPopoverKt;

import response.EmptyResponse;

import app.parking.guide.Presentable;
import app.login2.LazyHolder;
import app.login2.LoginComponentHolder;
import app.wash.api.ServiceLocator;
import app.bindings.AppContext;

import torsaria.flowcomponents.ParkingProgressComponent;
import torsaria.flowcomponents.ParkingStartComponent;
import torsaria.flowcomponents.parking.extend.ParkingExtendComponent;
import torsaria.flowcomponents.parking.product_selection.end_time_selection.ParkingProductEndTimeSelectionComponent;
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint;
import torsaria.flowcomponents.station.pump.PumpComponent;
import torsaria.flowcomponents.station.pump.psp.di.PspPumpEntryPoint;

import xz.d;
import xz.q1_2;

/**
 * A single Function0 serves many call sites. The kind number alone decides what invoke() returns
 * or does, so existing kind values must keep their meaning.
 */
public final class ScreenComponentProvider implements Function0 {
    public final int kind;

    /**
     * Any int is accepted. Values above 28, and negative values, reach the default branch.
     */
    public ScreenComponentProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingPushPermissionScreenContentKt.previewNextClick();

            case 1:
                return OnboardingPushPermissionScreenContentKt.previewAllowClick();

            case 2:
                return OnboardingPushPermissionScreenContentKt.previewDismissClick();

            case 3:
                return OnboardingPushPermissionScreenContentKt.previewBackClick();

            case 4:
                return UserConsentPopoverKt.defaultLaterCallback();

            case 5:
                return UserConsentPopoverKt.defaultAcceptCallback();

            case 6:
                // Calling getClass() only dereferences the companion and throws if it is null. The
                // value returned does not depend on it. The same applies to the matching calls
                // below.
                ClusterRegionDTO.Companion.getClass();
                return new d(q1_2.a, 0);

            case 7:
                DisplayRegionDTO.Companion.getClass();
                return new d(q1_2.a, 0);

            case 8:
                EVSpotsDTO.Companion.getClass();
                return EVChargingPlugSpeed.Companion.serializer();

            case 9:
                EVSpotsDTO.Companion.getClass();
                return new d(EVLocalSpotDTO.$serializer.INSTANCE, 0);

            case 10:
                IxneRenResponse.Companion.getClass();
                return new d(ClusterDTO.$serializer.INSTANCE, 0);

            case 11:
                IxneRenResponse.Companion.getClass();
                return new d(EVSpotsDTO.$serializer.INSTANCE, 0);

            case 12:
                return PSPPaymentMethodListResponseDTO.createChildSerializer();
            case 13:
                // If the tank app is installed, it is launched directly. Otherwise its store
                // listing is opened.
                if (FlagValueSource.isTankAppInstalled()) {
                    BaseActivity activity = AppContext.currentActivity.get();
                    PackageManager packageManager;
                    // With no current activity, or no launchable entry for the package, this
                    // yields null and the case does nothing.
                    Intent launchIntentForPackage = (activity == null || (packageManager = activity.getPackageManager()) == null) ? null : packageManager.getLaunchIntentForPackage("dk.ok.android.obrono.business");
                    if (launchIntentForPackage != null) {
                        // The current activity is read again here. It can be null by now even
                        // though the first read succeeded.
                        BaseActivity currentActivity = AppContext.currentActivity.get();
                        if (currentActivity != null) {
                            currentActivity.startActivity(launchIntentForPackage);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                // The market scheme is tried first. The web page is only used if no activity can
                // handle that intent.
                try {
                    BaseActivity activity = AppContext.currentActivity.get();
                    if (activity == null) {
                        // Throwing here sends the no-activity case into the same web fallback.
                        // That fallback reads the activity again and does nothing if it is still
                        // null.
                        throw new ActivityNotFoundException();
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=dk.ok.android.obrono.business")));
                    return Unit.INSTANCE;
                } catch (ActivityNotFoundException e) {
                    BaseActivity activity = AppContext.currentActivity.get();
                    if (activity != null) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=dk.ok.android.obrono.business")));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }

            // Kinds 14, 15 and 16 are no-ops that only return Unit.
            case 14:
                return Unit.INSTANCE;

            case 15:
                return Unit.INSTANCE;

            case 16:
                return Unit.INSTANCE;

            case 17:
                return EmptyResponse.INSTANCE;
            case 18:
                return new SharedWashProductDataMemoryCacheProvider();

            case 19:
                // Kinds 19 and 20 take the same path.
                return ((AppComponent) ServiceLocator.getComponent()).createRefreshComponent();
            case 20:
                return ((AppComponent) ServiceLocator.getComponent()).createRefreshComponent();
            case 21:
                return SponsorClubListResponse.createChildSerializer();
            // Unlike its neighbours, this kind has a side effect: it shows the presentable, then
            // returns Unit.
            case 22:
                ((Presentable) ((AppComponent) (LoginComponentHolder) LazyHolder.lazyValue.getValue()).presentableProvider.get()).show();
                return Unit.INSTANCE;

            case 23:
                return ParkingProgressComponent.createMobilePayParkingRequestComponent();

            case 24:
                return ParkingStartComponent.defaultMobilePayParkingRequestComponent();

            case 25:
                return ParkingExtendComponent.provideMobilePayParkingRequestComponent();

            case 26:
                return ParkingProductEndTimeSelectionComponent.createThrottler();

            case 27:
                return PspParkingEntryPoint.Companion.resolveEntry();

            case 28:
                return PumpComponent.defaultMobilePayRequestComponent();

            // Kind 29 and every unrecognised kind end up here.
            default:
                return PspPumpEntryPoint.Companion.resolveEntry();
        }
    }

    /**
     * The flag source is not stored. This constructor only fixes kind 13, the tank-app launch.
     */
    public ScreenComponentProvider(FlagValueSource flagValueSource) {
        this.kind = 13;
    }
}
