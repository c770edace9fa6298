/*
 * Binds PasswordActivity's input field, OK button, version label and back row. It routes clicks on
 * the last three into the activity's onClick through debounced listeners. The three clickable
 * views are held here so unbind, which may run only once, can detach their listeners and clear the
 * activity's fields.
 */
package cn.lorleria.hw_padews.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorleria.hw_padews.R;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    private View viewOk;

    private View viewVersion;

    private View viewBack;

    public PasswordActivity_ViewBinding(PasswordActivity target) {
        // Looks views up in the window's decor view, which requires the activity's layout to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        View view;
        // The password field gets no listener; the activity only reads its text when OK is
        // clicked.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewOk = view;
        // Debounced, so a rapid double tap on OK runs the password check once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version label is wired to onClick like the others, but onClick has no case for its
        // id.
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'onClick'");
        target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordActivity target = this.target;
        // Throwing on a repeated unbind keeps the cleanup from running twice over already-cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.tvOk = null;
        target.tv_version = null;
        target.ll_back = null;

        // Detaching listeners before dropping the references ensures these views no longer call
        // into the activity.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
