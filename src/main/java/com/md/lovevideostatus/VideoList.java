/*
 * Screen that fetches the video list from the api2 endpoint with Volley and shows it in a
 * two-column grid through VideoAdapter2, with a banner ad. It also counts visits in SessionManager
 * to show an interstitial on every fifth opening. The request is queued first in onCreate and its
 * reply arrives later on the main thread, so the grid adapter is set only then. The progress bar
 * covers the wait.
 */
package com.md.lovevideostatus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoList extends AppCompatActivity {

    RecyclerView videos;
    ProgressBar pb_video;
    List<VideoData2> listVideo2;
    TextView title;
    SessionManager manager;

    /*Ad*/
    private InterstitialAd mInterstitialAd;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        videos = findViewById(R.id.videos);

        pb_video = findViewById(R.id.pb_video);
        listVideo2 = new ArrayList<>();
        getVideos2();

        title = findViewById(R.id.title);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");

        title.setTypeface(typeface);

        /*Ad Setup*/
        manager = new SessionManager(VideoList.this);
        // The visit counter defaults to 0, so the first opening stores 1. On the opening that
        // stores 5, the check below resets it to 0 and loads an interstitial, so openings 5, 10,
        // 15 and so on get one.
        int count = manager.getAdCount();
        manager.setAdCount(count + 1);
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        //Banner Ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        if(manager.getAdCount()==5)
        {
            manager.setAdCount(0);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.testInterstitialId));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The interstitial is shown only after it has loaded, from this listener. If
                    // loading fails nothing is shown, and the counter has already been reset.
                    mInterstitialAd.show();
                }
            });
        }
    }

    private void getVideos2() {
        pb_video.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(
                getResources().getString(R.string.api2),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        pb_video.setVisibility(View.GONE);
                        try {
                            //checking the error flag of the response
                            boolean check = response.getBoolean("error");
                            // When "error" is true the grid gets no adapter, and hiding the
                            // progress bar is the only visible effect.
                            if (!check) {
                                addVideos(response.getJSONArray("result"), listVideo2);

                                GridLayoutManager layoutManager = new GridLayoutManager(VideoList.this, 2);
                                videos.setLayoutManager(layoutManager);
                                VideoAdapter2 adapter = new VideoAdapter2(VideoList.this, listVideo2);
                                videos.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server failure the only effect is hiding the progress
                        // bar: there is no retry and no message.
                        pb_video.setVisibility(View.GONE);
                    }
                });

        AppController.getInstance().addToRequestQueue(request);
    }

    //Reading the videos of the API's result, also for VideoPreview
    static void addVideos(JSONArray jsonArray, List<VideoData2> listVideo2) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {

            VideoData2 vd = new VideoData2();

            JSONObject obj = jsonArray.getJSONObject(i);

            vd.setId(obj.getString("id"));
            vd.setThumnail(obj.getString("thumnail"));
            vd.setUrl(obj.getString("url"));
            vd.setTitle(obj.getString("title"));
            listVideo2.add(vd);
        }
    }

}
