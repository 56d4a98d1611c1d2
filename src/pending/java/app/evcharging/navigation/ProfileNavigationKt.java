package app.evcharging.navigation;

import android.app.Activity;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.animation.core.ComposeContentLambda;
import androidx.compose.ui.text.LambdaDispatcher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecoratorKt;
import androidx.navigation3.runtime.NavEntryDecorator;
import androidx.navigation3.runtime.SaveableStateHolderNavEntryDecoratorKt;
import androidx.navigation3.ui.NavDisplayKt;

import app.charging.schedule.SwitchingCallback;
import app.tooltip.TransitionLambda;

import collections.CollectionUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class ProfileNavigationKt {
    /**
     * Composable entry point. The int holds the caller's change bits; bit 0 forces execution, and
     * bits 1 to 3 hold the view model's state.
     */
    public static final void ProfileNavigation(SettingsViewModel settingsViewModel, Composer composer, int i) {
        int i2;
        SettingsViewModel settingsViewModel2;
        Composer startRestartGroup = composer.startRestartGroup(836882964);
        // With no change state given for the view model, it is marked unchanged so the group can
        // be skipped.
        if ((i & 6) == 0) {
            i2 = i | 2;
        } else {
            i2 = i;
        }
        // Skips when not forced and nothing changed. The incoming view model is kept so the
        // restart lambda reuses it.
        if (!startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            startRestartGroup.skipToGroupEnd();
            settingsViewModel2 = settingsViewModel;
        } else {
            startRestartGroup.startDefaults();
            // Resolves the default view model from the nearest ViewModelStoreOwner, using the Hilt
            // factory.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    // There is no fallback without an owner. The call fails during composition.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                // Owners without a default factory get empty creation extras.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                settingsViewModel2 = (SettingsViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), current, null, factory, defaultViewModelCreationExtras, startRestartGroup, 0, 0);
                // -15 is ~14, which clears bits 1 to 3 (0b1110). The view model's change state no
                // longer applies once the value comes from defaults.
                i2 &= -15;
            } else {
                startRestartGroup.skipToGroupEnd();
                i2 &= -15;
                settingsViewModel2 = settingsViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(836882964, i2, -1, "com.example.profile.ProfileNavigation (ProfileNavigation.kt:45)");
            }
            // The back stack is collected only while the lifecycle is at least STARTED. Each new
            // list recomposes NavDisplay.
            State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(settingsViewModel2.destinations, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, startRestartGroup, 0, 7);
            Activity activity = startRestartGroup.consume(LocalActivityKt.getLocalActivity());
            List destinations = (List) collectAsStateWithLifecycle.getValue();
            // Each entry gets its own saveable state and its own ViewModelStore scope.
            List decorators = CollectionUtils.listOf(new NavEntryDecorator[]{SaveableStateHolderNavEntryDecoratorKt.rememberSaveableStateHolderNavEntryDecorator(null, startRestartGroup, 0, 1), ViewModelStoreNavEntryDecoratorKt.rememberViewModelStoreNavEntryDecorator(null, null, startRestartGroup, 0, 3)});
            // The back handler is rebuilt only when the view model instance changes, so it never
            // calls a stale one.
            boolean changedInstance = startRestartGroup.changedInstance(settingsViewModel2);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NavigationAction(settingsViewModel2, 0);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function0 onBack = (Function0) rememberedValue;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The three transition specs are remembered once with no keys and kept for the life of
            // this composition.
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new TransitionLambda(13);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function1 transitionSpec = (Function1) rememberedValue2;
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new TransitionLambda(14);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function1 popTransitionSpec = (Function1) rememberedValue3;
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new LambdaDispatcher(21);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            Function2 predictivePopTransitionSpec = (Function2) rememberedValue4;
            // NavDisplay's entry provider is keyed on both the view model and the activity. A
            // recreated activity rebuilds it instead of holding the old one.
            boolean changed = startRestartGroup.changedInstance(settingsViewModel2) | startRestartGroup.changedInstance(activity);
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (changed || rememberedValue5 == companion.getEmpty()) {
                rememberedValue5 = new SwitchingCallback(2, settingsViewModel2, activity);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            NavDisplayKt.NavDisplay(destinations, null, null, onBack, decorators, null, null, transitionSpec, popTransitionSpec, predictivePopTransitionSpec, (Function1) rememberedValue5, startRestartGroup, 918552576, 0, 102);
            Unit unit = Unit.INSTANCE;
            boolean changedInstance2 = startRestartGroup.changedInstance(settingsViewModel2);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (changedInstance2 || rememberedValue6 == companion.getEmpty()) {
                rememberedValue6 = new NavRouteCallback(settingsViewModel2, 3);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            // The Unit key never changes, so recomposition does not restart the effect. It reacts
            // to each resume.
            LifecycleEffectKt.LifecycleResumeEffect(unit, null, (Function1) rememberedValue6, startRestartGroup, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart scope re-invokes with the original flags i, not the adjusted i2. The
        // resolved view model is passed back in.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeContentLambda(settingsViewModel2, i, 6));
        }
    }
}
