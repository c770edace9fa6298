/*
 * Base for activities that pair a layout with an MVP presenter. onCreate builds the presenter,
 * sets the subclass layout, centres toasts, binds views, records screen metrics into the static
 * Variable fields, and then calls initViewAndData, so subclasses can rely on bound views and
 * metrics there. onDestroy detaches the presenter and releases the view binding.
 */
package cn.lorleria.hw_padews;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorleria.hw_padews.mvp.BasePresenter;
import cn.lorleria.hw_padews.utils.LogCat;
import cn.lorleria.hw_padews.utils.Variable;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.Method;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {


    private Unbinder unbinder;

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate and before any layout exists, so
        // createPresenter must not touch views.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        LogCat.e("进入*************" + getClass().getName() + "*************");
        initScreenProperties(this);
        initViewAndData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Zero is rejected here, so a subclass whose getContentViewLayoutID returns 0 fails at
        // once in onCreate.
        if (layoutResID == 0) {
            throw new IllegalArgumentException("必须返回正确的id");
        }
        super.setContentView(layoutResID);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract P createPresenter();

    protected abstract void initViewAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view and disposes its pending requests, so no callback
        // reaches this destroyed activity.
        mvpPresenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化屏幕相关属性
     */
    public static void initScreenProperties(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        //像素密度
        Variable.DESITY = dm.density;
        //屏幕像素的宽度
        Variable.WIDTH = dm.widthPixels;
        //屏幕像素的高度，下面尝试取实际高度
        Variable.HEIGHT = dm.heightPixels;
        // heightPixels can leave out the system bars, so the full display height is read instead.
        // API 14 to 16 use getRawHeight and API 17 and up use getRealSize. Below API 14,
        // heightPixels is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Method method = Display.class.getMethod("getRawHeight");
                Variable.HEIGHT = (Integer) method.invoke(windowManager.getDefaultDisplay());
            } catch (Exception e) {
                //反射失败时保留 heightPixels
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                Method method = Display.class.getMethod("getRealSize", Point.class);
                method.invoke(windowManager.getDefaultDisplay(), point);
                Variable.HEIGHT = point.y;
            } catch (Exception e) {
                //反射失败时保留 heightPixels
            }
        }
    }
}
