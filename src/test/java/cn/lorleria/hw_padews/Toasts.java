/*
 * Returns the latest toast's message, or null when no toast was shown; a toast without a custom
 * view would throw here.
 */
package cn.lorleria.hw_padews;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/**
 * ToastUtils builds its toast with a view of its own: the text is read from that view.
 */
final class Toasts {
    static String latest() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
