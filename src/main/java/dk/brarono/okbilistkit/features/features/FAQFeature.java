/*
 * Holds the FAQ endpoint string and compares instances by the string's content.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;

public class FAQFeature implements Feature {

    public final String faqEndpoint;

    public FAQFeature(String faqEndpoint) {
        this.faqEndpoint = faqEndpoint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FAQFeature that = (FAQFeature) o;
        // String.equals compares content; two null endpoints count as equal, and hashCode returns
        // 0 for null to match.
        return faqEndpoint != null ? faqEndpoint.equals(that.faqEndpoint) : that.faqEndpoint == null;
    }

    @Override
    public int hashCode() {
        return faqEndpoint != null ? faqEndpoint.hashCode() : 0;
    }

    public boolean isEqual(final Object another) {
        return equals(another);
    }
}
