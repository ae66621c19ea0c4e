package unnamed;

/**
 * A passcode theme: background, colours and the drawables of the number keys.
 */
public class PasscodeTheme extends CombineTheme {
    @Override
    public PasscodeTheme clone() {
        return (PasscodeTheme) super.clone();
    }
}
