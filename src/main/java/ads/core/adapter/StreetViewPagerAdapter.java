/*
 * Supplies two fragments to a pager, both built for the same Place in the constructor and returned
 * again on every getItem call. Index 0 gives the street view fragment titled "360 View", index 1
 * gives the map fragment titled "3D View", and any other index falls back to the street view
 * fragment.
 */
package ads.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ads.core.model.Place;
import app.streetview.ui.SubMapFragment;
import app.streetview.ui.SubStreetViewFragment;

public class StreetViewPagerAdapter extends FragmentPagerAdapter
{
    private int numOfTabs;
    private String[] pageTitles = {"360 View", "3D View"};
    private SubMapFragment mapFragment;
    private SubStreetViewFragment streetViewFragment;


    public StreetViewPagerAdapter(FragmentManager fm, int numOfTabs, Place place)
    {
        super(fm);
        // getCount returns this value unchanged, but getPageTitle holds only two titles, so any
        // value above 2 makes it index past the array and throw.
        this.numOfTabs = numOfTabs;
        mapFragment = SubMapFragment.getInstance(place);
        streetViewFragment = SubStreetViewFragment.getInstance(place);
    }


    @Override public int getCount() {
        return numOfTabs;
    }

    @Override  public Fragment getItem(int i)
    {
        switch (i) {
            case 0:

                return streetViewFragment;

            case 1:

                return mapFragment;


            default:
                return streetViewFragment;
        }
    }

    @Override public CharSequence getPageTitle(int i) {
        return pageTitles[i];
    }
}
