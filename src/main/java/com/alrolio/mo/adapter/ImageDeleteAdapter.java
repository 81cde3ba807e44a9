/*
 * Shows picked images in a grid of square cells, each with a delete icon. While fewer than
 * maxImgCount images are held, a trailing add-photo cell follows them. setImages copies the list
 * and appends an empty LocalMedia as that placeholder, isAdded records whether it is there, and
 * getImages returns the list without it. Taps reach an AdapterClickListener with the cell's
 * position, or -1 for the add cell, plus type 1 for the delete icon or 2 for the cell itself.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDeleteAdapter extends RecyclerView.Adapter<ImageDeleteAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<LocalMedia> mData;
    private AdapterClickListener listener;
    private boolean isAdded;
    private LayoutInflater mInflater;
    private int maxImgCount;


    public void setOnItemClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * maxImgCount must already be set. With a limit of 9 and 3 images, 3 < 9, so a placeholder
     * makes 4 items; with 9 images none is added. This method does not notify the RecyclerView
     * itself.
     */
    public void setImages(List<LocalMedia> images) {
        mData = new ArrayList<>(images);
        if (getItemCount() < maxImgCount) {
            mData.add(new LocalMedia());
            isAdded = true;
        } else {
            isAdded = false;
        }
    }

    public List<LocalMedia> getImages() {
        if (isAdded) {
            // Copies everything but the trailing placeholder into a new list; with no placeholder,
            // the internal list itself is returned.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    public ImageDeleteAdapter(Context context, List<LocalMedia> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);

        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.include_item_image_del, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private int clickPosition;
        private RelativeLayout layout;
        private ImageView errorImage;

        public SelectedPicViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.rl_upload_img);
            // Three cells fit the screen width minus 60dp. With a 1080px screen where 60dp is
            // 180px, each cell is (1080 - 180) / 3 = 300px square.
            int wid = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext,60)) / 3;
            layout.setLayoutParams(new LinearLayout.LayoutParams(wid, wid));

            imageView = view.findViewById(R.id.iv_upload);
            errorImage = view.findViewById(R.id.iv_upload_del);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            LocalMedia media = mData.get(position);
            // The add cell hides its delete icon and uses clickPosition -1, so the listener can
            // tell it apart from a real image.
            if (isAdded && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.add_photo);
                clickPosition = -1;
                errorImage.setVisibility(View.GONE);
            } else {
                Glide.with(mContext.getApplicationContext()).load(media.getCompressPath()).apply(OptionsUtils.defaultOptions()).into(imageView);
                clickPosition = position;
                errorImage.setVisibility(View.VISIBLE);
            }
            errorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 marks a delete-icon tap; listener is called here without a check, so
                    // it must be set before images are shown.
                    listener.onAdapterClick(clickPosition,errorImage,1);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterClick(clickPosition,errorImage,2);
            }
        }
    }

}
