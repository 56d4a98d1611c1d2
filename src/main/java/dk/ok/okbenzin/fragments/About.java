/*
 * Shows the about screen, setting the action bar title when the fragment starts and filling the
 * version label on each resume. Instances come from the generated About_ builder.
 */
package dk.ok.okbenzin.fragments;

import android.widget.TextView;

import com.squareup.phrase.Phrase;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.utils.DeviceHelper;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_about)
public class About extends BaseFragment {

	@ViewById(R.id.version)	protected TextView version;

    @Override
    public void onStart() {
        super.onStart();
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_about);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The string resource is a template with {version_name} and {version_code} placeholders
        // that Phrase fills from DeviceHelper.
        version.setText(Phrase.from(getActivity(), R.string.about_version)
                        .put("version_name", DeviceHelper.getVersionName(getActivity()))
                        .put("version_code", DeviceHelper.getVersionCode(getActivity())).format());
    }

    public static About newInstance() {
        return About_.builder().build();
    }

}
