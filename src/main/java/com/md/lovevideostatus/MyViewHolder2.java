package com.md.lovevideostatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class MyViewHolder2 extends RecyclerView.ViewHolder {

    ImageView thumb;
    TextView videoName;
    RelativeLayout color;

    public MyViewHolder2(@NonNull View itemView) {
        super(itemView);

        thumb=(ImageView)itemView.findViewById(R.id.thumb);
        videoName=(TextView) itemView.findViewById(R.id.videoName);
        color=(RelativeLayout) itemView.findViewById(R.id.color);
    }
}
