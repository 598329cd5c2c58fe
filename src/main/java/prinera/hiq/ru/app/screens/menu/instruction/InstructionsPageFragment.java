/*
 * One page of the instructions pager, set up by a page number (1 to 4) and a registration flag.
 * newInstance stores both in the argument bundle, and onCreateView reads them back to inflate the
 * matching layout. onViewCreated then asks InstructionsPresenter for the page's text. The
 * presenter answers through placeText, which uses the same layoutType to find that layout's
 * heading and body TextViews and set the string resources into them.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import util.instructions.PlaceTextView;
import util.base.BaseFragment;

public class InstructionsPageFragment extends BaseFragment implements PlaceTextView
{
    @InjectPresenter InstructionsPresenter presenter;

    public int layoutType;
    public boolean registrationKey;

    public void onShown()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The arguments must come from newInstance; a fragment built without them has no bundle
        // and fails here.
        layoutType = getArguments().getInt("layoutType");
        registrationKey = getArguments().getBoolean("isRegistrationKey");
        // Each value from 1 to 4 has its own layout, and the stage ids used in placeText live in
        // these layouts.
        if (layoutType == 1)
        {
            return inflater.inflate(R.layout.fragment_d6_instructions_1, container, false);
        }
        else if (layoutType == 2)
        {
            return inflater.inflate(R.layout.fragment_d6_instructions_2, container, false);
        }
        else if (layoutType == 3)
        {
            return inflater.inflate(R.layout.fragment_d6_instructions_3, container, false);
        }
        else if (layoutType == 4)
        {
            return inflater.inflate(R.layout.fragment_d6_instructions_4, container, false);
        }

        // Any other layoutType gives the fragment no view, so onViewCreated is not reached and no
        // text is requested.
        return null;
    }

    public static Fragment newInstance(int type, boolean isRegistrationKey)
    {
        Bundle args = new Bundle();
        args.putInt("layoutType", type);
        args.putBoolean("isRegistrationKey", isRegistrationKey);
        InstructionsPageFragment fragment = new InstructionsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter replies through its view state, which ends in placeText on this fragment.
        presenter.showPage(registrationKey, layoutType);
    }

    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void placeText(int body, int heading)
    {
        // Values above 4 throw. Zero or negative values fall through the switch with both ids left
        // at -1, so nothing is set.
        if (layoutType > 4) {
            throw new IllegalStateException("current page > 5. Don't realize");
        }
        int h = -1;
        int b = -1;
        switch (layoutType) {
            case 1:
                h = R.id.instructions_stage1_heading;
                b = R.id.instructions_stage1_body;
                break;
            case 2:
                h = R.id.instructions_stage2_heading;
                b = R.id.instructions_stage2_body;
                break;
            case 3:
                h = R.id.instructions_stage3_heading;
                b = R.id.instructions_stage3_body;
                break;
            case 4:
                h = R.id.instructions_stage4_heading;
                b = R.id.instructions_stage4_body;
                break;
        }
        if (h >= 0) {
            // The id must exist in the layout inflated for the same layoutType; a missing view is
            // skipped instead of failing.
            final TextView view = (TextView) getView().findViewById(h);
            if (view != null) {
                view.setText(heading);
            }
        }
        if (b  >= 0) {
            final TextView view = (TextView) getView().findViewById(b);
            if (view != null) {
                view.setText(body);
            }
        }
    }
}
