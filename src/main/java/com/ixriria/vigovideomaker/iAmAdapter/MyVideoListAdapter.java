/*
 * Shows a grid of video templates in a RecyclerView, mixing video rows with native ad rows.
 * getItemViewType makes every position whose remainder by 5 is 2 an ad slot. onCreateViewHolder
 * uses that type to inflate either the ad layout or the video row, and onBindViewHolder fills
 * video rows from videoList at the same position. Ad slots still count toward getItemCount, so the
 * videoList entry at an ad position is never shown. Each ad holder requests its own native ad when
 * it is constructed and fills its views once that ad reports loaded, while a tapped video row
 * passes its id and model to the VideoSelectListener given to the constructor.
 */
package com.ixriria.vigovideomaker.iAmAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ixriria.vigovideomaker.R;
import com.ixriria.vigovideomaker.iAmNoithingGlobals.iAmNoithingGlobals;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoList;
import com.ixriria.vigovideomaker.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class MyVideoListAdapter extends RecyclerView.Adapter {

    /**
     * Backing data for the whole grid; getItemCount and every bind index straight into it, ad
     * positions included.
     */
    public ArrayList<thisMeModelVideoList> videoList;

    private Context context;
    VideoSelectListener videoSelectListener;

    /**
     * Twelve ARGB color ints used to tint the badge background, picked by the row position modulo
     * the list size.
     */
    private static final List<Integer> colorList = Arrays.asList(-16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182, -11724117, -7202133, -18611);
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they are static and not final, so every adapter instance shares them.
     */
    public static int AD_TYPE = 1;
    public static int CONTENT_TYPE = 2;


    public MyVideoListAdapter(ArrayList<thisMeModelVideoList> videoList, Context context,
                              VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 2, 7, 12, 17 and so on are ad slots, for example 7 % 5 = 2, so position 0 is
        // always a video row.
        if (position % 5 == 2) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == AD_TYPE) {
            holder = new AdmobNativeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad, parent, false));
        } else {
            holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_video_list, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception thrown while binding, such as a cast to the wrong holder type or a zero
        // video width, is caught and dropped, and the row keeps whatever it showed before.
        try {
            if (getItemViewType(position) == CONTENT_TYPE) {
                final MyViewHolder contentViewHolder = (MyViewHolder) holder;
                final thisMeModelVideoList videoDataToShow = videoList.get(position);

                contentViewHolder.tvVideoName.setText(videoDataToShow.getTitle());


                // The thumbnail is half the screen wide minus a margin, and its height keeps the
                // video's aspect ratio. For example, with widthPixels 1080, dpToPixels(8.0)=24 and
                // dpToPixels(5.0)=15, thumbWidth is 516. A 720x1280 video then gives
                // (516-15)*1280/720 = 890 after integer division.
                int thumbWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - iAmNoithingGlobals.dpToPixels(8.0);
                int thumbHeight = (thumbWidth - iAmNoithingGlobals.dpToPixels(5.0)) * videoDataToShow.getHeight() / videoDataToShow.getWidth();
                contentViewHolder.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, thumbHeight));
                // With 12 colors, position 13 gives 13 % 12 = 1 and so the second color.
                int colorPos = position % colorList.size();

                //NEW HOT
                if (videoDataToShow.getIsHot()) {
                    contentViewHolder.ivBackNewHot.setVisibility(View.GONE);
                    contentViewHolder.ivNew.setVisibility(View.GONE);
                    contentViewHolder.ivBackNewHot.setColorFilter(colorList.get(colorPos));
                } else if (videoDataToShow.getIsNew()) {
                    contentViewHolder.ivBackNewHot.setVisibility(View.GONE);
                    contentViewHolder.ivNew.setVisibility(View.GONE);
                    contentViewHolder.ivBackNewHot.setColorFilter(colorList.get(colorPos));
                } else {
                    contentViewHolder.ivBackNewHot.setVisibility(View.GONE);
                    contentViewHolder.ivNew.setVisibility(View.GONE);
                }

                // Glide loads the remote thumbnail asynchronously into the image view that was
                // just resized.
                Glide.with(context).load(videoDataToShow.getThumbUrl()).into(contentViewHolder.videoListThumb);

                // A new listener is set on every bind and replaces the one left from the row's
                // previous binding.
                contentViewHolder.cvVideoList.setOnClickListener(new View.OnClickListener() {
                    private int videoId;
                    private thisMeModelVideoList video;

                    @Override
                    public void onClick(View v) {

                        // Reads the list at the position captured when the row was bound, not the
                        // holder's current adapter position, and overwrites both fields on every
                        // click.
                        videoId = videoList.get(position).getId();
                        video = videoList.get(position);

                        Log.e(" pos ", "  " + videoId);
                        Log.e(" pos ", "  " + video);

                        // With no listener the tap is only logged.
                        if (videoSelectListener != null) {
                            videoSelectListener.onVideoSelectListener(videoId, video);
                        }
                    }
                });

            } else {
                // Ad rows only toggle visibility here, because the ad content was requested when
                // the holder was created, so a recycled holder keeps showing its earlier ad.
                if (position == 0) {
                    final AdmobNativeHolder nativeHolder = (AdmobNativeHolder) holder;
                    nativeHolder.nativeAdLayout.setVisibility(View.GONE);
                } else {
                    final AdmobNativeHolder nativeHolder = (AdmobNativeHolder) holder;
                    nativeHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }



    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Callback for video row taps; it receives the model's id and the model itself.
     */
    public interface VideoSelectListener {
        void onVideoSelectListener(int videoId, thisMeModelVideoList video);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvVideoName;
        RelativeLayout cvVideoList, imageRelative;
        ConstraintLayout layoutVideoName;
        ImageView videoListThumb;
        ImageView ivBackNewHot, ivNew;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvVideoName = itemView.findViewById(R.id.tv_video_name);
            cvVideoList = itemView.findViewById(R.id.cv_video_list);
            imageRelative = itemView.findViewById(R.id.imageRelative);
            ivBackNewHot = itemView.findViewById(R.id.ivBackNewHot);
            ivNew = itemView.findViewById(R.id.ivNew);
            layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            videoListThumb = itemView.findViewById(R.id.video_list_thumb);
        }
    }


    /**
     * Holder for an ad slot that starts its own native ad request as soon as it is constructed.
     */
    public class AdmobNativeHolder extends RecyclerView.ViewHolder {


        private LinearLayout adView;
        /**
         * The request this holder owns; onAdLoaded compares the loaded ad against it and ignores
         * any other ad.
         */
        private NativeAd nativeAd;
        /**
         * Container that receives the inflated ad view and the ad options view, and is shown or
         * hidden by onBindViewHolder.
         */
        private NativeAdLayout nativeAdLayout;

        public AdmobNativeHolder(View itemView) {
            super(itemView);

            loadNativeAd(itemView);
        }

        /**
         * Looks up the container, builds a NativeAd with the placement id from Utils, and starts
         * loading it with a listener that inflates the ad once it loads; errors, clicks and
         * impressions are not handled.
         */
        public void loadNativeAd(View itemView) {
            nativeAdLayout = itemView.findViewById(R.id.native_ad_container);
            nativeAd = new NativeAd(context, Utils.FB_Native);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore ads that do not belong to this holder's request
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }

                    // Inflate Native Ad into Container
                    inflateAd(nativeAd, itemView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }
        /**
         * Builds the ad row: it clears the earlier view registration, inflates the ad layout into
         * nativeAdLayout, places the options view, copies the ad's text into the views, and
         * registers the click targets.
         */
        private void inflateAd(NativeAd nativeAd, View view) {
            nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(context);
            adView = (LinearLayout) inflater.inflate(R.layout.nativeads11, nativeAdLayout, false);
            // The inflated view is appended to the container, so each call adds one more child.
            nativeAdLayout.addView(adView);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            // Clearing first leaves a single options view in the container if this method runs
            // again.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // Without a call to action the button becomes INVISIBLE rather than GONE, so it still
            // takes up its space.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }

    }

}
