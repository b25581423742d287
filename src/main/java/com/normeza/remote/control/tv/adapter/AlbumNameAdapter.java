/*
 * Lists album groups in a RecyclerView, showing each by the last path segment of its name and
 * giving every row a click listener that carries the bound album.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.NamedGroup;
import app.ui.listener.AlbumItemClickListener;

import com.normeza.remote.control.tv.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumNameAdapter extends RecyclerView.Adapter {
    /**
     * Rows map one-to-one to this list, and getItemCount returns its size.
     */
    public final List<NamedGroup> albums = new ArrayList<>();
    public AlbumSelectListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public AlbumHolder createHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_album, parent,
                false);
        return new AlbumHolder(v);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        NamedGroup album = albums.get(position);
        String albumName = album.name;
        // Everything after the last '/' is shown: "DCIM/Camera" becomes "Camera", while a name
        // with no slash gives index -1 + 1 = 0 and is shown whole.
        albumName = albumName.substring(albumName.lastIndexOf("/") + 1);
        albumHolder.nameView.setText(albumName);
        // Each bind sets a new listener, replacing the one a recycled holder carried.
        albumHolder.itemView.setOnClickListener(new AlbumItemClickListener(this, album));
    }

    /**
     * Looks up the album name TextView once, when the row is inflated.
     */
    public static class AlbumHolder extends VideoAdapter.VideoItemHolder {
        public TextView nameView;

        public AlbumHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pop_album_name);
        }
    }

    public interface AlbumSelectListener {

    }
}
