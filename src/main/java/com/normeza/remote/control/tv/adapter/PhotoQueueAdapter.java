/*
 * Shows the queued photo frames as thumbnails and marks the one CastManager is currently casting.
 * Each bind loads the thumbnail from the frame's file path. It then sets the selection view by
 * comparing that frame with CastManager's current item, so the mark only moves when rows are
 * rebound.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normeza.remote.control.tv.R;

import app.media.MediaBean;
import app.player.CastManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoQueueAdapter extends RecyclerView.Adapter {
    public final List<MediaBean> frames = new ArrayList<>();

    public PhotoQueueAdapter() {

    }

    @NonNull
    public FrameItemHolder createFrameHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_image, parent, false);
        return new FrameItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is derived from the frame bean's hashCode.
        return frames.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        FrameItemHolder holder = (FrameItemHolder) viewHolder;
        Glide.with(holder.itemView).load(frames.get(position).filepath).into(holder.imageView);

        // With nothing cast, no frame is selected.
        MediaBean currentItem = CastManager.getInstance().currentItem;
        if (currentItem != null) {
            // Matching uses MediaBean.equals, not list position, so every frame equal to the cast
            // item is marked.
            if (currentItem.equals(frames.get(position))) {
                holder.selectionView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the selection view's space, so marked and
                // unmarked rows share the same layout.
                holder.selectionView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.selectionView.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same frame layout; viewType is ignored.
        return createFrameHolder(parent);
    }

    public static class FrameItemHolder extends RecyclerView.ViewHolder {
        public View selectionView;
        public ImageView imageView;

        public FrameItemHolder(@NonNull View itemView) {
            super(itemView);
            selectionView = itemView.findViewById(R.id.v_item_frame_img);
            imageView = itemView.findViewById(R.id.iv_item_image);
        }
    }
}
