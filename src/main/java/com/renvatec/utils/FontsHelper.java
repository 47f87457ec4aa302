package com.renvatec.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Loads fonts from the assets and puts them in place of the system's font families.
 */
public class FontsHelper {

    public static Typeface getTypeface(int style, String assetPath, Context context) {
        return Typeface.create(Typeface.createFromAsset(context.getAssets(), assetPath), style);
    }

    /** Replaces the system typefaces named by the keys, e.g. "sans-serif". */
    @SuppressWarnings("unchecked")
    public static void overrideFonts(Map<String, Typeface> typefaces) {
        try {
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> fonts = (Map<String, Typeface>) field.get(null);
            fonts.putAll(typefaces);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
