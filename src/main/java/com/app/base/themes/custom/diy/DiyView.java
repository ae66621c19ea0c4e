/*
 * Shows a grid of ten tappable shaped images; each tap adds that image's index to an ordered
 * selection and reports progress to the registered PasswordListener objects. buildView must run
 * before any tap. It picks the theme (the one set, or else the session's current theme), inflates
 * the normal or small layout, and fills each cell from either the photo list or the theme's
 * images. Only then does it attach the click handlers. The selection list is the shared state:
 * after four picks the listeners get the whole selection as text, and the caller resets it with
 * clearSelection.
 */
package com.app.base.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.PasswordListener;
import unnamed.SessionManager;
import unnamed.StyleableAttrs;
import unnamed.DiyTheme;
import unnamed.AppHelper;

public class DiyView extends RelativeLayout {
    /**
     * Cell i holds the view found by viewIds[i], so the array slot and the reported index always
     * match.
     */
    public CustomShapeImageView[] shapeViews = new CustomShapeImageView[10];
    public ArrayList<PasswordListener> listeners = new ArrayList<>();
    public DiyTheme theme;
    public int[] viewIds = new int[]{R.id.img_diy_0, R.id.img_diy_1, R.id.img_diy_2, R.id.img_diy_3, R.id.img_diy_4, R.id.img_diy_5, R.id.img_diy_6, R.id.img_diy_7, R.id.img_diy_8, R.id.img_diy_9};
    /**
     * Read once in the constructor; only the exact value 1.0 selects the normal layout.
     */
    public float scale = 1.0F;
    public ArrayList<Integer> selectedIndices = new ArrayList<>();
    /**
     * When null, cells show the theme's background images; when set, it must hold at least ten
     * paths, one per cell.
     */
    public ArrayList<String> photoPaths = null;

    public DiyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.DiyView, 0, 0);

        try {
            this.scale = typedArray.getFloat(R.styleable.DiyView_DIY_SCALE, 1.0F);
        } finally {
            typedArray.recycle();
        }

    }

    public void addListener(PasswordListener listener) {
        this.listeners.add(listener);
    }

    public final void setupClickListeners() {
        for(int i = 0; i < viewIds.length; ++i) {
            // Copied into a final local so each handler keeps its own index.
            final int index = i;
            this.findViewById(this.viewIds[i]).setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    view.startAnimation(AppHelper.fadeAnimation);
                    DiyView.this.onItemSelected(index);
                }
            });
        }

    }

    public final void onViewsInflated() {
    }

    public final void ensureTheme() {
        if (this.theme == null) {
            this.theme = SessionManager.getInstance().getCurrentTheme();
        }

    }

    public void onItemSelected(int index) {
        // Only the first pick into an empty selection sends onInputStarted.
        if (this.selectedIndices.isEmpty()) {
            for (PasswordListener listener : this.listeners) {
                listener.onInputStarted();
            }
        }

        this.selectedIndices.add(index);
        for (PasswordListener listener : this.listeners) {
            listener.onLengthChanged(this.selectedIndices.size());
        }

        // A full password is four selections
        if (this.selectedIndices.size() == 4) {
            // E.g. picks 3, 0, 7, 7 send "[3, 0, 7, 7]". Picks after the fourth are still added
            // and reported as lengths 5, 6 and so on, but no further password is sent until the
            // list is cleared.
            for (PasswordListener listener : this.listeners) {
                listener.onPasswordEntered(this.selectedIndices.toString());
            }
        }

    }

    public void clearSelection() {
        // Listeners are not told that the length went back to zero.
        this.selectedIndices.clear();
    }

    /**
     * Drops the last pick, if any, and tells the listeners the new length.
     */
    public void deleteLastDigit() {
        if (!this.selectedIndices.isEmpty()) {
            this.selectedIndices.remove(this.selectedIndices.size() - 1);
        }
        for (PasswordListener listener : this.listeners) {
            listener.onLengthChanged(this.selectedIndices.size());
        }
    }

    public void buildView() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        this.ensureTheme();
        // A rebuild replaces the grid rather than stacking a second one over it.
        this.removeAllViews();
        // E.g. a scale of 0.8 inflates getSmallLayoutRes().
        inflater.inflate(this.scale == 1.0F ? this.theme.getLayoutRes() : this.theme.getSmallLayoutRes(), this);
        this.onViewsInflated();

        for(int i = 0; i < this.viewIds.length; ++i) {
            // Both theme layouts must contain all ten ids as CustomShapeImageView, or the lookups
            // fail.
            this.shapeViews[i] = this.findViewById(this.viewIds[i]);
            if (this.photoPaths != null) {
                this.shapeViews[i].setShape(this.theme.getShapeRes());
                this.shapeViews[i].setPhoto(this.photoPaths.get(i));
            } else {
                this.shapeViews[i].setShape(this.theme.getShapeRes());
                this.shapeViews[i].setBackgroundDrawable(this.theme.getBackgroundImages()[i]);
            }

            // The mask is laid over the cell in both branches, photo or theme image.
            this.shapeViews[i].setMask(this.theme.getMaskRes());
        }

        // Handlers are attached again on each build because removeAllViews dropped the earlier
        // cells.
        this.setupClickListeners();
    }

    public void setListPhotos(ArrayList<String> list) {
        // Takes effect only at the next buildView.
        this.photoPaths = list;
    }

    public void setTheme(DiyTheme theme) {
        // Takes effect only at the next buildView; while it is null, ensureTheme falls back to the
        // session theme.
        this.theme = theme;
    }
}
