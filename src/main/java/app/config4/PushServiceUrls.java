/*
 * Builds a PriceConstraint whose first two slots both point at the push notification service, the
 * second at its push-token path. The other four URLs and the certificate value match
 * ProductionServiceUrls.
 */
package app.config4;

public final class PushServiceUrls extends PriceConstraint {
    public PushServiceUrls() {
        super("https://app-push-notification-service.cloud.example/api/v1/",
                "https://app-push-notification-service.cloud.example/api/v1/push-token",
                "https://appdata.emsp.example/",
                 "https://geo-emobility.cloud.example/",
                "https://vehicle-accounting-service.cloud.example/api/v1/",
                "https://user-communication-service.cloud.example/api/appmessages/v1/",
                SingletonProvider.getPresenterOne());
    }
}
