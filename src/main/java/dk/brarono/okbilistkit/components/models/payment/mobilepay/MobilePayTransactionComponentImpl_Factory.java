/*
 * Builds a MobilePayTransactionComponentImpl from a MobilePay component, a universal-link handling
 * component and a Context. All three are read from held objects each time get() runs, cast, and
 * passed to newInstance in that order. The private constructor leaves create as the only way to
 * obtain a factory.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

import android.content.Context;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface;

public final class MobilePayTransactionComponentImpl_Factory implements e_2 {
    private final e_2 mobilePayComponentProvider;

    private final e_2 universalLinkHandlingComponentProvider;

    private final e_2 contextProvider;

    private MobilePayTransactionComponentImpl_Factory(e_2 mobilePayComponentProvider,
                                                      e_2 universalLinkHandlingComponentProvider,
                                                      e_2 contextProvider) {
        this.mobilePayComponentProvider = mobilePayComponentProvider;
        this.universalLinkHandlingComponentProvider = universalLinkHandlingComponentProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public MobilePayTransactionComponentImpl get() {
        // A new transaction component is built on every call, and a held object of the wrong type
        // fails here with ClassCastException.
        return newInstance((MobilePayComponentInterface) mobilePayComponentProvider.get(), (UniversalLinkHandlingComponentInterface) universalLinkHandlingComponentProvider.get(), (Context) contextProvider.get());
    }

    public static MobilePayTransactionComponentImpl_Factory create(e_2 mobilePayComponentProvider, e_2 universalLinkHandlingComponentProvider, e_2 contextProvider) {
        return new MobilePayTransactionComponentImpl_Factory(mobilePayComponentProvider, universalLinkHandlingComponentProvider, contextProvider);
    }

    /**
     * The first argument is typed as MobilePayComponentInterface, not the concrete
     * MobilePayComponent.
     */
    public static MobilePayTransactionComponentImpl newInstance(MobilePayComponentInterface mobilePayComponentInterface, UniversalLinkHandlingComponentInterface universalLinkHandlingComponent, Context context) {
        return new MobilePayTransactionComponentImpl(mobilePayComponentInterface, universalLinkHandlingComponent, context);
    }
}
