/*
 * Replays a stored composable call once it is given a Composer. Each instance holds a kind code,
 * two argument objects and an int of change flags, and invoke switches on the kind to cast those
 * objects to the callee's parameter types and make the call. Kinds 0 to 11 forward the stored
 * flags and invoke's second argument unchanged to runtime, foundation, tooling and navigation
 * helpers. Kinds 12 to 27, and every value outside 0 to 27, call app screens and components with
 * the flags rewritten through updateChangedFlags, then return Unit. Nothing checks that the kind
 * matches the stored argument types, so a mismatch shows up only as a ClassCastException when
 * invoke runs.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.databinding.BaseObservable;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.consumption.overview.SettingsKt2;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.StepLinesHorizontalKt;
import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.SafetyInfoMainContent;
import dk.brarono.profile.vehicles.CarsScreenKt;
import dk.brarono.profile.vehicles.VehicleListViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.ui.AlternativeLoginScreenKt;
import app.compose.ui.ForgotPasswordScreenKt;
import app.compose.ui.UserFirstLoginScreenKt;
import app.compose.ui.UserLoginEmailScreenKt;
import app.compose.ui.UserLoginExistingScreenKt;
import app.compose.ui.UserLoginSuggestionScreens;
import app.compose.ui.UserProfileAddressScreenKt;
import app.compose.ui.ValidateSuggestionScreenKt;

import app.login3.AlternativeLoginStep;
import app.login3.LoginPasswordStep;
import app.login3.LoginSuggestStep;
import app.login3.UserAddressStep;
import app.login3.UserEmailNavigationStep;
import app.login3.UserFirstLoginNavigationStep;
import app.login3.ValidationSuggestionStep;

import observables.ObservableStateUtils;

import app.order.password.OrderNewPasswordStep;

import app.password2.EnterNewPasswordComponent;

import app.popover.DaldaTraHeaderState;

import app.login.EnterNewPasswordScreenKt;

import app.charging.schedule.ChargingSessionViewModel;
import app.charging.schedule.ScheduleLayoutKt;

import app.consumption.overview2.BrareRixSheetsViewModel;

import snackbar.AppSnackbarKt;

import tooltip.AppTooltipKt;
import app.tooltip.TooltipState2;

/**
 * Function2 taking the Composer and an Integer. For kinds 0 to 11 it returns whatever the chosen
 * callee returns, and for every other kind it returns Unit.
 */
public final class n implements Function2 {
    // Selects which composable body invoke runs.
    public final int kind;

    /**
     * Holds the callee's first argument. In kind 7 it holds the Object[] of lambda arguments
     * instead. It is typed Object because its real type depends on kind.
     */
    public final Object first;

    /**
     * Holds the callee's second argument. In kind 7 this is the ComposableLambdaNImpl itself,
     * which that call receives third, after the flags.
     */
    public final Object second;

    /**
     * Change flags captured when the instance was made. Kinds 0 to 11 pass them on as stored,
     * while later kinds set bit 0 first, so a stored 6 reaches updateChangedFlags as 7.
     */
    public final int changedFlags;

