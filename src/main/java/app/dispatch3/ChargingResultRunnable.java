/*
 * Delivers a charging status result to the flow's presenter when run. Task type 0 reports the
 * result through failed, and any other value reports it through completed. Each run creates a
 * fresh presenter from the session's creator and presents the view model held by the session's
 * context. That context must be a TeldeTraHolder, or the cast throws.
 */
package app.dispatch3;

import navigation.NavigationHelper;

import app.evcharging.model.EVChargingStatusLeaf;

public final class ChargingResultRunnable implements Runnable {
    /**
     * Picks the branch: 0 means failure, and every other value, negatives included, means
     * completion.
     */
    public final int taskType;
    public final TeldeTraFlowProvider session;
    public final EVChargingStatusLeaf result;

    public ChargingResultRunnable(TeldeTraFlowProvider session, EVChargingStatusLeaf result, int taskType) {
        this.taskType = taskType;
        this.session = session;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                {
                    EvChargingProvider viewModel = ((TeldeTraHolder) session.context).getViewModel();
                    (NavigationHelper.present(session.getNavigationPresenterCreator().createPresenter(), viewModel)).failed(result);
                    return;
                }
            default:
                {
                    EvChargingProvider viewModel = ((TeldeTraHolder) session.context).getViewModel();
                    (NavigationHelper.present(session.getNavigationPresenterCreator().createPresenter(), viewModel)).completed(result);
                    return;
                }
        }
    }
}
