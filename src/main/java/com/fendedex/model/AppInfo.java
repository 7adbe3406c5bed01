package com.fendedex.model;

/**
 * A recommended app as the game server describes it: its id, name and the address of its file.
 */
public class AppInfo {
    /**
     * Gson fills these from the server's data object, so the field names must match its keys.
     */
    private String appId;
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AppInfo{appId=" + appId + ", name=" + name + ", url=" + url + "}";
    }
}