    /**
     * Parameter order is first, second, flags, kind. No check ties kind to the argument types, so
     * the caller must pair them correctly.
     */
    public n(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * The second parameter, despite its name, is read in kinds 0 to 11 and ignored from kind 12
     * on. A null there throws in kind 0, which unboxes it with intValue, while kinds 1 to 11 pass
     * it on still boxed.
     */
    @Override
    public final Object invoke(Object composer, Object unused) {
        // Each arm of the switch expression yields the result directly, so no kind falls through.
        // The default arm catches every value outside 0 to 27, not just 28.
        return switch (kind) {
            // This is the only arm that unboxes the second argument before passing it on. The
            // second stored object goes through without a cast, so any target-state type is
            // accepted.
            case 0 -> Transition.b(
                    (Transition) first,
                    second,
                    changedFlags,
                    (Composer) composer,
                    ((Integer) unused).intValue());
            // Kinds 1 to 11 share one shape: both stored objects are cast, then flags, composer
            // and the boxed Integer are passed in that order. Only kind 7 changes the order.
            case 1 -> CanvasKt.b(
                    (Modifier) first,
                    (Function1) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 2 -> ContextMenuScope.a(
                    (ContextMenuScope) first,
                    (ContextMenuColors) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // Kinds 3 to 5 pair a provider form (a single value, an array or a whole context) with
            // the content lambda held in second.
            case 3 -> CompositionLocalKt.a(
                    (ProvidedValue) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 4 -> CompositionLocalKt.c(
                    (ProvidedValue[]) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 5 -> CompositionLocalKt.b(
                    (CompositionLocalContext) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 6 -> ComposableLambdaImpl.q(
                    (ComposableLambdaImpl) first,
                    second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // The flags go between the array and the lambda here, which is why the dedicated
            // constructor below stores the lambda in second.
            case 7 -> ComposableLambdaNImpl.a(
                    (Object[]) first,
                    changedFlags,
                    (ComposableLambdaNImpl) second,
                    (Composer) composer,
                    (Integer) unused);
            case 8 -> ComposeViewAdapter.d(
                    (ComposeViewAdapter) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 9 -> InspectableKt.b(
                    (CompositionDataRecord) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // Both stored objects are raw collections here, so the cast does not check element
            // types. A wrong element type shows up only inside the callee.
            case 10 -> DialogHostKt.e(
                    (List) first,
                    (Collection) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 11 -> NavBackStackEntryProviderKt.b(
                    (SaveableStateHolder) first,
                    (Function2) second,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // From here on every arm drops invoke's second argument and builds the int from the
            // stored flags instead. Each then yields Unit, because the callee's result is not
            // returned.
            case 12 -> {
                // ORing with 1 sets the lowest bit whatever it held before, so flags that already
                // have it, such as 1 or 7, reach updateChangedFlags unchanged.
                AppTooltipKt.Tooltip(
                        (TooltipState2) first,
                        (Function2) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // The second object here is a plain Function0 rather than a composable lambda, passed
            // alongside the observable source.
            case 13 -> {
                ObservableStateUtils.observeOnPropertyChanged(
                        (BaseObservable) first,
                        (Function0) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 14 -> {
                SettingsKt2.BrareRixSettings(
                        (BrareRixSheetsViewModel) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // The argument order differs from most later kinds: the callback comes first and the
            // view model second.
            case 15 -> {
                ScheduleLayoutKt.WarnDismissWhileEditDialog(
                        (Function0) first,
                        (ChargingSessionViewModel) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // This call takes a list and a three-argument function. As in kind 10, the List cast
            // does not check element types.
            case 16 -> {
                StepLinesHorizontalKt.StepsLayout(
                        (List) first,
                        (Function3) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 17 -> {
                SafetyInfoMainContent.SafetyInfoMainContent(
                        (DaldaTraHeaderState) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // Modifier comes first and the view model second, the reverse of the order kind 14
            // uses.
            case 18 -> {
                CarsScreenKt.CarsScreen(
                        (Modifier) first,
                        (VehicleListViewModel) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 19 -> {
                AlternativeLoginScreenKt.AlternativeLoginScreen(
                        (AlternativeLoginStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 20 -> {
                ForgotPasswordScreenKt.ForgotPasswordInitialScreen(
                        (OrderNewPasswordStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 21 -> {
                UserFirstLoginScreenKt.UserFirstLoginScreen(
                        (UserFirstLoginNavigationStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 22 -> {
                UserLoginEmailScreenKt.UserLoginEmailScreen(
                        (UserEmailNavigationStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 23 -> {
                UserLoginExistingScreenKt.UserLoginExistingScreen(
                        (LoginPasswordStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 24 -> {
                UserLoginSuggestionScreens.UserLoginSuggestionScreen(
                        (LoginSuggestStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 25 -> {
                UserProfileAddressScreenKt.UserProfileAddressScreen(
                        (UserAddressStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 26 -> {
                ValidateSuggestionScreenKt.ValidateSuggestionScreen(
                        (ValidationSuggestionStep) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // Modifier comes first here, with the snackbar data second.
            case 27 -> {
                AppSnackbarKt.AppSnackbarHost(
                        (Modifier) first,
                        (SnackbarData) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
            // Reached for kind 28 and for any other unlisted value, negatives included. A mistyped
            // kind therefore lands here and fails at the cast to EnterNewPasswordComponent, unless
            // first really is one.
            default -> {
                EnterNewPasswordScreenKt.EnterNewPasswordScreen(
                        (EnterNewPasswordComponent) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                yield Unit.INSTANCE;
            }
        };
    }

    /**
     * Fixes the kind at 7 and takes the array and the lambda in the order the call uses them. Each
     * final field is assigned exactly once, as Java requires.
     */
    public n(Object[] providedValues, int changedFlags, ComposableLambdaNImpl composableLambdaNImpl) {
        this.kind = 7;
        this.first = providedValues;
        this.changedFlags = changedFlags;
        // The lambda is stored in second so that case 7 can cast it back to ComposableLambdaNImpl
        // and pass it after the flags.
        this.second = composableLambdaNImpl;
    }

}
