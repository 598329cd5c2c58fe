/*
 * Shows one page of the instruction pager, filling a heading, a body and a page label into three
 * text views. newInstance stores the page type in the arguments and hands over the presenter.
 * onCreateView reads the type back before onViewCreated asks the presenter for that page's
 * PageContent and passes its fields to showPageContent.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fi.poppankki.avain.R;

public class InstructionPageFragment extends Fragment {
    public InstructionsNewVersionPresenter presenter;

    public enum PageType {IDENTIFICATION_FTN, IDENTIFICATION_TAN, IDENTIFICATION_GENERAL, PIN_CODE, PROFILE, UNLOCKER, BIOMETRICS}

    public PageType pageType;

    public InstructionPageFragment() {
    }

    /**
     * The page type goes into the arguments under "layoutType" so it is kept when the system
     * recreates the fragment. The presenter is held only in a field and is lost then.
     */
    public static Fragment newInstance(PageType pageType, InstructionsNewVersionPresenter presenter) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("layoutType", pageType);

        InstructionPageFragment homePageFragment = new InstructionPageFragment();
        homePageFragment.presenter = presenter;
        homePageFragment.setArguments(bundle);

        return homePageFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the field is lost; the hosting instruction fragment holds the presenter.
        if (presenter == null && getParentFragment() instanceof InstructionNewVersionFragment) {
            presenter = ((InstructionNewVersionFragment) getParentFragment()).presenter;
        }
        // With no presenter from either source, the page stays as inflated and no text is filled
        // in.
        if (presenter == null) {
            return;
        }
        PageContent pageContent;
        // A missing type, for example arguments without the "layoutType" key, falls back to the
        // general identification page.
        if (pageType != null) {
            pageContent = presenter.getPageContent(pageType);
        } else {
            pageContent = presenter.getPageContent(PageType.IDENTIFICATION_GENERAL);
        }
        showPageContent(pageContent.bodyResId, pageContent.headingResId, pageContent.pageLabel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because onCreateView runs before onViewCreated, which needs pageType already
        // set.
        pageType = (PageType) getArguments().getSerializable("layoutType");
        return inflater.inflate(R.layout.fragment_d6_instructions_new_version, container, false);
    }

    public void showPageContent(int bodyResId, int headingResId, String pageNumberValue) {
        TextView pageNumberUi = getView().findViewById(R.id.instructions_page_number);
        // The label is appended after a space, so a pageLabel of "2" gives the page title string
        // followed by " 2". Each view is null-checked, so a layout lacking one still shows the
        // rest.
        String pageNumberString = getString(R.string.instruction_page_title) + " " + pageNumberValue;
        if (pageNumberUi != null)
            pageNumberUi.setText(pageNumberString);

        TextView titleUi = getView().findViewById(R.id.instructions_stage_heading);
        if (titleUi != null)
            titleUi.setText(headingResId);

        TextView textView = getView().findViewById(R.id.instructions_stage_body);
        if (textView != null)
            textView.setText(bodyResId);
    }

    public static class PageContent {
        public int bodyResId;
        public int headingResId;
        public String pageLabel;

        public PageContent(int textResId, int headingResId, String pageLabel) {
            this.bodyResId = textResId;
            this.headingResId = headingResId;
            this.pageLabel = pageLabel;
        }
    }
}
