/*
 * Provides a ReceiptListComponentApi.GetCardReceipts obtained from
 * OKBilistModule.Companion.getCardReceipts for a given ServiceFactory. get() takes the
 * ServiceFactory from its single e_2 provider, casts it and calls the static getCardReceipts,
 * which passes the module's result to vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentApi;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_GetCardReceiptsFactory implements e_2 {
    private final e_2 serviceFactoryProvider;

    private OKBilistModule_Companion_GetCardReceiptsFactory(
            e_2 serviceFactoryProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    /**
     * Calls the provider and the module anew each time, so this factory holds no GetCardReceipts
     * instance.
     */
    @Override
    public ReceiptListComponentApi.GetCardReceipts get() {
        return getCardReceipts((ServiceFactory) serviceFactoryProvider.get());
    }

    public static OKBilistModule_Companion_GetCardReceiptsFactory create(
            e_2 serviceFactoryProvider) {
        return new OKBilistModule_Companion_GetCardReceiptsFactory(serviceFactoryProvider);
    }

    public static ReceiptListComponentApi.GetCardReceipts getCardReceipts(
            ServiceFactory serviceFactory) {
        ReceiptListComponentApi.GetCardReceipts cardReceipts =
                OKBilistModule.Companion.getCardReceipts(serviceFactory);
        vc_2.a(cardReceipts);
        return cardReceipts;
    }
}
