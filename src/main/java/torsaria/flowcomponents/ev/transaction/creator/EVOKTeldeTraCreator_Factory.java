/*
 * Builds EVOKTeldeTraCreator objects from two caller-supplied values, an
 * EVTeldeTraProviderProtocol and a Marker, plus four values read from stored sources. create
 * stores the sources. get reads each source once per call, casts the values and passes all six to
 * newInstance. The class implements no interface and is reached through
 * EVOKTeldeTraCreator_Factory_Impl, whose create forwards here.
 */
package torsaria.flowcomponents.ev.transaction.creator;

import dagger.internal.e_2;

import app.errors.Marker;

import progressstatus.EVChargingProgressStatusStreamComponent;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent;
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol;
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol;

/**
 * Factory class for dependency injection (dagger factory assisted injection).
 */
public final class EVOKTeldeTraCreator_Factory {
    private final e_2 progressStatusComponentProvider;
    private final e_2 stopRequestComponentProvider;
    /**
     * Its value is cast to the concrete EVTorriLorComponent class rather than an interface, so
     * this source must yield that class or a subclass.
     */
    private final e_2 torriLorComponentProvider;
    private final e_2 trackingProvider;

    private EVOKTeldeTraCreator_Factory(e_2 progressStatusComponentProvider, e_2 stopRequestComponentProvider, e_2 torriLorComponentProvider, e_2 trackingProvider) {
        this.progressStatusComponentProvider = progressStatusComponentProvider;
        this.stopRequestComponentProvider = stopRequestComponentProvider;
        this.torriLorComponentProvider = torriLorComponentProvider;
        this.trackingProvider = trackingProvider;
    }

    public static EVOKTeldeTraCreator_Factory create(e_2 progressStatusComponentProvider, e_2 stopRequestComponentProvider, e_2 torriLorComponentProvider, e_2 trackingProvider) {
        return new EVOKTeldeTraCreator_Factory(progressStatusComponentProvider, stopRequestComponentProvider, torriLorComponentProvider, trackingProvider);
    }

    /**
     * Caller-supplied ppp and eh come first, then progress status, stop request,
     * EVTorriLorComponent and tracking, in constructor order.
     */
    public static EVOKTeldeTraCreator newInstance(EVTeldeTraProviderProtocol ppp, Marker eh, EVChargingProgressStatusStreamComponent psc, EVChargingStopRequestComponentProtocol ecsrcp, EVTorriLorComponent ecqrc, EVChargingTrackingProtocol ectp) {
        return new EVOKTeldeTraCreator(ppp, eh, psc, ecsrcp, ecqrc, ectp);
    }

    public EVOKTeldeTraCreator get(EVTeldeTraProviderProtocol ppp, Marker eh) {
        // Casts run in argument order after ppp and eh. A source yielding the wrong type fails
        // here with a ClassCastException, and nothing is cached between calls.
        return newInstance(ppp, eh, (EVChargingProgressStatusStreamComponent) progressStatusComponentProvider.get(), (EVChargingStopRequestComponentProtocol) stopRequestComponentProvider.get(), (EVTorriLorComponent) torriLorComponentProvider.get(), (EVChargingTrackingProtocol) trackingProvider.get());
    }
}
