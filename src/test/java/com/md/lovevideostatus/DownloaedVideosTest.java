/*
 * Robolectric tests for DownloaedVideos. The first test seeds two rows through DatabaseHelper,
 * launches the activity as the launcher would, and checks the number of rows shown. It then checks
 * that tapping a row's name opens VideoPreview with that row's url, name and thumb, and that its
 * share button opens a chooser around a video/mp4 send. The second test checks that no stored rows
 * gives an empty list.
 */
package com.md.lovevideostatus;

import static com.md.lovevideostatus.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaedVideosTest {

    @Test
    public void listsOpensAndSharesTheDownloads() throws Exception {
        // Only video "b" gets a real file. Video "a" points to a path that does not exist, yet
        // both are shown, so the list follows the database rows rather than the files on disk.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.mp4");
        file.createNewFile();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertVideo("a", "a.mp4", "a.jpg", "http://localhost/a.mp4");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertVideo("b", file.getPath(), "b.jpg", "http://localhost/b.mp4");
        DownloaedVideos activity = launch(DownloaedVideos.class);
        RecyclerView list = activity.findViewById(R.id.Downloadedvideos);
        assertEquals(2, shown(list));

        // Child 1 shows "b", the second row inserted, so in this case the list keeps insertion
        // order.
        TextView name = list.getChildAt(1).findViewById(R.id.catName);
        assertEquals("b", name.getText().toString());
        name.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreview.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/b.mp4", intent.getStringExtra("url"));
        assertEquals("b", intent.getStringExtra("name"));
        assertEquals("b.jpg", intent.getStringExtra("thumb"));

        list.getChildAt(1).findViewById(R.id.share).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The shared stream is a content URI built from the file name b.mp4, not the raw file
        // path.
        assertEquals(Uri.parse("content://com.md.lovevideostatus/videos/b.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showsAnEmptyListWithoutDownloads() {
        // With no rows inserted, the laid-out list has no children.
        assertEquals(0, shown(launch(DownloaedVideos.class).findViewById(R.id.Downloadedvideos)));
    }
}
