package helper;

import android.app.Activity;
import android.content.Intent;

import com.prisania.news.R;

public class ShareHelper {

    /** Offers the app's share text to the apps that can send text. */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}
