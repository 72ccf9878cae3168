/*
 * Parses a two-entry M3U file, taking each title and logo from its EXTINF line and the link from
 * the URL line after it. The first entry shows that a comma inside a quoted attribute does not end
 * the attributes, and that the title may itself contain a comma. The second shows that an
 * EXTVLCOPT line before the URL is skipped, and that an empty tvg-logo yields no image URL.
 */
package playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class M3UParserTest {

    @Test
    public void namesLogosAndLinks() throws Exception {
        // parseFile takes a path, so the input is written to a real temporary file.
        File file = File.createTempFile("list", ".m3u");
        Files.writeString(file.toPath(), "#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"a,b\" tvg-logo=\"http://x/a.png\",Alpha, first\nhttp://x/a.m3u8\n\n"
                + "#EXTINF:-1 tvg-logo=\"\",Beta\n#EXTVLCOPT:http-user-agent=Test\nhttp://x/b.m3u8\n");
        List<M3UEntry> entries = M3UParser.parseFile(file.getPath()).getEntries();
        assertEquals(2, entries.size());
        assertEquals("Alpha, first", entries.get(0).getTitle());
        assertEquals("http://x/a.png", entries.get(0).getImageUrl());
        assertEquals("http://x/a.m3u8", entries.get(0).getLinkUrl());
        assertEquals("Beta", entries.get(1).getTitle());
        // An empty logo is none: Picasso rejects an empty path.
        assertNull(entries.get(1).getImageUrl());
        assertEquals("http://x/b.m3u8", entries.get(1).getLinkUrl());
    }
}
