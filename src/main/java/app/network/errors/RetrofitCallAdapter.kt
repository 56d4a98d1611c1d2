package app.network.errors

/**
 * The app's one registry of the request error handlers that the Retrofit factories make
 * (errorrepo.RetrofitCallAdapterImpl holds them).
 */
interface RetrofitCallAdapter
