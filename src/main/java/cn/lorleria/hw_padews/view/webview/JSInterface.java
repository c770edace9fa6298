/*
 * Bridge object that page script can call. ShowToast shows a short toast, and the three Load
 * methods forward to one static JSInterfaceCallback, which is set through setJSInterfaceCallback.
 */
package cn.lorleria.hw_padews.view.webview;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;

public class JSInterface {


    /**
     * Static and shared by every bridge instance, so whichever callback was registered last
     * receives all page switch requests.
     */
    private static JSInterfaceCallback jsInterfaceCallback;

    @JavascriptInterface
    public void ShowToast(String str) {
        ToastUtils.showShort(str);
    }

    //切换到报告页面
    @JavascriptInterface
    public void LoadToReport() {
        jsInterfaceCallback.LoadToReport();
    }

    //切换到报警页面
    @JavascriptInterface
    public void LoadToAlert() {
        jsInterfaceCallback.LoadToAlert();
    }

    //切换到待办事项页面
    @JavascriptInterface
    public void LoadToTodo() {
        jsInterfaceCallback.LoadToTodo();
    }

    public interface JSInterfaceCallback {

        void LoadToReport();

        void LoadToAlert();

        void LoadToTodo();

    }

    public static void setJSInterfaceCallback(JSInterfaceCallback callback) {
        jsInterfaceCallback = callback;
    }


}
