/*
 * Plays the video named by the intent extras "url", "name" and "thumb", then asks the endpoint in
 * R.string.api2 for a list of more videos. When that list arrives, it shows it as a horizontal
 * row, and tapping a row item plays that video in place. The url, videoName and thumb fields hold
 * the video on screen. playVideo is the only method that writes them, and the download button
 * reads them. The download copies the url's bytes into app storage on a worker thread, records the
 * video through DatabaseHelper, and reports the outcome with a toast posted back to the UI thread.
 */
package com.md.lovevideostatus;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreview extends AppCompatActivity {

    VideoView videoView;
    TextView name;
    Button download;
    RecyclerView moreVideos;
    List<VideoData2> listVideo2;
    /**
     * The video currently on screen. The download click reads these fields at click time, so it
     * saves whichever video was played last, not the one from the intent.
     */
    String url, videoName, thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        videoView = findViewById(R.id.videoView);
        name = findViewById(R.id.name);
        download = findViewById(R.id.download);
        moreVideos = findViewById(R.id.moreVideos);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        name.setTypeface(typeface);

        playVideo(getIntent().getStringExtra("url"), getIntent().getStringExtra("name"), getIntent().getStringExtra("thumb"));

        // The list must exist before getVideos2 sends its request, because the response handler
        // fills it in later on the main thread.
        listVideo2 = new ArrayList<>();
        getVideos2();

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadVideo(url, videoName, thumb);
            }
        });
    }

    /**
     * Called once from onCreate and again on every row tap. It records the video's fields before
     * starting playback, so a later download matches what is playing.
     */
    private void playVideo(String url, String videoName, String thumb) {
        this.url = url;
        this.videoName = videoName;
        this.thumb = thumb;
        name.setText(videoName);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * The request is sent with no error listener, so a network failure simply leaves the row
     * without an adapter.
     */
    private void getVideos2() {
        JsonObjectRequest request = new JsonObjectRequest(
                getResources().getString(R.string.api2),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            //checking the error flag of the response
                            if (!response.getBoolean("error")) {
                                VideoList.addVideos(response.getJSONArray("result"), listVideo2);

                                // The layout manager and adapter are set only here, after a
                                // successful response. Until then moreVideos has no adapter, which
                                // VideoPreviewTest waits on.
                                moreVideos.setLayoutManager(new LinearLayoutManager(VideoPreview.this, LinearLayoutManager.HORIZONTAL, false));
                                moreVideos.setAdapter(new HorizontalAdapter(VideoPreview.this, listVideo2, new HorizontalAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(VideoData2 vd) {
                                        // Replays with the tapped item's url, title and thumnail.
                                        // This also changes what the download button will save.
                                        playVideo(vd.getUrl(), vd.getTitle(), vd.getThumnail());
                                    }
                                }));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                null);

        // Queued on the shared app-wide queue, so onResponse runs later on the main thread, after
        // onCreate has returned.
        AppController.getInstance().addToRequestQueue(request);
    }

    //Saving the video into the app's own storage, off the main thread
    private void downloadVideo(final String url, final String videoName, final String thumb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
                try {
                    // The input is opened before the output. If the url fails to open, for example
                    // on a 404, no file is created. Both streams are closed before the database
                    // insert, so the recorded file is complete.
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in chunks of up to 8192 bytes until read returns -1 at the end of
                        // the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The row is inserted only after a full copy. Any IOException jumps past it,
                    // so a failed download never appears in the downloads list.
                    new DatabaseHelper(VideoPreview.this).insertVideo(videoName, file.getPath(), thumb, url);
                    showToast("Video downloaded");
                } catch (IOException e) {
                    // Removes a partly written file, so a failure mid-copy leaves nothing behind.
                    file.delete();
                    showToast("Download failed");
                }
            }
        }).start();
    }

    /**
     * Called from the download thread. Posting through runOnUiThread is what lets the toast be
     * shown from there.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoPreview.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
