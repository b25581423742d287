/*
 * Lists local videos in a RecyclerView, with an ad row at position 1 and video rows elsewhere, and
 * highlights the video CastManager is casting. getItemViewType returns the position, so only
 * position 1 has view type 1 and gets the ad holder. Holders are rebound only to the position they
 * were made for. Each video row shows a name, MIME subtype, duration and Glide thumbnail, and
 * hands row clicks and the more button to listener objects built with this adapter and the item.
 */
package com.normeza.remote.control.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;

import app.common.NetUtils;
import app.config.AdPlacements;
import app.media.MediaBean;
import app.player.CastManager;
import app.ui.listener.VideoAdCallback;
import app.ui.listener.VideoClickListener;
import app.ui.listener.VideoMoreClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position. The entry at index 1 is never bound as a video, because that position is
     * the ad row.
     */
    public final List<MediaBean> items = new ArrayList<>();
    public VideoListener listener;

    public VideoAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Assigned when position 1 is bound; null before that.
     */
    public VideoAdHolder adHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Position 1 holds the ad row
        if (position == 1) {
            // This cast holds because onCreateViewHolder builds a VideoAdHolder for view type 1.
            adHolder = (VideoAdHolder) holder;
            return;
        }

        final MediaBean item = items.get(position);
        final VideoItemHolder videoHolder = (VideoItemHolder) holder;
        // The default name color and the hidden casting group are applied first, so a row whose
        // item has stopped being cast loses its highlight on rebind.
        videoHolder.nameView.setTextColor(Color.parseColor("#1E1E1E"));
        videoHolder.castingGroup.setVisibility(View.GONE);

        videoHolder.nameView.setText(item.filename);
        // Shows the MIME subtype: "video/mp4" gives "mp4". The type must contain a slash for index
        // 1 to exist.
        videoHolder.typeView.setText(item.mimeType.split("/")[1]);
        videoHolder.timeView.setText(NetUtils.formatDuration(item.duration));
        Glide.with(videoHolder.itemView).load(item.filepath).into(videoHolder.thumbView);
        // The casting match uses MediaBean.equals against CastManager's current item. A match
        // recolors the name and shows the casting group.
        if (CastManager.getInstance().currentItem != null && CastManager.getInstance().currentItem.equals(item)) {
            videoHolder.nameView.setTextColor(Color.parseColor("#4385F6"));
            videoHolder.castingGroup.setVisibility(View.VISIBLE);
        }

        // The row listener gets this adapter and the item bound here.
        holder.itemView.setOnClickListener(new VideoClickListener(this, item));
        // The more listener also receives the holder.
        videoHolder.moreView.setOnClickListener(new VideoMoreClickListener(this, item, videoHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 means position 1, the ad row.
        if (viewType == 1) {
            return new VideoAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_ad, parent, false));
        }
        return new VideoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    public static class VideoItemHolder extends RecyclerView.ViewHolder {
        public Group castingGroup;
        public ImageView thumbView;
        public TextView timeView;
        public TextView nameView;
        public TextView typeView;
        public ImageView moreView;

        public VideoItemHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_item_video_thumb);
            castingGroup = itemView.findViewById(R.id.group_item_video_casting);
            timeView = itemView.findViewById(R.id.tv_item_video_time);
            nameView = itemView.findViewById(R.id.tv_item_video_name);
            typeView = itemView.findViewById(R.id.tv_item_video_type);
            moreView = itemView.findViewById(R.id.iv_item_video_more);
        }
    }

    public static class VideoAdHolder extends RecyclerView.ViewHolder {
        public SmallAdView adView;
        /**
         * Checked in the constructor before loading. It is false on every new holder, so loading
         * depends only on BaseActivity.isReady.
         */
        public boolean adShown = false;

        public VideoAdHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_video_list);

            Context context = itemView.getContext();
            // When BaseActivity reports ready, the slot is hidden and nothing loads. Otherwise a
            // callback tied to this holder is attached and the small ad is loaded.
            if (BaseActivity.isReady()) {
                adView.setVisibility(View.GONE);
            } else if (!adShown) {
                adView.setSmallAdListener(new VideoAdCallback(this));
                // The item view's context must be an Activity for this cast to succeed.
                adView.loadAd((Activity) context, AdPlacements.NAV_SMALL, "NavSmall_LocalFileListOrCastPage");
            }
        }
    }

    public interface VideoListener {

    }
}
