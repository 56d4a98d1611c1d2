/*
 * A single Function0 that stands in for many small callbacks and lazy suppliers, choosing its
 * behaviour from the kind fixed at construction each time invoke() runs. Some kinds return Unit as
 * no-op click handlers. Some return kotlinx serializers for response fields, and some build or
 * resolve components through service locators and entry points. Kind 13 launches another app, or
 * opens its store listing, through the current activity. Nothing but the kind field is kept
 * between calls, so one instance can be invoked any number of times.
 */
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

import response.EmptyResponse;

import app.parking.guide.Presentable;
import app.login2.LazyHolder;
import app.login2.LoginComponentHolder;
import app.wash.api.ServiceLocator;
import app.bindings.AppContext;

import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint;
import torsaria.flowcomponents.parking.product_selection.end_time_selection.ParkingProductEndTimeSelectionThrottler;
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint;
import torsaria.flowcomponents.station.pump.psp.di.PspPumpEntryPoint;

import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import serializers.ListOfSerializer;

public final class ScreenComponentProvider implements Function0 {
    /**
     * Set once in a constructor and never changed. Values 0 to 28 have their own case, and any
     * other value, negative ones included, falls to the default branch that resolves the pump PSP
     * entry point.
     */
    public final int kind;

    public ScreenComponentProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 are the empty click lambdas ({}) of OnboardingPushPermissionScreenContent's
                // preview (next, allow, later, back).
                return Unit.INSTANCE;

            case 1:
                return Unit.INSTANCE;

            case 2:
                return Unit.INSTANCE;

            case 3:
                return Unit.INSTANCE;

            case 4:
                // Kinds 4 and 5 are UserConsentNoticeContent's default onLater and onAccept ({}).
                return Unit.INSTANCE;

            case 5:
                return Unit.INSTANCE;

            case 6:
                // The companion is only dereferenced here and the getClass() result is discarded,
                // so the caller gets the list-of-String serializer built below. Kind 7 returns an
                // equivalent serializer, and both create a new one on every call.
                ClusterRegionDTO.Companion.getClass();
                return new ListOfSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), 0);

            case 7:
                DisplayRegionDTO.Companion.getClass();
                return new ListOfSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), 0);

            case 8:
                EVSpotsDTO.Companion.getClass();
                // Unlike the neighbouring list kinds, this returns EVChargingPlugSpeed's own
                // serializer rather than a list wrapper around it.
                return EVChargingPlugSpeed.Companion.serializer();

            case 9:
                EVSpotsDTO.Companion.getClass();
                return new ListOfSerializer(EVLocalSpotDTO.Companion.serializer(), 0);

            case 10:
                IxneRenResponse.Companion.getClass();
                return new ListOfSerializer(ClusterDTO.Companion.serializer(), 0);

            case 11:
                IxneRenResponse.Companion.getClass();
                return new ListOfSerializer(EVSpotsDTO.Companion.serializer(), 0);

            case 12:
                // Kinds 12 and 21 hand back the child serializer that the response class itself
                // supplies.
                return PSPPaymentMethodListResponseDTO.createChildSerializer();
            case 13:
                // There are two paths: if the other app is reported installed, it is launched;
                // otherwise the user is sent to its store listing, first through the market:
                // scheme and then through the https store page.
                if (FlagValueSource.isTankAppInstalled()) {
                    BaseActivity activity = (BaseActivity) AppContext.currentActivity.get();
                    PackageManager packageManager;
                    // Any null along the chain gives a null intent: no current activity, no
                    // PackageManager, or no launch intent for the package. The case then returns
                    // Unit without starting anything.
                    Intent launchIntentForPackage = (activity == null || (packageManager = activity.getPackageManager()) == null) ? null : packageManager.getLaunchIntentForPackage("dk.ok.android.obrono.business");
                    if (launchIntentForPackage != null) {
                        // The current activity is read again rather than reused, so if it has gone
                        // between the two reads nothing is started.
                        BaseActivity currentActivity = (BaseActivity) AppContext.currentActivity.get();
                        if (currentActivity != null) {
                            currentActivity.startActivity(launchIntentForPackage);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                try {
                    BaseActivity activity = (BaseActivity) AppContext.currentActivity.get();
                    if (activity == null) {
                        // Throwing here sends a missing activity into the same catch as a device
                        // with no app for the market: URI. The catch reads the activity again and,
                        // finding it null as well, does nothing. For example, with an activity
                        // present but no store app, startActivity throws and the https page is
                        // opened instead.
                        throw new ActivityNotFoundException();
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=dk.ok.android.obrono.business")));
                    return Unit.INSTANCE;
                } catch (ActivityNotFoundException e) {
                    BaseActivity activity = (BaseActivity) AppContext.currentActivity.get();
                    if (activity != null) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=dk.ok.android.obrono.business")));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }

            case 14:
                return Unit.INSTANCE;

            case 15:
                return Unit.INSTANCE;

            case 16:
                return Unit.INSTANCE;

            case 17:
                return EmptyResponse.INSTANCE;
            case 18:
                // Kinds 18 and 26 construct a new object on every invoke(), so a caller that needs
                // one shared instance must keep the first result.
                return new SharedWashProductDataMemoryCacheProvider();

            case 19:
                // Kinds 19 and 20 both go back to createRefreshComponent on each call; nothing is
                // held here between calls.
                return ServiceLocator.getComponent().createRefreshComponent();
            case 20:
                return ServiceLocator.getComponent().createRefreshComponent();
            case 21:
                return SponsorClubListResponse.createChildSerializer();
            // Reads the lazily held login component holder, casts it to AppComponent and shows the
            // presentable its provider supplies. A holder of any other type makes the cast throw
            // ClassCastException.
            case 22:
                (((AppComponent) (LoginComponentHolder) LazyHolder.lazyValue.getValue()).presentableProvider.get()).show();
                return Unit.INSTANCE;

            case 23:
                // Kinds 23, 24 and 25 are the default lazy MobilePay parking request components of
                // ParkingProgressComponent, ParkingStartComponent and ParkingExtendComponent.
                return MobilePayEntryPoint.Companion.getEntry().getMobilePayParkingRequestComponent();

            case 24:
                return MobilePayEntryPoint.Companion.getEntry().getMobilePayParkingRequestComponent();

            case 25:
                return MobilePayEntryPoint.Companion.getEntry().getMobilePayParkingRequestComponent();

            case 26:
                // ParkingProductEndTimeSelectionComponent's lazy throttler.
                return new ParkingProductEndTimeSelectionThrottler();

            case 27:
                // Kind 27 and the default resolve the parking and pump PSP entry points through
                // their companions on every call.
                return PspParkingEntryPoint.Companion.resolveEntry();

            case 28:
                // PumpComponent's default lazy MobilePay request component.
                return MobilePayEntryPoint.Companion.getEntry().getMobilePayPumpRequestComponent();

            default:
                return PspPumpEntryPoint.Companion.resolveEntry();
        }
    }

    /**
     * The free-wash error dialogs' "select wash" action (ErrorMessageMapperContinuation's three
     * actions; kinds 14 to 16 here). It does no work of its own: the dialog's button then closes
     * the dialog and completes the flow's promise, which goes on to the wash product selection.
     */
    public static void chooseWashProduct() {
    }

    /**
     * The FlagValueSource argument is neither stored nor read. This constructor only fixes the
     * kind to 13, whose branch checks installation through FlagValueSource's static method.
     */
    public ScreenComponentProvider(FlagValueSource flagValueSource) {
        this.kind = 13;
    }
}
