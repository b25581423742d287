/*
 * Shows a full-screen native ad card that starts with placeholder content and is later filled from
 * a loaded Google Mobile Ads native ad. The constructor inflates the layout, caches its child
 * views, copies the first entry of MapListHolder.entries into them and sets a click listener on
 * the ad container. loadAd stores the activity and placement, clears loaded and passes this view
 * and a ScreenAdLoadListener to AdManager. bindNativeAd then fills the views from the ad. Wide
 * media is sized from the stored activity's screen width, so loadAd must run before such an ad is
 * bound.
 */
package com.normeza.remote.control.tv.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeza.remote.control.tv.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.LoadStatus;
import app.ads.nativead.AdManager;
import app.player.MapListHolder;
import ad.listeners.ScreenAdClickListener;
import ad.listeners.ScreenAdLoadListener;

import java.util.Map;

public class ScreenAdView extends ConstraintLayout {
    public boolean loaded;
    public int adCount;
    public MainAdListener mainAdListener;
    public NativeAd nativeAd;
    public Activity activity;
    public LoadStatus placement;
    public NativeAdView adView;
    public MediaView mediaView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public TextView ratingNumView;
    public TextView downloadView;
    /**
     * Starts empty. The prefill replaces it with the first entry's "package" value, which is null
     * when that key is absent, because Map.get returns null.
     */
    public String packageName = "";

    public ScreenAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_layout_screen, this);
        adView = findViewById(R.id.ad_view);
        mediaView = findViewById(R.id.media_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        ratingBar =  findViewById(R.id.rating_bar);
        ratingNumView = findViewById(R.id.rating_num);
        downloadView = findViewById(R.id.tv_download);
        bodyView = findViewById(R.id.tv_body1);

        // Prefill the views from the first promo entry
        if( MapListHolder.entries.size() > 0) {
            Map<String, String> map = MapListHolder.entries.get(0);
            packageName = map.get("package");
            String name = map.get("name");
            String big = map.get("big");
            headlineView.setText(name);
            bodyView.setText(big);
            String rating = map.get("rating");
            // A missing rating falls back to "4.5", so the bar shows four and a half stars and the
            // label reads 4.5.
            if( rating == null){
                rating = "4.5";
            }
            ratingBar.setRating(Float.parseFloat(rating));
            ratingNumView.setText(rating);
            String id = map.get("id");
            // A missing id counts as 1. Only id 1 swaps in the bundled logo and poster drawables;
            // any other number leaves the layout's own images.
            if( id == null){
                id = "1";
            }
            int rid = Integer.parseInt(id);
            if( rid == 1) {
                iconView.setImageResource(R.drawable.ic_100remote_logo);
                mediaView.setBackgroundResource(R.drawable.pic_100remote_poster);
            }
        }
        adView.setOnClickListener(new ScreenAdClickListener(this));
    }

    public static void bindNativeAd(ScreenAdView scnAdView, NativeAd nativeAd) {
        scnAdView.setNativeAd(nativeAd);
    }

    /**
     * Stores the activity before the request because binding reads its display metrics later. It
     * also clears loaded for the new request.
     */
    public void loadAd(Activity activity, LoadStatus placement, String tag){
        this.activity = activity;
        this.placement = placement;
        loaded = false;
        AdManager.instance.loadAdInto(activity, this, placement, tag, new ScreenAdLoadListener(this, tag));
    }

    private void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Nothing is bound unless the ad has media content. Otherwise only the nativeAd field
        // changes and the placeholder stays visible.
        if (nativeAd != null && nativeAd.getMediaContent() != null) {
            // INFO: Media View
            adView.setMediaView(mediaView);
            MediaContent mediaContent = nativeAd.getMediaContent();
            mediaView.setMediaContent(mediaContent);
            float mediaAspect = nativeAd.getMediaContent().getAspectRatio();

            // Only media wider than 16:9 gets an explicit height, equal to screen width divided by
            // aspect. A 2.0 ad on a 1080-pixel-wide screen gets 540 pixels, while exactly 16:9
            // keeps the layout's height.
            if (mediaAspect > 16.0f / 9.0f) {
                float mediaW = activity.getResources().getDisplayMetrics().widthPixels;
                float mediaH =  mediaW / mediaAspect;
                ViewGroup.LayoutParams layoutParams  = mediaView.getLayoutParams();
                layoutParams.height= (int) (mediaH);
            }

            // INFO: IconView
            NativeAd.Image icon = nativeAd.getIcon();
            // Each optional asset view is registered with the NativeAdView only when its asset
            // exists, and is hidden otherwise.
            if (icon != null){
                adView.setIconView(iconView);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon.getDrawable());
            }else  {
                iconView.setVisibility(GONE);
            }

            // INFO: HeadlineView
            String headline = nativeAd.getHeadline();
            adView.setHeadlineView(headlineView);
            headlineView.setText(headline);

            // INFO: BodyView
            String body = nativeAd.getBody();
            if (body != null) {
                adView.setBodyView(bodyView);
                bodyView.setVisibility(View.VISIBLE);
                bodyView.setText(body);
            } else {
                bodyView.setVisibility(GONE);
            }

            // INFO: StarRatingView
            Double starRating = nativeAd.getStarRating();
            // A zero or absent rating hides both the bar and its label. A rating of 4.0 shows as
            // "4.0" because String.valueOf formats the Double.
            if( starRating != null && starRating > 0.0){
                adView.setStarRatingView(ratingBar);
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(starRating.floatValue());
                ratingNumView.setVisibility(View.VISIBLE);
                ratingNumView.setText(String.valueOf(starRating));
            }else {
                ratingBar.setVisibility(GONE);
                ratingNumView.setVisibility(GONE);
            }

            // INFO: CallToActionView
            String callToAction = nativeAd.getCallToAction();
            // Without a call to action, the download view keeps its earlier text and is not
            // registered with the ad.
            if (callToAction != null) {
                adView.setCallToActionView(downloadView);
                downloadView.setText(callToAction);
            }

            // This runs after the asset views are registered, as the Mobile Ads SDK expects, so
            // clicks and impressions are tied to those views.
            adView.setNativeAd(nativeAd);
        }
    }

    public NativeAdView getNativeAdView(){
        return adView;
    }
    public void setMainAdListener(MainAdListener listener){
        this.mainAdListener = listener;
    }
    public interface MainAdListener{
    }
}
