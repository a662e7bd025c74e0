/*
 * Caches the thumbnail, title and background layout of one VideoAdapter2 cell, found once when the
 * cell is inflated. The color layout is what the Palette result is painted onto.
 */
package com.md.lovevideostatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class VideoViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    TextView videoName;
    RelativeLayout color;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);

        thumb=itemView.findViewById(R.id.thumb);
        videoName=itemView.findViewById(R.id.videoName);
        color=itemView.findViewById(R.id.color);
    }
}
