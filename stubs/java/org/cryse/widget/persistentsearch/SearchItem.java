// Stand-in for the persistent search view's suggestion item (library not served).
package org.cryse.widget.persistentsearch;

public class SearchItem {
    private final String title;

    public SearchItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
