/*
 * Shows at most one toast at a time, styled by static app-wide settings. Each show call first
 * cancels the previous toast. It then builds a new one around the view in customViewRef, or else
 * from the text, applies the background and position settings, and displays it. Every toast is
 * created with the application context of ActivityStack's top context.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.hh.hhlib.ActivityStack;

import java.lang.ref.WeakReference;

public abstract class ToastUtils {
    /**
     * Sentinel meaning "not set": show compares colors against it, so a real color equal to this
     * value is treated as unset.
     */
    private static final int COLOR_DEFAULT = 0x12000000;
    public static Toast currentToast;
    public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static int xOffset=0;
    /**
     * Computed once when the class loads: 64 density-independent pixels in pixels, rounded by
     * adding 0.5 before the int cast. For example, density 2.75 gives 64*2.75+0.5 = 176.5, so 176.
     * ActivityStack must already yield a context at that moment.
     */
    public static int yOffset = (int) (64*ActivityStack.getInstance().getTopContext().getApplicationContext().getResources().getDisplayMetrics().density+0.5);
    public static int backgroundColor = COLOR_DEFAULT;
    public static int backgroundResId = -1;
    public static int textColor = COLOR_DEFAULT;
    public static WeakReference<View> customViewRef;
    public static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void show(final CharSequence message, final int duration) {
        cancel();

        View customView = null;
        // A cleared weak reference falls through to the plain text toast, so a collected custom
        // view never stops the message from showing.
        if (customViewRef != null) {
            customView = customViewRef.get();
            if (customView != null) {
                currentToast = new Toast(ActivityStack.getInstance().getTopContext().getApplicationContext());
                currentToast.setView(customView);
                currentToast.setDuration(duration);
            }
        }
        if (customView == null) {
            if (textColor != COLOR_DEFAULT) {
                SpannableString spannableString = new SpannableString(message);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentToast = Toast.makeText(ActivityStack.getInstance().getTopContext().getApplicationContext(), spannableString, duration);
            } else {
                currentToast = Toast.makeText(ActivityStack.getInstance().getTopContext().getApplicationContext(), message, duration);
            }
        }

        View view = currentToast.getView();
        // backgroundResId takes precedence over backgroundColor; with both at their defaults the
        // toast keeps its stock background.
        if (backgroundResId != -1) {
            view.setBackgroundResource(backgroundResId);
        } else if (backgroundColor != COLOR_DEFAULT) {
            view.setBackgroundColor(backgroundColor);
        }
        currentToast.setGravity(gravity, xOffset, yOffset);
        currentToast.show();
    }

}
