/*
 * Shows a payment verification page: a message id and two info texts taken from the arguments, the
 * payments grouped under account headers, a verify button naming the payment count, and a cancel
 * action. onCreateView binds the views, wraps the payments adapter in the section adapter and then
 * binds payment data; with no data it asks the host activity to navigate back. A verify click goes
 * to the presenter and a cancel click goes to the host activity, which onAttach requires to be a
 * TransactionListener. openPinCodeScreen starts the PIN check activity through that same host. The
 * host must also be a VerificationActivity for onResume and a BaseActivity for closeSession.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.MvpView;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.entities.PaymentsEntity;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeVerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.base.BaseView;

@SuppressWarnings({"ConstantConditions", "unused"})
public class PaymentsVerificationFragment extends BaseFragment implements BaseView,
                                                                          MvpView,
                                                                          AccessibilityAnnounceable {

    @BindView(R.id.verifyPayments) Button verifyButton;
    @BindView(R.id.cancelVerification) View cancelButton;

    @BindView(R.id.paymentsList) RecyclerView paymentsList;
    @BindView(R.id.titleTextSummary) TextView titleText;
    @BindView(R.id.small_text_title) ImageView imageTitle;

    @BindView(R.id.messageId_code) TextView messageId;
    @BindView(R.id.infoText1) TextView infoText1;
    @BindView(R.id.infoText2) TextView infoText2;

    @BindView(R.id.messageId_title) TextView messageIdTitle;
    @BindView(R.id.messageId_body) TextView messageIdBody;


    public PaymentsRecyclerAdapter paymentsAdapter;
    public SectionRecyclerAdapter sectionAdapter;

    @InjectPresenter PaymentsPresenter presenter;

    public PaymentsVerificationFragment() {
    }

    @SuppressWarnings("CanBeFinal")
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public PaymentsEntity paymentsEntity;
    public Unbinder unbinder;

    // Needs sectionAdapter from onCreateView and bound views. dataEntity and its payment list must
    // be non-null and the list non-empty, because the count and the first payment's currency are
    // read without a check.
    public void bindPayments(PaymentsEntity dataEntity) {
        sectionAdapter.setData(dataEntity.getStringSparseArray(), dataEntity.getPayments());
        paymentsList.setAdapter(sectionAdapter);

        // More than one payment picks the plural text; for example, 3 payments select C_1_b and
        // its "%@" becomes "3", while 1 payment selects C_1_a.
        String verificationBtnText = dataEntity.getPayments() != null && dataEntity.getPayments().size() > 1 ? getString(R.string.C_1_b_button_text)
                 : getString(R.string.C_1_a_button_text);
        verifyButton.setText(verificationBtnText.replace("%@", "" + dataEntity.getPayments().size()));

        // The placeholder is replaced in the title's current text. A sum text "120.50" with
        // currency EUR gives "120,50 EUR". After the first call no "%@" is left, so a second bind
        // leaves the title unchanged.
        titleText.setText(titleText.getText().toString().replace("%@", dataEntity.getSumTitleText().replace('.', ',') + " " + dataEntity.getPayments().get(0).getCurrency()));


        new StringBuilder().append("setAdapter() called with: data dif= [").append(dataEntity.isDifferentCurrency())
                .append(" textVisible : ").append(titleText.getVisibility()).append(" int gone = ").append(View.GONE)
                .append("]");

        // Payments in several currencies cannot be summed under one currency, so the total title
        // is hidden; nothing in this class shows it again.
        if (dataEntity.isDifferentCurrency()) {
            titleText.setVisibility(View.GONE);
        }
        new StringBuilder().append("setAdapter: ").append(sectionAdapter.getItemCount()).append(" ").append(dataEntity.getSumTitleText());

    }

    public TransactionListener transactionListener;

    @Override
    public void changeTitle() {

        // imageTitle is null until ButterKnife has bound the view, so the logo is only swapped
        // once the layout exists.
        if (imageTitle != null) {
                imageTitle.setImageResource(R.drawable.small_horizantal_text_swedish);
            }
        }

    @Override
    public void closeSession() {
        // getActivity is null once the fragment is detached, and a finishing activity is already
        // closing, so close is called only on a live host.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).close();
        }
    }

    @Override
    public boolean isBackNavigationHandled() {
        // Returning false leaves back navigation to the host activity.
        return false;
    }

    private void onVerifyClick(View view) {

        presenter.onVerifyClicked();
    }

    private void onCancelClick(View view) {
        // transactionListener is the host activity set in onAttach and cleared in onDetach, so
        // this works only while the fragment is attached.
        transactionListener.resetNavigation();
        new StringBuilder().append("onCreateView: click cancel").append(getActivity().getLocalClassName());
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host is kept as the listener; a host of any other type fails at attach time with
            // a message naming the required interface.
            this.transactionListener = (TransactionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement TransactionFragmentListener");
        }
    }

    // The entity goes both into the field and into the arguments. When the system re-creates the
    // fragment through the empty constructor, the field starts null and only the arguments carry
    // the data.
    public static PaymentsVerificationFragment newInstance(PaymentsEntity entity,
                                                           String messageIdVal,
                                                           String text1,
                                                           String text2) {
        PaymentsVerificationFragment fragment = new PaymentsVerificationFragment();
        fragment.paymentsEntity = entity;
        Bundle args = new Bundle();
        args.putSerializable("paymentData", entity);
        args.putString("messageId", messageIdVal);
        args.putString("infoText1", text1);
        args.putString("infoText2", text2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_c1_payments_page, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The presenter may call changeTitle, which reads imageTitle, so this call must come after
        // the views are bound.
        presenter.applySwedishLogo(); // after ButterKnife init

        // With no message id, the code is hidden together with its title and body labels.
        if (getArguments().getString("messageId") != null) {
            messageId.setText(getArguments().getString("messageId"));
        } else {
            messageId.setVisibility(View.GONE);
            messageIdTitle.setVisibility(View.GONE);
            messageIdBody.setVisibility(View.GONE);
        }

        infoText1.setText(getArguments().getString("infoText1"));
        infoText2.setText(getArguments().getString("infoText2"));

        verifyButton.setOnClickListener(this::onVerifyClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // The section adapter wraps the payments adapter and is the one set on the list; it maps
        // list positions onto payment indices.
        paymentsAdapter = new PaymentsRecyclerAdapter();
        sectionAdapter = new SectionRecyclerAdapter(paymentsAdapter);  // adapter wrapper

        paymentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentsAdapter.setSectionAdapter(sectionAdapter);
        paymentsList.setAdapter(sectionAdapter);

        // Binds from the arguments first and fills an empty field from them; the field's data is
        // then bound a second time.
        if (getArguments() != null) {
            PaymentsEntity dataEntity = (PaymentsEntity) getArguments().getSerializable("paymentData");
            bindPayments(dataEntity);
            if (paymentsEntity == null) {
                paymentsEntity = dataEntity;
            }
        }

        // With no data from either source the host is asked to go back. If the host is not a
        // BackButtonActivity, the cast exception is printed and the page stays with an empty list.
        if (paymentsEntity != null) {
            bindPayments(paymentsEntity);
        } else {
            try{
                ((BackButtonActivity) getActivity()).handleBackNavigation();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return view;
    }

    @SuppressWarnings("RedundantThrows")
    @Override
    public void onDestroyView() {
        // clean up
        super.onDestroyView();
        // unbinder is set in onCreateView; unbinding drops the references to the destroyed view's
        // widgets.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the references to the host activity, views and adapters so that a detached
        // fragment does not keep them.
        transactionListener = null;
        titleText = null;
        cancelButton = null;
        paymentsAdapter = null;
        sectionAdapter = null;
    }


    @Override
    public void onResume() {
        // On each resume the host, which must be a VerificationActivity, is asked to continue its
        // flow.
        super.onResume();
        ((VerificationActivity) getActivity()).proceedIfNormal();
    }

    @Override
    public void announceViewTitle() {
        // Reads out the verify button text, which carries the payment count, for accessibility
        // services.
        getView().announceForAccessibility(verifyButton.getText());
    }

    @Override
    public void openPinCodeScreen() {
        Intent startPinCodeActivity = new Intent(getActivity(), CheckPinCodeVerificationActivity.class);

        // The "package" string extra from the host's intent is passed on to the PIN check, which
        // is started through the host activity.
        startPinCodeActivity.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        transactionListener.startActivity(startPinCodeActivity);
    }


}
