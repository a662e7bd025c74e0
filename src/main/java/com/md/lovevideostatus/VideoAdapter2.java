/*
 * Grid adapter for VideoData2 items, using sublayout cells held in VideoViewHolder. Each bind
 * loads the thumbnail as a Bitmap with Glide, tints the cell with its vibrant Palette colour and
 * sets the title font. It also makes the thumbnail open VideoPreview with the item's url, name and
 * thumbnail as extras. Unlike HorizontalAdapter, it starts the preview itself instead of calling
 * back the host.
 */
package com.md.lovevideostatus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class VideoAdapter2 extends RecyclerView.Adapter<VideoViewHolder> {

    List<VideoData2> list;
    Context context;
    LayoutInflater inflater;

    public VideoAdapter2(Context context, List<VideoData2> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is rebuilt from the stored context on each call; the same context later
        // starts VideoPreview.
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sublayout, null, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int i) {
        final VideoData2 vd = list.get(i);

        String thumnail = vd.getThumnail();
        Glide.with(context).asBitmap()
                .load(thumnail)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide to put the bitmap into
                        // holder.thumb after the colour is set. On failure Glide handles the error
                        // and the background stays as laid out.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            Palette p = Palette.from(resource).generate();
                            // colorPrimaryDark is used when no vibrant swatch is found.
                            int color = p.getVibrantColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                            holder.color.setBackgroundColor(color);
                        }
                        return false;
                    }
                })
                .into(holder.thumb);
        holder.videoName.setText(vd.getTitle());
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
        holder.videoName.setTypeface(typeface);
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These extra keys are the same ones DownloadedVideoAdapter sends, so VideoPreview
                // gets the same three values from both screens.
                Intent i = new Intent(context, VideoPreview.class);
                i.putExtra("url", vd.getUrl());
                i.putExtra("name", vd.getTitle());
                i.putExtra("thumb", vd.getThumnail());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
