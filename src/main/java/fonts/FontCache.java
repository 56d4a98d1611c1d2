/*
 * Caches Typeface objects per font resource id in one static LinkedHashMap shared by all callers.
 * loadFont returns the cached entry when one is present. Otherwise it loads the font through
 * ResourcesCompat, stores the result under the id and returns it. A missing resource is stored as
 * null, so later calls with that id miss the cache again and retry the load.
 */
package fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.LinkedHashMap;

public abstract class FontCache {

    public static final LinkedHashMap fontsById;

    static {
        new LinkedHashMap();
        fontsById = new LinkedHashMap();
    }

    public static Typeface loadFont(int fontResId, Context context) {
        Object font;
        Integer key = fontResId;
        LinkedHashMap cache = fontsById;
        Object cachedFont = cache.get(key);
        if (cachedFont == null) {
            cachedFont = null;
            try {
                font = ResourcesCompat.getFont(context, fontResId);
            } catch (Resources.NotFoundException e) {
                // Instead of propagating NotFoundException, a missing resource yields null, which
                // is cached and returned. Because get returns null for that key, the next call
                // repeats the lookup.
                font = cachedFont;
            }
            cache.put(key, font);
            cachedFont = font;
        }
        return (Typeface) cachedFont;
    }
}
