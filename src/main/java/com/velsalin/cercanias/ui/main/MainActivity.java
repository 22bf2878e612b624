/*
 * Hosts the bottom-navigation screens and checks for a newer app release. onCreate binds the
 * navigation bar to the nav host and then calls checkUpdate(true). checkUpdate attaches a listener
 * to the Firebase "lastVersion" value. Each time that value arrives or changes, both it and the
 * installed versionName go through checkVersion, and the larger number decides which dialog
 * appears. Every listener is kept in versionListeners so onDestroy can detach it from the same
 * reference.
 */
package com.velsalin.cercanias.ui.main;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.utils.AppRater;
import com.velsalin.cercanias.utils.DialogUtilities;
import com.velsalin.cercanias.utils.UpdateAvailableDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds each listener that checkUpdate attaches; a second call adds another, and both then
     * fire on every change until onDestroy.
     */
    private final List<ValueEventListener> versionListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
        checkUpdate(true);
    }

    @Override
    protected void onDestroy() {
        // Detaching matters because the listeners capture this activity and would otherwise keep
        // showing dialogs on it after it is gone.
        for (ValueEventListener listener : versionListeners)
            FirebaseDatabase.getInstance().getReference("lastVersion").removeEventListener(listener);
        super.onDestroy();
    }


    // Turns a dotted version string into a number, two decimal digits per part
    private long checkVersion(String version) {
        // Recurses on the text before the last dot, so "1.2.3" gives 100 × checkVersion("1.2") + 3
        // = 100 × 102 + 3 = 10203; a part that is not a number makes Long.parseLong throw.
        version = version.trim();
        if (version.contains(".")) {
            int last = version.lastIndexOf(".");
            long vA = checkVersion(version.substring(0, last));
            long vB = checkVersion(version.substring(last + 1));
            return 100L * vA + vB;
        } else {
            return Long.parseLong(version);
        }
    }

    /**
     * With fromMainAlert true, the up-to-date case goes to AppRater instead of showing the "no
     * update" dialog. The listener stays attached until this activity is destroyed, so every later
     * change to "lastVersion" runs this check again.
     */
    public void checkUpdate(final boolean fromMainAlert) {
        versionListeners.add(FirebaseDatabase.getInstance().getReference("lastVersion").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Any failure in this block lands in the catch below and shows no dialog at all,
                // such as a null value failing at trim, a non-string value failing the cast, or a
                // non-numeric part.
                try {
                    String version = (String) dataSnapshot.getValue();
                    String myVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionName;
                    long myVersion = checkVersion(myVersionCode);
                    long lastVersion = checkVersion(version);
                    // UpdateAvailable
                    if (myVersion < lastVersion) {
                        UpdateAvailableDialog.show(MainActivity.this);
                    } else if (fromMainAlert) {
                        AppRater.app_launched(MainActivity.this);
                    }//NoUpdateAvailable
                    else {
                        DialogUtilities.showInfoDialog(MainActivity.this, getString(R.string.no_update_available_message), null, null, null);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.w(TAG, "Failed to read value.", databaseError.toException());
            }
        }));
    }


}
