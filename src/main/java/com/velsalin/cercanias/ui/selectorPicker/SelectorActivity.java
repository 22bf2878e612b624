/*
 * Picker screen opened through the static getIntent with a type, a preselected value and a code.
 * getType reads those extras, and initView then shows either the date picker or a searchable list
 * backed by SelectorAdapter. Pressing the action button reads the choice from the date picker or
 * from the adapter. It then returns that choice with setResult, using the passed code as the
 * result code, and finishes. Going back sets no result. Confirming a nucleus also clears the
 * stored stations.
 */
package com.velsalin.cercanias.ui.selectorPicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.ui.common.CustomActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.DateUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Generic picker: type 0 lists nuclei, type 1 lists stations, type 2 shows a date picker, type 3
 * lists languages. The chosen value is returned under ITEM_SELECTED.
 */
public class SelectorActivity extends CustomActivity {
    public static final String SELECTOR_TYPE = "SELECTOR_TYPE";
    public static final String ITEM_SELECTED = "ITEM_SELECTED";
    /**
     * Extra that carries the caller's request code, which is returned as the result code in place
     * of RESULT_OK.
     */
    public static final String RESULT_CODE = "RESULT_CODE";

    private final int STATION_FROM_REQUEST_CODE = 100;
    private final int STATION_TO_REQUEST_CODE = 101;
    private final int DATE_REQUEST_CODE = 102;
    private final int NUCLEUS_REQUEST_CODE = 103;
    private final int LANGUAGE_REQUEST_CODE = 104;

    private TextView tvTitle;
    private Button btAction;
    private RecyclerView recyclerView;
    private SelectorAdapter adapter = null;
    private ImageButton ibBack;
    private ImageView ivNucleusBg;
    private DatePicker datePicker;
    /**
     * When the extra is missing, -1 is used, and that is also the value of Activity.RESULT_OK.
     */
    private int resultCode = -1;
    private int type = -1;
    /**
     * Holds the preselected value on entry and the chosen value on confirm. For stations it is
     * turned from an id into a name in setUpRecyclerView.
     */
    private String itemSelected;
    private SearchView searchView;
    private List<String> mItemList;
    private View view;

    public static Intent getIntent(Context context, int selectortype, String itemSelected, int requestCode) {
        Intent intent = new Intent(context, SelectorActivity.class);
        intent.putExtra(SELECTOR_TYPE, selectortype);
        intent.putExtra(ITEM_SELECTED, itemSelected);
        intent.putExtra(RESULT_CODE, requestCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);

        tvTitle = findViewById(R.id.tvTitle);
        ibBack = findViewById(R.id.ibBack);
        ivNucleusBg = findViewById(R.id.ivNucleusBg);
        recyclerView = findViewById(R.id.recyclerView);
        btAction = findViewById(R.id.btAction);
        datePicker = findViewById(R.id.datePicker);
        searchView = findViewById(R.id.searchView);
        view = findViewById(R.id.view);

        //set nucleus background
        String nucleusId = sharedPreferencesHelper.getNucleusId();
        if (nucleusId != null) {
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(nucleusId), null));
        } else {
            // Falls back to a generic background when no nucleus is stored.
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cercanias_clean, null));
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getType();
    }

    private void getType() {
        Intent intent = getIntent();
        // This no-argument call is Activity.getIntent and not the static factory above.
        if (intent != null) {
            resultCode = intent.getIntExtra(RESULT_CODE, -1);
            type = intent.getIntExtra(SELECTOR_TYPE, -1);
            itemSelected = intent.getStringExtra(ITEM_SELECTED);
            initView();
        }
    }

    private void initView() {

        if (type == 2) {
            setUpDatePicker();
            tvTitle.setText(getString(R.string.choose_date));
        } else {
            setUpRecyclerView();

            if (type == 0) {
                tvTitle.setText(getString(R.string.choose_nucleus));
            }
            if (type == 1) {
                tvTitle.setText(getString(R.string.choose_station));
            }
            if (type == 3) {
                tvTitle.setText(getString(R.string.choose_language));
            }
        }

        ibBack.setOnClickListener(view -> onBackPressed());

        btAction.setOnClickListener(view -> {
            if (type == 2) {
                // Calendar.getInstance starts at the current time, so only the date fields change.
                // Months are zero-based in both DatePicker and Calendar, so getMonth passes
                // through unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                itemSelected = DateUtilities.getDateToString(calendar.getTime());
            } else {
                if (type == 0) {
                    // The stored stations are cleared here, before the caller even receives the
                    // nucleus.
                    sharedPreferencesHelper.setStationToId(null);
                    sharedPreferencesHelper.setStationFromId(null);
                }
                // Returns the last tapped row, or the preselected value if no row was tapped.
                itemSelected = adapter.getItemSelected();
            }
            // With nothing chosen, the button does nothing and the picker stays open.
            if (itemSelected != null) {
                // A request made with code 103 comes back with result code 103.
                setResult(resultCode, new Intent().putExtra(ITEM_SELECTED, itemSelected));
                finish();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView, because filtering already runs
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filter(s);
                return false;
            }
        });
    }

    private void setUpDatePicker() {

        recyclerView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);

        // When no date is parsed, the picker keeps its initial date.
        Date date = DateUtilities.getStringToDate(itemSelected);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void setUpRecyclerView() {

        recyclerView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.GONE);

        if (type == 0) {
            mItemList = NucleusDBHelper.getNucleusStringList(SelectorActivity.this);
        } else if (type == 1) {
            if (itemSelected != null) {
                // Callers pass a station id, but the rows show names, so the id is converted for
                // the check mark to match.
                itemSelected = StationDBHelper.getStationNameFromId(SelectorActivity.this, itemSelected);
            }
            mItemList = StationDBHelper.getStationStringList(SelectorActivity.this);
        } else if (type == 3) {
            mItemList = AppUtilities.getLanguageList();
        }

        adapter = new SelectorAdapter(SelectorActivity.this, mItemList, itemSelected);
        recyclerView.setLayoutManager(new LinearLayoutManager(SelectorActivity.this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

    }

    private void filter(String text) {
        ArrayList<String> filteredList = new ArrayList<>();

        // Matching is a case-insensitive substring test over the full list rather than the
        // previous result, so "AR" matches any item containing "ar", and deleting characters
        // widens the results again.
        for (String item : mItemList) {
            if (item.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // When nothing matches, the list keeps its last contents and only a toast is shown.
        if (filteredList.isEmpty()) {
            Toast.makeText(SelectorActivity.this, getString(R.string.selector_activity_no_options), Toast.LENGTH_SHORT).show();
        } else {
            adapter.filterList(filteredList);
        }
    }
}
