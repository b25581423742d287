/*
 * Shows a compact native ad card without a media view, starting with placeholder content and then
 * showing a loaded native ad. The constructor inflates ad_layout_small using the given context,
 * caches the child views, prefills them from the first MapListHolder entry and sets a
 * SmallAdClickListener on the container. loadAd records the activity and placement, clears loaded
 * and passes this view with a SmallAdLoadListener to AdManager. bindNativeAd copies the ad's
 * assets into the views, and destroyAd frees the held ad.
 */
package com.normeza.remote.control.tv.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeza.remote.control.tv.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.LoadStatus;
import app.ads.nativead.AdManager;
import app.player.MapListHolder;
import ad.listeners.SmallAdClickListener;
import ad.listeners.SmallAdLoadListener;

import java.util.Map;

public class SmallAdView  extends ConstraintLayout {
    public int adCount;
    public boolean loaded;
    public NativeAd nativeAd;
    public SmallAdListener smallAdListener;
    public Activity activity;
    public LoadStatus placement;
    public NativeAdView adView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public TextView ratingNumView;
    public TextView downloadView;
    /**
     * The prefill overwrites this with the first entry's "package" value, and a missing key leaves
     * it null.
     */
    public String packageName = "";

    public SmallAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.ad_layout_small, this);
        adView = findViewById(R.id.ad_view);
        iconView = findViewById(R.id.iv_icon);
        headlineView = findViewById(R.id.tv_headline);
        downloadView = findViewById(R.id.tv_download);
        bodyView = findViewById(R.id.tv_body1);
        ratingBar =  findViewById(R.id.rating_bar);
        ratingNumView = findViewById(R.id.rating_num);

        // Prefill the views from the first promo entry
        if( MapListHolder.entries.size() > 0) {
            Map<String, String> map = MapListHolder.entries.get(0);
            packageName = map.get("package");
            String name = map.get("name");
            String big = map.get("big");
            headlineView.setText(name);
            bodyView.setText(big);
            String rating = map.get("rating");
            if( rating == null){
                rating = "4.5";
            }
            ratingBar.setRating(Float.parseFloat(rating));
            ratingNumView.setText(rating);
            String id = map.get("id");
            if( id == null){
                id = "1";
            }
            int rid = Integer.parseInt(id);
            // Only id 1 loads the bundled logo; other ids keep the layout's icon.
            if( rid == 1) {
                iconView.setImageResource(R.drawable.ic_100remote_logo);
            }
        }
        adView.setOnClickListener(new SmallAdClickListener(this));
    }

    /**
     * Static helper that hands a loaded ad to the given view's private binder.
     */
    public static void bindNativeAd(SmallAdView scnAdView, NativeAd nativeAd) {
        scnAdView.setNativeAd(nativeAd);
    }

    /**
     * Calls destroy on the held ad, if there is one, to free its SDK resources.
     */
    public void destroyAd(){
        if( nativeAd != null ) {
            nativeAd.destroy();
        }
    }

    public void loadAd(Activity activity, LoadStatus placement, String tag){
        this.activity = activity;
        this.placement = placement;
        loaded = false;
        AdManager.instance.loadAdInto(activity, this, placement, tag, new SmallAdLoadListener(this, tag));
    }

    private void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // An ad lacking media content is stored in nativeAd but binds no views, so the placeholder
        // stays.
        if (nativeAd != null && nativeAd.getMediaContent() != null) {

            // INFO: IconView
            NativeAd.Image icon = nativeAd.getIcon();
            // Each optional asset view is registered with the NativeAdView only when present, and
            // hidden when absent.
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
            // Zero or missing ratings hide both views. A rating of 4.0 shows a full four stars and
            // the text "4.0".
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
            // With no call to action, the download view is neither registered nor updated.
            if (callToAction != null) {
                adView.setCallToActionView(downloadView);
                downloadView.setText(callToAction);
            }

            // Comes after all asset views are registered, which the Mobile Ads SDK needs in order
            // to track clicks and impressions on them.
            adView.setNativeAd(nativeAd);
        }
    }

    public NativeAdView getNativeAdView(){
        return adView;
    }

    public void setSmallAdListener(SmallAdListener listener){
        this.smallAdListener = listener;
    }

    /**
     * Two-method callback kept in smallAdListener through setSmallAdListener.
     */
    public interface SmallAdListener{
        void onLoaded();
        void onFailed();
    }
}
