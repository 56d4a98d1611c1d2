/*
 * Loads fonts from the app's assets by numeric type and caches each created Typeface so later
 * calls reuse it. get maps the type to a file name, builds the asset path from ASSET_FONT_PATH
 * and, on a cache miss, creates and stores the typeface while holding the cache lock.
 */
package dk.ok.okbenzin.ui;

import android.content.Context;
import android.graphics.Typeface;

import dk.brarono.library.network.utils.Logger;

import java.util.Hashtable;

public class Typefaces
{
    private static final Hashtable<Integer, Typeface> _cache = new Hashtable<>();

    /**
     * Asset path pattern; e.g. adelle_bold.otf resolves to fonts/adelle_bold.otf.
     */
    public static final String ASSET_FONT_PATH = "fonts/%s";
    public static final int TYPEFACE_CARD = 1;
    public static final int TYPEFACE_NORMAL = 2;

    private static Typefaces _instance;

    /**
     * The cache is keyed by the requested type, not the file name, so an unknown type and
     * TYPEFACE_CARD each get their own entry for the same font. On a load failure the error is
     * logged, null is returned and nothing is cached, so the next call tries again.
     */
    public Typeface get(Context c, int typeface)
    {
        String fontName = getFontName(typeface);
        synchronized (_cache) {
            if (!_cache.containsKey(typeface)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), String.format(ASSET_FONT_PATH, fontName));
                    _cache.put(typeface, t);
                } catch (Exception e) {
                    Logger.error("Could not get typeface '" + fontName + "' because " + e.getMessage());
                    return null;
                }
            }
            return _cache.get(typeface);
        }
    }

    private String getFontName(int fontType)
    {
        String fontName;

        switch (fontType) {
            case TYPEFACE_NORMAL:
                fontName = "adelle_bold.otf";
                break;
            // Any type other than TYPEFACE_NORMAL falls back to the card font.
            case TYPEFACE_CARD:
            default:
                fontName = "ocr_a_regular.ttf";
        }

        return fontName;
    }

    /**
     * Creates the shared instance on first call; the cache is static, so every instance shares it
     * anyway.
     */
    public static Typefaces getInstance()
    {
        if (_instance == null) {
            _instance = new Typefaces();
        }
        return _instance;
    }
}
