/*
 * Serializable episode handed to the detail screen under EXTRA_KEY; only title, description and
 * picture have getters, and the other fields travel with it.
 */
package model;

import java.io.Serializable;

/**
 * A podcast episode of the server.
 */
public class Event implements Serializable {

    public static final String EXTRA_KEY = "Event";

    private String id;
    private String title;
    private String description;
    private String imageUrl;
    private String linkUrl;
    private String category;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
