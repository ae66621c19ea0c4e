/*
 * Fills a DiySelectPhotosAdapter.ViewHolder's four view fields from one item view. It routes
 * clicks on the delete icon and on the cv_container card to the holder's onClick, which tells them
 * apart by view id. Both clickable views are kept so unbind can detach their listeners. This class
 * implements Unbinder directly, so it has no base class to unbind. The quoted strings only label
 * fields in lookup errors.
 */
package com.app.base.ui.diysetup.selectphotos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public DiySelectPhotosAdapter.ViewHolder target;

    public View deleteButtonView;
    public View containerView;

    public DiySelectPhotosAdapter$ViewHolder_ViewBinding(DiySelectPhotosAdapter.ViewHolder target,
                                                         View source)
    {
        this.target = target;

        View view;
        target.imgCover = ViewFinder.findRequiredViewAsType(source, R.id.imv_covert, "field 'imgCover'",
                ImageView.class);
        // The delete icon is both a field and a click source, so a single lookup serves both.
        view = ViewFinder.findRequiredView(source, R.id.img_delete_item_diy_photo_select, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = ViewFinder.castView(view, R.id.img_delete_item_diy_photo_select, "field " +
                        "'imgDelete'",
                ImageView.class);
        deleteButtonView = view;
        // Debouncing means a double tap on the delete icon calls onPhotoRemoved only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        target.imgPhoto = ViewFinder.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'",
                ImageView.class);
        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        // The card container is bound only for its click and is not stored in any holder field.
        view = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        containerView = view;
        // Card taps reach the same onClick as the delete icon; the view id decides which listener
        // method runs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        DiySelectPhotosAdapter.ViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the guard and throw.
        this.target = null;

        target.imgCover = null;
        target.imgDelete = null;
        target.imgPhoto = null;
        target.tvName = null;

        // Both listeners capture the holder, so they are removed and their views released.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
