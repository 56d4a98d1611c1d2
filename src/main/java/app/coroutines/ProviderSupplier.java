/*
 * Returns one zero-argument result per instance, chosen by the kind fixed at construction: invoke
 * builds an object, returns a fixed value such as null, Unit or true, throws, or calls
 * libraryLambda. Kind 0 reads the AppComponent from DefaultsHolder.defaultsLazy and wraps a new
 * add-payment-card component in a ControllerState, so each call yields a fresh state.
 */
package app.coroutines;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di2.AppComponent;
import app.controller.ControllerState;
import app.defaults.DefaultsHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.coroutines.Dispatchers;

public final class ProviderSupplier implements Function0 {
    /**
     * Values outside 0 to 28 reach the default branch and yield Unit.
     */
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // getValue initialises the lazy on first use; a value that is not an AppComponent
                // throws ClassCastException here.
                AppComponent value = (AppComponent) DefaultsHolder.defaultsLazy.getValue();
                return new ControllerState(value.createAddPaymentCardComponent());
            }
            // Cases 1 to 28 and the default are the bodies of library lambdas (composition-local
            // defaults, lazy initialisers, no-op callbacks) that the shrunk build gathered here. Each
            // returns what that library body returns; bodies that only their library can reach run
            // through libraryLambda.
            case 1: {
                return libraryLambda("androidx.activity.ImmLeaksCleaner", "cleaner_delegate$lambda$0");
            }
            case 2: {
                // nextInt(2147418112) gives 0 to 2147418111; adding 65536 gives 65536 to
                // 2147483647, so the sum stays within int range. It is returned boxed.
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 3: {
                return libraryLambda("androidx.compose.animation.core.TransitionKt", "SeekableStateObserver_delegate$lambda$7");
            }
            case 4: {
                return null;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return null;
            }
            case 7: {
                return null;
            }
            case 8: {
                return Dispatchers.getIO();
            }
            case 9: {
                return libraryLambda("androidx.compose.foundation.text.selection.SelectionContainerKt", "SelectionContainer$lambda$8$lambda$7");
            }
            case 10: {
                return null;
            }
            case 11: {
                return libraryLambda("androidx.compose.foundation.text.selection.TextSelectionColorsKt", "LocalTextSelectionColors$lambda$0");
            }
            case 12: {
                return libraryLambda("androidx.compose.material.ripple.RippleThemeKt", "LocalRippleTheme$lambda$0");
            }
            case 13: {
                return libraryLambda("androidx.compose.material3.pulltorefresh.PullToRefreshKt", "rememberPullToRefreshState$lambda$3$lambda$2");
            }
            case 14: {
                return null;
            }
            case 15: {
                return null;
            }
            case 16: {
                return libraryLambda("androidx.compose.ui.text.SpanStyleKt", "resolveSpanStyleDefaults$lambda$0");
            }
            case 17: {
                return Unit.INSTANCE;
            }
            case 18: {
                return Unit.INSTANCE;
            }
            case 19: {
                return Unit.INSTANCE;
            }
            case 20: {
                return CreationExtras.Empty.INSTANCE;
            }
            case 21: {
                // Kind 21 never returns a value; every call throws.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 22: {
                return null;
            }
            case 23: {
                return libraryLambda("androidx.navigation.internal.NavBackStackEntryImpl", "navResultSavedStateFactory_delegate$lambda$10");
            }
            case 24: {
                // A new factory is built on each call, unlike CreationExtras.Empty in kind 20,
                // which is one shared object.
                return new SavedStateViewModelFactory();
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                return true;
            }
            case 27: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Runs the served library's own zero-argument lambda body, private to its class; what the body
     * throws is thrown unwrapped.
     */
    private static Object libraryLambda(String className, String lambdaName) {
        try {
            // With no parameter types this matches only a zero-argument method declared on that
            // class itself; an absent class or method ends in the last catch.
            Method method = Class.forName(className).getDeclaredMethod(lambdaName);
            // Required because the target is private; without it invoke throws
            // IllegalAccessException.
            method.setAccessible(true);
            // The null receiver works because the target is static.
            return method.invoke(null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked cause cannot be rethrown undeclared, so it is wrapped with the cause kept.
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException also extends ReflectiveOperationException, so its catch
            // has to come first for the unwrapping above to apply; lookup and access failures land
            // here.
            throw new IllegalStateException(e);
        }
    }
}
