/*
 * Shows saved links in a RecyclerView: each row displays a logo, name and link from a
 * CollectedBean and gets a delete listener and an open listener. Google and YouTube links use
 * bundled logos, and any other link goes through Glide with a default placeholder. Holders get
 * their views from Butter Knife through the generated CollectedHolder binding.
 */
package com.normeza.remote.control.tv.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.model.db.CollectedBean;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import app.ui.listener.CollectedDeleteListener;
import app.ui.listener.CollectedItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectedAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows: getItemCount returns this list's size, and onBindViewHolder reads the bean at
     * each position.
     */
    public final List<CollectedBean> beans = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public CollectedAdapter.CollectedHolder createHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent,
                false);
        return new CollectedAdapter.CollectedHolder(v);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectedAdapter.CollectedHolder collectedHolder = (CollectedAdapter.CollectedHolder) holder;
        CollectedBean bean = beans.get(position);
        // Matching is case-insensitive and google.com is checked first, so a link containing both
        // domains gets the Google logo; getLink() must be non-null because toLowerCase is called
        // on it.
        if (bean.getLink().toLowerCase().contains("google.com")) {
            collectedHolder.logo.setImageResource(R.drawable.ic_google_logo);
        } else if (bean.getLink().toLowerCase().contains("youtube.com")) {
            collectedHolder.logo.setImageResource(R.drawable.ic_youtube_logo);
        } else {
            // Any other link gets a Glide request tied to the row view, decoding bitmaps and GIFs
            // as ARGB_8888, with ic_link_default_logo as the placeholder in the logo view.
            RequestBuilder<Drawable> builder = Glide.with(collectedHolder.itemView).asDrawable();
            final RequestBuilder<Drawable> placeholder = builder
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
            placeholder.load("http://www.google.com/s2/favicons?domain=" + bean.getLink());
            (placeholder.placeholder(R.drawable.ic_link_default_logo)).into(collectedHolder.logo);
        }
        collectedHolder.name.setText(bean.getName());
        collectedHolder.link.setText(bean.getLink());
        // The delete listener captures the position from this bind, not a live adapter position.
        collectedHolder.del.setOnClickListener(new CollectedDeleteListener(this, bean, position));
        collectedHolder.itemView.setOnClickListener(new CollectedItemClickListener(bean, collectedHolder));
    }

    /**
     * The view fields are public so the generated binding class can assign them.
     */
    @SuppressLint("NonConstantResourceId")
    public static class CollectedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_link_logo)
        public ImageView logo;
        @BindView(R.id.iv_item_link_del)
        public ImageView del;
        @BindView(R.id.tv_item_link_name)
        public TextView name;
        @BindView(R.id.tv_item_link)
        public TextView link;

        public CollectedHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
