/*
 * Holds version and home picture settings as plain fields with getters and setters. Two flags are
 * ints rather than booleans, and the version code is a string, so a caller must parse it before
 * comparing versions.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The latest app version and the home picture settings.
 */
public class VersionBean {

    /**
     * An int flag that reads 0 when never set.
     */
    private int is_home_pic;
    private String home_pic;
    /**
     * A string, so comparing it with a numeric version code needs Integer parsing, which throws
     * NumberFormatException on null or non-digit text.
     */
    private String version_code;
    private String version_name;
    private String remark;
    private int force_updating;
    private String download_url;

    public int getIs_home_pic() {
        return is_home_pic;
    }

    public void setIs_home_pic(int is_home_pic) {
        this.is_home_pic = is_home_pic;
    }

    public String getHome_pic() {
        return home_pic;
    }

    public void setHome_pic(String home_pic) {
        this.home_pic = home_pic;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getForce_updating() {
        return force_updating;
    }

    public void setForce_updating(int force_updating) {
        this.force_updating = force_updating;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
