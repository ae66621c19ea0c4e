package unnamed;

/**
 * Settings of a FragmentNavigator: the callbacks it reports to.
 */
public class NavigatorConfig {
    public DefaultNavigatorCallbacks callbacks;

    public NavigatorConfig(DefaultNavigatorCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
