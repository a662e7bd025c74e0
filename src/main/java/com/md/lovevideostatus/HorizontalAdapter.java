/*
 * Binds VideoData2 items into rows of sublayout2, each with a thumbnail, a title and a background
 * tinted from the thumbnail. Glide loads the image as a Bitmap so Palette can pick its vibrant
 * colour before display. Clicks are not handled here; they go to the OnItemClickListener given by
 * the caller, which decides what to do with the item.
 */
package com.md.lovevideostatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.holder> {
    List<VideoData2> list;
    Context context;
    LayoutInflater inflater;
    OnItemClickListener listener;
    public HorizontalAdapter(Context context, List<VideoData2> list, OnItemClickListener listener) {
        this.context=context;
        this.list=list;
        this.listener=listener;
        // The inflater is made once from the constructor's context and reused for every row.
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public  holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v=inflater.inflate(R.layout.sublayout2,null,false);
        return new  holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int i) {
        final VideoData2 vd=list.get(i);
        String thumnail=vd.getThumnail();
        // asBitmap is needed because Palette works on a Bitmap, and the listener below is typed
        // for Bitmap results.
        Glide.with(context).asBitmap()
                .load(thumnail)
                .listener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // Returning false in both callbacks tells Glide the event was not
                        // consumed, so it still handles the failure itself. On failure the
                        // background keeps its layout colour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        if(resource!=null)
                        {
                            Palette p= Palette.from(resource).generate();
                            // colorPrimaryDark is the fallback when Palette finds no vibrant
                            // swatch, for example in an all-grey image.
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
                // vd is final, so the click passes the item bound at this position; the callback
                // gets the item itself and no position.
                listener.onItemClick(vd);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class holder extends RecyclerView.ViewHolder {

        ImageView thumb;
        TextView videoName;
        RelativeLayout color;

        public holder(@NonNull View itemView) {
            super(itemView);

            thumb=itemView.findViewById(R.id.thumb);
            videoName=itemView.findViewById(R.id.videoName);
            color=itemView.findViewById(R.id.color);
        }
    }
    /**
     * Implemented by the host to react to a tapped thumbnail.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoData2 vd);
    }

}
