/*
 * Gives typed access to one private SharedPreferences file. Each reader method returns a field
 * bound to a key and its default, and edit() returns an editor whose matching methods stage values
 * for the same keys. Reader and editor key strings must stay identical, and each reader's default
 * must match the one declared on Preferences, or reads and writes would drift apart.
 */
package dk.ok.okbenzin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Preferences_
    extends SharedPreferencesHelper
{

    private Context context_;

    public Preferences_(Context context) {
        // The file name is the context's local class name plus "_Preferences", so the same context
        // class always opens the same file.
        super(context.getSharedPreferences(getLocalClassName(context)+"_"+"Preferences", Context.MODE_PRIVATE));
        context_ = context;
    }

    public Preferences_.PreferencesEditor_ edit() {
        // Returns a new editor on each call; its staged values are written only when apply is
        // called on it.
        return new Preferences_.PreferencesEditor_(getSharedPreferences());
    }

    /**
     * Strips the package prefix only when the class name starts with the package followed by a
     * dot. Example: package p.q with class p.q.App gives App, while class p.qr.App keeps its full
     * name because the character after p.q is r.
     */
    private static String getLocalClassName(Context context) {
        final String packageName = context.getPackageName();
        final String className = context.getClass().getName();
        final int packageLen = packageName.length();
        if (!className.startsWith(packageName) || className.length() <= packageLen 
                || className.charAt(packageLen) != '.') {
           return className;
        }
        return className.substring(packageLen + 1);
    }

    public StringPrefField cards() {
        return stringField("cards", "");
    }

    public StringPrefField filterSettings() {
        return stringField("filterSettings", "1,2");
    }

    public StringPrefField uniqueIdentifier() {
        return stringField("uniqueIdentifier", "");
    }

    public StringPrefField stationsEtag() {
        return stringField("stationsEtag", "");
    }

    public StringPrefField otherStationsEtag() {
        return stringField("otherStationsEtag", "");
    }

    public StringPrefField mainFilter() {
        return stringField("mainFilter", "1,2");
    }

    public LongPrefField lastCardUpdate() {
        return longField("lastCardUpdate", 0);
    }

    public BooleanPrefField createCardShown() {
        return booleanField("createCardShown", false);
    }

    public StringPrefField lastUsedCarName() {
        return stringField("lastUsedCarName", "");
    }

    public final static class PreferencesEditor_
        extends EditorHelper<Preferences_.PreferencesEditor_>
    {

        PreferencesEditor_(SharedPreferences sharedPreferences) {
            // Editor methods name only the key, since defaults matter only for reads.
            super(sharedPreferences);
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> cards() {
            return stringField("cards");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> filterSettings() {
            return stringField("filterSettings");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> uniqueIdentifier() {
            return stringField("uniqueIdentifier");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> stationsEtag() {
            return stringField("stationsEtag");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> otherStationsEtag() {
            return stringField("otherStationsEtag");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> mainFilter() {
            return stringField("mainFilter");
        }

        public LongPrefEditorField<Preferences_.PreferencesEditor_> lastCardUpdate() {
            return longField("lastCardUpdate");
        }

        public BooleanPrefEditorField<Preferences_.PreferencesEditor_> createCardShown() {
            return booleanField("createCardShown");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> lastUsedCarName() {
            return stringField("lastUsedCarName");
        }

    }
}
