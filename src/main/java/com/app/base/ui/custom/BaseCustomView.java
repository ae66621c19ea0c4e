package com.app.base.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made of its own layout: reads its attributes, inflates getLayoutResource() into itself,
 * binds it through its _ViewBinding and runs initViews, all while it is constructed.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context) {
        this(context, null);
    }

    /**
     * These calls run inside the super constructor chain of a subclass, before that subclass's own
     * field initializers. Overrides must not rely on those fields.
     */
    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Skipped only when built through the one-argument constructor.
            initAttrs(attrs);
        }
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        ButterKnife.bind(this);
        initViews();
    }

    public abstract int getLayoutResource();

    public void initAttrs(AttributeSet attrs) {
    }

    public void initViews() {
    }
}
