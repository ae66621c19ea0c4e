package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Density-independent pixels to pixels, through blankj's SizeUtils.
 */
public class DimenConverter {

    /**
     * Whole pixels for the current display density.
     */
    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
