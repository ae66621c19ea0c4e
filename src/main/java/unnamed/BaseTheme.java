package unnamed;

import com.topdev.applock.fingerprint.R;

/**
 * Plain holder for theme settings; the color fields hold resource ids, not color values.
 */
public class BaseTheme implements java.io.Serializable {
    public int backgroundColor = R.color.white;
    public int foregroundColor = R.color.black;
    /**
     * A nonzero mode makes setup show the custom theme screen.
     */
    public int mode;
    public String name;
    public int previewRes;
    public int textColor = R.color.white;
    public int thumbnailRes;
    /**
     * Type 1 is read by setup as one of the two layout flags.
     */
    public int type;

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public int getThumbnailRes() {
        return this.thumbnailRes;
    }

    public int getPreviewRes() {
        return this.previewRes;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getForegroundColor() {
        return this.foregroundColor;
    }

    public int getMode() {
        return this.mode;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setThumbnailRes(int i) {
        this.thumbnailRes = i;
    }

    public void setPreviewRes(int i) {
        this.previewRes = i;
    }

    public void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    public void setForegroundColor(int i) {
        this.foregroundColor = i;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void setTextColor(int i) {
        this.textColor = i;
    }
}
