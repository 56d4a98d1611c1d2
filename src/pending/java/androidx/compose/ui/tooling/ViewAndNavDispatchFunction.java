/*
 * Passes one Function1 argument to one of thirty helper calls, chosen by an integer fixed when the
 * instance is built. Callers create one instance per body with its opcode. Each invoke casts the
 * argument to the type that body expects and returns the helper's result unchanged. The opcode is
 * the only state, so one instance can be reused across calls.
 */
package androidx.compose.ui.tooling;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.core.animation.AnimatorKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigation.internal.NavControllerImpl;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Unlike ToolingDispatchFunction it holds no captured value, so every body depends only on the
 * argument passed to invoke.
 */
public final class ViewAndNavDispatchFunction implements Function1 {
    /**
     * Read on every invoke: values 0 to 28 pick a case, and any other value, negatives included,
     * runs the default body.
     */
    public final int opcode;

    /**
     * The opcode is not range-checked here; an out-of-range value shows up only at invoke time,
     * where it falls through to the default.
     */
    public ViewAndNavDispatchFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // opcode selects which function body this instance stands for
        switch (this.opcode) {
            // Opcodes 0 to 4 all expect a ViewInfo; passing another type throws ClassCastException
            // before the helper runs.
            case 0:
                return ViewInfoUtil_androidKt.e((ViewInfo) obj);
            case 1:
                return ViewInfoUtil_androidKt.d((ViewInfo) obj);
            case 2:
                return ViewInfoUtil_androidKt.a((ViewInfo) obj);
            case 3:
                return ViewInfoUtil_androidKt.c((ViewInfo) obj);
            case 4:
                return ViewInfoUtil_androidKt.b((ViewInfo) obj);
            // Opcodes 5 to 7 take a ViewBinding, and 8 and 9 take an Animator.
            case 5:
                return AndroidViewBindingKt.g((ViewBinding) obj);
            case 6:
                return AndroidViewBindingKt.a((ViewBinding) obj);
            case 7:
                return AndroidViewBindingKt.b((ViewBinding) obj);
            case 8:
                return AnimatorKt.b((Animator) obj);
            case 9:
                return AnimatorKt.a((Animator) obj);
            // From here on the bodies take navigation types or a Context. For example, opcode 13
            // casts to Context while 11 and 12 take builders, so each opcode must be paired with
            // its argument type.
            case 10:
                return ActivityNavigator.c((Context) obj);
            case 11:
                return NavController.f((AnimBuilder) obj);
            case 12:
                return NavController.d((PopUpToBuilder) obj);
            case 13:
                return NavController.a((Context) obj);
            case 14:
                return NavControllerViewModelKt.a((CreationExtras) obj);
            case 15:
                return NavDeepLinkBuilder.b((Context) obj);
            case 16:
                return NavDeepLinkBuilder.a((Context) obj);
            case 17:
                return ((NavDestination.Companion) null).a((NavDestination) obj);
            case 18:
                return ((NavGraph.Companion) null).a((NavDestination) obj);
            case 19:
                return NavGraphBuilder.a((NavDestination) obj);
            case 20:
                return NavOptionsBuilder.c((PopUpToBuilder) obj);
            case 21:
                return NavOptionsBuilder.b((PopUpToBuilder) obj);
            case 22:
                return NavOptionsBuilder.a((PopUpToBuilder) obj);
            case 23:
                return Navigation.a((View) obj);
            case 24:
                return Navigation.b((View) obj);
            case 25:
                return Navigator.a((NavOptionsBuilder) obj);
            case 26:
                return NavBackStackEntryImpl.a((CreationExtras) obj);
            case 27:
                return NavControllerImpl.d((NavBackStackEntry) obj);
            case 28:
                return NavControllerImpl.j((NavDestination) obj);
            // Reached for opcode 29 and for every opcode outside 0 to 28, so the argument must
            // then be a NavDestination.
            default:
                return NavControllerImpl.k((NavDestination) obj);
        }
    }
}
