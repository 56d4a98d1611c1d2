package app.bindingadapters;

import animation.ViewIdsProvider;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

/**
 * The binding adapter of ViewSwitcher's state: the switcher shows the views that the bound state
 * lists. The binding classes call it under several names; a state not yet set leaves the switcher
 * as it is.
 */
public final class SwitcherBindings {

    private SwitcherBindings() {
    }

    public static void setViewState(ViewSwitcher switcher, ViewIdsProvider viewState) {
        if (viewState != null) {
            switcher.setViewState(viewState);
        }
    }

    public static void setState(ViewSwitcher switcher, ViewIdsProvider viewState) {
        setViewState(switcher, viewState);
    }

    public static void setViewIds(ViewSwitcher switcher, ViewIdsProvider viewState) {
        setViewState(switcher, viewState);
    }

    public static void setViewIdGroup(ViewSwitcher switcher, ViewIdsProvider viewState) {
        setViewState(switcher, viewState);
    }

    public static void bindState(ViewSwitcher switcher, ViewIdsProvider viewState) {
        setViewState(switcher, viewState);
    }
}
