package unnamed;

/**
 * The button of a MaterialDialog that a ButtonCallback was called for.
 */
public enum DialogAction {
    /**
     * Only these two buttons reach a ButtonCallback through this enum.
     */
    POSITIVE,
    NEGATIVE
}
