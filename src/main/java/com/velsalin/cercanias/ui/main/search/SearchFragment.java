/*
 * Builds the search tab, where the user picks a nucleus, an origin and a destination station and a
 * date, then opens the timetable for them. Each choice is made in SelectorActivity, launched with
 * its own request code. It comes back as a display name through onActivityResult, which turns it
 * into an id, saves it in sharedPreferencesHelper and refreshes the views. Station ids live in
 * preferences first, and setStationView copies them into the fields, so the fields follow whatever
 * was last saved. initView attaches the click listeners and runs once a nucleus is known or the
 * first picker has closed.
 */
package com.velsalin.cercanias.ui.main.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.ui.common.CustomFragment;
import com.velsalin.cercanias.ui.detail.TimetableActivity;
import com.velsalin.cercanias.ui.photoViewer.PhotoViewerActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.Constants;
import com.velsalin.cercanias.utils.DateUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;

public class SearchFragment extends CustomFragment {


    private ImageView ivNucleusBg;
    private TextView tvNucleus;
    private LinearLayout llStationFrom;
    private LinearLayout llStationTo;
    private TextView tvStationFrom;
    private TextView tvStationTo;
    private TextView tvDate;
    private AppCompatImageView apivReplace;
    private LinearLayout llDate;
    private Button btSearch;
    private FloatingActionButton fabMap;
    private LinearLayout llGasolineraApp;

    /**
     * Request codes tell onActivityResult which picker a result belongs to; each one is also
     * passed into that picker's intent.
     */
    private final int STATION_FROM_REQUEST_CODE = 100;
    private final int STATION_TO_REQUEST_CODE = 101;
    private final int DATE_REQUEST_CODE = 102;
    private final int NUCLEUS_REQUEST_CODE = 103;


    /**
     * Starts at the current moment, so the first search uses today until a date is picked.
     */
    private Date mDate = new Date();

    private String mNucleusId = null;
    private String mStationIdFrom = null;
    private String mStationIdTo = null;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ivNucleusBg = root.findViewById(R.id.ivNucleusBg);
        tvNucleus = root.findViewById(R.id.tvNucleus);
        llStationFrom = root.findViewById(R.id.llStationFrom);
        llStationTo = root.findViewById(R.id.llStationTo);
        tvStationFrom = root.findViewById(R.id.tvStationFrom);
        tvStationTo = root.findViewById(R.id.tvStationTo);
        tvDate = root.findViewById(R.id.tvDate);
        apivReplace = root.findViewById(R.id.apivReplace);
        llDate = root.findViewById(R.id.llDate);
        btSearch = root.findViewById(R.id.btSearch);
        fabMap = root.findViewById(R.id.fabMap);
        llGasolineraApp = root.findViewById(R.id.llGasolineraApp);


