package unnamed;

/**
 * First run: with no password saved yet, the splash hands on to the setup.
 */
public class SplashPresenter extends BasePresenter<SplashView> {
    public void start() {
        // With no view attached nothing happens.
        if (getView() != null) {
            getView().openSetup();
        }
    }
}
