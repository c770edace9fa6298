/*
 * Read-only description of an available app update: file locations and size, whether it is the
 * latest, and the change notes, time and version.
 */
package cn.lorleria.hw_padews.entity;

import java.io.Serializable;

public class UpdateEntity implements Serializable {

    private String FileOSS;
    private String FileSize;
    private String FileUrl;
    /**
     * Boxed, so getLast returns null when the value was never set.
     */
    private Boolean IsLast;
    private String UpdateContent;
    private String UpdateTime;
    private String Ver;

    public String getFileOSS() {
        return FileOSS;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public Boolean getLast() {
        return IsLast;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getVer() {
        return Ver;
    }

    public class d {
    }


}
