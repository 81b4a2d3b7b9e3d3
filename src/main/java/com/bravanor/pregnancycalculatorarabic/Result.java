/*
 * Takes the year-month-day text passed from Calculator as the start date and shows derived
 * pregnancy dates and day counts. It adds 14 days for the ovulation date and 280 days for the due
 * date, then counts whole days between today and each of the start, ovulation and due dates. The
 * count since the start date picks which title and description to show, or hides the result tables
 * once it passes 280. It also starts the consent check for banner ads only, and the gdpr menu item
 * reopens the consent form.
 */
package com.bravanor.pregnancycalculatorarabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Result extends AppCompatActivity {
    /**
     * Start date text from the intent; empty when the intent has no extras.
     */
    String value;
    String dayDifference,dayDifference2,dayDifference3,dayDifference4;
    /**
     * Whole-day counts; each stays 0 if its parse fails, since the catch blocks only log.
     */
    long differenceDates,differenceDates2,differenceDates3,differenceDates4;
    long difference,difference2,difference3,difference4;
    AdView mAdView;
    View view;
    EuConsent euConsent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);




        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        // interstitial false, so this screen's EuConsent never creates an interstitial and only
        // the banner loads.
        euConsent.euConsentFunc(this, true, view, true, false);


        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            value = extras.getString("result_final");
        }else{
            value ="";
        }

        // Today is formatted and then reparsed below, so all differences are measured from local
        // midnight.
        String myDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ovulationDate, dueDate, fetalMaturity, startHeartBeat;

        Calendar cal = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so unpadded text like 2020-3-7 parses and an
            // overflowing day such as 2020-2-31 rolls into March; if parsing fails the calendar
            // keeps the current time.
            cal.setTime(sdf.parse(value));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // cal is moved in place, so each add counts from the previous result: from 2020-01-01 the
        // ovulation date is 2020-01-15 and the due date, 280 days in total, is 2020-10-07.
        cal.add(Calendar.DATE, 14);
        ovulationDate = sdf.format(cal.getTime());
        cal.add(Calendar.DATE, 266);
        dueDate = sdf.format(cal.getTime());
        cal.add(Calendar.DATE, 112);
        fetalMaturity = sdf.format(cal.getTime());
        cal.add(Calendar.DATE, 278);
        startHeartBeat = sdf.format(cal.getTime());


        TextView result_infos_1 = findViewById(R.id.result_infos_1);
        TextView result_infos_2 = findViewById(R.id.result_infos_2);
        TextView result_infos_3 = findViewById(R.id.result_infos_3);
        TextView result_infos_4 = findViewById(R.id.result_infos_4);
        TextView result_infos_5 = findViewById(R.id.result_infos_5);
        TextView result_title = findViewById(R.id.result_title);
        TextView result_desc = findViewById(R.id.result_desc);


        // DAYS DIFFERENCES BETWEEN CURRENT DATE AND INPUT DATE
        try
        {
            String oldDate = value;
            Date todaysDate = new SimpleDateFormat("yyyy-MM-dd").parse(myDate);
            Date firstDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);

            // Math.abs gives the same count whether the date lies before or after today.
            difference = Math.abs(todaysDate.getTime() - firstDate.getTime());
            // Rounded to whole days, so a daylight-saving shift in the span (n·24h±1h) still
            // gives n.
            differenceDates = Math.round(difference / (24.0 * 60 * 60 * 1000));


            dayDifference = Long.toString(differenceDates);
            Log.e("HERE", "HERE: " + dayDifference);
        }
        catch (Exception exception)
        {
            Log.e("DIDN'T WORK", "exception " + exception);
        }



        try
        {
            String oldDate = value;
            Date todaysDate = new SimpleDateFormat("yyyy-MM-dd").parse(myDate);
            Date firstDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);

            difference2 = Math.abs(todaysDate.getTime() - firstDate.getTime());
            // Same count as differenceDates, kept separately for result_infos_4.
            differenceDates2 = Math.round(difference2 / (24.0 * 60 * 60 * 1000));


            dayDifference2 = Long.toString(differenceDates2);
            Log.e("HERE", "HERE: " + dayDifference);
        }
        catch (Exception exception)
        {
            Log.e("DIDN'T WORK", "exception " + exception);
        }


        try
        {
            String oldDate = ovulationDate;
            Date todaysDate = new SimpleDateFormat("yyyy-MM-dd").parse(myDate);
            Date firstDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);

            difference3 = Math.abs(todaysDate.getTime() - firstDate.getTime());
            // Days between today and the ovulation date, without sign.
            differenceDates3 = Math.round(difference3 / (24.0 * 60 * 60 * 1000));


            dayDifference3 = Long.toString(differenceDates3);
            Log.e("HERE", "HERE: " + dayDifference);
        }
        catch (Exception exception)
        {
            Log.e("DIDN'T WORK", "exception " + exception);
        }


        try
        {
            String oldDate = dueDate;
            Date todaysDate = new SimpleDateFormat("yyyy-MM-dd").parse(myDate);
            Date firstDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);

            difference4 = Math.abs(todaysDate.getTime() - firstDate.getTime());
            // Days between today and the due date; with a start of 2020-01-01 and today 2020-03-25
            // this gives 196, while differenceDates is 84.
            differenceDates4 = Math.round(difference4 / (24.0 * 60 * 60 * 1000));


            dayDifference4 = Long.toString(differenceDates4);
            Log.e("HERE", "HERE: " + dayDifference4);
        }
        catch (Exception exception)
        {
            Log.e("DIDN'T WORK", "exception " + exception);
        }


        // The bounds split the count since the start date into non-overlapping ranges: 0 to 84, 85
        // to 189, 190 to 280, and above 280, so exactly one branch applies.
        if(differenceDates <= 84){
            result_title.setText(getText(R.string.result_title1));
            result_desc.setText(getText(R.string.result_desc1));
        }
        if(differenceDates <= 189 && differenceDates > 84){
            result_title.setText(getText(R.string.result_title2));
            result_desc.setText(getText(R.string.result_desc2));
        }
        if(differenceDates <= 280 && differenceDates > 189){
            result_title.setText(getText(R.string.result_title3));
            result_desc.setText(getText(R.string.result_desc3));
        }
        // Past 280 days a fixed Arabic message saying the birth should already have happened
        // replaces the title, and all result tables and the description are hidden.
        if(differenceDates > 280){
            TextView title_result = findViewById(R.id.title_result);
            title_result.setText("من المفروض أن الحامل في هذا التاريخ قد وضعت مند مدة");
            LinearLayout tableofresult1 = findViewById(R.id.tableofresult1);
            tableofresult1.setVisibility(View.GONE);
            LinearLayout tableofresult2 = findViewById(R.id.tableofresult2);
            tableofresult2.setVisibility(View.GONE);
            LinearLayout tableofresult3 = findViewById(R.id.tableofresult3);
            tableofresult3.setVisibility(View.GONE);
            LinearLayout tableofresult4 = findViewById(R.id.tableofresult4);
            tableofresult4.setVisibility(View.GONE);
            LinearLayout tableofresult5 = findViewById(R.id.tableofresult5);
            tableofresult5.setVisibility(View.GONE);
            LinearLayout tabledesc = findViewById(R.id.tabledesc);
            tabledesc.setVisibility(View.GONE);

        }



        // result_infos_3 to 5 show the day counts for the ovulation, start and due dates, in that
        // order.
        result_infos_1.setText(ovulationDate);
        result_infos_2.setText(dueDate);
        result_infos_3.setText(dayDifference3);
        result_infos_4.setText(dayDifference2);
        result_infos_5.setText(dayDifference4);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here, including the Home/Up button.
        int id = item.getItemId();

        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate finishes this activity, returning to the previous
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }

        if(id == R.id.gdpr)
        {
            // Reopens the consent form; interstitial stays false as in onCreate.
            euConsent.euConsentFunc(this, false,view, true, false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




}
