/*
 * Screen contract for login verification: header, button text, accessibility title, window title
 * change and the displayed name.
 */
package util.verification;

import util.base.BaseView;

public interface LoginVerificationView extends BaseView {

    void setHeader(int stringId);

    void setButtonText(int textRes);

    void setAccessibilityTitle(int titleRes);

    @Override
    void changeTitle();

    void putNameText(String string);

}
