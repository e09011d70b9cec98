/*
 * Decides at launch whether to show the sign-in screen or go straight to MainActivity. A signed-in
 * user always goes to MainActivity; otherwise the saved failAuthLimit string chooses: empty starts
 * the SignInTimer countdown, a number n starts it with chance one in n and otherwise skips to the
 * main screen, and a value that fails leads to the failure popup. showFailPopup cancels any
 * running countdown before covering signInLayout with a full-screen popup whose retry button gets
 * SignInDismissListener.
 */
package com.alberen.ethiopiantv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import app.ui.SignInDismissListener;
import app.ui.SignInTimer;

public class SignInActivity extends AppCompatActivity {
    public FirebaseAuth firebaseAuth;
    public LinearLayout signInLayout;
    public CountDownTimer countDownTimer;
    public String failAuthValue;
    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_in_layout);

        progressDialog = new ProgressDialog(this);

        preferences = getSharedPreferences("selectedPrefs", MODE_PRIVATE);

        failAuthValue = preferences.getString("failAuthLimit", "");

        firebaseAuth = FirebaseAuth.getInstance();

        if(firebaseAuth.getCurrentUser() != null)
            goToMain();
        else {
            if(failAuthValue.equals(""))
                startCountdown();
            else {
                try {
                    int failCount = Integer.parseInt(failAuthValue);

                    Random rand = new Random();
                    // nextInt needs failCount above zero: for "4" the value is 1 to 4, so the
                    // countdown starts one time in four, while 0 or a negative number throws and
                    // the catch shows the failure popup.
                    int randonValue = (rand.nextInt(failCount) + 1);

                    if(randonValue == 1)
                        startCountdown();
                    else
                        goToMain();
                }
                catch (Exception e) {
                    showFailPopup();
                }
            }
        }
    }

    public final void startCountdown() {
        countDownTimer = new SignInTimer(this, 0).start();
    }

    public final void showFailPopup() {

        try {
            // A countdown that was started is cancelled.
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = null;

            signInLayout = findViewById(R.id.signInLayout);
            // The progress dialog is dismissed so it is not left showing behind the popup.
            progressDialog.dismiss();

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.fail_popup, null);

            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;

            PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            popupWindow.showAtLocation(signInLayout, Gravity.CENTER, 0, 0);
            popupWindow.setFocusable(false);

            Button backSignIn = popupView.findViewById(R.id.tryAgainAuth);

            backSignIn.setOnClickListener(new SignInDismissListener(this, popupWindow, 0));
        }
        catch (Exception e){}
    }

    public final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so Back from MainActivity does not return to it.
        finish();
    }
}
