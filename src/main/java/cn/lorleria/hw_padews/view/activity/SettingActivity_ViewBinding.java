/*
 * Binds SettingActivity's two address fields, progress bar and four clickable views. Each click is
 * routed into the activity's onclick through a debounced listener. The clickable views are kept
 * here so unbind can detach them. unbind runs once: it clears the activity's fields and listeners,
 * and a second call throws.
 */
package cn.lorleria.hw_padews.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorleria.hw_padews.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View viewSave;

    private View viewBack;

    private View viewCheckUpdate;

    private View viewSettingTitle;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, which requires the activity's layout to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Missing ids throw IllegalStateException with the given field description, so a layout
        // without these views fails at bind time rather than on first use.
        target.etAPIHost = Utils.findRequiredViewAsType(source, R.id.et_APIHost, "field 'etAPIHost'", EditText.class);
        target.et_packDownloadUrl = Utils.findRequiredViewAsType(source, R.id.et_packDownloadUrl, "field 'et_packDownloadUrl'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back1, "field 'll_back1' and method 'onclick'");
        target.ll_back1 = Utils.castView(view, R.id.ll_back1, "field 'll_back1'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tv_check_update' and method 'onclick'");
        target.tv_check_update = Utils.castView(view, R.id.tv_check_update, "field 'tv_check_update'", TextView.class);
        viewCheckUpdate = view;
        // SettingActivity.initViewAndData also sets a listener on this view; whichever was set
        // last is the one that fires.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The progress bar is only looked up; it gets no listener and is driven by the download
        // callbacks.
        target.pb_Progress_Update = Utils.findRequiredViewAsType(source, R.id.pb_Progress_Update, "field 'pb_Progress_Update'", ProgressBar.class);
        // The title is never stored in an activity field, so only the view reference kept here
        // allows unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_setting_title, "method 'onclick'");
        viewSettingTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAPIHost = null;
        target.et_packDownloadUrl = null;
        target.tvSave = null;
        target.ll_back1 = null;
        target.tv_check_update = null;
        target.pb_Progress_Update = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        // Clearing this listener matters as much as the others, since it is the only remaining
        // link from the title view back to the activity.
        viewSettingTitle.setOnClickListener(null);
        viewSettingTitle = null;
    }
}
