/*
 * Collects parsed playlist entries in file order; the parser fills the live list that getEntries
 * returns.
 */
package playlist;

import java.util.ArrayList;
import java.util.List;

public class M3UResult {

    private final List<M3UEntry> entries = new ArrayList<>();

    public List<M3UEntry> getEntries() {
        return entries;
    }
}
