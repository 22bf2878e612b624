/*
 * Screen where the user sends a suggestion, with an email field, a comment field, a send button
 * and an ad banner. Two text watchers keep the last text of each field in email and comment, and
 * each recomputes the button state from both values. Pressing send with a connection pushes one
 * combined string to the Firebase "comments" node, clears the fields and shows a confirmation
 * whose button leaves the screen. Without a connection it shows the connection error dialog
 * instead.
 */
package com.velsalin.cercanias.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.ui.common.CustomActivity;
import com.velsalin.cercanias.utils.AppUtilities;
import com.velsalin.cercanias.utils.DialogUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;

public class SuggestionActivity extends CustomActivity {

    private ImageButton ibBack;
    private ImageView ivNucleusBg;
    private EditText etEmail;
    private EditText etComment;
    private Button btAction;

    /**
     * Both start null, so the button stays disabled until each field has received at least one
     * edit.
     */
    private String email = null;
    private String comment = null;

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Every suggestion is written under this node.
     */
    private final DatabaseReference myRef = database.getReference("comments");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        ibBack = findViewById(R.id.ibBack);
        ivNucleusBg = findViewById(R.id.ivNucleusBg);
        etEmail = findViewById(R.id.etEmail);
        etComment = findViewById(R.id.etComment);
        btAction = findViewById(R.id.btAction);

        AdView madView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        initView();
    }

    private void initView() {

        // sharedPreferencesHelper is inherited from CustomActivity, and the background image
        // follows the saved nucleus.
        String nucleusId = sharedPreferencesHelper.getNucleusId();
        ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(nucleusId), null));

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString();

                // Example: typing "a" here while the comment field was never edited leaves comment
                // null, so the button stays disabled. Once the comment field gets "x", its watcher
                // enables the button.
                if ((!email.equals("")) && (comment != null) && (!comment.equals("")))
                    setBtActionEnable(true);
                else
                    setBtActionEnable(false);

            }

        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                comment = editable.toString();

                if ((!comment.equals("")) && (email != null) && (!email.equals("")))
                    setBtActionEnable(true);
                else
                    setBtActionEnable(false);

            }

        });

        btAction.setOnClickListener(view -> {
            // The text is read again from the fields rather than taken from email and comment.
            String emailEditText = etEmail.getText().toString();
            String commentEditText = etComment.getText().toString();

            if ((emailEditText != null) && (commentEditText != null)) {
                if (AppUtilities.checkInternetConnection(this)) {

                    // push() adds a new child with a generated key, so earlier suggestions are
                    // kept. The entry is the email, date and comment joined by " - ".
                    myRef.push().setValue(emailEditText + " - " + AppUtilities.getDateToStringJSON(new Date()) + " - " + commentEditText);

                    // Clearing the fields fires both watchers with empty text, which disables the
                    // button again.
                    etEmail.setText("");
                    etComment.setText("");

                    DialogUtilities.showInfoDialog(this, getString(R.string.suggestion_sent), getString(R.string.suggestion_sent_message), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SuggestionActivity.this.onBackPressed();
                        }
                    });
                } else
                    DialogUtilities.showConnectionErrorDialog(this, getLayoutInflater(), null);
            }

        });

        ibBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Enabling and disabling also swap the background drawable, so the button's look follows its
     * state.
     */
    private void setBtActionEnable(boolean isEnabled) {
        if (isEnabled) {
            btAction.setEnabled(true);
            btAction.setBackground(getResources().getDrawable(R.drawable.bg_button_color_primary));
        } else {
            btAction.setEnabled(false);
            btAction.setBackground(getResources().getDrawable(R.drawable.bg_button_gray));
        }
    }

}
