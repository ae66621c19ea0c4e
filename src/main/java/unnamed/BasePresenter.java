package unnamed;

/**
 * Holds the view a presenter talks to while it is attached; getView() is null once detached.
 */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
