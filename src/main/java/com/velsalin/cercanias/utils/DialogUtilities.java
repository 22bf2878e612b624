/*
 * Builds and shows the app's dialogs: a loading dialog, a one-button info dialog, connection-error
 * and service-failure dialogs with custom layouts, and the rate-the-app prompt. The custom dialogs
 * inflate a layout, show the dialog, wire its buttons, and set the window background to
 * transparent. Callers pass listeners that run on button taps; the rate prompt instead writes
 * through a SharedPreferences editor supplied by AppRater.
 */
package com.velsalin.cercanias.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.velsalin.cercanias.R;

public class DialogUtilities {
    /**
     * Not cancelable, so the caller must dismiss it. It uses a different theme from
     * AppUtilities.createLoadingDialog.
     */
    public static AlertDialog createLoadingDialog(Context context) {
        return new AlertDialog.Builder( context, R.style.FullTransparentAlertDialogTheme )
                .setView( R.layout.dialog_loading )
                .setCancelable( false )
                .create();
    }

    /**
     * A null buttonText falls back to the accept string. The context must be an Activity; if it is
     * finishing, the dialog is built but never shown.
     */
    public static void showInfoDialog(Context context,
                                      String title,
                                      String message,
                                      String buttonText,
                                      DialogInterface.OnClickListener onClickListener) {
        ContextThemeWrapper ctw = new ContextThemeWrapper( context, R.style.DialogTheme );

        if (buttonText == null)
            buttonText = context.getResources().getText( R.string.accept ).toString();

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder( ctw );
        builder.setTitle( title );
        builder.setMessage( message );
        builder.setPositiveButton( buttonText, onClickListener );

        android.app.AlertDialog dialog = builder.create();

        if (!((Activity) context).isFinishing()) {
            dialog.show();

            // getButton returns the button only after show, which is why the bold span and primary
            // colour are applied here.
            Button btnYes = dialog.getButton( android.app.AlertDialog.BUTTON_POSITIVE );
            SpannableString s = new SpannableString( buttonText );
            s.setSpan( new StyleSpan( Typeface.BOLD ), 0, s.length(), 0 );
            btnYes.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
            btnYes.setText( s );
        }
    }

    /**
     * Touching outside does not close it. Cancel only dismisses; Retry runs the optional listener
     * first and then dismisses. SplashActivity passes init as the retry, so each retry can open a
     * new dialog if the connection is still missing.
     */
    public static void showConnectionErrorDialog(Context context, LayoutInflater layoutInflater, final View.OnClickListener onRetryListener) {

        View customLayout = layoutInflater.inflate( R.layout.dialog_connection_error, null );

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( context );
        dialogBuilder.setView( customLayout );

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside( false );

        Button btCancel = customLayout.findViewById( R.id.btCancel );
        Button btRetry = customLayout.findViewById( R.id.btRetry );

        dialog.show();
        btCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        } );

        btRetry.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRetryListener != null)
                    onRetryListener.onClick( view );
                dialog.dismiss();
            }
        } );

        // Replaces the default window background with a transparent drawable so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable( ResourcesCompat
                .getDrawable( context.getResources(), android.R.color.transparent, null ) );
    }

    /**
     * Unlike the connection dialog, this one dismisses itself before calling the optional
     * listener.
     */
    public static void showFailureServiceDialog(Context context, LayoutInflater layoutInflater, final View.OnClickListener onAcceptListener) {

        View customLayout = layoutInflater.inflate( R.layout.dialog_failure_service_error, null );

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( context );
        dialogBuilder.setView( customLayout );

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside( false );

        Button btAccept = customLayout.findViewById( R.id.btAccept );


        dialog.show();

        btAccept.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onAcceptListener != null)
                    onAcceptListener.onClick( view );
            }
        } );
    }

    /**
     * Every showing resets rateAppOption in MyPref to 0. Rate and No thanks both set
     * dontshowagain, which makes AppRater return early from then on. Later resets launch_count to
     * 0, so three more launches are needed while the first-launch date stays. Each button commits
     * synchronously and accepts a null editor.
     */
    public static void showRateAppDialog(final Context context, LayoutInflater layoutInflater, SharedPreferences.Editor editorPrefs) {

        View customLayout = layoutInflater.inflate( R.layout.dialog_rate_app, null );

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( context );
        dialogBuilder.setView( customLayout );

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside( false );

        Button btRateApp = customLayout.findViewById( R.id.btRateApp );
        Button btLater = customLayout.findViewById( R.id.btLater );
        Button btNoThanks = customLayout.findViewById( R.id.btNoThanks );

        dialog.show();

        AppUtilities.setRateAppOption( context, 0 );

        btRateApp.setOnClickListener( view -> {
            if (editorPrefs != null) {
                editorPrefs.putBoolean("dontshowagain", true);
                editorPrefs.commit();
            }
            dialog.dismiss();

            // The market scheme opens the installed store app. If no activity handles it, the web
            // page for the same package is opened instead.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Open the store in its own task without keeping it in the history
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });

        btLater.setOnClickListener( view -> {
            if (editorPrefs != null) {
                editorPrefs.putLong("launch_count", 0);
                editorPrefs.commit();
            }
            dialog.dismiss();
        } );

        btNoThanks.setOnClickListener( view -> {
            if (editorPrefs != null) {
                editorPrefs.putBoolean("dontshowagain", true);
                editorPrefs.commit();
            }
            dialog.dismiss();
        } );

        dialog.getWindow().setBackgroundDrawable( ResourcesCompat
                .getDrawable( context.getResources(), android.R.color.transparent, null ) );
    }
}
