package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleDownloadActivityTest {

    @Test
    public void opensItsLayout() {
        SampleDownloadActivity screen = Robolectric.buildActivity(SampleDownloadActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
