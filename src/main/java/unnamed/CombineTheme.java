package unnamed;

/**
 * A theme with a number pad as the passcode setup reads it: its style type (the theme's type,
 * 1 showing the default icon) and its text colour resource.
 */
public class CombineTheme extends Theme {
    public int getStyleType() {
        return type;
    }

    /**
     * A colour resource id, not a colour value.
     */
    public int getTextColorRes() {
        return textColor;
    }
}
