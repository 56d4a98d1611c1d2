/*
 * Creates ServiceFactory instances for the Dagger graph from eight providers. In get(), five
 * providers are asked for a value directly. The three typed as Lazy are each wrapped with
 * DoubleCheck.lazy, so their values are fetched only when ServiceFactory first uses them. create()
 * is the public entry point, as the constructor is private. newInstance takes ready values and
 * calls the ServiceFactory constructor by position.
 */
package dk.brarono.okbilistkit.network;

import app.network.errors.RetrofitCallAdapter;

import dagger.internal.Factory;

import dk.brarono.oknetwork.error.RequestErrorParser;

import app.logging.AuthInterceptorProvider;

import java.util.List;

import dagger.Lazy;

import okhttp3.Interceptor;

import app.errors.Marker;

/**
 * Three of the eight providers share the type Lazy. Swapping any two of them in
 * create(), the constructor or newInstance still compiles and silently hands ServiceFactory the
 * wrong dependency.
 */
public final class ServiceFactory_Factory implements Factory<ServiceFactory> {
  private final Factory<Marker> errorHandlerProvider;

  private final Factory<List<Interceptor>> networkInterceptorsProvider;

  /**
   * First of the three deferred providers. In get() it fills the third argument slot, between the
   * network interceptors and the RetrofitCallAdapter.
   */
  private final Factory<Lazy> hmacCalculatorRepoProvider;

  private final Factory<RetrofitCallAdapter> errorHandlerRepoProvider;

  private final Factory<Lazy> serviceConfigRepoProvider;

  /**
   * Like the other two Lazy-typed providers, its own get() is never called here directly, only
   * through the DoubleCheck wrapper built in get().
   */
  private final Factory<Lazy> hmacGeneratorComponentProvider;

  private final Factory<AuthInterceptorProvider> firebaseLoggerProvider;

  private final Factory<RequestErrorParser> requestErrorParserProvider;

  private ServiceFactory_Factory(Factory<Marker> errorHandlerProvider,
      Factory<List<Interceptor>> networkInterceptorsProvider,
      Factory<Lazy> hmacCalculatorRepoProvider,
      Factory<RetrofitCallAdapter> errorHandlerRepoProvider,
      Factory<Lazy> serviceConfigRepoProvider,
      Factory<Lazy> hmacGeneratorComponentProvider,
      Factory<AuthInterceptorProvider> firebaseLoggerProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.hmacCalculatorRepoProvider = hmacCalculatorRepoProvider;
    this.errorHandlerRepoProvider = errorHandlerRepoProvider;
    this.serviceConfigRepoProvider = serviceConfigRepoProvider;
    this.hmacGeneratorComponentProvider = hmacGeneratorComponentProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  @Override
  public ServiceFactory get() {
    // Each call builds a fresh ServiceFactory and three fresh DoubleCheck wrappers. Each instance
    // therefore caches its own Lazy values, and a value fetched for one instance is not reused by
    // the next. The five eager providers are asked left to right, and one that throws stops the
    // call before any ServiceFactory exists.
    return newInstance(errorHandlerProvider.get(), networkInterceptorsProvider.get(), dagger.internal.DoubleCheck.lazy(hmacCalculatorRepoProvider), errorHandlerRepoProvider.get(), dagger.internal.DoubleCheck.lazy(serviceConfigRepoProvider), dagger.internal.DoubleCheck.lazy(hmacGeneratorComponentProvider), firebaseLoggerProvider.get(), requestErrorParserProvider.get());
  }

  public static ServiceFactory_Factory create(Factory<Marker> errorHandlerProvider,
      Factory<List<Interceptor>> networkInterceptorsProvider,
      Factory<Lazy> hmacCalculatorRepoProvider,
      Factory<RetrofitCallAdapter> errorHandlerRepoProvider,
      Factory<Lazy> serviceConfigRepoProvider,
      Factory<Lazy> hmacGeneratorComponentProvider,
      Factory<AuthInterceptorProvider> firebaseLoggerProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    return new ServiceFactory_Factory(errorHandlerProvider, networkInterceptorsProvider, hmacCalculatorRepoProvider, errorHandlerRepoProvider, serviceConfigRepoProvider, hmacGeneratorComponentProvider, firebaseLoggerProvider, requestErrorParserProvider);
  }

  /**
   * The second, fifth and sixth Lazy parameters are matched to ServiceFactory's
   * constructor only by position.
   */
  public static ServiceFactory newInstance(Marker errorHandler, List<Interceptor> networkInterceptors,
      Lazy hmacCalculatorRepo, RetrofitCallAdapter errorHandlerRepo, Lazy serviceConfigRepo, Lazy hmacGeneratorComponent, AuthInterceptorProvider firebaseLogger,
      RequestErrorParser requestErrorParser) {
    return new ServiceFactory(errorHandler, networkInterceptors, hmacCalculatorRepo, errorHandlerRepo, serviceConfigRepo, hmacGeneratorComponent, firebaseLogger, requestErrorParser);
  }
}
