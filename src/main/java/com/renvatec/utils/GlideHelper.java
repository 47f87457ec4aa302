package com.renvatec.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Glide may only load for a Context that is still alive.
 */
public class GlideHelper {

    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
}
