package unnamed;

import com.topdev.applock.fingerprint.R;

/**
 * The attribute sets of the app's custom views (res/values/attrs.xml); each view reads them by
 * index in the order that attrs.xml declares.
 */
public final class StyleableAttrs {
    /**
     * These are the R.styleable arrays themselves, not copies, so writing into one changes what
     * every view reads.
     */
    public static final int[] CustomButton = R.styleable.CustomButton;
    public static final int[] NavigationItem = R.styleable.NavigationItem;
    public static final int[] CustomShapeImageView = R.styleable.CustomShapeImageView;
    public static final int[] DiyView = R.styleable.DiyView;
    public static final int[] ScaledImageView = R.styleable.ScaledImageView;
}
