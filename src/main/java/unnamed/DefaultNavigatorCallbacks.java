package unnamed;

/**
 * Navigator callbacks that do nothing; a screen overrides the ones it needs.
 */
public class DefaultNavigatorCallbacks {
}
