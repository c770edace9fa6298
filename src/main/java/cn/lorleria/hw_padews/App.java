/*
 * Initialises the utility library at startup, then replaces the default API, web-site and update
 * addresses with any that the settings screen saved in preferences.
 */
package cn.lorleria.hw_padews;

import android.app.Application;

import cn.lorleria.hw_padews.utils.Constant;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        //设置页保存过的地址
        Constant.APIHOST = Constant.WebSiteHost = SPStaticUtils.getString("ApiHost", Constant.APIHOST);
        Constant.UPDATEHOST = SPStaticUtils.getString("UpdateHost", Constant.UPDATEHOST);
    }
}
