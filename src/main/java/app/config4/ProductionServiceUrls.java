/*
 * Fixes a PriceConstraint to constant endpoints: an authorization host, then service API, app
 * data, geo e-mobility, vehicle accounting and user communication base URLs. The certificate value
 * comes from SingletonProvider's first lazy holder.
 */
package app.config4;

public final class ProductionServiceUrls extends PriceConstraint {
    public ProductionServiceUrls() {
        super("appservice.example",
                "https://appservice.example/service/appservice.svc/v1/",
                "https://appdata.emsp.example/",
                "https://geo-emobility.cloud.example/",
                "https://vehicle-accounting-service.cloud.example/api/v1/",
                "https://user-communication-service.cloud.example/api/appmessages/v1/",
                SingletonProvider.getPresenterOne());
    }
}
