package app.rennofen.inputcable;

import app.bindings.AppConfigurationComponent;
import app.config4.CertificateConfigValue;
import dialogs.CardDialogRegister;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one value per selector; used as the initializer of lazily created values. 15, 16 and
 * 17 are the certificate configurations of the production, test and prod-test environments
 * (SingletonProvider's presenterOne/Two/Three), one instance each; 25 and 26 are AppServices'
 * session service (the dialog register) and backend service (the app configuration).
 */
public final class ProviderFunction implements Function0 {
    public final int selector;

    public ProviderFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 15:
            case 16:
            case 17:
                return new CertificateConfigValue();
            case 25:
                // AppServices' session service: the one register of the dialogs on screen.
                return new CardDialogRegister();
            case 26:
                // AppServices' backend service: the app's configuration.
                return new AppConfigurationComponent();
            default:
                throw new IllegalArgumentException("No value for selector " + this.selector);
        }
    }
}
