/*
 * Declares each stored setting with its type and default; Preferences_ mirrors these keys and
 * defaults.
 */
package dk.ok.okbenzin.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Defines the preferences used.
 */

@SharedPref
public interface Preferences {

    /**
     * Holds the card list as a JSON string; empty until a card is saved.
     */
    @DefaultString("")
    String cards();

    @DefaultString("1,2")
    String filterSettings();

    @DefaultLong(0)
    long lastCardUpdate();

    @DefaultString("")
    String uniqueIdentifier();

    @DefaultString("")
    String stationsEtag();

    @DefaultString("")
    String otherStationsEtag();

    /**
     * Both filter strings default to "1,2" until PreferenceHelper rebuilds them.
     */
    @DefaultString("1,2")
    String mainFilter();

    @DefaultBoolean(false)
    boolean createCardShown();

    @DefaultString("")
    String lastUsedCarName();

}
