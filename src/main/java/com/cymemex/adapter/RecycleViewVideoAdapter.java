/*
 * Shows video thumbnails, optionally followed by one "add video" cell, and routes taps on either
 * kind to a listener. A position below the list size is a video row. It gets a thumbnail only when
 * its video file exists on disk, plus a visible play icon. Any other position is the add cell.
 * getItemCount decides whether that extra slot exists. setData swaps in a new list and redraws
 * every row.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.VideosBean;
import com.cymemex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表适配器
 */

public class RecycleViewVideoAdapter extends RecyclerView.Adapter<RecycleViewVideoAdapter.VideoViewHolder> {

    private List<VideosBean> videos = new ArrayList<>();
    private ActionListener listener;
    /**
     * Read only by getItemCount. It is fixed at construction.
     */
    private boolean showAddButton;// 是否显示添加往照片备选列表最后添加按钮
    private Context context;

    public RecycleViewVideoAdapter(Context context, List<VideosBean> videos, boolean showAddButton) {
        this.context = context;
        // Keeps the caller's list object rather than a copy, so the caller's later edits show up
        // after a refresh. The list may be null, and getItemCount and onBindViewHolder both allow
        // for that.
        this.videos = videos;
        this.showAddButton = showAddButton;
    }

    /**
     * 设置监听
     */
    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_view, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        // Chooses between a video row and the add cell. For example, with 3 videos and the add
        // button on, positions 0 to 2 pass this check and position 3 goes to the else branch.
        if (videos != null && videos.size() > 0 && position < videos.size()) {
            //有视频，显示缩略图
            String path = videos.get(position).getVideoPage();
            // Existence is checked on getVideoPath, but the image Glide loads comes from
            // getVideoPage. When the path is empty or the file is missing, the error drawable is
            // shown without calling Glide.
            if(!TextUtils.isEmpty(videos.get(position).getVideoPath()) && Utils.fileIsExists(videos.get(position).getVideoPath())){
                // The memory cache is skipped and disk caching is off, so every bind loads the
                // thumbnail again from its source.
                Glide.with(context).load(path).centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.glide_load_error)
                        .into(holder.thumbView);
            }else {
                holder.thumbView.setImageResource(R.drawable.glide_load_error);
            }
            // Set on every bind because a recycled holder may last have been the add cell, where
            // the icon was hidden.
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time. Clicks during removal (NO_POSITION) are ignored, so
                    // videos.get never sees -1.
                    int adapterPosition = holder.getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION)
                        listener.onItemVedioImageViewClick(videos.get(adapterPosition), adapterPosition);
                }
            });
        } else {
            //无视频，添加按钮
            holder.playIcon.setVisibility(View.GONE);
            // Replaces whatever thumbnail a recycled holder last showed, and the new listener
            // replaces the video click handler.
            holder.thumbView.setImageResource(R.drawable.building_add_video);
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemEmptyImageViewClick();
                }
            });
        }
    }

    /**
     * The trailing add button takes one slot only when showAddButton is true. For example, 3
     * videos give 4 rows with the button and 3 without, and null gives 1 or 0.
     */
    @Override
    public int getItemCount() {
        //showAddButton为真时末尾的添加按钮计入个数；为假时只计视频个数
        if (showAddButton) {
            return videos == null ? 1 : videos.size() + 1;
        }
        return videos == null ? 0 : videos.size();
    }

    /**
     * Accepts null. Rows then drop to the add cell alone, or to nothing if the add button is off.
     */
    public void setData(List<VideosBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView, playIcon;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv_video);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_video);
        }
    }

    /**
     * onItemVedioImageViewClick serves video rows, and onItemEmptyImageViewClick serves the add
     * cell.
     */
    public interface ActionListener {

        /**
         * 用于回调浏览查看大视频
         */
        void onItemVedioImageViewClick(VideosBean imageBean, int position);

        /**
         * 点击添加按钮时回调
         */
        void onItemEmptyImageViewClick();

    }

}
