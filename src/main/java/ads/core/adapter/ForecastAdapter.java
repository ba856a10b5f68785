/*
 * Fills a RecyclerView with forecast entries, adding a blank first row and an ad row at every
 * fifth adapter position, so each ad follows a group of four entries. getItemCount sizes the list
 * with these extra rows. getItemViewType picks an empty, ad or content type for a position, and
 * onCreateViewHolder inflates the matching layout and starts a native ad load for ad rows.
 * onBindViewHolder maps content positions back to list indexes and fills date, time, temperatures,
 * wind, description, icon and card color. getItemCount, getItemViewType and onBindViewHolder all
 * rely on the same layout rule, so changing it in one means changing it in all three.
 */
package ads.core.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.helper.NativeAdLoader;
import app.forecast.model.ForecastItem;

import java.util.ArrayList;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {

    /**
     * Held by reference, so entries the caller later adds to this list appear once the adapter is
     * notified.
     */
    private ArrayList<ForecastItem> modelList;
    /**
     * Used for Glide loads and, cast to Activity, for the ad loader, so it must be an Activity
     * context.
     */
    private Context mContext;


    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder, so the three
     * values must stay distinct.
     */
    private int EARTH_AD_TYPE = 0;
    private int EARTH_CONTENT_TYPE = 1;
    private int EARTH_EMPTY_TYPE = 2;


    public ForecastAdapter(ArrayList<ForecastItem> modelList, Context context) {
        this.modelList = modelList;

        this.mContext = context;
    }


    /**
     * One holder type serves all three layouts, and its fields are read only on content rows, the
     * only rows onBindViewHolder fills.
     */
    class ForecastViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTv, timeTv, tempTvC, tempTvK, windTv, windStatus;

        private ImageView weatherIv;

        CardView cvMain;

        View viewColor;

        ForecastViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.dateTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            tempTvC = itemView.findViewById(R.id.tempTvC);
            tempTvK = itemView.findViewById(R.id.tempTvK);
            windTv = itemView.findViewById(R.id.windTv);
            windStatus = itemView.findViewById(R.id.windStatus);
            weatherIv = itemView.findViewById(R.id.weatherIv);
            cvMain = itemView.findViewById(R.id.cvMain);
            viewColor = itemView.findViewById(R.id.viewColor);
        }
    }

    /**
     * Card color from the model index, cycling through four colors.
     */
    private void checkPositionAndGiveColors(ForecastViewHolder forecastViewHolder, int position) {

        // Eight cases repeat the same four colors, so index 5 reaches case 5 and gets the same
        // color as index 1. itemIndex is never negative, so every value lands on a case.
        switch (position % 8) {
            case 0:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#4CD7B0"));
                break;
            case 1:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#FD885D"));
                break;
            case 2:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#7646AA"));
                break;
            case 3:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#1F8BE3"));
                break;


            case 4:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#4CD7B0"));
                break;
            case 5:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#FD885D"));
                break;
            case 6:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#7646AA"));
                break;
            case 7:
                forecastViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#1F8BE3"));
                break;
        }

    }

    @Override
    public int getItemCount() {
        int size = modelList.size();


        // one empty header plus an ad slot for every four items
        int addSize = size / 4 + 1;

        // Worked value: 8 items give 8/4 + 1 = 3 extra rows and 11 in all, with the header at 0
        // and ads at 5 and 10, which matches getItemViewType.
        return size + Math.round(addSize);
    }


    @Override
    public int getItemViewType(int position) {

        // Position 0 is tested first because 0 % 5 is also 0 and would otherwise become an ad row.
        if (position == 0) {
            return EARTH_EMPTY_TYPE;
        } else if (position % 5 == 0) {
            return EARTH_AD_TYPE;
        }

        return EARTH_CONTENT_TYPE;
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns only the three codes tested below, so one branch always replaces
        // this null.
        View itemView = null;

        if (viewType == EARTH_EMPTY_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_empty, parent, false);

        } else if (viewType == EARTH_CONTENT_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_weather_item_new, parent, false);


        } else if (viewType == EARTH_AD_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fb_native_recyclerview, parent, false);

            // Runs once per created holder, not per bind, so a recycled ad holder keeps the ad it
            // already loaded. The casts need an Activity context and a LinearLayout root in the ad
            // layout, or a ClassCastException is thrown.
            NativeAdLoader.Companion.loadNativeMediationWithPriority((Activity) mContext, (LinearLayout) itemView);

        }


        return new ForecastViewHolder(itemView);
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(final ForecastViewHolder forecastViewHolder, int position) {
        // Same tests as getItemViewType: header and ad rows carry no forecast data and are left as
        // inflated.
        if (position == 0) {
            return;
        } else if (position % 5 == 0) {
            return;
        }

        // map the adapter position back to the model index, skipping header and ad slots
        int itemIndex = position - Math.round(position / 5 + 1);

        // Worked values: position 4 gives 4 - (0+1) = 3, and position 6 gives 6 - (1+1) = 4.
        // The division is integer, so the round call changes nothing.
        ForecastItem forecastItem = null;
        try {
            forecastItem = modelList.get(itemIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Date and time are the first two space-separated parts of the text, so the text must
        // contain a space or split[1] throws.
        String[] split = forecastItem.getDtTxt().split(" ");
        forecastViewHolder.dateTv.setText(split[0].trim());
        forecastViewHolder.timeTv.setText(split[1].trim());

        double tempKelvin = forecastItem.getMain().getTemp();
        // The raw value is Kelvin and goes into tempTvC, while the Celsius value goes into
        // tempTvK. Formatting uses the default locale, so the decimal separator follows the
        // device.
        forecastViewHolder.tempTvC.setText(String.format("%.2f", tempKelvin) + "° K");

        // Worked value: 300.00 K minus 273.15 gives 26.85 °C, shown as "26.85° C".
        double tempCelsius = tempKelvin - 273.15;
        forecastViewHolder.tempTvK.setText(String.format("%.2f", tempCelsius) + "° C");
        // Speed is printed as received, in the API's metres per second.
        forecastViewHolder.windTv.setText(forecastItem.getWind().getSpeed() + " m/s");
        // Only the first weather entry is used, for both the description and the icon, so the
        // weather list must not be empty.
        forecastViewHolder.windStatus.setText(String.valueOf(forecastItem.getWeather().get(0).getDescription()));

        String iconUrl = "https://openweathermap.org/img/w/" + forecastItem.getWeather().get(0).getIcon() + ".png";
        // Glide loads the icon asynchronously and replaces whatever image a recycled holder showed
        // before.
        Glide.with(mContext).load(iconUrl).into(forecastViewHolder.weatherIv);
        // Colored by model index, not adapter position, so header and ad rows do not shift the
        // color cycle.
        checkPositionAndGiveColors(forecastViewHolder, itemIndex);

    }
}
