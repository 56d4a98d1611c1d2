package app.coroutines;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.room.TriggerBasedInvalidationTracker;

import app.di2.AppComponent;
import app.controller.ControllerState;
import app.defaults.DefaultsHolder;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier that picks what it returns by kind. Every call runs its target anew, and
 * nothing is cached here.
 */
public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have their own case. Any other value, negative included, falls to the
        // default branch.
        switch (kind) {
            // Each call builds a new ControllerState from the AppComponent held in
            // DefaultsHolder.defaults. The cast throws if that value is not an AppComponent.
            case 0: {
                AppComponent value = (AppComponent) DefaultsHolder.defaultsLazy.getValue();
                return new ControllerState(value.createAddPaymentCardComponent());
            }
            // Cases 1 to 28 and the default return whatever the named static method returns,
            // unchanged.
            case 1: {
                return ImmLeaksCleaner.a();
            }
            case 2: {
                return ActivityResultRegistry.a();
            }
            case 3: {
                return TransitionKt.d();
            }
            case 4: {
                return ReceiveContentConfigurationKt.a();
            }
            case 5: {
                return ContextMenuArea_androidKt.a();
            }
            case 6: {
                return TextContextMenuProviderKt.a();
            }
            case 7: {
                return TextContextMenuProviderKt.b();
            }
            case 8: {
                return PlatformSelectionBehaviors_androidKt.b();
            }
            case 9: {
                return SelectionContainerKt.b();
            }
            case 10: {
                return SelectionRegistrarKt.a();
            }
            case 11: {
                return TextSelectionColorsKt.a();
            }
            case 12: {
                return RippleThemeKt.a();
            }
            case 13: {
                return PullToRefreshKt.b();
            }
            case 14: {
                return CompositionErrorContextKt.a();
            }
            case 15: {
                return InspectionTablesKt.a();
            }
            case 16: {
                return SpanStyleKt.a();
            }
            case 17: {
                return ComposeViewAdapter.b();
            }
            case 18: {
                return ComposeViewAdapter.c();
            }
            case 19: {
                return ComposeViewAdapter.e();
            }
            case 20: {
                return ViewModelLazy.a();
            }
            case 21: {
                return LocalLifecycleOwnerKt.a();
            }
            case 22: {
                return LocalViewModelStoreOwner.a();
            }
            case 23: {
                return NavBackStackEntryImpl.c();
            }
            case 24: {
                return NavBackStackEntryImpl.b();
            }
            case 25: {
                return TriggerBasedInvalidationTracker.d();
            }
            case 26: {
                return TriggerBasedInvalidationTracker.a();
            }
            case 27: {
                return TriggerBasedInvalidationTracker.f();
            }
            case 28: {
                return TriggerBasedInvalidationTracker.e();
            }
            default: {
                return TriggerBasedInvalidationTracker.b();
            }
        }
    }
}
