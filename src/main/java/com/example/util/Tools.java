/*
 * Helpers for activity window styling: the status bar takes the theme's dark primary colour on API
 * 21 and above. On older versions nothing changes.
 */
package com.example.util;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowManager;

import com.belralia.tamilvanakkam.R;

/**
 * Holds only static helpers, which every activity calls at the end of onCreate.
 */
public class Tools {

    /**
     * From Lollipop on, colours the status bar with the theme's colorPrimaryDark.
     */
    public static void systemBarLolipop(Activity act) {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            // Resolving with references followed leaves the final colour value in typedValue.data.
            act.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            // The window must draw the system bar backgrounds, or the colour set next has no
            // effect.
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            act.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
