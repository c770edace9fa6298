/*
 * Connects IndexActivity to its layout. It looks up each bound view by id, stores it in the
 * activity's field, and attaches a listener to the four clickable views that forwards every click
 * to the activity's single onclick. The clickable views are also kept here so unbind can detach
 * their listeners later. unbind may run once; it clears both the activity's fields and the
 * listeners.
 */
package cn.lorleria.hw_padews.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorleria.hw_padews.R;

public class IndexActivity_ViewBinding implements Unbinder {
    private IndexActivity target;
    private View viewModuleSt;

    private View viewModuleCs;

    private View viewTitle;

    private View viewBack;

    /**
     * This form searches the whole window's decor view, so the activity's content view must
     * already be set when it runs.
     */
    public IndexActivity_ViewBinding(IndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, this throws IllegalStateException naming the field. A
        // view of the wrong type also fails with that field name in the message.
        target.my_frameLayout = Utils.findRequiredViewAsType(source, R.id.my_FrameLayout, "field 'my_frameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_module_cs, "field 'tv_module_cs' and method 'onclick'");
        target.tv_module_cs = Utils.castView(view, R.id.tv_module_cs, "field 'tv_module_cs'", TextView.class);
        viewModuleCs = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onclick once; onclick then tells the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_module_st, "field 'tv_module_st' and method 'onclick'");
        target.tv_module_st = Utils.castView(view, R.id.tv_module_st, "field 'tv_module_st'", TextView.class);
        viewModuleSt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Kept only so unbind can remove the listener; the activity's own iv_back field is cleared
        // separately.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onclick'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IndexActivity target = this.target;
        // A null target means unbind already ran. Throwing stops a second pass from touching
        // listeners that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_frameLayout = null;
        target.tv_module_cs = null;
        target.tv_module_st = null;
        target.iv_back = null;
        target.tv_title = null;

        // Removing each listener drops its reference to the activity, so these views no longer
        // reach it after unbind.
        viewModuleCs.setOnClickListener(null);
        viewModuleCs = null;
        viewModuleSt.setOnClickListener(null);
        viewModuleSt = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
