/*
 * Maps a file name to a File under Context.getFilesDir(); nothing is created or checked on disk.
 */
package cn.lorleria.hw_padews.utils;

import android.content.Context;

import java.io.File;

public class AppUpdateUtils {

    /**
     * 安装包下载到应用自己的文件目录
     */
    public static File getDownAppFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }
}
