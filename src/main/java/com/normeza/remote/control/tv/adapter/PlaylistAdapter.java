/*
 * Lists playlist entries with a thumbnail, name, media subtype and duration. Each row shows either
 * a drag handle or a more button, depending on dragMode. Binding reads dragMode when each row is
 * bound, so rows already on screen only show a new value after they are rebound. Row clicks and
 * the more button go to listener objects built with this adapter and the item.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normeza.remote.control.tv.R;

import app.common.NetUtils;
import app.media.MediaBean;
import app.ui.listener.PlaylistClickListener;
import app.ui.listener.PlaylistMoreClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaBean> items = new ArrayList<>();
    public PlaylistListener listener;
    /**
     * Read only during binding. When true, rows show drag handles and hide their more buttons;
     * when false, the reverse.
     */
    public boolean dragMode = false;

    public PlaylistAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. onCreateViewHolder ignores it and always builds a
        // VideoHolder, but holders are still reused only at their own position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MediaBean item = items.get(position);
        final VideoHolder videoHolder = (VideoHolder) holder;
        videoHolder.nameView.setText(item.filename);
        // Shows the text after the first slash of the MIME type. For example, "video/mp4" splits
        // into ["video", "mp4"] and shows "mp4". The MIME type must contain a slash so that index
        // 1 exists.
        videoHolder.typeView.setText(item.mimeType.split("/")[1]);
        videoHolder.timeView.setText(NetUtils.formatDuration(item.duration));
        // Glide loads the thumbnail straight from the item's file path.
        Glide.with(videoHolder.itemView).load(item.filepath).into(videoHolder.thumbView);

        if (dragMode) {
            videoHolder.dragView.setVisibility(View.VISIBLE);
            videoHolder.moreView.setVisibility(View.GONE);
        } else {
            videoHolder.dragView.setVisibility(View.GONE);
            videoHolder.moreView.setVisibility(View.VISIBLE);
        }

        // The row listener gets this adapter and the item bound here.
        holder.itemView.setOnClickListener(new PlaylistClickListener(this, item));
        // The more listener receives the holder as well as the item.
        videoHolder.moreView.setOnClickListener(new PlaylistMoreClickListener(this, videoHolder, item));
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView timeView;
        public TextView nameView;
        public TextView typeView;
        public ImageView moreView;
        public ImageView dragView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_item_playlist_thumb);
            timeView = itemView.findViewById(R.id.tv_item_playlist_time);
            nameView = itemView.findViewById(R.id.tv_item_playlist_name);
            typeView = itemView.findViewById(R.id.tv_item_playlist_type);
            moreView = itemView.findViewById(R.id.iv_item_playlist_more);
            dragView = itemView.findViewById(R.id.iv_item_playlist_drag);
        }
    }

    public interface PlaylistListener {

    }
}
