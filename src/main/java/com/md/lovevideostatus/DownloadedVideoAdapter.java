/*
 * Shows saved videos as rows with a thumbnail, a title and a share icon. Each bind loads the
 * thumbnail with Glide, sets the title font and wires two clicks. The share icon sends the stored
 * local file through the system chooser. The title opens VideoPreview with the item's remote url,
 * name and thumbnail.
 */
package com.md.lovevideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<VideoData> listVideo;

    /**
     * The list is kept by reference, not copied, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public DownloadedVideoAdapter(Context context, List<VideoData> listVideo) {
        this.context = context;
        this.listVideo = listVideo;
    }

    @NonNull
    @Override
    public DownloadedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.downloadedvideosublayout, null, false);

        return new DownloadedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedVideoViewHolder holder, int position) {

        final VideoData vd = listVideo.get(position);
        Glide.with(context).load(vd.getThumnail()).into(holder.catImage);
        holder.catName.setText(vd.getTitle());
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");

       holder.share.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // The share target is the local path saved in the database, not the remote url.
               File shareVideo = new File(vd.getPath());
               Uri videoURI =null;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoURI = FileProvider.getUriForFile(
                            context,
                            context.getPackageName(),
                           shareVideo);
               }else{
                    videoURI = Uri.fromFile(shareVideo);
               }
               // The cast requires the adapter to be built with an Activity context; any other
               // Context throws ClassCastException here when the icon is tapped.
               ShareCompat.IntentBuilder.from((Activity) context)
                       .setStream(videoURI)
                       .setType("video/mp4")
                       .setChooserTitle("Share video...")
                       .startChooser();

           }
       });
        holder.catName.setTypeface(typeface);
      holder.catName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets the remote url rather than the downloaded file, with the same
                // "url", "name" and "thumb" keys that VideoAdapter2 sends.
                Intent i = new Intent(context, VideoPreview.class);
                i.putExtra("url", vd.getUrl());
                i.putExtra("name", vd.getTitle());
                i.putExtra("thumb",vd.getThumnail());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }
}
