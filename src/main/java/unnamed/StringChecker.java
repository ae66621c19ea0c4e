package unnamed;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * Empty and equality checks, handed on to blankj's ObjectUtils and StringUtils.
 */
public class StringChecker {

    /**
     * Null, an empty text, or an empty collection, map or array.
     */
    public static boolean isEmpty(Object value) {
        return ObjectUtils.isEmpty(value);
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String text) {
        // Null counts as blank, as does a text of only spaces or tabs.
        return StringUtils.isSpace(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // Two nulls are equal; null and "" are not.
        return StringUtils.equals(a, b);
    }
}
