/*
 * Scales each visible child of a RecyclerView by how far its centre lies from the list's centre
 * along the scroll axis. The scale is recomputed after every layout pass and after every scroll
 * along the layout's orientation, so children keep the right size as they move.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that shows the item nearest the centre at full size and shrinks the others
 * with their distance from the centre, down to 1 - SHRINK_AMOUNT at SHRINK_DISTANCE times half
 * the list's length away.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * At most 15% smaller: children at or beyond the shrink distance get scale 0.85.
     */
    private static final float SHRINK_AMOUNT = 0.15f;
    private static final float SHRINK_DISTANCE = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rescales after layout, so children placed by a layout pass are scaled too.
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Scrolls across the orientation leave the scale untouched.
        if (getOrientation() == HORIZONTAL) {
            scaleChildren();
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (getOrientation() == VERTICAL) {
            scaleChildren();
        }
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2.0f;
        float shrinkDistance = SHRINK_DISTANCE * middle;
        // Nothing to scale against before the list has a size.
        if (shrinkDistance == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
            float distance = Math.min(shrinkDistance, Math.abs(middle - childMiddle));
            // Example: a width of 1000 gives middle 500 and shrinkDistance 450. A child centred at
            // 275 is 225 away and gets 1 - 0.15 * 225 / 450 = 0.925. A child centred at 20 has its
            // distance capped at 450 and gets 0.85.
            float scale = 1.0f - SHRINK_AMOUNT * distance / shrinkDistance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
