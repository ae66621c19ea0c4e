/*
 * Feeds a photo grid from a list that the owning activity fills and changes. Each holder shows the
 * photo's thumbnail and name, and shows the cover and delete icons together only when the photo is
 * flagged selected. A tap on the card reports onPhotoAdded and a tap on the delete icon reports
 * onPhotoRemoved. The adapter never changes flags itself: the listener updates the selection and
 * calls notifyDataSetChanged.
 */
package com.app.base.ui.diysetup.selectphotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.MediaUtils;

public class DiySelectPhotosAdapter extends RecyclerView.Adapter<DiySelectPhotosAdapter.ViewHolder>
{
    public Context context;

    /**
     * In DiySelectPhotosActivity this is the activity's allPhotos instance, changed in place by
     * showItems.
     */
    public ArrayList<MediaItem> photos;

    /**
     * This may be null, for example after DiySelectPhotosActivity.onDestroy clears it; taps are
     * then ignored.
     */
    public OnPhotoActionListener listener;

    public DiySelectPhotosAdapter(Context context, ArrayList<MediaItem> photos)
    {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.bind(photos.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_diy_photo_select, parent, false));
    }

    public void setListener(OnPhotoActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero items rather than failing.
        if(photos != null)
        {
            return photos.size();
        }

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.imv_covert)
        public ImageView imgCover;

        @BindView(R.id.img_delete_item_diy_photo_select)
        public ImageView imgDelete;

        @BindView(R.id.imv_photo)
        public ImageView imgPhoto;

        @BindView(R.id.tv_name)
        public TextView tvName;

        /**
         * Holders are recycled, so this always refers to the item from the most recent bind, which
         * is what onClick reports.
         */
        public MediaItem photo;

        public ViewHolder(View itemView)
        {
            super(itemView);

            // This fills the @BindView fields and click handlers as shown in
            // DiySelectPhotosAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(MediaItem photo)
        {
            this.photo = photo;
            MediaUtils.loadImage(context, photo.getPath(), imgPhoto);
            tvName.setText(this.photo.getName());

            // Both icons follow the same flag, so a selected photo shows its cover and delete
            // icons together and an unselected one shows neither.
            imgCover.setVisibility(this.photo.isSelected() ? View.VISIBLE : View.GONE);
            imgDelete.setVisibility(this.photo.isSelected() ? View.VISIBLE : View.GONE);
        }

        @OnClick({R.id.cv_container, R.id.img_delete_item_diy_photo_select})
        public void onClick(View view)
        {
            switch(view.getId())
            {
                // A tap on an already selected card still reports onPhotoAdded; the activity
                // counts that photo only once.
                case R.id.cv_container:
                {
                    if(listener != null)
                    {
                        listener.onPhotoAdded(photo);
                    }
                    break;
                }
                case R.id.img_delete_item_diy_photo_select:
                {
                    if(listener != null)
                    {
                        listener.onPhotoRemoved(photo);
                    }
                    break;
                }
            }
        }
    }

    public interface OnPhotoActionListener
    {
        void onPhotoAdded(MediaItem photo);

        void onPhotoRemoved(MediaItem photo);
    }
}
