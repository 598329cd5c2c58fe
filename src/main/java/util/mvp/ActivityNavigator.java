package util.mvp;

/**
 * Single completion callback; what completion means is left to the implementer.
 */
public interface ActivityNavigator {
    void onComplete();
}
