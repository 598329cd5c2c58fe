package util.views;

import moxy.MvpView;

/**
 * View of the error screen shown after too many wrong SMS codes.
 */
public interface SmsErrorView extends MvpView {

    void showSwedishTitle();
}
