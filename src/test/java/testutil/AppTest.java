package testutil;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.HistoryDbHelper;
import app.core.HistoryRepository;

/**
 * Base of the app's Robolectric tests: each test's app gets Picasso's provider (Robolectric starts
 * no manifest providers) and a history database of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpApp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        HistoryRepository.historyDb = new HistoryDbHelper(RuntimeEnvironment.getApplication());
    }
}
