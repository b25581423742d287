/*
 * Shows one card per photo album (a NamedGroup), each with a cover image, an item count and a
 * short name. onCreateViewHolder delegates to createAlbumHolder. onBindViewHolder fills the card
 * from the album at that position and attaches a click listener that holds this adapter and the
 * position.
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

import app.media.NamedGroup;
import app.ui.listener.AlbumClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter {
    public AlbumListener listener;
    public final List<NamedGroup> albums = new ArrayList<>();

    public PhotoAlbumAdapter() {

    }

    @SuppressWarnings("rawtypes")
    @NonNull
    public AlbumItemHolder createAlbumHolder(@NonNull ViewGroup parent) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new AlbumItemHolder(holderView);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is derived from the album's hashCode.
        return albums.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        AlbumItemHolder holder = (AlbumItemHolder) viewHolder;
        NamedGroup album = albums.get(position);
        // The cover is the album's current item, loaded by Glide from its file path.
        Glide.with(holder.itemView).load(album.current.filepath).into(holder.coverView);
        // The count is the number of items in the album's list.
        holder.quantityView.setText(String.valueOf(album.items.size()));
        // Only the text after the last slash is shown. For "DCIM/Camera" lastIndexOf gives 4, so
        // the substring starts at 5 and yields "Camera". A name with no slash gives -1, so it
        // starts at 0 and the whole name is shown.
        holder.albumNameView.setText(album.name.substring(album.name.lastIndexOf("/") + 1));
        // The listener keeps the position as it was at bind time.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position));
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAlbumHolder(parent);
    }

    public static class AlbumItemHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView quantityView;
        public TextView albumNameView;

        public AlbumItemHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_item_round_image);
            quantityView = itemView.findViewById(R.id.tv_album_quantity);
            albumNameView = itemView.findViewById(R.id.tv_album_name);
        }
    }

    public interface AlbumListener {

    }
}
