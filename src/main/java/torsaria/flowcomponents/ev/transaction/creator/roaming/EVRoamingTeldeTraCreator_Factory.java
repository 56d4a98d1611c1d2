/*
 * Assembles EVRoamingTeldeTraCreator objects from two caller-supplied values and four values
 * fetched from stored provider fields. The static create builds the factory around the four
 * fields. get then calls get() on each field, casts each result to its component type and passes
 * all six values to newInstance, which calls the constructor. The caller-supplied progressProvider
 * and marker go first, in the order newInstance expects.
 */
package torsaria.flowcomponents.ev.transaction.creator.roaming;

import dagger.internal.e_2;

import app.errors.Marker;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent;
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol;
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol;

import progressstatus.EVChargingProgressStatusStreamComponent;

/**
 * Builds EVRoamingTeldeTraCreator instances. Two inputs, progressProvider and marker, come
 * from the caller on each call; the other four come from the providers held here.
 */
public final class EVRoamingTeldeTraCreator_Factory {
  /**
   * get reads this on every call, and its result must be castable to
   * EVChargingProgressStatusStreamComponent or get throws ClassCastException.
   */
  private final e_2 progressStatusComponentProvider;

  private final e_2 stopRequestComponentProvider;

  private final e_2 torriLorComponentProvider;

  private final e_2 trackingProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory from outside this
   * class.
   */
  private EVRoamingTeldeTraCreator_Factory(
      e_2 progressStatusComponentProvider,
      e_2 stopRequestComponentProvider,
      e_2 torriLorComponentProvider,
      e_2 trackingProvider) {
    this.progressStatusComponentProvider = progressStatusComponentProvider;
    this.stopRequestComponentProvider = stopRequestComponentProvider;
    this.torriLorComponentProvider = torriLorComponentProvider;
    this.trackingProvider = trackingProvider;
  }

  public EVRoamingTeldeTraCreator get(EVTeldeTraProviderProtocol progressProvider,
      Marker marker) {
    // Arguments evaluate left to right, so the four fields are queried in declaration order, once
    // each per call. A failing get on any of them stops creation before the constructor runs.
    return newInstance(progressProvider, marker, (EVChargingProgressStatusStreamComponent) progressStatusComponentProvider.get(), (EVChargingStopRequestComponentProtocol) stopRequestComponentProvider.get(), (EVRoamingTorriLorComponent) torriLorComponentProvider.get(), (EVChargingTrackingProtocol) trackingProvider.get());
  }

  public static EVRoamingTeldeTraCreator_Factory create(
      e_2 progressStatusComponentProvider,
      e_2 stopRequestComponentProvider,
      e_2 torriLorComponentProvider,
      e_2 trackingProvider) {
    return new EVRoamingTeldeTraCreator_Factory(progressStatusComponentProvider, stopRequestComponentProvider, torriLorComponentProvider, trackingProvider);
  }

  /**
   * Argument order must match the EVRoamingTeldeTraCreator constructor exactly.
   */
  public static EVRoamingTeldeTraCreator newInstance(
      EVTeldeTraProviderProtocol progressProvider, Marker marker,
      EVChargingProgressStatusStreamComponent progressStatusComponent,
      EVChargingStopRequestComponentProtocol stopRequestComponent,
      EVRoamingTorriLorComponent torriLorComponent,
      EVChargingTrackingProtocol tracking) {
    return new EVRoamingTeldeTraCreator(progressProvider, marker, progressStatusComponent, stopRequestComponent, torriLorComponent, tracking);
  }
}
