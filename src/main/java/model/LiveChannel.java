package model;

import java.io.Serializable;

/**
 * A live channel of the server. type "youtube" marks a channel whose link is a YouTube video.
 */
public class LiveChannel implements Serializable {

    public static final String EXTRA_KEY = "LiveChannel";

    private String id;
    private String title;
    private String imageUrl;
    private String linkUrl;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getType() {
        return type;
    }
}
