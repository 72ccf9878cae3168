/*
 * Serializable record of one played item, passed between screens under EXTRA_KEY. The player
 * matches it within its list by comparing Gson JSON, so every field, including log, takes part in
 * that match.
 */
package history;

import java.io.Serializable;

/**
 * One row of the History table.
 */
public class HistoryItem implements Serializable {

    /**
     * Intent extra key under which the player looks for a history item.
     */
    public static final String EXTRA_KEY = "HistoryItem";

    private String id;
    private String title;
    private String type;
    private String imageUrl;
    private String linkUrl;
    /**
     * Stored timestamp, written through setLog and read back through getDate.
     */
    private long log;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLog(long log) {
        this.log = log;
    }

    /** When the row was stored, in epoch milliseconds. */
    public long getDate() {
        return log;
    }
}
