/*
 * Turns a page number and the registration flag into a heading and body string resource, then
 * passes both to the view through Moxy's view state.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import fi.poppankki.avain.R;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import util.instructions.PlaceTextView;

@InjectViewState
public class InstructionsPresenter extends MvpPresenter<PlaceTextView> {

    public void showPage(boolean isRegistration, int currentPage) {
        int h = -1;
        int b = -1;
        switch (currentPage) {
            case 1:
                // For example, page 2 with isRegistration true picks D_6_p2_heading_registration
                // and D_6_p2_body_registration, and false picks the plain pair.
                h = !isRegistration ? R.string.D_6_p1_heading : R.string.D_6_p1_heading_registration;
                b = !isRegistration ? R.string.D_6_p1_body : R.string.D_6_p1_body_registration;
                break;
            case 2:
                h = !isRegistration ? R.string.D_6_p2_heading : R.string.D_6_p2_heading_registration;
                b = !isRegistration ? R.string.D_6_p2_body : R.string.D_6_p2_body_registration;
                break;
            case 3:
                h = !isRegistration ? R.string.D_6_p3_heading : R.string.D_6_p3_heading_registration;
                b = !isRegistration ? R.string.D_6_p3_body : R.string.D_6_p3_body_registration;
                break;
            case 4:
                h = !isRegistration ? R.string.D_6_p4_heading : R.string.D_6_p4_heading_registration;
                b = !isRegistration ? R.string.D_6_p4_body : R.string.D_6_p4_body_registration;
        }

        // Body goes first to match placeText(body, heading). A page outside 1–4 still sends -1 for
        // both ids.
        getViewState().placeText(b,h);
    }
}
