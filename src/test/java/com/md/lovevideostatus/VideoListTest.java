/*
 * Robolectric tests for VideoList. It lists the two videos of the local server in name order, and
 * a thumbnail tap opens VideoPreview with that video's extras. It stays empty when no server runs
 * or when the API answers with its error flag set. They also check that the ad count resets on the
 * fifth opening and that SessionManager's three counters survive a new instance.
 */
package com.md.lovevideostatus;

import static com.md.lovevideostatus.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Loading counts as done once pb_video is GONE, which the tests rely on after both success and
     * failure.
     */
    private VideoList browse() throws InterruptedException {
        VideoList activity = launch(VideoList.class);
        waitFor(() -> activity.pb_video.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheVideosOfTheApiAndOpensOne() throws Exception {
        HttpServer server = serveVideos();
        try {
            VideoList activity = browse();
            RecyclerView videos = activity.findViewById(R.id.videos);
            assertEquals(2, shown(videos));
            assertEquals("a", ((TextView) videos.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
            assertEquals("b", ((TextView) videos.getChildAt(1).findViewById(R.id.videoName)).getText().toString());

            videos.getChildAt(1).findViewById(R.id.thumb).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoPreview.class.getName(), intent.getComponent().getClassName());
            // The server builds this url from port 8765 and the file name. thumb is empty because
            // the served folder has no images.
            assertEquals("http://localhost:8765/b.mp4", intent.getStringExtra("url"));
            assertEquals("b", intent.getStringExtra("name"));
            assertEquals("", intent.getStringExtra("thumb"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showsNothingWithoutServerOrWhenTheApiAnswersError() throws Exception {
        // Nothing listens on the port yet, so the request fails, yet the progress bar still ends
        // up hidden.
        assertEquals(0, shown(browse().findViewById(R.id.videos)));

        // The folder "missing" does not exist, so folder.list() is null and the server answers
        // {"error":true,"result":[]}.
        HttpServer server = VideoApiServer.start(new java.io.File("missing"), 8765);
        try {
            assertEquals(0, shown(browse().findViewById(R.id.videos)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void everyFifthOpeningResetsTheAdCount() throws Exception {
        // One launch leaves the ad count at 1. Setting it to 4 makes the next launch the fifth,
        // which leaves 0.
        SessionManager manager = new SessionManager(launch(VideoList.class));
        assertEquals(1, manager.getAdCount());
        manager.setAdCount(4);
        launch(VideoList.class);
        assertEquals(0, manager.getAdCount());
    }

    @Test
    public void countersPersist() {
        SessionManager manager = new SessionManager(RuntimeEnvironment.getApplication());
        manager.setCount(3);
        manager.setAdCount(2);
        manager.setAdCount2(7);
        // A fresh instance on the same context reads back the stored values, so the counters are
        // kept outside the object.
        manager = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(3, manager.getCount());
        assertEquals(2, manager.getAdCount());
        assertEquals(7, manager.getAdCount2());
    }
}
