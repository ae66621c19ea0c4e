/*
 * Finds SelectPhotoActivity's views in the inflated layout and routes the OK button to its
 * onClick, then undoes that in unbind. The constructor fills viewRoot and rvPhotos and keeps the
 * button, so unbind can remove its listener later.
 */
package com.app.base.ui.media.photo.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class SelectPhotoActivity_ViewBinding extends LBaseSupportActivity_ViewBinding
{
    public SelectPhotoActivity target;

    public View btnOkView;

    /**
     * The required-view lookups throw if an id is missing from the layout; the quoted text names
     * the field or method in that error.
     */
    public SelectPhotoActivity_ViewBinding( final SelectPhotoActivity target , final View source ) {
        super( target , source );

        this.target = target;

        View view;
        target.viewRoot = ViewFinder.findRequiredView( source , R.id.view_root , "field 'viewRoot'" );
        target.rvPhotos = ViewFinder.findRequiredViewAsType( source , R.id.rv_videos , "field 'rvPhotos'" , RecyclerView.class );
        view = ViewFinder.findRequiredView( source , R.id.btn_ok , "method 'onClick'" );
        this.btnOkView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // selection check twice.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( final View clickView ) {
                target.onClick( clickView );
            }
        } );
    }

    @Override
    public void unbind() {
        final SelectPhotoActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of clearing
        // the fields twice.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.viewRoot = null;
        target.rvPhotos = null;

        // The listener is removed so the button no longer holds the activity through the anonymous
        // class.
        this.btnOkView.setOnClickListener( null );
        this.btnOkView = null;

        super.unbind();
    }
}
