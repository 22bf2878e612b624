/*
 * Builds a custom-layout alert dialog offering an update. The positive button sends the user to
 * the app's store listing, and the negative button only dismisses. The dialog is shown only while
 * the activity is not finishing.
 */
package com.velsalin.cercanias.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.databinding.UpdateAvailableDialogLayoutBinding;

/**
 * Tells the user that a newer version is published; the positive button opens the store page.
 */
public class UpdateAvailableDialog {

    public static void show(Activity activity) {
        UpdateAvailableDialogLayoutBinding binding = UpdateAvailableDialogLayoutBinding.inflate(activity.getLayoutInflater());

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .create();
        // Taps outside the dialog no longer close it. The back key is left at its default.
        dialog.setCanceledOnTouchOutside(false);


        binding.btPositive.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                // Tries the store app's market scheme first. If no activity handles it, the catch
                // opens the same listing over plain http.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        binding.btNegative.setOnClickListener(view -> dialog.dismiss());

        // Showing a dialog on a finishing activity would attach a window to a dead token, so in
        // that case nothing is shown.
        if (!activity.isFinishing()) {
            dialog.show();
            // The window's background becomes transparent, so only the inflated layout draws. This
            // runs after show() and inside the same check.
            dialog.getWindow().setBackgroundDrawable(ResourcesCompat
                    .getDrawable(activity.getResources(), android.R.color.transparent, null));
        }
    }
}
