/*
 * Entry screen that either goes straight to MainActivity or starts a timed sign-in attempt. A
 * signed-in user always goes to the main screen. Otherwise a "failAuthLimit" of N gives a one-in-N
 * chance of starting the sign-in timer; an empty value always starts it, and a value that cannot
 * be used shows the failure popup. SignInTimer and SignInDismissListener receive this activity and
 * drive the timer and the retry button.
 */
package com.alberen.ethiopiantv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.SignInDismissListener;
import app.ui.SignInTimer;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class TvSignInActivity extends AppCompatActivity {

    //Decides whether to run the sign-in flow or go straight to the main screen

    public static final int defaultCode = 0;

    public FirebaseAuth auth;

    public CountDownTimer authTimer;
    public String failAuthLimit;

    public ProgressDialog progressDialog;
    public LinearLayout signInLayout;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_in_layout);

        progressDialog = new ProgressDialog(this);

        prefs = getSharedPreferences("selectedPrefs",
                Context.MODE_PRIVATE);

        failAuthLimit = prefs.getString("failAuthLimit", "");

        auth = FirebaseAuth.getInstance();

        if(auth.getCurrentUser() != null){
            goToMain();
        }
        else{
            if(failAuthLimit.equals("")){
                startSignInTimer();
            }
            else{
                try {
                    int limit = Integer.parseInt(failAuthLimit);
                    Random random = new Random();

                    // nextInt(limit) returns 0 to limit-1, so ran is 1 to limit, e.g. a limit of 4
                    // starts sign-in on one roll in four. A limit of zero or less makes nextInt
                    // throw, which lands in the catch below.
                    int ran = random.nextInt(limit) + 1;

                    if (ran == 1) {
                        startSignInTimer();
                    } else {
                        goToMain();
                    }
                }catch(Exception e){
                    showFailPopup();
                }
            }
        }
    }

    public final void startSignInTimer(){
        authTimer = new SignInTimer(this, 1).start();
    }

    /**
     * Cancels and drops any running timer so it cannot fire after the failure, hides the progress
     * dialog and covers the sign-in layout with a full-screen popup whose retry button goes to
     * SignInDismissListener. Any exception is swallowed and leaves the screen as it is.
     */
    public final void showFailPopup(){

        try {
            if (authTimer != null)
                authTimer.cancel();
            authTimer = null;

            signInLayout = (LinearLayout) findViewById(R.id.signInLayout);

            progressDialog.dismiss();

            LayoutInflater li = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = li.inflate(R.layout.fail_popup, null);

            PopupWindow popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.showAtLocation(signInLayout, Gravity.CENTER, 0, 0);
            popupWindow.setFocusable(false);

            Button tryAgainAuth = (Button) popupView.findViewById(R.id.tryAgainAuth);

            tryAgainAuth.setOnClickListener(new SignInDismissListener(this, popupWindow, 1));

        }
        catch(Exception e){
            //Ignore
        }
    }

    /**
     * finish() removes this screen, so going back from the main screen does not return here.
     */
    public final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
