/*
 * Lists music entries in a RecyclerView, with an ad row at position 1 and song rows everywhere
 * else. getItemViewType returns the position itself, so onCreateViewHolder builds the ad holder
 * only for view type 1 and a song holder for all other types. Each holder is therefore only ever
 * rebound to the position it was made for. Binding marks the song LocalPlayer is playing through
 * showSelected and shows a cast icon on the one CastManager is casting. Clicks are handed to
 * listener objects that receive this adapter.
 */
package com.normeza.remote.control.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;

import app.common.NetUtils;
import app.config.AdPlacements;
import app.ui.listener.MusicAdCallback;
import app.ui.listener.MusicAnimationClickListener;
import app.ui.listener.MusicItemClickListener;
import app.ui.listener.MusicPlayOnPhoneClickListener;
import app.media.MediaBean;
import app.player.CastManager;
import app.player.LocalPlayer;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by position. The entry at index 1 is never bound as a song, because that
     * position renders the ad row.
     */
    public final List<MediaBean> items = new ArrayList<>();
    public MusicListener listener;
    /**
     * The single row currently showing the playing animation; showSelected replaces it.
     */
    public MusicItemHolder selectedHolder;

    public MusicAdapter() {

    }

    /**
     * Keeps at most one row in the playing state. The previous holder gets its play-on-phone icon
     * back and loses the animation before the new holder takes over. Passing the holder that is
     * already selected hides and then reshows its animation, so it stays selected.
     */
    public void showSelected(@NonNull MusicItemHolder newSelectedHolder) {
        if (selectedHolder != null) {
            selectedHolder.animationView.setVisibility(View.GONE);
            selectedHolder.playOnPhoneIcon.setVisibility(View.VISIBLE);
        }
        selectedHolder = newSelectedHolder;
        selectedHolder.animationView.setVisibility(View.VISIBLE);
        selectedHolder.playOnPhoneIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so only position 1 has type 1. RecyclerView
        // reuses holders only within a view type, so a holder is never moved to a different
        // position.
        return position;
    }

    /**
     * Assigned when position 1 is bound; it stays null until then.
     */
    public MusicAdHolder adHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Position 1 holds the ad row
        if (position == 1) {
            // This cast depends on onCreateViewHolder having built a MusicAdHolder for view type
            // 1.
            adHolder = (MusicAdHolder) holder;
            return;
        }

        final MediaBean item = items.get(position);
        final MusicItemHolder itemHolder = (MusicItemHolder) holder;
        itemHolder.nameView.setText(item.filename);
        itemHolder.timeView.setText(NetUtils.formatDuration(item.duration));
        itemHolder.authorView.setText(item.author);
        // The local player's item is matched by file path, not by bean equality.
        if (LocalPlayer.getInstance().currentItem != null && LocalPlayer.getInstance().currentItem.filepath.equals(item.filepath)) {
            showSelected(itemHolder);
        }

        // Reset first, so a row drops its cast icon on rebind once its item is no longer being
        // cast.
        itemHolder.castIcon.setVisibility(View.GONE);
        if (CastManager.getInstance().currentItem != null && CastManager.getInstance().currentItem.equals(item)) {
            itemHolder.castIcon.setVisibility(View.VISIBLE);
        }

        // Each bind attaches new listeners that capture this bind's item and holder.
        holder.itemView.setOnClickListener(new MusicItemClickListener(this, item));
        itemHolder.playOnPhoneIcon.setOnClickListener(new MusicPlayOnPhoneClickListener(this, itemHolder, item));
        itemHolder.animationView.setOnClickListener(new MusicAnimationClickListener(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type equals position, so this branch builds the ad row for position 1 only.
        if (viewType == 1) {
            return new MusicAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_ad, parent, false));
        }
        return new MusicItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    public static class MusicItemHolder extends RecyclerView.ViewHolder {
        public ImageView castIcon;
        public TextView nameView;
        public TextView timeView;
        public TextView authorView;
        public LottieAnimationView animationView;
        public ImageView playOnPhoneIcon;
        public View dividerView;

        public MusicItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_music_name);
            timeView = itemView.findViewById(R.id.tv_item_music_time);
            dividerView = itemView.findViewById(R.id.v_line_item_music);
            authorView = itemView.findViewById(R.id.tv_item_music_author);
            castIcon = itemView.findViewById(R.id.iv_item_music_cast);
            playOnPhoneIcon = itemView.findViewById(R.id.iv_item_music_play_on_phone);
            animationView = itemView.findViewById(R.id.lottie_item_music);
            animationView.setRenderMode(RenderMode.SOFTWARE);
        }
    }

    public static class MusicAdHolder extends RecyclerView.ViewHolder {
        public SmallAdView adView;
        /**
         * Checked in the constructor before an ad load starts. It is false on every newly built
         * holder, so whether an ad loads depends only on BaseActivity.isReady.
         */
        public boolean adShown = false;

        public MusicAdHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_video_list);

            Context context = itemView.getContext();
            // When BaseActivity reports ready, the ad slot is hidden and no load starts. Otherwise
            // a callback bound to this holder is attached and the small ad is loaded.
            if (BaseActivity.isReady()) {
                adView.setVisibility(View.GONE);
            } else if (!adShown) {
                adView.setSmallAdListener(new MusicAdCallback(this));
                // The item view's context must be an Activity, since it is cast to one for the ad
                // load.
                adView.loadAd((Activity) context, AdPlacements.NAV_SMALL, "NavSmall_LocalFileListOrCastPage");
            }
        }
    }

    public interface MusicListener {

    }
}
