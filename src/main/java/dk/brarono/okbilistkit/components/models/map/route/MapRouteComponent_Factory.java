/*
 * Assembles MapRouteComponent instances from four stored e_2 sources. create captures the sources,
 * and get() reads one value from each in constructor order and casts them to Marker,
 * PromiseMapper, AuthInterceptorProvider and RequestErrorParser. newInstance passes them straight
 * to the MapRouteComponent constructor. newInstance can also be called directly with values
 * already in hand, without any sources.
 */
package dk.brarono.okbilistkit.components.models.map.route;

import dagger.internal.e_2;

import dk.brarono.oknetwork.error.RequestErrorParser;

import app.logging.AuthInterceptorProvider;

import app.errors.Marker;
import app.errors.PromiseMapper;

public final class MapRouteComponent_Factory implements e_2 {
  /**
   * The types come from the casts in get(), not from the field and parameter names, so the third
   * source must yield an AuthInterceptorProvider and the first a Marker.
   */
  private final e_2 errorHandlerProvider;

  private final e_2 errorMessageMapperProvider;

  private final e_2 firebaseCrashlyticsLoggerProvider;

  private final e_2 requestErrorParserProvider;

  private MapRouteComponent_Factory(e_2 errorHandlerProvider,
                                    e_2 errorMessageMapperProvider,
                                    e_2 firebaseCrashlyticsLoggerProvider,
                                    e_2 requestErrorParserProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  public static dk.brarono.okbilistkit.components.models.map.route.MapRouteComponent_Factory create(e_2 errorHandlerProvider,
                                                                                                  e_2 errorMessageMapperProvider,
                                                                                                  e_2 firebaseCrashlyticsLoggerProvider,
                                                                                                  e_2 requestErrorParserProvider) {
    return new dk.brarono.okbilistkit.components.models.map.route.MapRouteComponent_Factory(errorHandlerProvider, errorMessageMapperProvider, firebaseCrashlyticsLoggerProvider, requestErrorParserProvider);
  }

  public static MapRouteComponent newInstance(Marker errorHandler,
                                              PromiseMapper errorMessageMapper,
                                              AuthInterceptorProvider firebaseCrashlyticsLogger,
                                              RequestErrorParser requestErrorParser) {
    return new MapRouteComponent(errorHandler, errorMessageMapper, firebaseCrashlyticsLogger, requestErrorParser);
  }

  @Override
  public MapRouteComponent get() {
    // Each call builds a fresh MapRouteComponent and queries all four sources again. Whether those
    // sources return shared objects depends on them, not on this factory. A source that yields the
    // wrong type throws ClassCastException before anything is constructed.
    return newInstance((Marker) errorHandlerProvider.get(), (PromiseMapper) errorMessageMapperProvider.get(), (AuthInterceptorProvider) firebaseCrashlyticsLoggerProvider.get(), (RequestErrorParser) requestErrorParserProvider.get());
  }
}
