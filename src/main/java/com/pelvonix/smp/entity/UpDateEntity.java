/*
 * Describes an available app update, holding its version, download url, a forced-update flag and a
 * description, with plain accessors and a toString for logging.
 */
package com.pelvonix.smp.entity;

public class UpDateEntity {
    //此次更新的版本号
    private String Version;
    // 此次更新的下载地址
    private String url;
    //是否需要强制更新
    private int forceupdate;
    //更新的内容描述
    private String versiondesc;

    public String getVersion() {
        return Version;
    }

    /**
     * Assigns without this because the capitalized field name differs from the parameter.
     */
    public void setVersion(String version) {
        Version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the int as stored; callers must interpret the flag, since no value mapping is
     * defined here.
     */
    public int getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getVersiondesc() {
        return versiondesc;
    }

    public void setVersiondesc(String versiondesc) {
        this.versiondesc = versiondesc;
    }

    @Override
    public String toString() {
        return "UpDateEntity{" +
                "Version='" + Version + '\'' +
                ", url='" + url + '\'' +
                ", forceupdate=" + forceupdate +
                ", versiondesc='" + versiondesc + '\'' +
                '}';
    }
}
