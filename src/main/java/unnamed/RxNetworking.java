package unnamed;

import com.google.android.utils.MyUtils;

import io.reactivex.Observable;

/**
 * A GET request whose answer comes as an Observable, made when it is subscribed to.
 */
public class RxNetworking {

    private final String url;

    private RxNetworking(String url) {
        this.url = url;
    }

    public static RxNetworking get(String url) {
        return new RxNetworking(url);
    }

    public RxNetworking build() {
        return this;
    }

    public Observable<String> getStringObservable() {
        return Observable.fromCallable(() -> MyUtils.getStringFromUrl(url));
    }

    public <T> Observable<T> getObjectObservable(Class<T> type) {
        return getStringObservable().map(json -> Networking.getParserFactory().fromJson(json, type));
    }
}
