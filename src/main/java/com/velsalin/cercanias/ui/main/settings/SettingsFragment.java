/*
 * Builds the settings screen, where the user picks a nucleus and a language and can open
 * suggestions, the store page, an update check or a second app's store page. Nucleus and language
 * are picked through SelectorActivity, and the results come back to onActivityResult keyed by
 * request code. Those results are written through sharedPreferencesHelper. initView reads the
 * stored nucleus id to fill the label and background, and it runs both when the view is built and
 * after a language change. Picking a new nucleus also clears the stored origin and destination
 * stations.
 */
package com.velsalin.cercanias.ui.main.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.ui.SuggestionActivity;
import com.velsalin.cercanias.ui.common.CustomFragment;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;

public class SettingsFragment extends CustomFragment implements View.OnClickListener {

    /**
     * These request codes match those in SelectorActivity, which echoes the passed code back as
     * its result code; only the nucleus and language codes are handled here.
     */
    private final int STATION_FROM_REQUEST_CODE = 100;
    private final int STATION_TO_REQUEST_CODE = 101;
    private final int DATE_REQUEST_CODE = 102;
    private final int NUCLEUS_REQUEST_CODE = 103;
    private final int LANGUAGE_REQUEST_CODE = 104;

    private ImageView ivNucleusBg;
    private TextView tvNucleus;
    private LinearLayout llLanguage;
    private LinearLayout llNucleus;
    private LinearLayout llComments;
    private LinearLayout llRate;
    private LinearLayout llUpdate;
    private LinearLayout llGasolineraApp;
    /**
     * Nucleus id currently shown. initView reads it from preferences, and it is replaced when a
     * nucleus is picked; null means none is stored yet.
     */
    private String mNucleusId = null;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        ivNucleusBg = view.findViewById(R.id.ivNucleusBg);
        llNucleus = view.findViewById(R.id.llNucleus);
        tvNucleus = view.findViewById(R.id.tvNucleus);
        llLanguage = view.findViewById(R.id.llLanguage);
        llComments = view.findViewById(R.id.llComments);
        llRate = view.findViewById(R.id.llRate);
        llUpdate = view.findViewById(R.id.llUpdate);
        llGasolineraApp = view.findViewById(R.id.llGasolineraApp);

        // Each selector row is set to a tenth of the screen height, so a 1920-pixel-high screen
        // gives 192 pixels. This is set before the view is returned, so the first layout already
        // uses these heights.
        llLanguage.getLayoutParams().height = (int) (AppUtilities.getScreenHeight(getActivity()) * 0.10); /* 10% de la height de la pantalla*/
        llNucleus.getLayoutParams().height = (int) (AppUtilities.getScreenHeight(getActivity()) * 0.10); /* 10% de la height de la pantalla*/

        llLanguage.setOnClickListener(this);
        llNucleus.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llRate.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llGasolineraApp.setOnClickListener(this);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs after every findViewById above, because initView writes into tvNucleus and
        // ivNucleusBg.
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mNucleusId = sharedPreferencesHelper.getNucleusId();

        // With no stored nucleus, only a dash is shown and the image view keeps the background it
        // already has.
        if (mNucleusId == null) {
            tvNucleus.setText("-");
        } else {
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));
            tvNucleus.setText(NucleusDBHelper.getNucleusNameFromId(getActivity(), mNucleusId));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNucleus:
                // Type 0 lists nuclei. The current nucleus is passed by name because the picker
                // marks its row by comparing names. The same code goes in as request code and as
                // the extra that the picker sends back as its result code.
                startActivityForResult(SelectorActivity.getIntent(getActivity(), 0, NucleusDBHelper.getNucleusNameFromId(getActivity(), sharedPreferencesHelper.getNucleusId()), NUCLEUS_REQUEST_CODE), NUCLEUS_REQUEST_CODE);
                break;

            case R.id.llLanguage:
                // Selector type 3 lists the languages, with the stored one preselected.
                startActivityForResult(SelectorActivity.getIntent(getActivity(), 3, sharedPreferencesHelper.getLanguage(), LANGUAGE_REQUEST_CODE), LANGUAGE_REQUEST_CODE);
                break;

            case R.id.llComments:
                getActivity().startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;

            case R.id.llRate:
                // Opens the store listing for this app's own package name.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                break;

            case R.id.llUpdate:
                // getActivity returns null once the fragment is detached, and the null check
                // covers that case.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.checkUpdate(false);
                }
                break;

            case R.id.llGasolineraApp:
                // Each click pushes a new child with a timestamped label before the store page
                // opens, so every click is kept as a separate entry.
                DatabaseReference dataReference = FirebaseDatabase.getInstance().getReference("gasolineraAppLinkClicked");
                dataReference.push().setValue("SettingsLink - " + AppUtilities.getDateToStringJSON(new Date()));
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.velsalin.gasolineras")));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving the picker with back sets no result, so no data intent arrives and nothing
        // changes.
        if (data == null) return;

        switch (requestCode) {
            case NUCLEUS_REQUEST_CODE:
                String string = data.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (string != null) {
                    // The picker returns the display name, which is mapped back to an id before it
                    // is stored.
                    mNucleusId = NucleusDBHelper.getNucleusIdFromName(getActivity(), string);
                    sharedPreferencesHelper.setNucleusId(mNucleusId);
                    // Stations saved for the old nucleus no longer apply, so both are cleared.
                    sharedPreferencesHelper.setStationToId(null);
                    sharedPreferencesHelper.setStationFromId(null);

                    // The label uses the returned name directly, with no second lookup.
                    tvNucleus.setText(string);
                    ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));
                }
                break;

            case LANGUAGE_REQUEST_CODE:
                String language = data.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (language != null) {
                    sharedPreferencesHelper.setLanguage(language);
                    // The nucleus name is shown again in the new language.
                    initView();
                }
                break;
        }
    }
}
