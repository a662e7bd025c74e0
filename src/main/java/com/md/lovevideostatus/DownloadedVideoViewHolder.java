/*
 * Holds the three views of one saved-video row (round thumbnail, title and share icon). They are
 * looked up once when the row is inflated, so binding does no further view searches.
 */
package com.md.lovevideostatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

class DownloadedVideoViewHolder extends RecyclerView.ViewHolder {

    CircleImageView catImage;
    TextView catName;
    ImageView share;

    public DownloadedVideoViewHolder(@NonNull View itemView) {
        super(itemView);

        catImage=itemView.findViewById(R.id.catImage);
        catName=itemView.findViewById(R.id.catName);
        share =itemView.findViewById(R.id.share);
    }
}
