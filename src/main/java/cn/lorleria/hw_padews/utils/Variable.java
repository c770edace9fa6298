package cn.lorleria.hw_padews.utils;

/**
 * 屏幕属性，由 BaseActivity.initScreenProperties 写入
 */
public class Variable {
    //像素密度
    public static float DESITY;
    //屏幕像素的宽度
    public static int WIDTH;
    //屏幕像素的高度
    public static int HEIGHT;
}
