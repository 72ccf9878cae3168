package playlist;

import java.io.Serializable;

/**
 * One entry of an M3U playlist: the name and tvg-logo of its #EXTINF line and the link after it.
 */
public class M3UEntry implements Serializable {

    public static final String EXTRA_KEY = "M3UEntry";

    private String title;
    private String imageUrl;
    private String linkUrl;

    public M3UEntry(String title, String imageUrl, String linkUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
