package response;

import java.util.List;

import model.LiveChannel;

/**
 * One page of live channels, with the number of channels on all pages.
 */
public class PageResult {

    private int status;
    private String message;
    private List<LiveChannel> items;
    private int totalCount;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveChannel> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
