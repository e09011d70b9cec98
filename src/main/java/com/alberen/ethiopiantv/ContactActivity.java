/*
 * Sets up a screen of six contact entries and a back button, each given a ContactClickListener
 * with its own index, and loads a banner ad. The theme and the comma-separated contact list both
 * come from the private "selectedPrefs" preferences, and the theme is chosen before setContentView
 * so the layout is inflated with it.
 */
package com.alberen.ethiopiantv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import builders.RequestBuilder;

import adrequest.AdRequestData;

import app.ui.ContactClickListener;
import app.ui.CounterAction;

import androidx.appcompat.app.AppCompatActivity;

public class ContactActivity extends AppCompatActivity {
    /**
     * Filled from the "contact" preference split on commas, so "a,b" gives two entries; with
     * nothing saved the array holds one empty string, because "".split(",") returns [""].
     */
    public String[] contacts;
    public AdView adView;

    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        prefs = getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        try {
            // A missing key counts as night mode, so customTheme2 is used until the flag is saved
            // as false; any exception is ignored and the current theme stays.
            this.setTheme(prefs.getBoolean("isNightMode", true)? R.style.customTheme2: R.style.customTheme1);
        }catch (Exception e){

        }

        setContentView(R.layout.contact_layout);


        LinearLayout telegram = (LinearLayout)findViewById(R.id.telegram);
        LinearLayout facebook = (LinearLayout)findViewById(R.id.facebook);
        LinearLayout instagram = (LinearLayout)findViewById(R.id.instagram);
        LinearLayout youtube = (LinearLayout)findViewById(R.id.youtube);
        LinearLayout whatsup = (LinearLayout)findViewById(R.id.whatsup);
        LinearLayout tiktok = (LinearLayout)findViewById(R.id.tiktok);

        LinearLayout backButton = (LinearLayout)findViewById(R.id.backContact);
        // Each listener gets this activity and an index: 0 for the back button, then 1 to 6 for
        // the contact entries in the order set below.
        backButton.setOnClickListener(new ContactClickListener(this,0));

        contacts= prefs.getString("contact","").split(",");
        telegram.setOnClickListener(new ContactClickListener(this,1));
        facebook.setOnClickListener(new ContactClickListener(this,2));
        instagram.setOnClickListener(new ContactClickListener(this,3));
        youtube.setOnClickListener(new ContactClickListener(this,4));
        whatsup.setOnClickListener(new ContactClickListener(this,5));
        tiktok.setOnClickListener(new ContactClickListener(this,6));
        adView=(AdView)findViewById(R.id.contactBanner);
        RequestBuilder config=new RequestBuilder(12);
        AdRequestData adRequest1 = new AdRequestData(config);
        adView.a(adRequest1);
        // The banner's ad listener is a CounterAction holding this activity and index 0.
        adView.setAdListener(new CounterAction(this,0));
    }

}
