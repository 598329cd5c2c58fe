package util.language;

import moxy.MvpView;

/**
 * The language choice: which of Finnish and Swedish is marked as selected.
 */
public interface WelcomePageSelectLanguageView extends MvpView {

    void setFinnishSelected(boolean selected);

    void setSwedishSelected(boolean selected);
}
