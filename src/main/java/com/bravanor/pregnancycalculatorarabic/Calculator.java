/*
 * Reads a date typed as separate day, month and year fields, checks it, and opens Result with the
 * date joined as year-month-day text. On creation it starts the consent check that loads the
 * banner and an interstitial, and after a valid submit it shows the interstitial if one is ready.
 * The gdpr menu item reruns that check with firsttime false, so the consent form opens once the
 * status update succeeds for a request in the EEA or an unknown location.
 */
package com.bravanor.pregnancycalculatorarabic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Calculator extends AppCompatActivity {

    AdView mAdView;

    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        // firsttime true lets a stored personalized or non-personalized choice load ads without
        // showing the form; both banner and interstitial are requested.
        euConsent.euConsentFunc(this, true, view, true, true);


        Button play = findViewById(R.id.play);
        final EditText editView_days = findViewById(R.id.editView_days);
        final EditText editView_months = findViewById(R.id.editView_months);
        final EditText editView_years = findViewById(R.id.editView_years);
        final TextView errormessage = findViewById(R.id.errormessage);



        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                int days;
                int months;
                int years;
                try {
                    days =  Integer.valueOf(editView_days.getText().toString());
                    months =  Integer.valueOf(editView_months.getText().toString());
                    years =  Integer.valueOf(editView_years.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input
                    errormessage.setVisibility(View.VISIBLE);
                    return;
                }

                // Accepts day 1 to 31, month 1 to 12 and a year after 2014; the day is not checked
                // against the month, so day 31 with month 2 passes here.
                if(days < 32 && months < 13 && years > 2014 && days != 0 && months != 0 && years != 0){

                    Intent resultIntent = new Intent(getApplicationContext(), Result.class);
                    // Joins the raw field text, not the parsed numbers, so 2020, 3 and 7 give
                    // "2020-3-7", which Result parses with its yyyy-MM-dd pattern.
                    resultIntent.putExtra("result_final", editView_years.getText()+"-"+editView_months.getText()+"-"+editView_days.getText());
                    startActivity(resultIntent);
                    // The interstitial exists only after the asynchronous consent update has
                    // loaded ads, so this may do nothing.
                    euConsent.showInterstitialIfLoaded();

                }else{
                    errormessage.setVisibility(View.VISIBLE);
                }

            }
        });





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if(id == R.id.gdpr)
        {
            // firsttime false makes euConsentFunc show the consent form even when a choice is
            // already stored.
            euConsent.euConsentFunc(this, false, view, true, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
