/*
 * Shows the user's saved creations as a grid of local video files, sizing each thumbnail to half
 * the screen width and to the video's aspect ratio. Glide loads each thumbnail from its file path,
 * and a tap reports the row's adapter position and model to the VideoSelectListener.
 */
package com.ixriria.vigovideomaker.iAmAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixriria.vigovideomaker.R;
import com.ixriria.vigovideomaker.iAmNoithingGlobals.iAmNoithingGlobals;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.MyCreationVideoData;

import java.io.File;
import java.util.ArrayList;

public class iAmVideoListAdapter extends RecyclerView.Adapter<iAmVideoListAdapter.MyViewHolder> {

    public ArrayList<MyCreationVideoData> videoList;

    private Context context;
    VideoSelectListener videoSelectListener;

    public iAmVideoListAdapter(ArrayList<MyCreationVideoData> videoList, Context context,
                              VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        final MyCreationVideoData videoDataToShow = videoList.get(position);

        // Creation rows reuse the template row layout but hide its name area.
        myViewHolder.layoutVideoName.setVisibility(View.GONE);

        int thumbWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - iAmNoithingGlobals.dpToPixels(8.0);
        // Uses the same sizing as the template list; height is scaled by the video's height over
        // its width, so a creation must report a nonzero width or the division throws
        // ArithmeticException, which nothing here catches.
        int thumbHeight = (thumbWidth - iAmNoithingGlobals.dpToPixels(5.0)) * videoDataToShow.getHeight() / videoDataToShow.getWidth();
        myViewHolder.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, thumbHeight));

        // The stored path becomes a file Uri, which Glide then loads from local storage.
        Uri file = Uri.fromFile(new File(videoDataToShow.getFilePath()));
        Glide.with(context).load(file).into(myViewHolder.videoListThumb);

        myViewHolder.cvVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap is ignored when no listener is set or the row has no current adapter
                // position.
                if (videoSelectListener != null && myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The first argument is the adapter position at click time, not an id field.
                    videoSelectListener.onVideoSelectListener(myViewHolder.getAdapterPosition(), videoList.get(myViewHolder.getAdapterPosition()));
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public interface VideoSelectListener {
        void onVideoSelectListener(int videoId, MyCreationVideoData video);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layoutVideoName;
        /**
         * These two fields are public, unlike layoutVideoName, so code outside this package can
         * reach them through the holder.
         */
        public ImageView videoListThumb;
        public RelativeLayout cvVideoList;

        public MyViewHolder(View itemView) {
            super(itemView);

            layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            videoListThumb = itemView.findViewById(R.id.video_list_thumb);
            cvVideoList = itemView.findViewById(R.id.cv_video_list);
        }
    }

}
