/*
 * Lists third-party libraries and opens the licence text of a tapped entry in whatever app handles
 * its URL. onCreateView fills licenceEntries with name/url JSON objects, then adds one row per
 * entry to the bound licences layout. Each row's click handler captures its index, and openLicence
 * reads that index back to get the URL. The host must implement TransactionListener, which
 * onAttach checks, and must be a BackButtonActivity for the back button to work.
 */
package prinera.hiq.ru.app.screens.menu.licences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class MenuLicencesFragment extends BaseFragment implements AccessibilityAnnounceable {

    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView((R.id.licences))
    LinearLayout licences;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public TransactionListener listener;

    public Unbinder unbinder;

    /**
     * Name and url pairs, indexed the same way as the rows built in onCreateView, so row i opens
     * entry i.
     */
    public JSONArray licenceEntries = new JSONArray();

    public MenuLicencesFragment() {
    }

    private void onBackClicked(View view) {
        this.navigateBack();
    }

    private void onLicenceClicked(int idx, View view) {
        this.openLicence(idx);
    }

    /**
     * Throws an unchecked exception if idx has no entry or the entry has no "url" string.
     * startActivity then needs an app that handles ACTION_VIEW for that URI; otherwise Android
     * throws ActivityNotFoundException.
     */
    public void openLicence(int idx) {
        Intent browserIntent = null;
        try {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    licenceEntries.getJSONObject(idx).getString("url")
            ));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        startActivity(browserIntent);
    }

    /**
     * The cast requires the host to be a BackButtonActivity; back handling is delegated to it.
     */
    public void navigateBack() {
        ((BackButtonActivity) getActivity()).handleBackNavigation();
    }

    @Override
    public void announceViewTitle() {
        View view = getView();
        // The spoken title comes from the D_5_header string.
        view.announceForAccessibility(getResources().getString(R.string.D_5_header));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // Stores the host as the listener; a host of any other type makes the cast fail, and
            // that failure is rethrown with the host's description in the message.
            this.listener = (TransactionListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_licences, container, false);

        // Binding comes first because the loop below adds rows to the bound licences layout.
        this.unbinder = ButterKnife.bind(this, view);
        backButton.setOnClickListener(v -> onBackClicked(v));
        try {
            // JSONObject.put returns the same object, so each entry is built by chaining the name
            // and then the url; put declares JSONException, which is why the block is wrapped in
            // try.
            this.licenceEntries.put(new JSONObject().put(
                                "name", "Moxy:2.2.2"
                            )
                            .put("url", "https://raw.githubusercontent.com/moxy-community/Moxy/develop/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                                "name", "Butterknife:10.1.0")
                            .put("url", "https://raw.githubusercontent.com/JakeWharton/butterknife/master/LICENSE.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Retrofit:2.9.0")
                    .put("url", "https://raw.githubusercontent.com/square/retrofit/master/LICENSE.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Kotlin Stdlib Jdk:1.6.10")
                    .put("url", "https://www.apache.org/licenses/LICENSE-2.0.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Calligraphy:3.1.1")
                    .put("url", "https://raw.githubusercontent.com/chrisjenx/Calligraphy/master/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                    "name", "ViewPump:2.0.3")
                    .put("url", "https://raw.githubusercontent.com/InflationX/ViewPump/main/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "OkHttp:3.14.9")
                    .put("url", "https://raw.githubusercontent.com/square/okhttp/master/LICENSE.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "RxJava:2.2.9")
                    .put("url", "https://www.apache.org/licenses/LICENSE-2.0.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Android-pdf-viewer:2.8.2")
                    .put("url", "https://raw.githubusercontent.com/barteksc/AndroidPdfViewer/master/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Annotations:13.0")
                    .put("url", "https://www.apache.org/licenses/LICENSE-2.0.txt")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Java Native Access:5.5.0")
                    .put("url", "https://raw.githubusercontent.com/java-native-access/jna/master/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Firebase Crashlytics:18.3.7")
                    .put("url", "https://raw.githubusercontent.com/firebase/firebase-android-sdk/master/LICENSE")
            );
            this.licenceEntries.put(new JSONObject().put(
                            "name", "Truetime-android:3.5")
                    .put("url", "https://raw.githubusercontent.com/instacart/truetime-android/master/LICENSE")
            );
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // For each entry, builds a vertical container holding the entry's name and a divider line
        // beneath it.
        for (int i=0;i < this.licenceEntries.length();i++) {
            Context context = getContext();


            LinearLayout licence = new LinearLayout(context);
            licence.setOrientation(LinearLayout.VERTICAL);

            View topDivider = new View(context);
            topDivider.setBackgroundColor(getResources().getColor(R.color.border));
            topDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

            TextView item = new TextView(context);
            try {
                item.setText(this.licenceEntries.getJSONObject(i).getString("name"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            item.setTextColor(getResources().getColor(R.color.black));
            // Padding is in pixels: 50 on the left, top and bottom, and none on the right.
            item.setPadding(50, 50, 0, 50);
            // Copied into an effectively final local, because the lambda cannot capture the loop
            // variable i, which changes.
            int idx = i;
            item.setOnClickListener((v) -> this.onLicenceClicked(idx, v));

            View bottomDivider = new View(context);
            bottomDivider.setBackgroundColor(getResources().getColor(R.color.border));
            // The divider spans the full width and is 2 pixels high.
            bottomDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

            licence.addView(item);
            licence.addView(bottomDivider);

            // Rows are appended in entry order, so their on-screen order matches the
            // licenceEntries indices.
            this.licences.addView(licence);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound view references; licenceEntries is not touched.
        this.unbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the reference to the host so the fragment does not keep the detached activity.
        this.listener = null;
    }
}
