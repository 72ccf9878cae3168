package response;

import java.util.List;

import model.Event;

/**
 * One page of podcast episodes, with the number of episodes on all pages.
 */
public class PodcastResult {

    private int status;
    private String message;
    private List<Event> items;
    private int total;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Event> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
