/*
 * Base fragment that gives subclasses a loading dialog, a SharedPreferencesHelper and a Realm tied
 * to the visible part of the lifecycle.
 */
package com.velsalin.cercanias.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import io.realm.Realm;

public class CustomFragment extends Fragment {

    public AlertDialog loadingDialog;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are built in onCreate, so subclasses can use them from their own onCreate onward,
        // as long as they call super first.
        loadingDialog = AppUtilities.createLoadingDialog(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Realm is opened on resume unless one is still open, and closed in onStop, so it must
        // not be used outside that window.
        if (realm == null)
            realm = Realm.getDefaultInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting realm to null lets the next onResume open a fresh instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    public void startLoading() {
        // The dialog is shown or hidden only while the host activity is not finishing.
        // getActivity() must not be null when either method is called.
        if ((loadingDialog != null) && !getActivity().isFinishing())
            loadingDialog.show();
    }

    public void stopLoading() {
        if ((loadingDialog != null) && !getActivity().isFinishing())
            loadingDialog.hide();
    }

}
