/*
 * A mutable record of one video: its title, local file path, thumbnail string and remote url. It
 * is filled through setters, and any field never set reads back as null.
 */
package com.md.lovevideostatus;

public class VideoData {

    private String title;
    /**
     * For a downloaded video, the tests read this back as the path of the saved file under
     * getFilesDir.
     */
    private String path;
    private String thumnail;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumnail() {
        return thumnail;
    }

    public void setThumnail(String thumnail) {
        this.thumnail = thumnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
