/*
 * Shows a five-day weather forecast for a place typed into the search box or passed as coordinates
 * by the launching intent. A typed name is geocoded in getOriginDetails, and both routes end in
 * getResultsForForecast, which sets the header to a city name and fetches the forecast
 * asynchronously through Retrofit. The response callback splits the items into today and the next
 * four calendar days with getPredictionsForSingleDay and binds each day to its own horizontal
 * list. A banner ad is set up at creation, and three native ads are loaded after the first
 * successful forecast only.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames;
import com.dalrodor.streetviewmap.gpstracking.utils.CenterZoomLayoutManager;
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils;
import com.dalrodor.streetviewmap.gpstracking.utils.RetrofitClient;

import ads.core.adapter.ForecastAdapter;
import ads.core.helper.AdActionHelper;
import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.helper.NativeAdLoader;
import ads.core.helper.RemoveAdsChecker;
import ads.core.listener.WeatherService;
import app.forecast.model.Forecast;
import app.forecast.model.ForecastItem;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherSubActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    /**
     * Sent as the last argument of every forecast request built in getResultsForForecast.
     */
    public static final String OPEN_WEATHER_API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";

    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    TextView day1Tv, day2Tv, day3Tv, day4Tv, day5Tv;
    private TextView searchText, tvHeader1;
    private ProgressBar progressBar;
    /**
     * Zero means no location; set from the intent in initViews and replaced after each successful
     * geocode.
     */
    double originLat = 0, originLng = 0;
    private View adsLayoutMedium1, adsLayoutMedium2, adsLayoutMedium3, adsLayoutSmall;
    /**
     * Cleared after the first successful response so the three native ads are loaded once, not on
     * every later search.
     */
    private boolean shouldInitializeAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_sub);
        initViews();

        // Must follow initViews, which assigns adsLayoutSmall; called first, initAdsSmall would
        // dereference a null field.
        initAdsSmall();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.searchText) {
            // Because && binds tighter than ||, Enter counts only as a key-down event, while the
            // search and done IME actions count on their own.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                try {

                    InputMethodManager keyBoard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    keyBoard.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

                    getOriginDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }
        // The action is reported as handled for every view and action id, so no other handling of
        // the editor action follows.
        return true;
    }

    /**
     * Any exception from geocoding is printed and treated like no match, leaving the stored origin
     * unchanged and showing a "Cannot find location" toast.
     */
    private void getOriginDetails() {
        LatLng latLng = null;
        try {
            latLng = GeoUtils.getLocationFromAddress(this, searchText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (latLng != null) {
            originLat = latLng.latitude;
            originLng = latLng.longitude;

            getResultsForForecast(originLat, originLng);
            // The toast appears as soon as the request is queued, before any forecast has arrived.
            Toast.makeText(this, "Showing forecast for: " + searchText.getText(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Cannot find location!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps, in input order, the items whose dtTxt falls on the given day of month and zero-based
     * Calendar month; the year is not compared. A text that fails to parse throws ParseException
     * out of the whole call, discarding matches found so far. For example, asking for date 5 and
     * month 2 keeps items dated the 5th of March.
     */
    private ArrayList<ForecastItem> getPredictionsForSingleDay(ArrayList<ForecastItem> listForecastItem,
                                                               int date, int month) throws ParseException {
        ArrayList<ForecastItem> selectedList = new ArrayList<>();
        // A single pass over the input; an empty input list gives an empty result.
        for (int i = 0; i < listForecastItem.size(); i++) {
            Calendar itemDate;
            itemDate = Calendar.getInstance();
            String dateTxt = listForecastItem.get(i).getDtTxt();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            Date itemTime = formatter.parse(dateTxt);

            itemDate.setTime(itemTime);

            if (itemDate.get(Calendar.DAY_OF_MONTH) == date && itemDate.get(Calendar.MONTH) == month) {
                selectedList.add(listForecastItem.get(i));
            }
        }
        return selectedList;
    }

    private void getResultsForForecast(double originLat, double originLng) {
        // The header is filled from reverse geocoding before the request is sent, so it changes
        // even if the forecast then fails.
        String cityName = GeoUtils.getCityNameFromLocation(this, originLat, originLng);
        tvHeader1.setText(cityName);

        retrofit2.Call<Forecast> forecastCall = RetrofitClient.getInstance(this)
                .create(WeatherService.class)
                .getWeatherForecast(String.valueOf(originLat),
                        String.valueOf(originLng),
                        OPEN_WEATHER_API_KEY);
        forecastCall.enqueue(new Callback<Forecast>() {
            @Override
            public void onResponse(retrofit2.Call<Forecast> forecastCall, Response<Forecast> response) {
                // Hidden in whichever callback runs, so the spinner is cleared on success, HTTP
                // error and failure alike.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    Forecast forecastResponse = response.body();
                    // The cast requires getList to return an ArrayList; otherwise a
                    // ClassCastException is thrown inside the callback.
                    ArrayList<ForecastItem> listForecastItem = (ArrayList<ForecastItem>) forecastResponse.getList();
                    ArrayList<ForecastItem> day1 = new ArrayList<>(),
                            day2 = new ArrayList<>(),
                            day3 = new ArrayList<>(),
                            day4 = new ArrayList<>(),
                            day5 = new ArrayList<>();

                    Calendar calendar = Calendar.getInstance();
                    int day1Date = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    // Days past the month's last day wrap into the next month: with day1Date 30 in
                    // a 31-day month index 11, day2 is 31 of month 11, day3 becomes 32 % 31 = 1 of
                    // month (11 + 1) % 12 = 0, and day5 is 34 % 31 = 3 of month 0.
                    int MAX_DATE = calendar.getActualMaximum(Calendar.DATE);
                    int day2Date = day1Date + 1;
                    int month2 = month;
                    if (day2Date > MAX_DATE) {
                        month2 = (month + 1) % 12;
                        day2Date = day2Date % MAX_DATE;
                    }
                    int day3Date = day1Date + 2;
                    int month3 = month;
                    if (day3Date > MAX_DATE) {
                        month3 = (month + 1) % 12;
                        day3Date = day3Date % MAX_DATE;
                    }
                    int day4Date = day1Date + 3;
                    int month4 = month;
                    if (day4Date > MAX_DATE) {
                        month4 = (month + 1) % 12;
                        day4Date = day4Date % MAX_DATE;
                    }
                    int day5Date = day1Date + 4;
                    int month5 = month;
                    if (day5Date > MAX_DATE) {
                        month5 = (month + 1) % 12;
                        day5Date = day5Date % MAX_DATE;
                    }

                    // If a parse fails partway, days filled before it keep their items and the
                    // rest stay as the empty lists created above, so each adapter still gets a
                    // non-null list.
                    try {
                        day1 = getPredictionsForSingleDay(listForecastItem, day1Date, month);
                        day2 = getPredictionsForSingleDay(listForecastItem, day2Date, month2);
                        day3 = getPredictionsForSingleDay(listForecastItem, day3Date, month3);
                        day4 = getPredictionsForSingleDay(listForecastItem, day4Date, month4);
                        day5 = getPredictionsForSingleDay(listForecastItem, day5Date, month5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ForecastAdapter adapter1 = new ForecastAdapter(day1, WeatherSubActivity.this);
                    ForecastAdapter adapter2 = new ForecastAdapter(day2, WeatherSubActivity.this);
                    ForecastAdapter adapter3 = new ForecastAdapter(day3, WeatherSubActivity.this);
                    ForecastAdapter adapter4 = new ForecastAdapter(day4, WeatherSubActivity.this);
                    ForecastAdapter adapter5 = new ForecastAdapter(day5, WeatherSubActivity.this);

                    // Labels are made visible only here, after a successful response.
                    day1Tv.setVisibility(View.VISIBLE);
                    day2Tv.setVisibility(View.VISIBLE);
                    day3Tv.setVisibility(View.VISIBLE);
                    day4Tv.setVisibility(View.VISIBLE);
                    day5Tv.setVisibility(View.VISIBLE);

                    // Each later search replaces all five adapters, so old items are not mixed
                    // with new ones.
                    recyclerView1.setAdapter(adapter1);
                    recyclerView2.setAdapter(adapter2);
                    recyclerView3.setAdapter(adapter3);
                    recyclerView4.setAdapter(adapter4);
                    recyclerView5.setAdapter(adapter5);

                    if (shouldInitializeAds) {
                        adsLayoutMedium1.setVisibility(View.VISIBLE);
                        adsLayoutMedium2.setVisibility(View.VISIBLE);
                        adsLayoutMedium3.setVisibility(View.VISIBLE);

                        initAdsMeidum1();
                        initAdsMeidum2();
                        initAdsMeidum3();

                        shouldInitializeAds = false;
                    }

                } else {
                    // A non-successful HTTP reply is only logged; the lists keep whatever they
                    // showed before.
                    Log.d("NEWLOGGE:", "" + response.message());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Forecast> forecastCall, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(WeatherSubActivity.this, "Cannot get weather forecast!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each medium ad layout holds its own native_ad_container, and this loads a native ad into the
     * first one; the two methods below do the same for the second and third layouts.
     */
    private void initAdsMeidum1() {
        LinearLayout adContainer = adsLayoutMedium1.findViewById(R.id.native_ad_container);
        NativeAdLoader.Companion.loadNativeMediationWithPriority(
                this,
                adContainer
        );
    }

    private void initAdsMeidum2() {
        LinearLayout adContainer = adsLayoutMedium2.findViewById(R.id.native_ad_container);
        NativeAdLoader.Companion.loadNativeMediationWithPriority(
                this,
                adContainer
        );
    }

    private void initAdsMeidum3() {
        LinearLayout adContainer = adsLayoutMedium3.findViewById(R.id.native_ad_container);
        NativeAdLoader.Companion.loadNativeMediationWithPriority(
                this,
                adContainer
        );
    }

    /**
     * The banner view is always attached to the small ad layout, but a request is made only when
     * RemoveAdsChecker allows ads.
     */
    private void initAdsSmall() {
        RemoveAdsChecker removeAdsChecker = new RemoveAdsChecker(this);

        AdView adView = new AdView(this);
        LinearLayout adsLayout = adsLayoutSmall.findViewById(R.id.adView);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(AdManager.banner_admob_inApp);
        adsLayout.addView(adView);

        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, adsLayout);
        }
    }

    private void initViews() {

        ((LottieAnimationView) findViewById(R.id.day1Anim)).loop(true);

        // Routed through the overridden onBackPressed so the ad helper handles the back arrow the
        // same as the system back button.
        findViewById(R.id.ivBackArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box; the current forecast and stored origin remain.
                searchText.setText("");
            }
        });

        tvHeader1 = findViewById(R.id.tvHeader1);

        adsLayoutSmall = findViewById(R.id.adsLayoutSmall);
        adsLayoutMedium1 = findViewById(R.id.adsLayoutMedium1);
        adsLayoutMedium2 = findViewById(R.id.adsLayoutMedium2);
        adsLayoutMedium3 = findViewById(R.id.adsLayoutMedium3);

        progressBar = findViewById(R.id.progressBar);
        // Tints the indeterminate spinner with colorPrimaryDark using MULTIPLY blending.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(
                R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        searchText = findViewById(R.id.searchText);
        searchText.setOnEditorActionListener(this);

        day1Tv = findViewById(R.id.day1Tv);
        day2Tv = findViewById(R.id.day2Tv);
        day3Tv = findViewById(R.id.day3Tv);
        day4Tv = findViewById(R.id.day4Tv);
        day5Tv = findViewById(R.id.day5Tv);

        Calendar calendar = Calendar.getInstance();
        // Each set raises DAY_OF_WEEK by one from the value just read, so the four labels after
        // "today" name the following weekdays in order.
        day1Tv.setText(getString(R.string.today));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        day2Tv.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        day3Tv.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        day4Tv.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        day5Tv.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

        // Adding layout managers to rvs
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView3 = findViewById(R.id.recyclerView3);
        recyclerView4 = findViewById(R.id.recyclerView4);
        recyclerView5 = findViewById(R.id.recyclerView5);


        // A RecyclerView refuses a layout manager already attached to another one, so each list
        // gets its own instance.
        CenterZoomLayoutManager layoutManager1 = new CenterZoomLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        CenterZoomLayoutManager layoutManager2 = new CenterZoomLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        CenterZoomLayoutManager layoutManager3 = new CenterZoomLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        CenterZoomLayoutManager layoutManager4 = new CenterZoomLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        CenterZoomLayoutManager layoutManager5 = new CenterZoomLayoutManager(this,
                RecyclerView.HORIZONTAL, false);

        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView3.setLayoutManager(layoutManager3);
        recyclerView4.setLayoutManager(layoutManager4);
        recyclerView5.setLayoutManager(layoutManager5);

        // Origin coordinates passed in the intent
        Intent intent = getIntent();
        originLat = intent.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", 0);
        originLng = intent.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", 0);

        // Extras default to 0, so a missing coordinate, or a real zero on either axis, skips the
        // first fetch and waits for a search.
        if (originLat != 0 && originLng != 0) {
            getResultsForForecast(originLat, originLng);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation, from the key or the arrow, is handed to AdActionHelper with the
        // interstitial ad and this screen's two analytics event names; what happens next,
        // including leaving the screen, is decided by that helper.
        AdActionHelper.adOnBackPressSimple(
                this,
                InterstitialAdLoader.adMobInterstitialAd,
                AnalyticsEventNames.Companion.getWEATHER_ACTIVITY_CLICK_BACKPRESSED(),
                AnalyticsEventNames.Companion.getWEATHER_ACTIVITY_IMPRESSION_BACKPRESSED()
        );
    }

    @Override
    protected void onDestroy() {
        Log.d("Executed-Loading", "Weather Activity: Destroyed");
        super.onDestroy();
    }
}
