/*
 * Keeps three lazily created CertificateConfigValue instances. Each is built on first access by a
 * ProviderFunction selected by its integer argument, and is then reused.
 */
package app.config4;

import app.rennofen.inputcable.ProviderFunction;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SingletonProvider {
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first reads get the same single
     * instance.
     */
    public static final Lazy<CertificateConfigValue> presenterOne = LazyKt.lazy(new ProviderFunction(15));
    public static final Lazy<CertificateConfigValue> presenterTwo = LazyKt.lazy(new ProviderFunction(16));
    public static final Lazy<CertificateConfigValue> presenterThree = LazyKt.lazy(new ProviderFunction(17));

    public static final CertificateConfigValue getPresenterOne() {
        return presenterOne.getValue();
    }

    public static final CertificateConfigValue getPresenterTwo() {
        return presenterTwo.getValue();
    }
}
