/*
 * Helpers shared by the test classes. serveVideos starts VideoApiServer over a temporary folder
 * holding a.mp4 and b.mp4, on the port of the app's R.string.api2 url, so the app's requests reach
 * it. launch starts an activity only if it is registered for the launcher. waitFor pumps the main
 * looper until a condition holds, so Volley callbacks and runOnUiThread posts get to run. shown
 * lays out a RecyclerView and counts its children.
 */
package com.md.lovevideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import videoapi.VideoApiServer;

class TestSupport {

    // the video API stand-in on the port of R.string.api2, serving a.mp4 and b.mp4
    static HttpServer serveVideos() throws IOException {
        // The contents {1, 2, 3} and {4, 5} are what VideoPreviewTest compares after a download.
        // The folder has no images, so every listed thumnail is an empty string.
        File folder = Files.createTempDirectory("videos").toFile();
        Files.write(new File(folder, "a.mp4").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "b.mp4").toPath(), new byte[]{4, 5});
        // The port is read from R.string.api2, which the tests expect to be 8765. The app and this
        // server must agree on it.
        return VideoApiServer.start(folder, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api2)).getPort());
    }

    // starts the activity the way the launcher does
    static <T extends Activity> T launch(Class<T> activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.md.lovevideostatus");
        // Fails the test unless the activity is declared for MAIN with the LAUNCHER category in
        // this package.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).stream()
                .anyMatch(info -> info.activityInfo.name.equals(activity.getName())));
        // setup runs the activity through create, start and resume, so any requests from onCreate
        // are already queued on return.
        return Robolectric.buildActivity(activity, intent.setClassName("com.md.lovevideostatus", activity.getName())).setup().get();
    }

    // runs the main looper until done, for at most ten seconds
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms and then runs the tasks queued on the main looper. After 10 000
        // ms the test fails with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the items the list shows, once laid out
    static int shown(RecyclerView list) {
        // Measuring and laying out within 1000 by 1000 makes the RecyclerView create its item
        // views. The count is the children laid out in that area, not the adapter's size.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildCount();
    }
}
