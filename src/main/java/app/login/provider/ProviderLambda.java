/*
 * Defers work on a SharedLoginContentProvider until invoke is called, and kind picks the result.
 * Kind 0 returns the provider's application context. Any other kind looks up the ProviderCallback
 * entry point and returns the component built by createCacheComponent.
 */
package app.login.provider;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

import app.di2.AppComponent;

import kotlin.jvm.functions.Function0;

import shape.ok.shared_login.SharedLoginContentProvider;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final SharedLoginContentProvider provider;

    public ProviderLambda(SharedLoginContentProvider sharedLoginContentProvider, int i) {
        this.kind = i;
        this.provider = sharedLoginContentProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SharedLoginContentProvider sharedLoginContentProvider = this.provider;
        switch (i) {
            case 0:
                int companion = SharedLoginContentProvider.matchCode;
                Context context = sharedLoginContentProvider.getContext();
                // A provider with no context, or a context with no application context, ends in
                // the exception below rather than returning null.
                Context applicationContext = context != null ? context.getApplicationContext() : null;
                if (applicationContext != null) {
                    return applicationContext;
                }
                throw new IllegalStateException("Context is null");
            default:
                // The value of accountProvider must be a Context, or this cast throws.
                SharedLoginContentProvider.ProviderCallback providerCallback = EntryPointAccessors.fromApplication((Context) sharedLoginContentProvider.accountProvider.getValue(), SharedLoginContentProvider.ProviderCallback.class);
                // The entry point must also be an AppComponent; otherwise this cast throws
                // ClassCastException.
                return ((AppComponent) providerCallback).createCacheComponent();
        }
    }
}
