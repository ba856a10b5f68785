package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchedStreetViewActivityTest {

    @Test
    public void opensItsLayout() {
        SearchedStreetViewActivity screen = Robolectric.buildActivity(SearchedStreetViewActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
