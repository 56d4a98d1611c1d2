/*
 * A final PriceConstraint subtype with no state of its own; it passes the six base URL strings and
 * the certificate value to PriceConstraint unchanged.
 */
package app.config4;

public final class AltServiceUrlsR extends PriceConstraint {
    public AltServiceUrlsR(String authorizationBaseUrl, String serviceApiBaseUrl, String appDataApiBaseUrl, String geoEMobilityBaseUrl, String vehicleAccountingBaseUrl, String userCommunicationBaseUrl, CertificateConfigValue authorizationCertificateHash) {
        super(authorizationBaseUrl, serviceApiBaseUrl, appDataApiBaseUrl, geoEMobilityBaseUrl, vehicleAccountingBaseUrl, userCommunicationBaseUrl, authorizationCertificateHash);
    }
}
