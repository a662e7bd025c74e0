/*
 * Screen that lists saved videos. In onCreate it reads every row through
 * DatabaseHelper.getAllVideos on the main thread and hands that list to DownloadedVideoAdapter in
 * a vertical RecyclerView.
 */
package com.md.lovevideostatus;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DownloaedVideos extends AppCompatActivity {
    RecyclerView Downloadedvideos;
    ImageView share;
    List<VideoData> listVideo;
DatabaseHelper helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaed_videos);

        Downloadedvideos= findViewById(R.id.Downloadedvideos);

        helper = new DatabaseHelper(this);
      // The list is read only once, so rows saved while this screen is open appear only after the
      // activity is created again.
      listVideo = helper.getAllVideos();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        Downloadedvideos.setLayoutManager(layoutManager);
        DownloadedVideoAdapter adapter = new DownloadedVideoAdapter(this, listVideo);
        Downloadedvideos.setAdapter(adapter);

    }
}
