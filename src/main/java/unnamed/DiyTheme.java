package unnamed;

/**
 * A DIY template: the pad layouts (full and small), the shape and mask of each photo cell and the
 * ten cell drawables shown until the user's photos are set.
 */
public class DiyTheme extends Theme {
    /**
     * Expected to hold ten drawables, one for each photo cell.
     */
    public int[] backgroundImages;
    public int shapeRes;
    public int maskRes;
    /**
     * The full pad layout; smallLayoutRes is the small one.
     */
    public int layoutRes;
    public int smallLayoutRes;

    @Override
    public DiyTheme clone() {
        return (DiyTheme) super.clone();
    }

    public int[] getBackgroundImages() {
        return backgroundImages;
    }

    /**
     * The length is not checked here.
     */
    public void setBackgroundImages(int[] backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public int getShapeRes() {
        return shapeRes;
    }

    public void setShapeRes(int shapeRes) {
        this.shapeRes = shapeRes;
    }

    public int getMaskRes() {
        return maskRes;
    }

    public void setMaskRes(int maskRes) {
        this.maskRes = maskRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getSmallLayoutRes() {
        return smallLayoutRes;
    }

    public void setSmallLayoutRes(int smallLayoutRes) {
        this.smallLayoutRes = smallLayoutRes;
    }
}
