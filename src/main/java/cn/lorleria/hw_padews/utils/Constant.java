package cn.lorleria.hw_padews.utils;

/**
 * 服务器地址，默认指向本机；设置页保存的地址在应用启动时读入
 */
public class Constant {
    /**
     * 接口地址
     */
    public static String APIHOST = "http://127.0.0.1:8080/";
    /**
     * 检查更新地址
     */
    public static String UPDATEHOST = "http://127.0.0.1:8090/";
    /**
     * 当前请求使用的地址，ApiClient 建立服务时读取
     */
    public static String HOST = APIHOST;
    /**
     * 看板网页地址
     */
    public static String WebSiteHost = APIHOST;
}
