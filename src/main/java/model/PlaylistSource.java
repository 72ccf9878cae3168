/*
 * Parcelable, so it can travel in a Bundle under ARG_PLAYLIST. The parcel constructor and
 * writeToParcel handle title, url and fileName in the same order, and that order must stay matched
 * when a field is added.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist of the settings: its tab title, the URL of its M3U file and the name it is saved
 * under.
 */
public class PlaylistSource implements Parcelable {

    public static final String ARG_PLAYLIST = "Playlist";

    private String title;
    private String url;
    private String fileName;

    /**
     * Reads in writeToParcel's order; a mismatch would shift values between fields.
     */
    protected PlaylistSource(Parcel in) {
        title = in.readString();
        url = in.readString();
        fileName = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable requires this so the platform can rebuild instances and arrays from a parcel.
     */
    public static final Creator<PlaylistSource> CREATOR = new Creator<PlaylistSource>() {
        @Override
        public PlaylistSource createFromParcel(Parcel in) {
            return new PlaylistSource(in);
        }

        @Override
        public PlaylistSource[] newArray(int size) {
            return new PlaylistSource[size];
        }
    };
}
