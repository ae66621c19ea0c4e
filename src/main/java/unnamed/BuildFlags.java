/*
 * A single build flag set by parsing the literal string "true" at class load, so it is always
 * true.
 */
package unnamed;

public final class BuildFlags {

    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
