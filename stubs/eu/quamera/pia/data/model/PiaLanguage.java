// Stand-in for the Nets PiA SDK's PiaLanguage (not served here): the language of its screens.
package eu.quamera.pia.data.model;

public enum PiaLanguage {
    DANISH
}
