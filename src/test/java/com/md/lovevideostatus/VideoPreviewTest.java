/*
 * Robolectric tests for VideoPreview against the local video server, which is started before each
 * test and stopped after it. The first test checks that the intent's video plays and is named, and
 * that tapping row item 1 switches to b.mp4. The other two tests press download. A good url must
 * end as one database row whose file holds the served bytes. A 404 must give a "Download failed"
 * toast, no row and no file.
 */
package com.md.lovevideostatus;

import static com.md.lovevideostatus.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = serveVideos();
    }

    @After
    public void stop() {
        // stop(0) closes the server at once, so the next test's serveVideos can bind port 8765
        // again.
        server.stop(0);
    }

    /**
     * Builds the activity straight from an intent with all three extras, not through launch, since
     * VideoPreview is started by other screens.
     */
    private VideoPreview preview(String url) {
        Intent intent = new Intent().putExtra("url", url).putExtra("name", "Love").putExtra("thumb", "t.jpg");
        return Robolectric.buildActivity(VideoPreview.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoAndThoseOfTheRowWhenTapped() throws Exception {
        VideoPreview activity = preview("http://localhost:8765/a.mp4");
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals("http://localhost:8765/a.mp4", shadowOf(videoView).getVideoURIString());
        assertEquals("Love", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        RecyclerView moreVideos = activity.findViewById(R.id.moreVideos);
        // The row gets its adapter only when the API response handler runs, so the looper is
        // pumped until then.
        waitFor(() -> moreVideos.getAdapter() != null);
        assertEquals(2, shown(moreVideos));
        moreVideos.getChildAt(1).findViewById(R.id.thumb).performClick();
        // The tap goes through playVideo, so both the video URI and the shown title switch to item
        // b from the server's list.
        assertEquals("http://localhost:8765/b.mp4", shadowOf(videoView).getVideoURIString());
        assertEquals("b", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void downloadsIntoTheDownloadsList() throws Exception {
        VideoPreview activity = preview("http://localhost:8765/b.mp4");
        activity.findViewById(R.id.download).performClick();
        // A toast is posted on both success and failure, so its appearance marks the end of the
        // worker thread.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        List<VideoData> videos = new DatabaseHelper(activity).getAllVideos();
        assertEquals(1, videos.size());
        assertEquals("Love", videos.get(0).getTitle());
        assertEquals("t.jpg", videos.get(0).getThumnail());
        assertEquals("http://localhost:8765/b.mp4", videos.get(0).getUrl());
        // The bytes {4, 5} written for b.mp4 by serveVideos arrive unchanged in the saved file.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(videos.get(0).getPath()).toPath()));
    }

    @Test
    public void failedDownloadAddsNothing() throws Exception {
        // The server answers 404 for a file that is not in its folder, so opening the url throws
        // and the failure branch runs.
        VideoPreview activity = preview("http://localhost:8765/missing.mp4");
        activity.findViewById(R.id.download).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHelper(activity).getAllVideos().size());
        // Nothing named missing.mp4 is left in the app's files directory.
        assertFalse(new File(activity.getFilesDir(), "missing.mp4").exists());
    }
}
