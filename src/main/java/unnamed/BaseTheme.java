/*
 * Holds one theme's settings as serializable fields: colour and drawable resource IDs, an integer
 * type and mode, and a name, each with a getter and setter. The fields are public, so code can
 * read or write them directly as well as through the accessors. Subclasses add their own settings
 * on top.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

public class BaseTheme implements java.io.Serializable {
    /**
     * The colour fields hold resource IDs such as R.color.white, not colour values, so they must
     * be resolved through resources before use.
     */
    public int backgroundColor = R.color.white;
    public int foregroundColor = R.color.black;
    /**
     * When a password exists, checkSetupState opens the passcode page for a non-zero mode and the
     * pattern page for 0.
     */
    public int mode;
    public String name;
    public int previewRes;
    public int textColor = R.color.white;
    public int thumbnailRes;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThumbnailRes(int thumbnailRes) {
        this.thumbnailRes = thumbnailRes;
    }

    public void setPreviewRes(int previewRes) {
        this.previewRes = previewRes;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
