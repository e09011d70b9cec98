/*
 * Shows the screen-mirroring page in the saved theme, gives its back and mirror buttons a
 * ScreenMirrorClickListener with the values 0 and 1, and loads a banner ad built from
 * RequestBuilder(12), with CounterAction as the ad listener.
 */
package com.alberen.ethiopiantv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import adrequest.AdRequestData;

import app.ui.CounterAction;
import app.ui.ScreenMirrorClickListener;

import builders.RequestBuilder;

public class ScreenMirrorActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        try {
            // A missing isNightMode key defaults to the night theme, as in the other screens, and
            // the theme is set before setContentView so the layout inflates with it.
            if (preferences.getBoolean("isNightMode", true))
                setTheme(R.style.customTheme2);
            else
                setTheme(R.style.customTheme1);
        }
        catch (Exception e) {}

        setContentView(R.layout.screen_mirror_layout);

        LinearLayout backView = findViewById(R.id.backButton);
        backView.setOnClickListener(new ScreenMirrorClickListener(this, 0));

        Button screenMirrorBtn = findViewById(R.id.screenMirrorButton);
        screenMirrorBtn.setOnClickListener(new ScreenMirrorClickListener(this, 1));

        adView = findViewById(R.id.contactBanner);

        RequestBuilder builder = new RequestBuilder(12);

        AdRequestData adRequest = new AdRequestData(builder);
        adView.a(adRequest);

        adView.setAdListener(new CounterAction(this, 2));

    }
}
