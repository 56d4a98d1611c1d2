package dk.brarono.smartdirectionskit.ui.views;

import routing.RouteRepository;

/**
 * Holds a RouteRepository under the name presenter and nothing else.
 */
public final class ModelWrapper {

    public final RouteRepository presenter;

    public ModelWrapper(RouteRepository presenter) {
        this.presenter = presenter;
    }
}
