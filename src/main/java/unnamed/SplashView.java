package unnamed;

/**
 * The first-run splash screen.
 */
public interface SplashView {
    /**
     * Called by SplashPresenter.start.
     */
    void openSetup();
}
