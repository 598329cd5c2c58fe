/*
 * Shared base activity for screens that swap fragments inside one container. It wraps the context
 * with the default locale, blocks screen capture, and listens for a local polling-timeout
 * broadcast between onCreate and onDestroy. It also provides helpers for the keyboard, network
 * checks, dialogs and relaunching. Subclasses override the empty hooks onPollingTimeout,
 * showCancelDialog and resetNavigation to react to these events.
 */
package prinera.hiq.ru.app.application.base.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.poppankki.avain.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import moxy.MvpAppCompatActivity;

import util.errors.LocaleManager;
import util.mvp.TransactionListener;
import util.dialogs.NoInternetDialog;

public class BaseActivity extends MvpAppCompatActivity implements TransactionListener {

    /**
     * Forwards the timeout broadcast to onPollingTimeout. Registered in onCreate, then
     * unregistered and set to null in onDestroy.
     */
    public BroadcastReceiver pollingTimeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION.POLLING.TIMEOUT".equals(intent.getAction()))
                onPollingTimeout();
        }
    };

    @Override
    public void close() {
        finish();
    }

    @Override
    @Deprecated
    public void showFragmentLegacy(Fragment fragment) {
        // Replacing and adding to the back stack means each call adds one entry, so Back returns
        // to the fragment that was shown before.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(R.id.fragment_container, fragment);
        tr.addToBackStack(null);
        tr.commit();
    }

    @Override
    public void addFragment(Fragment fragment, final int enterAnim, final int exitAnim, final int popExitAnim, final int popEnterAnim) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // The animation arguments are reordered here: the caller's fourth argument becomes the
        // pop-enter animation and the third becomes the pop-exit one.
        tr.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        tr.replace(R.id.fragment_container, fragment);
        // The back-stack entry is named after the fragment's tag.
        tr.addToBackStack(fragment.getTag());
        tr.commit();
        // commit() is asynchronous, so the keyboard is hidden while the swap is still pending.
        hideKeyboard();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped first with the default locale and then by
        // ViewPumpContextWrapper, so every screen built on this class shares that locale.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleManager.wrapWithDefaultLocale(newBase)));
    }

    public void showNoInternetDialog() {
        new NoInternetDialog().show(getFragmentManager(), "NO_INTERNET_CONNECTION_DIALOG");
    }

    @Override
    public void resetNavigation() {
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {

            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network; otherwise it reports whether that network
        // is connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public void onPollingTimeout() {

    }

    public void showCancelDialog() {
    }

    public void openMainMenu(){
        // Reuses the intent that started this activity, adding the extra "lang_to_menu" = 1, so
        // the same activity is relaunched after this one finishes.
        Intent menuIntent = getIntent();
        menuIntent.putExtra("lang_to_menu", 1);
        finish();
        // The transition override is applied after the new activity is started.
        startActivityNoAnimation(menuIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // prohibits screen capturing with third party software

        // Register the polling timeout receiver:
        LocalBroadcastManager.getInstance(this).registerReceiver(pollingTimeoutReceiver,
                new IntentFilter("ACTION.POLLING.TIMEOUT"));
    }

    @Override
    public void onDestroy() {
        // The null check prevents a second unregister, since the field is cleared right after.
        if (pollingTimeoutReceiver != null) {

            LocalBroadcastManager.getInstance(this).unregisterReceiver(pollingTimeoutReceiver);
            pollingTimeoutReceiver = null;
        }
        super.onDestroy();
    }

    public void startActivityNoAnimation(Intent intent) {
        startActivity(intent);
        // Zero for both animations disables the transition; the call must come right after
        // startActivity to apply to it.
        overridePendingTransition(0, 0);
    }

    @Override
    public void launchAndFinish(Intent intent) {
        // The new activity is started before this one finishes, so the task never goes empty
        // between them.
        startActivity(intent);
        finish();
    }
}
