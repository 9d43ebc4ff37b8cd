/*
 * Fills a list view with the errors of one task. Each row shows the first error photo, up to two
 * cause buttons and an optional cause text. Rows reuse their child views through a holder kept in
 * the row's tag. Tapping the photo hands every photo URL of that error to a preview screen through
 * the router, starting at the first one. The nested grid adapter loads each of an error's photos
 * into its own cell with the same Glide settings.
 */
package com.cymemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.widget.RoundButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.AoiListTask;
import com.garrotra.nonview.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ErrorAdapter extends BaseAdapter {
    private List<AoiListTask.Error> errors;
    private LayoutInflater inflater;
    private Activity activity;
    private int position;


    /**
     * The inflater is taken from the activity once and reused for every row.
     */
    public ErrorAdapter(Activity activity, List<AoiListTask.Error> errors, int position) {
        this.activity = activity;
        this.errors = errors;
        this.position = position;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public int getCount() {
        return errors.size();
    }

    @Override
    public Object getItem(int position) {
        return errors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int oposition, View convertView, ViewGroup parent) {
        // The holder is created with a newly inflated row and found again in its tag when Android
        // passes in a recycled row.
        ErrorHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_error, parent, false);
            holder = new ErrorHolder();
            holder.resultButton = convertView.findViewById(R.id.rbt_result);
            holder.resultButton1 = convertView.findViewById(R.id.rbt_result1);
            holder.contentView = convertView.findViewById(R.id.rbt_content);
            holder.photoView = convertView.findViewById(R.id.iv_error_photo);
            convertView.setTag(holder);
        } else {
            holder = (ErrorHolder) convertView.getTag();
        }

        // Only the first photo is shown in the row; the rest are reachable through the preview
        // screen.
        if (errors.get(oposition).getError_photos() != null && errors.get(oposition).getError_photos().size() != 0) {
            holder.photoView.setVisibility(View.VISIBLE);
            // Glide centre-crops the image and caches the transformed result on disk.
            Glide.with(activity).load(errors.get(oposition).getError_photos().get(0).photo_url)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.photoView);

            // A click listener is set only when the first photo has a URL, and otherwise cleared
            // so a recycled row cannot open another error's photos.
            if (!TextUtils.isEmpty(errors.get(oposition).getError_photos().get(0).photo_url)) {
                holder.photoView.getWidth();
                holder.photoView.getHeight();
                int[] position = new int[2];
                holder.photoView.getLocationOnScreen(position);
                // The click reads the error again at click time through the captured position and
                // passes start index 0 to previewPhotos.
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewPhotos(activity, errors.get(oposition).getError_photos(), 0);
                    }
                });

            } else {
                holder.photoView.setOnClickListener(null);
            }
        } else {
            if(errors != null && errors.size() > 0 && errors.get(oposition) != null) {
                // With no photos the image is removed from the layout, so the row closes up
                // instead of leaving a blank space.
                holder.photoView.setVisibility(View.GONE);
            }
        }

        // No more than two causes are shown: with causes "A", "B" and "C" the buttons read "A" and
        // "B", and "C" is not displayed.
        if (errors.get(oposition).getError_cause() != null && errors.get(oposition).getError_cause().size() > 0) {
            if (errors.get(oposition).getError_cause().size() == 1) {
                holder.resultButton.setVisibility(View.VISIBLE);
                holder.resultButton.setText(errors.get(oposition).getError_cause().get(0));
                holder.resultButton1.setVisibility(View.GONE);
            } else {
                holder.resultButton.setVisibility(View.VISIBLE);
                holder.resultButton.setText(errors.get(oposition).getError_cause().get(0));
                holder.resultButton1.setVisibility(View.VISIBLE);
                holder.resultButton1.setText(errors.get(oposition).getError_cause().get(1));
            }
        } else {
            holder.resultButton.setVisibility(View.GONE);
            holder.resultButton1.setVisibility(View.GONE);
        }

        // Cause text that is null or empty hides the content view, so no empty line remains in the
        // row.
        if (TextUtils.isEmpty(errors.get(oposition).getError_cause_txt())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(errors.get(oposition).getError_cause_txt());
        }


        return convertView;
    }

    /**
     * Holds the row's views between binds so findViewById runs only once per inflated row.
     */
    static class ErrorHolder {
        private RoundButton resultButton;
        private RoundButton resultButton1;
        private TextView contentView;
        private ImageView photoView;
    }

    /**
     * Builds the URL list in photo order and returns without navigating when the list is empty.
     * The list and the start index go into a bundle under the keys the preview screen reads.
     */
    private void previewPhotos(Activity context, List<AoiListTask.Error.Photo> photos, int position) {
        List<String> photos_ = new ArrayList<>();
        for (AoiListTask.Error.Photo photo : photos) {
            photos_.add(photo.photo_url);
        }
        if (photos_.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("INTENT_KEY_IMG_LIST_URL", new ArrayList<>(photos_));
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://NormalPreviewPhoto"))
                .addExtras(bundle)
                .open(context);

    }

    /**
     * An inner class, so each instance keeps a reference to its outer ErrorAdapter.
     */
    public class GroupPhotoGridViewAdapter extends BaseQuickAdapter<AoiListTask.Error.Photo, BaseViewHolder> {
        private Context context;
        public GroupPhotoGridViewAdapter(Context context, List<AoiListTask.Error.Photo> photos) {
            super(R.layout.item_tasklist_group_photo, photos);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, AoiListTask.Error.Photo item) {
            // Each cell loads its photo's URL into iv_photo using the same centre-crop and disk
            // cache settings as the error rows.
            Glide.with(context).load(item.photo_url)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
        }
    }

}
