/*
 * Shows a confirmation dialog for removing the current profile. The continue button calls
 * deleteProfile, which unregisters the device and deletes the selected account from the injected
 * account store. It then selects the remaining account with the newest login date and passes
 * control to navigateAfterDelete. That method closes the dialog and opens profile selection, or,
 * when no accounts remain, finishes the host and starts registration. The Context is cast to
 * BaseActivity and, on some paths, to VerificationActivity, so the dialog must be created from
 * such an activity.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import fi.poppankki.avain.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.entities.UserAccountEntity;
import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfileFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.device2.VerificationInteractorContract;
import util.auth7.AccountStoreApi;
import util.errors.PreferenceStore;

public class DeleteProfileDialog extends Dialog {

    @BindView(R.id.dontremove)
    TextView cancelButton;

    @BindView(R.id.remove)
    TextView continueButton;

    // Dagger injections
    @Inject
    public AccountStoreApi accountStore;

    @Inject
    public VerificationInteractorContract sessionManager;

    @Inject
    public PreferenceStore deviceStore;

    /**
     * Set in onCreate and released in dismiss.
     */
    public Unbinder unbinder;
    public Context context;

    public DeleteProfileDialog(Context context) {
        super(context);
        this.context = context;
        // Fills the three @Inject fields used by deleteProfile and navigateAfterDelete, so they
        // are ready before any click.
        App.getDiComponent().injectDeleteProfile(this);
    }

    private void onContinueClick(View view) {
        deleteProfile();
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }


    public final void deleteProfile() {
        // The steps run in order. An exception from any step skips everything after it, including
        // navigation, and shows the error dialog instead.
        try {
            this.sessionManager.removeDevice();
            this.accountStore.removeSelectedAccount();

            if(!accountStore.getAccounts().isEmpty()) {
                accountStore.selectAccount(accountStore.getAccounts().get(0).getAccountName());
            }

            String account="";
            long now = System.currentTimeMillis();
            // comparisonTime starts at now and shrinks to the smallest login age seen so far.
            long comparisonTime = System.currentTimeMillis();
            for (UserAccountEntity userAccount : accountStore.getAccounts()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:SSS", Locale.getDefault());
                // A date string that does not fit the pattern throws ParseException, which aborts
                // the rest of the deletion flow.
                long loginTime = sdf.parse(userAccount.getDate()).getTime();
                // Keeps the most recent login. With now at 1000 and logins at 400 and then 900,
                // the ages are 600 (less than 1000, so it is chosen) and then 100 (less than 600,
                // so it is chosen). The account logged in at 900 ends up selected.
                if(now-loginTime < comparisonTime) {
                    account = userAccount.getAccountName();
                    comparisonTime = now - loginTime;
                }
            }

            accountStore.selectAccount(account);

            navigateAfterDelete();
        }  catch (IdpSecureStorageException | PasswordManagerException | ParseException | DeviceFingerprintException  e) {
            e.printStackTrace();
            showError();
        }

    }
    /**
     * Closes the dialog first, then routes by how many accounts remain. Store errors here are only
     * logged, which leaves the dialog closed and no navigation done.
     */
    public final void navigateAfterDelete(){
        this.dismiss();
        try {

            if(accountStore.getAccounts().size() > 0){
                //go to profile selection fragment
                ChangeActiveProfileFragment selectProfileFragment = ChangeActiveProfileFragment.newInstance(1);
                ((BaseActivity) context).addFragment(selectProfileFragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.exit_to_right, R.anim.enter_from_left);
            }
            else{
                ((VerificationActivity)context).finish();

                //go to registration activity
                Intent i = new Intent(context,RegistrationActivity.class);
                // Registration starts with these flags after the host has been finished, so the
                // verification screen is not left behind it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((BaseActivity) context).startActivity(i);
            }
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Views are unbound only when an owner activity is set.
        if (getOwnerActivity() != null) {
            unbinder.unbind();
        }
        super.dismiss();
    }

    /**
     * The host must be a VerificationActivity, otherwise this cast throws ClassCastException.
     */
    public void showError() {
        ((VerificationActivity)context).showTimeErrorDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_d2_delete_profile, null);
        // Binding must come before the listeners are set, because the button fields are null until
        // then.
        unbinder = ButterKnife.bind(this, v);
        continueButton.setOnClickListener(this::onContinueClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        setContentView(v);
    }
}
