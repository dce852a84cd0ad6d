/*
 * Mutable holder for a download's URL, local path, integer type and name. Nothing is validated,
 * and each field stays null or 0 until its setter is called.
 */
package app.model;

public class DownloadItem {
    private String url;
    private String localPath;
    private int type;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
