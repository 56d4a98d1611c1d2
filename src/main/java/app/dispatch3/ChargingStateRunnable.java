/*
 * Reports a change in the charging stop state to the flow's presenter when run: 0 stopped, 1
 * unavailable, 2 stopping, and any other value a failed stop. Each case creates a new presenter
 * from the session's creator and presents the view model taken from the session's context, which
 * must be a TeldeTraHolder, before calling the matching method.
 */
package app.dispatch3;

import navigation.NavigationHelper;

public final class ChargingStateRunnable implements Runnable {
    /**
     * Values outside 0 to 2, negatives included, take the failed-stop branch.
     */
    public final int taskType;
    public final TeldeTraFlowProvider session;

    public ChargingStateRunnable(TeldeTraFlowProvider session, int taskType) {
        this.taskType = taskType;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                (session.getNavigationPresenterCreator().createPresenter().present(((TeldeTraHolder) session.context).getViewModel()))
                        .stoppedCharging();
                return;
            case 1:
                {
                    EvChargingProvider viewModel = ((TeldeTraHolder) session.context).getViewModel();
                    session.getNavigationPresenterCreator().createPresenter().present(viewModel).unavailable();
                    return;
                }
            case 2:
                {
                    EvChargingProvider viewModel = ((TeldeTraHolder) session.context).getViewModel();
                    session.getNavigationPresenterCreator().createPresenter().present(viewModel).stoppingCharging();
                    return;
                }
            default:
                {
                    EvChargingProvider viewModel = ((TeldeTraHolder) session.context).getViewModel();
                    session.getNavigationPresenterCreator().createPresenter().present(viewModel).stoppingChargingFailed();
                    return;
                }
        }
    }
}
