/*
 * Activity base that lets callers recolor the window's status bar.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

public class ThemedActivity extends AppCompatActivity {

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
