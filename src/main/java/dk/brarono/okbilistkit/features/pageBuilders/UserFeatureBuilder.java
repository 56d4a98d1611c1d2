/*
 * Assembles a UserFeature from six sub-feature builders held in a nested Configuration, then wraps
 * it into a FeatureHolder through a CircleShadowHelper. The constructor stores the Configuration
 * and then calls the configure hook. Each later build() call reads every sub-builder through
 * Configuration's static getters, builds it, and passes the six results by position to the
 * UserFeature constructor.
 */
package dk.brarono.okbilistkit.features.pageBuilders;

import dk.brarono.okbilistkit.features.feature_builders.ParkingFeatureBuilder;
import dk.brarono.okbilistkit.features.feature_builders.ReceiptFeatureBuilder;
import dk.brarono.okbilistkit.features.features.UserFeature;

import featurekit.CircleShadowHelper;
import featurekit.AutomaticCameraLabel;
import featurekit.FeatureHolder;

public class UserFeatureBuilder extends AutomaticCameraLabel {
    /**
     * One helper per UserFeatureBuilder instance, created with the object and reused by every
     * build() call.
     */
    private final CircleShadowHelper builder = new CircleShadowHelper();

    private final Configuration configuration;

    public UserFeatureBuilder(Configuration configuration) {
        this.configuration = configuration;
        // configure() runs only after configuration is assigned, so an override can already read
        // it; the base version does nothing.
        configure();
    }

    /**
     * Synchronized on this instance, so concurrent build() calls run their six sub-builds one call
     * after another rather than interleaved.
     */
    @Override
    public synchronized FeatureHolder build() {
        // Java evaluates arguments left to right, so the sub-builds run as user preferences,
        // receipt, payment, profile, myOk, then parking. That is not the order the Configuration
        // constructor takes them in. If one sub-build throws, the later ones never run and nothing
        // is wrapped.
        return builder.wrap(new UserFeature(
                Configuration.getUserPreferencesFeatureBuilder(configuration).build(),
                Configuration.getReceiptFeatureBuilder(configuration).build(),
                Configuration.getPaymentFeatureBuilder(configuration).build(),
                Configuration.getProfileFeatureBuilder(configuration).build(),
                Configuration.getMyOkFeatureBuilder(configuration).build(),
                Configuration.getParkingFeatureBuilder(configuration).build()
        ));
    }

    public void configure() {
    }

    public static class Configuration {
        private final UserPreferencesFeatureBuilder userPreferencesFeatureBuilder;
        private final ReceiptFeatureBuilder receiptFeatureBuilder;
        private final PaymentFeatureBuilder paymentFeatureBuilder;
        private final ProfileFeatureBuilder profileFeatureBuilder;
        private final ParkingFeatureBuilder parkingFeatureBuilder;
        private final MyOkFeatureBuilder myOkFeatureBuilder;

        /**
         * Stores the six builders without checks. A null Configuration or a null sub-builder only
         * fails later, in build(), with a NullPointerException.
         */
        public Configuration(UserPreferencesFeatureBuilder userPreferencesFeatureBuilder,
                             ReceiptFeatureBuilder receiptFeatureBuilder,
                             PaymentFeatureBuilder paymentFeatureBuilder,
                             ProfileFeatureBuilder profileFeatureBuilder,
                             ParkingFeatureBuilder parkingFeatureBuilder,
                             MyOkFeatureBuilder myOkFeatureBuilder) {
            this.userPreferencesFeatureBuilder = userPreferencesFeatureBuilder;
            this.receiptFeatureBuilder = receiptFeatureBuilder;
            this.paymentFeatureBuilder = paymentFeatureBuilder;
            this.profileFeatureBuilder = profileFeatureBuilder;
            this.parkingFeatureBuilder = parkingFeatureBuilder;
            this.myOkFeatureBuilder = myOkFeatureBuilder;
        }

        public static MyOkFeatureBuilder getMyOkFeatureBuilder(Configuration configuration) {
            return configuration.myOkFeatureBuilder;
        }

        public static ParkingFeatureBuilder getParkingFeatureBuilder(Configuration configuration) {
            return configuration.parkingFeatureBuilder;
        }

        public static PaymentFeatureBuilder getPaymentFeatureBuilder(Configuration configuration) {
            return configuration.paymentFeatureBuilder;
        }

        public static ProfileFeatureBuilder getProfileFeatureBuilder(Configuration configuration) {
            return configuration.profileFeatureBuilder;
        }

        public static ReceiptFeatureBuilder getReceiptFeatureBuilder(Configuration configuration) {
            return configuration.receiptFeatureBuilder;
        }

        public static UserPreferencesFeatureBuilder getUserPreferencesFeatureBuilder(Configuration configuration) {
            return configuration.userPreferencesFeatureBuilder;
        }
    }
}
