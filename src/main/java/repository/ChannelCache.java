package repository;

import java.util.List;

import model.LiveChannel;
import storage.AppStorage;

public class ChannelCache {

    /** The channels stored with the config at start; null when none were stored. */
    public static List<LiveChannel> getCachedChannels() {
        return AppStorage.loadConfig();
    }
}
