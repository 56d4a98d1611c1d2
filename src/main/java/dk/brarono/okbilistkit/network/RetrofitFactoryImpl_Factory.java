/*
 * Creates RetrofitFactoryImpl instances for the Dagger graph from eight providers held as fields.
 * create() is the only way to obtain this factory, because the constructor is private. get() asks
 * seven providers for a value and wraps the eighth in a Lazy, then hands all eight to newInstance.
 * newInstance calls the RetrofitFactoryImpl constructor by position, and it can also be called
 * directly with ready values, bypassing the providers.
 */
package dk.brarono.okbilistkit.network;

import app.network.errors.RetrofitCallAdapter;

import dagger.internal.Factory;

import dk.brarono.oknetwork.error.RequestErrorParser;

import app.hmac.HmacInterceptors;

import app.logging.AuthInterceptorProvider;

import java.util.List;

import dagger.Lazy;

import okhttp3.Interceptor;

import app.errors.Marker;

import api.ServiceModule;

public final class RetrofitFactoryImpl_Factory implements Factory<RetrofitFactoryImpl> {
  private final Factory<List<Interceptor>> networkInterceptorsProvider;

  private final Factory<Marker> errorHandlerProvider;

  private final Factory<RetrofitCallAdapter> errorHandlerRepoProvider;

  /**
   * Never asked for a value in get(). It is wrapped by DoubleCheck.lazy, so its get() runs at most
   * once per wrapper, on first use of that Lazy rather than when RetrofitFactoryImpl is built.
   */
  private final Factory<Lazy> hmacGeneratorComponentProvider;

  private final Factory<HmacInterceptors> hmacCalculatorRepoProvider;

  private final Factory<ServiceModule> serviceConfigRepoProvider;

  private final Factory<AuthInterceptorProvider> firebaseLoggerProvider;

  private final Factory<RequestErrorParser> requestErrorParserProvider;

  private RetrofitFactoryImpl_Factory(
      Factory<List<Interceptor>> networkInterceptorsProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<RetrofitCallAdapter> errorHandlerRepoProvider,
      Factory<Lazy> hmacGeneratorComponentProvider,
      Factory<HmacInterceptors> hmacCalculatorRepoProvider,
      Factory<ServiceModule> serviceConfigRepoProvider,
      Factory<AuthInterceptorProvider> firebaseLoggerProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorHandlerRepoProvider = errorHandlerRepoProvider;
    this.hmacGeneratorComponentProvider = hmacGeneratorComponentProvider;
    this.hmacCalculatorRepoProvider = hmacCalculatorRepoProvider;
    this.serviceConfigRepoProvider = serviceConfigRepoProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  @Override
  public RetrofitFactoryImpl get() {
    // Each call builds a new RetrofitFactoryImpl and a new DoubleCheck wrapper, so a value
    // memoized for one instance is not shared with the next. Arguments are evaluated left to
    // right. If a provider throws, the later providers are not asked and no instance is created.
    return newInstance(networkInterceptorsProvider.get(), errorHandlerProvider.get(), errorHandlerRepoProvider.get(), dagger.internal.DoubleCheck.lazy(hmacGeneratorComponentProvider), hmacCalculatorRepoProvider.get(), serviceConfigRepoProvider.get(), firebaseLoggerProvider.get(), requestErrorParserProvider.get());
  }

  public static RetrofitFactoryImpl_Factory create(
      Factory<List<Interceptor>> networkInterceptorsProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<RetrofitCallAdapter> errorHandlerRepoProvider,
      Factory<Lazy> hmacGeneratorComponentProvider,
      Factory<HmacInterceptors> hmacCalculatorRepoProvider,
      Factory<ServiceModule> serviceConfigRepoProvider,
      Factory<AuthInterceptorProvider> firebaseLoggerProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    // The eight provider types all differ, so putting two of them in the wrong slot here or in
    // newInstance fails to compile rather than wiring the wrong dependency.
    return new RetrofitFactoryImpl_Factory(networkInterceptorsProvider, errorHandlerProvider, errorHandlerRepoProvider, hmacGeneratorComponentProvider, hmacCalculatorRepoProvider, serviceConfigRepoProvider, firebaseLoggerProvider, requestErrorParserProvider);
  }

  public static RetrofitFactoryImpl newInstance(List<Interceptor> networkInterceptors,
      Marker errorHandler, RetrofitCallAdapter errorHandlerRepo,
      Lazy hmacGeneratorComponent, HmacInterceptors hmacCalculatorRepo,
      ServiceModule serviceConfigRepo, AuthInterceptorProvider firebaseLogger,
      RequestErrorParser requestErrorParser) {
    return new RetrofitFactoryImpl(networkInterceptors, errorHandler, errorHandlerRepo, hmacGeneratorComponent, hmacCalculatorRepo, serviceConfigRepo, firebaseLogger, requestErrorParser);
  }
}
