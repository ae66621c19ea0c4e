/*
 * Builds a two-layer image: a shaped image view filled from a drawable or a file path, with a mask
 * image from the same layout above it. Both constructors end in initViews, which inflates the
 * layout, finds the two children and applies the four side margins to the shaped layer. The XML
 * constructor first reads the margin attributes, so they are set before the margins are applied.
 * The setters use the children found in initViews, so they only work after a constructor has
 * finished.
 */
package com.app.base.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import unnamed.MyPorterShapeImageView;
import unnamed.StyleableAttrs;

/**
 * Compound view that stacks a shaped photo or drawable under a mask image. Side margins start at
 * 0 and are only replaced when built from XML attributes.
 */
public class CustomShapeImageView extends RelativeLayout {
    public MyPorterShapeImageView backgroundView;
    public ImageView maskView;
    public int defaultMargin = 0;
    public int bottomMargin = 0;
    public int leftMargin = 0;
    public int rightMargin = 0;
    public int topMargin = 0;

    public CustomShapeImageView(Context context) {
        super(context);
        this.initViews();
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    public final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_custom_shape_image_view, this);
        this.backgroundView = this.findViewById(R.id.img_custom_shape_view_background);
        // Applied before the mask lookup; with the code-only constructor all four margins are
        // still 0.
        this.applyMargins();
        this.maskView = this.findViewById(R.id.img_custom_shape_mask);
    }

    public final void readAttributes(AttributeSet attrs) {
        // The styleable array comes from StyleableAttrs while the indices come from R.styleable,
        // so both must list the attributes in the same order.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomShapeImageView, 0, 0);
        try {
            // Each side falls back to the common margin when not set
            this.defaultMargin = (int) typedArray.getDimension(R.styleable.CustomShapeImageView_CSI_MARGIN, 0.0F);
            this.bottomMargin = (int) typedArray.getDimension(R.styleable.CustomShapeImageView_CSI_MARGIN_BOTTOM, this.defaultMargin);
            this.topMargin = (int) typedArray.getDimension(R.styleable.CustomShapeImageView_CSI_MARGIN_TOP, this.defaultMargin);
            this.leftMargin = (int) typedArray.getDimension(R.styleable.CustomShapeImageView_CSI_MARGIN_LEFT, this.defaultMargin);
            this.rightMargin = (int) typedArray.getDimension(R.styleable.CustomShapeImageView_CSI_MARGIN_RIGHT, this.defaultMargin);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }

        // Runs only after the attributes are read, so applyMargins sees the XML values.
        this.initViews();
    }

    public final void applyMargins() {
        // The cast requires the background view's parent to be a RelativeLayout; any other parent
        // type throws ClassCastException.
        LayoutParams layoutParams = (LayoutParams) this.backgroundView.getLayoutParams();
        layoutParams.setMargins(this.leftMargin, this.topMargin, this.rightMargin, this.bottomMargin);
        this.backgroundView.setLayoutParams(layoutParams);
    }

    public void setBackgroundDrawable(int resource) {
        this.backgroundView.setImageDrawable(this.getResources().getDrawable(resource));
    }

    public void setMask(int resource) {
        this.maskView.setImageDrawable(this.getResources().getDrawable(resource));
    }

    public void setPhoto(String photo) {
        // The path gets a "file:" prefix before it goes to the loader, e.g. "/sdcard/a.jpg"
        // becomes "file:/sdcard/a.jpg".
        String file = "file:" + photo;
        MyUtils.loadImage(file, this.backgroundView);
    }

    public void setShape(int shape) {
        // The shape id is passed straight to the shaped view without any check here.
        this.backgroundView.setShape(shape);
    }
}
