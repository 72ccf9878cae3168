/*
 * Builds a default ad request with no targeting or extras set.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest create(Activity activity) {
        return new AdRequest.Builder().build();
    }
}
