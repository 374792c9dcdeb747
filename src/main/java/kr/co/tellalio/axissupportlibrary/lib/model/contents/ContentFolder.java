/*
 * Describes one content folder by its path, plus a thumbnail known both by a URL and a local path,
 * through plain getters and setters over public fields.
 */
package kr.co.tellalio.axissupportlibrary.lib.model.contents;

public class ContentFolder {

    public String path;
    public String thumbnailUrl;
    public String thumbnailPath;


    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The parameter named path sets thumbnailPath, not the folder path.
     */
    public void setThumbnailPath(String path) {
        this.thumbnailPath = path;
    }

    public void setThumbnailUrl(String url) {
        this.thumbnailUrl = url;
    }

    @Override
    public String toString() {
        return "ContentFolder{" +
                "path='" + path + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                '}';
    }
}