        // A banner ad is requested on every view creation.
        AdView mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mNucleusId = sharedPreferencesHelper.getNucleusId();
        // First run with no saved nucleus: the picker opens, and initView waits until
        // NUCLEUS_REQUEST_CODE comes back, chosen or not, so no click listeners are set until then.
        if (mNucleusId == null) {
            startActivityForResult(SelectorActivity.getIntent(getActivity(), 0, null, NUCLEUS_REQUEST_CODE), NUCLEUS_REQUEST_CODE);
        } else {
            // The background image follows the saved nucleus before the listeners are set.
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));
            initView();
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so after the banner is tapped, which clears the flag and opens
        // the store page, it is hidden on return.
        if (sharedPreferencesHelper.mustShowGasAppAdInSearchFragment()) {
            llGasolineraApp.setVisibility(View.VISIBLE);
        } else {
            llGasolineraApp.setVisibility(View.GONE);
        }
    }

    /**
     * Can run more than once, after each nucleus change; each call replaces the listeners rather
     * than stacking them, since a view holds one click listener.
     */
    private void initView() {
        setNucleusView();
        setStationView();

        tvDate.setText(DateUtilities.getDateToString(mDate));
        // The second argument is 1 for both station pickers, 0 for the nucleus picker and 2 for
        // the date picker; the saved station id is passed as the current value.
        llStationFrom.setOnClickListener(v -> startActivityForResult(SelectorActivity.getIntent(getActivity(), 1, sharedPreferencesHelper.getStationFromId(), STATION_FROM_REQUEST_CODE), STATION_FROM_REQUEST_CODE));
        llStationTo.setOnClickListener(v -> startActivityForResult(SelectorActivity.getIntent(getActivity(), 1, sharedPreferencesHelper.getStationToId(), STATION_TO_REQUEST_CODE), STATION_TO_REQUEST_CODE));
        apivReplace.setOnClickListener(v -> {
            // The swap goes through preferences: from and to are saved crossed, then
            // setStationView reads them back, so origin A and destination B become origin B and
            // destination A in both fields and labels.
            sharedPreferencesHelper.setStationFromId(mStationIdTo);
            sharedPreferencesHelper.setStationToId(mStationIdFrom);
            setStationView();
        });
        // The date picker receives the text currently shown rather than mDate, so it starts from
        // the last displayed date.
        llDate.setOnClickListener(v -> startActivityForResult(SelectorActivity.getIntent(getActivity(), 2, tvDate.getText().toString(), DATE_REQUEST_CODE), DATE_REQUEST_CODE));

        llGasolineraApp.setOnClickListener(v -> {
            sharedPreferencesHelper.dontShowGasAppAdInSearchFragment();
            // Logs the tap as a new child under "gasolineraAppLinkClicked" with a timestamp before
            // leaving for the store page.
            FirebaseDatabase.getInstance().getReference("gasolineraAppLinkClicked").push().setValue("SearchLink" + " - " + AppUtilities.getDateToStringJSON(new Date()));
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.velsalin.gasolineras"));
            startActivity(browser);
        });

        btSearch.setOnClickListener(v -> {
            // Every empty station row flashes red; the timetable opens only when nucleus, origin
            // and destination ids are all set.
            if (mStationIdTo == null || mStationIdFrom == null || mNucleusId == null) {
                if (mStationIdFrom == null) {
                    setErrorTextview(llStationFrom);
                }
                if (mStationIdTo == null) {
                    setErrorTextview(llStationTo);
                }
            } else {
                startActivity(TimetableActivity.getIntent(getActivity(), mNucleusId, mStationIdFrom, mStationIdTo, mDate));
            }
        });
        fabMap.setOnClickListener(v -> {
            // The nucleus can still be null if the first-run picker was dismissed, so it is reread
            // from preferences before the map lookup; with none chosen there is no map to show.
            if (mNucleusId == null) {
                mNucleusId = sharedPreferencesHelper.getNucleusId();
                if (mNucleusId == null) {
                    return;
                }
            }

            Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
            // A single map goes straight to the photo viewer as a resource id; otherwise the user
            // first picks one.
            int resource = AppUtilities.getMapImage(mNucleusId);
            // 50 means the nucleus has several maps to choose from
            if (resource != 50) {
                intent.putExtra(Constants.PHOTO_VIEWER, resource);
                startActivity(intent);
            } else {
                showRodaliesOptionDialog();
            }
        });
    }


    private void setNucleusView() {
        tvNucleus.setText(NucleusDBHelper.getNucleusNameFromId(getActivity(), mNucleusId));
    }

    /**
     * Rereads both ids from preferences, overwriting the fields, and shows the placeholder station
     * string for an empty one. Every change to the stations ends here, which keeps labels, fields
     * and storage in step.
     */
    private void setStationView() {
        mStationIdFrom = sharedPreferencesHelper.getStationFromId();
        if (mStationIdFrom == null) {
            tvStationFrom.setText(getString(R.string.station));
        } else {
            tvStationFrom.setText(StationDBHelper.getStationNameFromId(getActivity(), mStationIdFrom));
        }
        mStationIdTo = sharedPreferencesHelper.getStationToId();
        if (mStationIdTo == null) {
            tvStationTo.setText(getString(R.string.station));
        } else {
            tvStationTo.setText(StationDBHelper.getStationNameFromId(getActivity(), mStationIdTo));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is never read; only whether an intent and its ITEM_SELECTED extra came back
        // decides what changes.
        super.onActivityResult(requestCode, resultCode, intent);

        // A back press out of a selector returns no intent, which leaves the current selection
        // unchanged; out of the first-run nucleus picker it still sets up the screen.
        if (intent == null) {
            if (requestCode == NUCLEUS_REQUEST_CODE && mNucleusId == null) {
                initView();
            }
            return;
        }

        String itemSelected;

        switch (requestCode) {
            case STATION_FROM_REQUEST_CODE:
                // The picker returns a station name, which is mapped back to its id before saving;
                // setStationView then reloads both rows from storage.
                itemSelected = intent.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (itemSelected != null) {
                    mStationIdFrom = StationDBHelper.getStationIdFromName(getActivity(), itemSelected);
                    sharedPreferencesHelper.setStationFromId(mStationIdFrom);
                    setStationView();

                }
                break;
            case STATION_TO_REQUEST_CODE:
                itemSelected = intent.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (itemSelected != null) {
                    mStationIdTo = StationDBHelper.getStationIdFromName(getActivity(), itemSelected);
                    sharedPreferencesHelper.setStationToId(mStationIdTo);
                    setStationView();

                }
                break;
            case DATE_REQUEST_CODE:
                itemSelected = intent.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (itemSelected != null) {
                    // The label shows the returned text as is, while mDate is parsed from it for
                    // the timetable search.
                    tvDate.setText(itemSelected);
                    mDate = DateUtilities.getStringToDate(itemSelected);
                }
                break;
            case NUCLEUS_REQUEST_CODE:
                itemSelected = intent.getStringExtra(SelectorActivity.ITEM_SELECTED);
                if (itemSelected != null) {
                    // A new nucleus clears both saved stations, so the rows fall back to the
                    // placeholder and the old stations are not searched; the background and all
                    // listeners are then set again.
                    mNucleusId = NucleusDBHelper.getNucleusIdFromName(getActivity(), itemSelected);
                    sharedPreferencesHelper.setNucleusId(mNucleusId);
                    sharedPreferencesHelper.setStationToId(null);
                    sharedPreferencesHelper.setStationFromId(null);
                    ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));
                    initView();
                }
                break;
        }
    }

    private void setErrorTextview(LinearLayout linearLayout) {
        // Fades the row background from white to the redAlpha colour using the animator's default
        // duration, then the end listener fades it back, giving one red flash.
        Integer colorFrom = getResources().getColor(android.R.color.white);
        Integer colorTo = getResources().getColor(R.color.redAlpha);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(animator -> linearLayout.setBackgroundColor((Integer) animator.getAnimatedValue()));
        colorAnimation.start();

        // Added after start but still in time, since the end callback only fires when the
        // animation finishes on a later frame.
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setNormalTextview(linearLayout);
            }
        });
    }

    /**
     * Runs from the end of setErrorTextview and leaves the row white again.
     */
    private void setNormalTextview(LinearLayout llStation) {

        Integer colorFrom = getResources().getColor(R.color.redAlpha);
        Integer colorTo = getResources().getColor(android.R.color.white);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(animator -> llStation.setBackgroundColor((Integer) animator.getAnimatedValue()));
        colorAnimation.start();

    }

    private void showRodaliesOptionDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(getString(R.string.select_one_rodalie_option));
        // The tapped position, 0 to 4 in this order, is what getRodaliesMap receives, so this list
        // and that method's mapping must stay in the same order.
        String[] types = {getString(R.string.barcelona), getString(R.string.girona), getString(R.string.tarragona), getString(R.string.lleida), getString(R.string.regional_services)};
        b.setItems(types, (dialog, which) -> {
            Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
            int resource = AppUtilities.getRodaliesMap(which);
            intent.putExtra(Constants.PHOTO_VIEWER, resource);
            startActivity(intent);
        });

        b.create().show();
    }


}
