/*
 * Builds ActiveTransactionPanelStateImp around a ProcessIndicatorContainerViewModel taken from one
 * injected e_2 source. get asks the source on each call, casts its value and passes it to
 * newInstance, which can also be called directly with a view model in hand.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.state;

import dagger.internal.e_2;

import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;

public final class ActiveTransactionPanelStateImp_Factory implements e_2 {
    private final e_2 processIndicatorContainerVMProvider;

    private ActiveTransactionPanelStateImp_Factory(e_2 processIndicatorContainerVMProvider) {
        this.processIndicatorContainerVMProvider = processIndicatorContainerVMProvider;
    }

    @Override
    public ActiveTransactionPanelStateImp get() {
        // The cast throws ClassCastException if the source yields anything other than a
        // ProcessIndicatorContainerViewModel.
        return newInstance((ProcessIndicatorContainerViewModel) this.processIndicatorContainerVMProvider.get());
    }

    public static ActiveTransactionPanelStateImp_Factory create(e_2 processIndicatorContainerVMProvider) {
        return new ActiveTransactionPanelStateImp_Factory(processIndicatorContainerVMProvider);
    }

    public static ActiveTransactionPanelStateImp newInstance(ProcessIndicatorContainerViewModel processIndicatorContainerVM) {
        return new ActiveTransactionPanelStateImp(processIndicatorContainerVM);
    }
}
