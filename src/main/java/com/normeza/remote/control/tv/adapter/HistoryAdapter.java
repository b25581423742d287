/*
 * Shows browsing history in a RecyclerView, building each row from a HistoryBean with a logo,
 * name, link, delete button and click listener. Links on google.com or youtube.com show bundled
 * logos, and any other link goes through Glide with a default placeholder. Views come from Butter
 * Knife through the generated HistoryHolder binding when the holder is created.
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
import com.normeza.remote.control.tv.model.db.HistoryBean;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import app.ui.listener.HistoryDeleteListener;
import app.ui.listener.HistoryItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows: the item count equals this list's size, and each position reads the bean at
     * that index.
     */
    public final List<HistoryBean> beans = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public HistoryHolder createHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent,
                false);
        return new HistoryHolder(v);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
        HistoryBean bean = beans.get(position);
        // The link is lower-cased before matching, and google.com wins over youtube.com when both
        // appear; a null link would fail here.
        if (bean.getLink().toLowerCase().contains("google.com")) {
            historyHolder.logo.setImageResource(R.drawable.ic_google_logo);
        } else if (bean.getLink().toLowerCase().contains("youtube.com")) {
            historyHolder.logo.setImageResource(R.drawable.ic_youtube_logo);
        } else {
            // Any other link gets a Glide request bound to the row view, forcing ARGB_8888
            // decoding for bitmaps and GIFs and showing ic_link_default_logo as the placeholder.
            RequestBuilder<Drawable> builder = Glide.with(historyHolder.itemView).asDrawable();
            final RequestBuilder<Drawable> placeholder = builder
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
            placeholder.load("http://www.google.com/s2/favicons?domain=" + bean.getLink());
            (placeholder.placeholder(R.drawable.ic_link_default_logo)).into(historyHolder.logo);
        }
        historyHolder.name.setText(bean.getName());
        historyHolder.link.setText(bean.getLink());
        // The delete listener keeps the position from this bind, which can differ from the row's
        // position after later inserts or removals.
        historyHolder.del.setOnClickListener(new HistoryDeleteListener(this, bean, position));
        historyHolder.itemView.setOnClickListener(new HistoryItemClickListener(bean, historyHolder));
    }

    /**
     * The view fields are public so the generated HistoryAdapter$HistoryHolder_ViewBinding can set
     * them.
     */
    @SuppressLint("NonConstantResourceId")
    public static class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_link_logo)
        public ImageView logo;
        @BindView(R.id.iv_item_link_del)
        public ImageView del;
        @BindView(R.id.tv_item_link_name)
        public TextView name;
        @BindView(R.id.tv_item_link)
        public TextView link;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means every view is present before onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
