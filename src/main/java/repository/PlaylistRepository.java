package repository;

import java.util.ArrayList;
import java.util.List;

import model.PlaylistSource;
import storage.AppStorage;

public class PlaylistRepository {

    /** The playlists stored with the settings at start; empty when none were stored. */
    public static List<PlaylistSource> getPlaylists() {
        List<PlaylistSource> playlists = AppStorage.loadSettings();
        return playlists != null ? playlists : new ArrayList<>();
    }
}
