package playlist;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an extended M3U file: each #EXTINF line gives the name (after the comma that follows its
 * attributes) and the tvg-logo picture of the link on the next line. Blank lines and other #
 * lines are skipped; a link without #EXTINF is named by itself. An empty tvg-logo gives no picture
 * (null), which the adapter's image loader takes, unlike an empty path.
 */
public class M3UParser {

    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]+)\"");
    private static final Pattern NAME = Pattern.compile("^#EXTINF:[^,\"]*(?:\"[^\"]*\"[^,\"]*)*,(.*)$");

    public static M3UResult parseFile(String path) {
        M3UResult result = new M3UResult();
        String name = null;
        String logo = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    Matcher logoMatcher = LOGO.matcher(line);
                    logo = logoMatcher.find() ? logoMatcher.group(1) : null;
                    Matcher nameMatcher = NAME.matcher(line);
                    name = nameMatcher.matches() ? nameMatcher.group(1).trim() : "";
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    result.getEntries().add(new M3UEntry(name != null ? name : line, logo, line));
                    name = null;
                    logo = null;
                }
            }
        } catch (IOException ignored) {
            // An unreadable file gives the entries read so far.
        }
        return result;
    }
}
