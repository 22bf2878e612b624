package com.velsalin.cercanias.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import io.realm.Realm;

/**
 * Base activity with a loading dialog, preferences and a Realm that subclasses open when they need
 * it; it is closed when the activity is destroyed.
 */
public class CustomActivity extends AppCompatActivity {

    public AlertDialog loadingDialog;
    public SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Stays null until a subclass opens it; onDestroy closes it and sets it back to null.
     */
    public Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = AppUtilities.createLoadingDialog(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing after super.onDestroy lets fragment teardown, which runs inside it, still use
        // the Realm.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    public void startLoading() {
        // The isFinishing check avoids showing a window for an activity that is going away, which
        // can fail with a bad window token.
        if ((loadingDialog != null) && !isFinishing())
            loadingDialog.show();
    }

    public void stopLoading() {
        // hide keeps the same dialog for the next startLoading instead of dismissing it.
        if ((loadingDialog != null) && !isFinishing())
            loadingDialog.hide();
    }

}
