/*
 * Shows the customer service screen: a phone number, a button that opens the dialer for it, and a
 * back button. onCreateView binds the views and asks the presenter to load contacts; the presenter
 * later calls displayPhoneNumber through its view state, which fills the text and wires the call
 * button. The hosting activity must implement TransactionListener, which onAttach checks, and must
 * be a BackButtonActivity for back navigation to work.
 */
package prinera.hiq.ru.app.screens.menu.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;

import util.customerservice.MenuCustomerServiceView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class MenuCustomerServiceFragment extends BaseFragment implements MenuCustomerServiceView, AccessibilityAnnounceable {


    @InjectPresenter
    MenuCustomerServicePresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;
    public Unbinder unbinder;

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.customer_service_view_phone_number)
    TextView phoneNumber;
    @BindView(R.id.customer_service_view_opening_hours)
    TextView openingHours;
    @BindView(R.id.callPhone)
    TextView callPhone;


    public TransactionListener listener;

    private void onBackButtonClick() {
        presenter.onBackClicked();
    }

    @Override
    public void displayPhoneNumber(String phoneNumber2) {
        phoneNumber.setText(phoneNumber2);
        // A null number hides the text view instead of showing an empty line.
        phoneNumber.setVisibility(phoneNumber2 != null ? View.VISIBLE : View.GONE);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is involved.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber2)); 
        if (phoneNumber2 != null) {
            callPhone.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    startActivity(intent);
                }
            });


        } else {
            
            // With no number the call button is switched off, so taps do nothing.
            setCallButtonEnabled(false);
        }
    }

    /**
     * Sets both enabled and clickable, so the button neither reacts nor looks active.
     */
    public void setCallButtonEnabled(boolean enabled) {
        callPhone.setEnabled(enabled);
        callPhone.setClickable(enabled);
    }

    @Override
    public void navigateBack() {
        ((BackButtonActivity) getActivity()).handleBackNavigation();
    }

    @Override
    public void announceViewTitle() {
        // Needs the fragment's view, so it works only between onCreateView and onDestroyView.
        this.getView().announceForAccessibility(getResources().getString(R.string.D_5_header));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast is the check: a host that does not implement TransactionListener makes
            // attach fail with a message naming the context.
            listener = (TransactionListener) context;
        } catch (ClassCastException castException) {
            /** The hosting activity does not implement the callbacks interface. */
            throw new ClassCastException(context.toString()
                    + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to its old activity.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_d5_menu_customer_support_menu_page, container, false);
        // ButterKnife fills the @BindView fields here; they are null before this line, so the
        // click listener must be set after it.
        unbinder = ButterKnife.bind(this, fragmentView);
        backButton.setOnClickListener((View view) -> onBackButtonClick());
        // Loading starts each time the view is created, so coming back to this screen fetches the
        // contacts again.
        presenter.loadContacts();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws.
        unbinder.unbind();
    }

}
