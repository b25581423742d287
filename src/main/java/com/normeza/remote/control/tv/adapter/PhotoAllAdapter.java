/*
 * Displays a flat list of photos, each row a single image that Glide loads from the photo's file
 * path. setPhotos replaces the whole list and triggers a full redraw. Each bound row gets a click
 * listener that receives this adapter, the holder and the position. PhotoActionListener is the
 * callback shape for acting on a photo: it takes the position, the bean and any number of views.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normeza.remote.control.tv.R;

import app.media.MediaBean;
import app.ui.listener.PhotoItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoAllAdapter extends RecyclerView.Adapter {
    public final List<MediaBean> photos = new ArrayList<>();
    public PhotoActionListener listener;
    public PhotoItemHolder currentHolder;

    public PhotoAllAdapter() {

    }

    @NonNull
    public PhotoItemHolder createPhotoHolder(@NonNull ViewGroup parent) {
        View photoHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_one_image, parent, false);
        return new PhotoItemHolder(photoHolderView);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter. Every row is then redrawn, since the whole data set is reported as
     * changed.
     */
    public void setPhotos(@NonNull List<MediaBean> items) {
        this.photos.clear();
        this.photos.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is derived from the photo bean's hashCode.
        return photos.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoItemHolder holder = (PhotoItemHolder) viewHolder;
        Glide.with(holder.itemView).load(photos.get(position).filepath).into(holder.coverView);
        // A new listener is built on each bind, holding that bind's holder and position.
        holder.itemView.setOnClickListener(new PhotoItemClickListener(this, holder, position));
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same layout; viewType is ignored.
        return createPhotoHolder(parent);
    }

    public static class PhotoItemHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public Group castingGroup;
        public AppCompatImageView castingIcon;

        public PhotoItemHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_item_round_image);
            castingGroup = itemView.findViewById(R.id.group_photo_casting);
            castingIcon = itemView.findViewById(R.id.aiv_photo_casting);
        }
    }

    public interface PhotoActionListener {
        /**
         * Views are passed as varargs, so callers may pass none, one or several.
         */
        void onItemAction(int position, @NonNull MediaBean current, @NonNull View... views);
    }
}
