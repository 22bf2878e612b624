/*
 * Runs the launch screen. On each resume it checks for a network connection, signs in anonymously
 * with Firebase Auth if no user is signed in, and then reads the server's lastUpdate timestamp.
 * When that value is newer than the one in SharedPreferencesHelper, it downloads info/nucleus and
 * then info/stations into Realm before opening MainActivity; otherwise it opens MainActivity at
 * once. Each step starts the next from its Firebase callback, and any cancelled read goes back to
 * signUp. serverLastUpdate carries the timestamp from the check to the end of the station
 * download.
 */
package com.velsalin.cercanias.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.db.nucleus.Nucleus;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.db.station.Station;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.ui.common.CustomActivity;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.DialogUtilities;
import com.velsalin.cercanias.utils.SharedPreferencesHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The realm and sharedPreferencesHelper fields used below are not declared here, so they come from
 * the CustomActivity hierarchy.
 */
public class SplashActivity extends CustomActivity {
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private FirebaseAuth mAuth;
    /**
     * Both references are read with single-value listeners only: lastUpdate holds a numeric
     * timestamp, and info holds the nucleus and stations children.
     */
    private DatabaseReference lastUpdateRef = database.getReference( "lastUpdate" );
    private DatabaseReference infoRef = database.getReference( "info" );
    private TextView tvLoading;
    /**
     * Set only when a download is needed, and read by loadStations at the end of the chain.
     */
    private long serverLastUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, so both window calls come first.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        tvLoading = findViewById(R.id.tvLoading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole flow starts here, so it runs each time the activity comes to the foreground
        // and not just on creation.
        init();
    }

    private void init() {
        //Check internet connection
        if (!AppUtilities.checkInternetConnection( this )) {
            tvLoading.setText(getString(R.string.dialog_connection_error_title));
            // Retry calls init again, so a later success continues the normal flow. Cancel only
            // closes the dialog and leaves the error text on screen.
            DialogUtilities.showConnectionErrorDialog( this, getLayoutInflater(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    init();
                }
            } );
        }
        else {
            // Instancia del API para usar funciones de Firebase
            FirebaseApp.initializeApp( this );

            // An existing user from an earlier session skips sign-in and goes straight to the
            // timestamp check.
            mAuth = FirebaseAuth.getInstance();

            if (mAuth.getCurrentUser() == null)
                signUp();
            else
                checkLastUpdate();

            // This runs right after the asynchronous sign-in or check is started, so the default
            // language is stored without waiting for those callbacks.
            if (sharedPreferencesHelper.getLanguage() == null)
                sharedPreferencesHelper.setLanguage( "es" );
        }
    }

    /**
     * Only a successful sign-in continues the flow; a failed one offers the connection dialog,
     * whose retry starts again.
     */
    private void signUp() {
        tvLoading.setText(R.string.splah_status_sign_in);

        mAuth.signInAnonymously()
                .addOnCompleteListener( this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful())
                            checkLastUpdate();
                        else
                            DialogUtilities.showConnectionErrorDialog( SplashActivity.this, getLayoutInflater(), view -> init() );
                    }
                } );
    }

    /**
     * Reads lastUpdate once and chooses between a full download and going straight to
     * MainActivity.
     */
    public void checkLastUpdate() {
        tvLoading.setText(R.string.splah_status_checking_info_update);

        lastUpdateRef.addListenerForSingleValueEvent( new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper( SplashActivity.this );
                // The node's value is cast directly to Long, so the server must hold a number
                // there.
                long lastUdpate = (Long) dataSnapshot.getValue();
                // Server value is compared strictly; equal timestamps skip the download. A fresh
                // install stores 0, so any positive value triggers it.
                // The new timestamp is saved only once the stations are stored, so an interrupted
                // download is retried on the next launch.
                if (lastUdpate > sharedPreferencesHelper.getLastUpdate()) {
                    serverLastUpdate = lastUdpate;
                    loadNucleus();
                } else {
                    // This branch also stores a lower server value. Example: stored 1500, server
                    // 1200 stores 1200, and a later return to 1500 downloads again.
                    sharedPreferencesHelper.saveLastUpdate(lastUdpate);
                    startMainActivity();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read goes back to anonymous sign-in, and a successful sign-in
                // repeats this check.
                signUp();
            }
        } );
    }

    /**
     * Maps every child of info/nucleus to a Nucleus, hands the list to NucleusDBHelper, and only
     * then chains to loadStations.
     */
    private void loadNucleus() {
        tvLoading.setText(R.string.splash_status_downloading_nucleus);

        // Read once, so later server changes to this node do not run the download again.
        infoRef.child("nucleus")
                .addListenerForSingleValueEvent( new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List< Nucleus > nucleusList = new ArrayList<>();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren())
                            nucleusList.add( dataSnapshot1.getValue( Nucleus.class ) );

                        // The Realm instance is opened lazily on the first download callback, and
                        // loadStations reuses it.
                        if (realm == null)
                            realm = Realm.getDefaultInstance();

                        NucleusDBHelper.setNucleusList( realm, nucleusList );
                        loadStations();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        signUp();
                    }
                } );
    }

    /**
     * If this read is cancelled, the nucleus list is already stored but the timestamp is not, so
     * the next check downloads both lists again.
     */
    private void loadStations() {
        tvLoading.setText(R.string.splash_status_downloading_stations);

        infoRef.child("stations")
                .addListenerForSingleValueEvent( new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List< Station > stationList = new ArrayList<>();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren())
                            stationList.add( dataSnapshot1.getValue( Station.class ) );

                        if (realm == null)
                            realm = Realm.getDefaultInstance();

                        StationDBHelper.setStationList( realm, stationList );
                        sharedPreferencesHelper.saveLastUpdate( serverLastUpdate );
                        startMainActivity();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        signUp();
                    }
                } );
    }


    /**
     * NEW_TASK with CLEAR_TOP closes any activities above an existing MainActivity in its task.
     * Clearing the full-screen flag afterwards lets the status bar show again.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause drops the splash from the back stack once MainActivity covers it. It
        // also ends the splash if the user leaves mid-download, and because the timestamp is
        // unsaved, the next launch downloads again.
        finish();
    }

}
