/*
 * Runs as a plain Java program: main starts the stub server, runs the start test through JUnit and
 * exits with 0 or 1. The test waits for the fetches and for live TV rows, then walks the view tree
 * for visible text and draws the decor view into a PNG using native graphics.
 */
package com.prisania.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import app.core.PushManager;
import testutil.AppTest;
import testutil.StubServer;

/**
 * The start (README): runs the server stand-in, launches SplashActivity in Robolectric, follows it
 * to MainActivity, prints what the screen shows and draws it to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    public static void main(String[] args) throws Exception {
        Result result;
        try (StubServer server = StubServer.start()) {
            System.out.println("server stand-in on http://127.0.0.1:8089/");
            // Runs only the start method, inside the try block, so the server stays up for the
            // whole test.
            result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        }
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // The exit code is 0 on success and 1 on any failure, given after the failure traces are
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Waits for both fetches to end so the main screen reads the stored config and settings.
        StubServer.await(() -> !PushManager.fetchingConfig && !PushManager.fetchingSettings);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // The live TV list fills asynchronously; waiting for a first row keeps the snapshot from
        // being empty.
        StubServer.await(() -> ((ViewGroup) main.findViewById(R.id.lst_live_tv)).getChildCount() > 0);

        System.out.println("== " + next.getComponent().getShortClassName() + " shows:");
        print(screen);
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // A bitmap the size of the laid-out window; in native graphics mode the draw produces
            // real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("== drawn to target/main-screen.png");
        }
    }

    private static void print(View view) {
        // isShown checks every ancestor too, so a hidden view and its whole subtree are skipped.
        if (!view.isShown()) return;
        // Only non-empty texts are printed, indented, in depth-first order of the tree.
        if (view instanceof TextView text && text.getText().length() > 0) System.out.println("  " + text.getText());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
