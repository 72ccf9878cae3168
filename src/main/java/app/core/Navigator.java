/*
 * Starts the app's screens from a given activity and packs what they need into Intent extras.
 * Every method returns without doing anything when the activity is null. The player methods choose
 * the extra key from the item's runtime type. openWeb and openPlayerWithList use plain string keys
 * that the target activity has to read under the same names.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.PlayerActivity;
import com.prisania.news.ui.activity.WebActivity;

import detail.EventDetailActivity;
import history.HistoryItem;
import model.Event;
import model.LiveChannel;
import playlist.M3UEntry;

public class Navigator {

    public static void openMain(Activity activity, boolean finish) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after startActivity removes the calling activity from the back stack once the
        // main screen opens.
        if (finish) {
            activity.finish();
        }
    }

    public static void openPlayer(Activity activity, Object item) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PlayerActivity.class);
        // Only LiveChannel, M3UEntry and HistoryItem are attached; a null item or any other type
        // starts the player with no item extra.
        if (item instanceof LiveChannel) {
            intent.putExtra(LiveChannel.EXTRA_KEY,(LiveChannel) item);
        } else if (item instanceof M3UEntry) {
            intent.putExtra(M3UEntry.EXTRA_KEY,(M3UEntry) item);
        } else if (item instanceof HistoryItem) {
            intent.putExtra(HistoryItem.EXTRA_KEY,(HistoryItem) item);
        }
        activity.startActivity(intent);
    }

    public static void openPlayerWithList(Activity activity, String list, Object item) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PlayerActivity.class);
        // Unlike openPlayer, a HistoryItem is not attached here; the list string is added under
        // "List" whatever the item is.
        if (item instanceof LiveChannel) {
            intent.putExtra(LiveChannel.EXTRA_KEY,(LiveChannel) item);
        } else if (item instanceof M3UEntry) {
            intent.putExtra(M3UEntry.EXTRA_KEY,(M3UEntry) item);
        }
        intent.putExtra("List", list);
        activity.startActivity(intent);
    }

    public static void openDetail(Activity activity, Event event) {
        if (activity == null) return;
        Intent intent = new Intent(activity, EventDetailActivity.class);
        intent.putExtra(Event.EXTRA_KEY, event);
        activity.startActivity(intent);
    }

    public static void openWeb(Activity activity, String title, String url) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebActivity.class);
        // The receiving activity must read these extras under the same "Title" and "URL" keys.
        intent.putExtra("Title", title);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

}
