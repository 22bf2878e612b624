/*
 * Shows the trains between two stations of a nucleus on one date. The ids and the date arrive in
 * the intent built by getIntent, and getTimetable turns them into an API request URL. The
 * DescargarHorarios task runs that request, and its background step fills horarioList through
 * HorarioParser. Back on the main thread, setUpRecyclerView hands the list to a new
 * TimetableAdapter and uses the first row to pick between the transfer and duration headers.
 * Swapping the stations, or picking a new date in SelectorActivity, updates mStationFrom,
 * mStationTo or date and runs getTimetable again, so each new request is built from those fields
 * as they stand.
 */
package com.velsalin.cercanias.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.BuildConfig;
import com.velsalin.cercanias.R;
import com.velsalin.cercanias.api.HorarioParser;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.model.Horario;
import com.velsalin.cercanias.ui.common.CustomActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.DateUtilities;
import com.velsalin.cercanias.utils.DialogUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimetableActivity extends CustomActivity {

    public static final String NUCLEUS_ID = "NUCLEUS_ID";
    public static final String STATION_FROM = "STATION_FROM";
    public static final String STATION_TO = "STATION_TO";
    public static final String STATION_LINK = "STATION_LINK";
    public static final String DATE = "DATE";
    /**
     * Identifies the date picker's result in onActivityResult.
     */
    private final int DATE_REQUEST_CODE = 102;

    /**
     * Replaced in onCreate by the date carried in the intent.
     */
    private Date date = new Date();

    private String mNucleusId;
    private String mStationFrom;
    private String mStationTo;
    private String mStationLink;

    private ImageView ivNucleusBg;
    private ImageButton ibBack;
    private TextView tvStationFrom;
    private TextView tvStationTo;
    private TextView tvDate;
    private TextView tvTransfer;
    private TextView tvTransArrival;
    private TextView tvTransDeparture;
    private TextView tvDuration;
    private RecyclerView recyclerView;
    private Button btChangeDate;
    private Button btReturnTimetable;

    private List<Horario> horarioList = new ArrayList<>();
    private TimetableAdapter adapter;

    public static Intent getIntent(Context context, String nucleusId, String stationFrom, String stationTo, Date date) {
        Intent intent = new Intent(context, TimetableActivity.class);
        intent.putExtra(NUCLEUS_ID, nucleusId);
        intent.putExtra(STATION_FROM, stationFrom);
        intent.putExtra(STATION_TO, stationTo);
        // The date travels as a UTC string and is parsed back with getUTCStringToDate in onCreate.
        intent.putExtra(DATE, DateUtilities.getDateToUTCString(date));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);

        ivNucleusBg = findViewById(R.id.ivNucleusBg);
        ibBack = findViewById(R.id.ibBack);
        tvStationFrom = findViewById(R.id.tvStationFrom);
        tvStationTo = findViewById(R.id.tvStationTo);
        tvDate = findViewById(R.id.tvDate);
        tvTransfer = findViewById(R.id.tvTransfer);
        tvTransArrival = findViewById(R.id.tvTransArrival);
        tvTransDeparture = findViewById(R.id.tvTransDeparture);
        tvDuration = findViewById(R.id.tvDuration);
        recyclerView = findViewById(R.id.recyclerView);
        btChangeDate = findViewById(R.id.btChangeDate);
        btReturnTimetable = findViewById(R.id.btReturnTimetable);

        Intent intent = getIntent();

        mNucleusId = intent.getStringExtra(NUCLEUS_ID);
        mStationFrom = intent.getStringExtra(STATION_FROM);
        mStationTo = intent.getStringExtra(STATION_TO);
        mStationLink = intent.getStringExtra(STATION_LINK);
        date = DateUtilities.getUTCStringToDate(intent.getStringExtra(DATE));

        AdView madView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        initView();
    }

    private void initView() {

        // The labels show names in the saved language, looked up among the stations of the saved
        // nucleus.
        tvStationFrom.setText(StationDBHelper.getStationNameFromId(this, mStationFrom));
        tvStationTo.setText(StationDBHelper.getStationNameFromId(this, mStationTo));
        tvDate.setText(DateUtilities.getDateToString(date));

        if (mNucleusId != null)
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));

        btReturnTimetable.setOnClickListener(view -> {
            // Both the ids and the shown names are swapped, so the labels match the reversed
            // request without another database lookup.
            String aux = mStationFrom;

            mStationFrom = mStationTo;
            mStationTo = aux;

            String aux2 = tvStationFrom.getText().toString();
            tvStationFrom.setText(tvStationTo.getText().toString());
            tvStationTo.setText(aux2);

            getTimetable();
        });

        // The picker gets the currently shown date text, and its answer comes back through
        // onActivityResult.
        btChangeDate.setOnClickListener(view ->
                startActivityForResult(SelectorActivity.getIntent(this, 2, tvDate.getText().toString(), DATE_REQUEST_CODE), DATE_REQUEST_CODE)
        );

        ibBack.setOnClickListener(view -> onBackPressed());

        getTimetable();
    }

    private void setUpRecyclerView() {
        // A new adapter is built on each load because doInBackground assigns horarioList a new
        // list object, while the previous adapter still holds the old one.
        adapter = new TimetableAdapter(this, horarioList, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        stopLoading();

        // Only the first row decides the header. If its transLinea is null, the transfer labels
        // are hidden and the duration is shown; otherwise the transfer labels are shown and the
        // duration is hidden. An empty list leaves the header as it was.
        if (horarioList.size() > 0) {
            Horario horario = horarioList.get(0);

            if (horario.getTransLinea() == null) {
                tvTransfer.setVisibility(View.GONE);
                tvTransArrival.setVisibility(View.GONE);
                tvTransDeparture.setVisibility(View.GONE);
                tvDuration.setVisibility(View.VISIBLE);
                tvTransfer.setVisibility(View.GONE);
            } else {
                tvTransfer.setVisibility(View.VISIBLE);
                tvTransArrival.setVisibility(View.VISIBLE);
                tvTransDeparture.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.GONE);
                tvTransfer.setVisibility(View.VISIBLE);

                String transEnlace = horario.getTransEnlace();

                // The transfer label names the station whose id is transEnlace, in the saved
                // language.
                if (transEnlace != null) {
                    tvTransfer.setText(getString(R.string.transfer_at, StationDBHelper.getStationNameFromId(this, transEnlace)));
                }
            }
        }
    }

    /**
     * Without a connection the loading dialog is closed and the connection dialog offers a retry.
     */
    private void getTimetable() {
        startLoading();

        if (AppUtilities.checkInternetConnection(this)) {

            // The date is formatted for the API by getDateToStringApi, and the nucleus and station
            // ids go into the query as raw strings.
            String mDate = DateUtilities.getDateToStringApi(date);

            String mUrl = BuildConfig.API_BASE_URL + "?nucleo=" + mNucleusId + "&o=" + mStationFrom + "&d=" + mStationTo + "&df=" + mDate + "&hd=24&ho=00";

            // The request runs off the main thread, and the loading dialog stays shown until
            // onPostExecute hides it.
            new DescargarHorarios(this, mUrl).execute();
        } else {
            stopLoading();
            DialogUtilities.showConnectionErrorDialog(this, getLayoutInflater(), view -> getTimetable());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no data and leaves the current timetable in place.
        if (data == null) return;

        if (requestCode == DATE_REQUEST_CODE) {
            String dateString = data.getStringExtra(SelectorActivity.ITEM_SELECTED);

            if (dateString != null) {
                tvDate.setText(dateString);
                // The label keeps the picker's text and date is parsed from that same text, so the
                // two agree for the next request.
                date = DateUtilities.getStringToDate(dateString);
                getTimetable();
            }
        }

    }

    private class DescargarHorarios extends AsyncTask<String, Void, Boolean> {
        /**
         * ctx is the activity itself, used for the parser and for the toasts.
         */
        private String feedUrl;
        private Context ctx;

        public DescargarHorarios(Context ctx, String feedUrl) {
            this.feedUrl = feedUrl;
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            HorarioParser horarioParser = new HorarioParser(feedUrl, ctx);
            horarioList = horarioParser.main();
            // A failed download or read gives no list, and onPostExecute shows the error toast.
            return horarioList != null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Toast.makeText(ctx, "No pudimos descargar las noticias. Por favor revisa tu conexi\ufffd\ufffdn a internet.", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(Boolean estado) {
            // isDestroyed is the enclosing activity's, so no view is touched once the screen is
            // gone.
            if (isDestroyed()) return;

            // true means the parser returned a list, which may be empty.
            if (estado) {
                setUpRecyclerView();
                Log.i("Horarios", "onPostExecute");
            } else {
                stopLoading();
                Toast.makeText(ctx, "Error en la lectura. Comprueba tu conexi\ufffd\ufffdn a Internet.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
