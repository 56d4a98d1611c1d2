/*
 * Contract for a component that hands out prebuilt Retrofit clients, one getter per backend or
 * variant, including variants without a device id.
 */
package api;

import retrofit2.Retrofit;

public interface RetrofitProvider {

    Retrofit getDefaultKotlinxServiceRetrofitForPsp();

    Retrofit getRetrofitCameraParkingCreateOrUpdate();

    Retrofit getRetrofitCameraParkingStartAPIService();

    Retrofit getRetrofitCameraParkingUserConsentAndOkService();

    Retrofit getRetrofitForParkingDebugTool();

    Retrofit getRetrofitForPsp();

    Retrofit getRetrofitForPspParking();

    Retrofit getRetrofitForPspParkingWithoutDeviceId();

    Retrofit getRetrofitForPspWithoutDeviceId();

    Retrofit getRetrofitForVehicleAccounting();
}
