/*
 * Inflates view_empty into this vertical LinearLayout and binds four of its children, which the
 * setters and getViewCenterAd then expose.
 */
package com.app.base.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

/**
 * What a list shows while it has no rows: two lines of text, a no-result line and an ad space.
 */
public class EmptyView extends LinearLayout {
    @BindView(R.id.madView)
    public ViewGroup viewCenterAd;
    @BindView(R.id.tv_top)
    public TextView tvTop;
    @BindView(R.id.tv_bottom)
    public TextView tvBottom;
    @BindView(R.id.tv_no_result_search)
    public TextView tvNoResult;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views straight into this layout; binding has to come
        // after this, or the ids are not found.
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        ButterKnife.bind(this, this);
    }

    public ViewGroup getViewCenterAd() {
        return viewCenterAd;
    }

    public void setTextTop(String text) {
        tvTop.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTextNoResultVisible(int visibility) {
        tvNoResult.setVisibility(visibility);
    }
}
