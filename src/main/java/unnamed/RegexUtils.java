package unnamed;

/**
 * Whole-text regular expression matches, handed on to blankj's RegexUtils.
 */
public class RegexUtils {

    public static boolean matches(String regex, CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMatch(regex, input);
    }
}
