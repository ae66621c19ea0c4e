/*
 * Fills DiySelectPhotosActivity's four view fields from the inflated source view. It routes clicks
 * on btn_ok to the activity's onClick through a DebouncingOnClickListener. The clickable view is
 * kept in okButtonView so unbind can detach its listener, because that listener holds the activity
 * as target.
 */
package com.app.base.ui.diysetup.selectphotos;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.custom.CustomButton;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DiySelectPhotosActivity_ViewBinding extends LBaseSupportActivity_ViewBinding
{
    public DiySelectPhotosActivity target;

    public View okButtonView;

    public DiySelectPhotosActivity_ViewBinding(DiySelectPhotosActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the mImgSelectPhoto field and the onClick handler, which is why
        // the error text names both.
        view = ViewFinder.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
        target.mImgSelectPhoto = ViewFinder.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'",
                ImageView.class);
        // The view is kept so unbind can remove the listener even after the target's fields are
        // cleared.
        okButtonView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // rv_videos is bound as the photo grid; the id's name does not change its role here.
        target.rvPhotos = ViewFinder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvPhotos'", RecyclerView.class);
        target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.mBtnConfirm = ViewFinder.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'",
                CustomButton.class);
    }

    @Override
    public void unbind()
    {
        DiySelectPhotosActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgSelectPhoto = null;
        target.rvPhotos = null;
        target.viewRoot = null;
        target.mBtnConfirm = null;

        // The anonymous listener captures target, so it is detached here to release the activity.
        okButtonView.setOnClickListener(null);
        okButtonView = null;

        super.unbind();
    }
}
