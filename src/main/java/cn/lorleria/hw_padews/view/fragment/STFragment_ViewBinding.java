/*
 * Butter Knife binding that puts the layout's WebView into the fragment's field and clears it
 * again on unbind.
 */
package cn.lorleria.hw_padews.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.view.webview.BaseWebView;

public class STFragment_ViewBinding implements Unbinder {
    private STFragment target;

    public STFragment_ViewBinding(STFragment target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a BaseWebView; the message names the field.
        target.st_WebView = Utils.findRequiredViewAsType(source, R.id.st_WebView, "field 'st_WebView'", BaseWebView.class);
    }

    @Override
    public void unbind() {
        STFragment target = this.target;
        // Unbinding works once; the nulled target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.st_WebView = null;
    }
}
