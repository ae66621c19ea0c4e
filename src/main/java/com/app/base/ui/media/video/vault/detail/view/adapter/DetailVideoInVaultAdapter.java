package com.app.base.ui.media.video.vault.detail.view.adapter;

import android.content.Context;

import com.app.base.ui.media.photo.vault.detail.view.adapter.DetailMediaInVaultAdapter;

import java.util.ArrayList;

import unnamed.MediaItem;

/**
 * The vault album grid for videos: the same rows and select mode as the photo album's.
 */
public class DetailVideoInVaultAdapter extends DetailMediaInVaultAdapter {

    /**
     * Adds nothing to OnMediaActionListener. Implementing this satisfies the base adapter's
     * listener type.
     */
    public interface OnItemActionListener extends OnMediaActionListener {
    }

    public DetailVideoInVaultAdapter(Context context, ArrayList<MediaItem> videos) {
        super(context, videos);
    }
}
