/*
 * Shows a training's uploaded photos in a list, followed by one extra add-photo cell. getItemCount
 * reports one more than the photo count, and getItemViewType and onBindViewHolder both treat the
 * last position as that add cell. A photo cell either opens a preview activity or asks the
 * presenter to delete the photo. The add cell opens a gallery picker and hands the picked media to
 * the PickerAlbumListener. refreshData replaces the photo list from outside.
 */
package com.jallaza.module_train.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_train.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideEngine;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.detail.TrainDetailActivity;
import com.jallaza.module_train.detail.TrainDetailPresenter;
import com.jallaza.module_train.pictureselection.TrainPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class TrainPhotosAdapter extends RecyclerView.Adapter<TrainPhotosAdapter.TrainListViewHolder> {
    /**
     * View type constants: EMPTY marks the trailing add cell and ITEM marks each photo. Both
     * inflate the same train_add_photo layout; only the bind step differs.
     */
    public static final int ITEM = 0;
    public static final int EMPTY = 1;
    private PickerAlbumListener mListener;
    private List<Image> mImages;
    private TrainDetailActivity mActivity;
    TrainDetailPresenter mPresenter;

    public TrainPhotosAdapter(TrainDetailActivity activity, TrainDetailPresenter presenter, PickerAlbumListener listener) {
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.mImages = new ArrayList<>();
        this.mListener = listener;
    }

    @NonNull
    @Override
    public TrainListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.train_add_photo, parent, false);
        return new TrainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainListViewHolder holder, int position) {
        // the last position is the "add photo" entry
        if (position == getItemCount() - 1) {
            dealAdd(holder);
        } else {
            dealItem(holder, position);
        }
    }

    /**
     * The position indexes mImages directly. This holds because the add cell is always the
     * position after the last photo.
     */
    private void dealItem(@NonNull TrainListViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_image);
        if (mImages != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, TrainPreviewActivity.class);
                    // The preview receives the whole photo list and the tapped position. It is
                    // started with request code 1000, so its result comes back to the activity's
                    // onActivityResult.
                    intent.putParcelableArrayListExtra("photo_list", (ArrayList) mImages);
                    intent.putExtra("position", position);
                    mActivity.startActivityForResult(intent, 1000);
                }
            });
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + mImages.get(position).getFilePath(), imageView);

            holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A progress dialog is shown before the delete request. This adapter does not
                    // change mImages itself, so the list changes only when refreshData is called
                    // with new data.
                    ProgressDialogUtils.showProgressDialog(mActivity, R.string.train_delete);
                    mPresenter.deletePhoto(mImages.get(position).getId());
                }
            });
        }
    }

    private void dealAdd(@NonNull TrainListViewHolder holder) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_image);
        // On the add cell, the delete icon is hidden and the add drawable is loaded into the image
        // view.
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        GlideUtils.setCenterCropImageView(R.drawable.ic_add_photo, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picking is limited to images, at most 3 per pick, with compression on. A
                // cancelled pick does nothing.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_WeChat_style)
                        .isCompress(true)
                        .maxSelectNum(3)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                mListener.onPickerAlbumListener(result);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With no photos, getItemCount is 1 and position 0 is the add cell. With 2 photos,
        // positions 0 and 1 are photos and position 2 is the add cell.
        if (position == getItemCount() - 1) {
            return EMPTY;
        } else {
            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mImages.size() + 1;
    }

    /**
     * Copies the given photos into the adapter's own list, so later changes to the caller's list
     * do not affect it, then redraws every row.
     */
    final public void refreshData(List<Image> images) {
        this.mImages.clear();
        this.mImages.addAll(images);
        notifyDataSetChanged();
    }

    class TrainListViewHolder extends RecyclerView.ViewHolder {
        public TrainListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for the photos chosen in the gallery picker; the adapter only forwards the result
     * list.
     */
    public interface PickerAlbumListener {
        void onPickerAlbumListener(List<LocalMedia> result);
    }
}
