/*
 * Mutable holder for one menu entry's title.
 */
package model;

public class MenuItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
