package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served by any registry here): an error toast is a plain
 * Toast with the message; the icon flag is accepted and not drawn.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * Plain Toast here; real Toasty draws a styled toast and shows or hides its icon by withIcon.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return error(context, message, duration);
    }
}
