/*
 * Shows a document that MenuTermsPresenter downloads, rendering its bytes in a PDF viewer under a
 * header chosen by pageType. onCreateView reads url and pageType from the arguments, binds the
 * views and asks the presenter to load. The presenter then calls showLoading, followed either by
 * hideLoading and showPdf, or by hideLoading and showNavigation, which leaves the screen. The host
 * activity must implement TransactionListener, and goBack needs it to be a BackButtonActivity.
 */
package prinera.hiq.ru.app.screens.menu.terms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import fi.poppankki.avain.R;

import java.io.IOException;

import moxy.presenter.InjectPresenter;

import okhttp3.ResponseBody;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.terms.TermsView;

public class MenuTermsFragment extends BaseFragment implements TermsView, AccessibilityAnnounceable {

    @InjectPresenter
    MenuTermsPresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;
    public Unbinder unbinder;
    /**
     * Found with findViewById rather than bound, and cleared in onDestroyView.
     */
    public PDFView pdfView;
    public TransactionListener listener;

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.naviHeader)
    TextView naviHeader;
    @BindView(R.id.loadingIndicator)
    View loader;

    /**
     * Both are overwritten from the arguments in onCreateView. pageType 0 to 3 selects the header
     * and the spoken title.
     */
    public String url;
    public int pageType;

	/**
	 * The system recreates this fragment through the no-argument constructor; the url and page
	 * type come back from the arguments.
	 */
	public MenuTermsFragment() {
	}

	/**
	 * The values go into the arguments bundle too, so a fragment rebuilt through the no-argument
	 * constructor gets them back.
	 */
	public MenuTermsFragment(String url, int pageType) {
		this.url = url;
        this.pageType = pageType;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("pageType", pageType);
        setArguments(arguments);
	}

    private void onBackButtonClick() {
        presenter.onBackClicked();
    }

    /**
     * The whole body is read into memory before rendering. On IOException the stack trace is
     * printed and nothing is loaded.
     */
    public final void showPdf(ResponseBody file) {
        try {
            // Opens on the first page, scrolling vertically, with annotations drawn and a scroll
            // handle.
            pdfView.fromBytes(file.bytes())
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(getContext()))
                    .load();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showDocument(ResponseBody file) {
        showPdf(file);
    }

    /**
     * Called by the presenter after a failed download.
     */
    @Override
    public void showNavigation() {
        TextUtils.isEmpty(presenter.getErrorMessage());
        // The dialog is shown only when the host is a BaseActivity; any other host's cast failure
        // is swallowed.
        try {
            ((BaseActivity) getActivity()).showNoInternetDialog();
        } catch (ClassCastException ex){
            // because noInternetDialog() only works in activities...
        }
        // Runs whether or not the dialog appeared, so a failed load always leaves the screen.
        goBack();
    }

    /**
     * The cast is not guarded, so the host must be a BackButtonActivity.
     */
    @Override
    public void goBack() {
        ((BackButtonActivity) getActivity()).handleBackNavigation();
    }

    @Override
    public void announceViewTitle() {
        // The title and the PDF note are joined with no separator. For example, pageType 2 gives
        // the biometric terms string followed directly by the PDF note. Any pageType outside 0 to
        // 3 announces only the PDF note.
        StringBuilder messageBuilder = new StringBuilder();
        if (pageType==0) messageBuilder.append(getResources().getString(R.string.D_7_heading));
        else if (pageType==1) messageBuilder.append(getResources().getString(R.string.D_7_b_navigation_header));
        else if (pageType==2) messageBuilder.append(getResources().getString(R.string.X_terms_and_conditions_bio));
        else if (pageType==3) messageBuilder.append(getResources().getString(R.string.X_terms_and_conditions_acc));
        messageBuilder.append(getResources().getString(R.string.X_document_opens_in_pdf_format));
        // Needs the fragment's view to exist.
        this.getView().announceForAccessibility(messageBuilder.toString());
    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
    }

    /**
     * The header changes only for pageType 1 to 3. For pageType 0 the layout's own header text
     * stays.
     */
    @Override
    public void showLoading() {
        loader.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);

        if(pageType != 0) {
            if(pageType == 1) {
                naviHeader.setText(R.string.D_7_b_navigation_header);
            } else if(pageType == 2) {
                naviHeader.setText(R.string.X_terms_and_conditions_bio);
            } else if(pageType == 3) {
                naviHeader.setText(R.string.X_terms_and_conditions_acc);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast checks the host contract, and a failure is rethrown with a readable
            // message.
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
        // Reset goes through the view state, so hideLoading is queued even while detached.
        presenter.reset();
        listener = null;
        backButton = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments set by the two-argument constructor.
        url = getArguments().getString("url");
        pageType = getArguments().getInt("pageType");
        View fragmentView = inflater.inflate(R.layout.fragment_d7_menu_terms_menu_page, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, fragmentView);
        pdfView = fragmentView.findViewById(R.id.pdfView);

        // A polite live region lets accessibility services announce content changes without
        // interrupting current speech.
        pdfView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        // Going through the presenter makes navigation and reset happen together.
        backButton.setOnClickListener((View view) -> onBackButtonClick());

        String url = this.url;
        // Each new view starts a fresh download, so a recreated view fetches the document again.
        presenter.loadDocument(url, pageType);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops the reference so the destroyed view is not retained.
        pdfView = null;
    }

}
