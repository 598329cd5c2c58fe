package prinera.hiq.ru.app.screens.menu.change.profile;

import java.util.List;

import moxy.MvpView;

/**
 * The calls the profile list presenter can make on its screen: replace the list, go back, go to
 * the main page, and show the no-connection dialog.
 */
public interface ProfilesView extends MvpView {
    void updateProfiles(List<ProfilesListAdapter.ProfileItem> profiles);
    void goBack();
    void showNoConnectionDialog();
    void goToMainPage();
}
