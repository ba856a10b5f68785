/*
 * Builds ripple colour state lists from a given colour list and checks background state sets.
 * createColorStateList asks getColorForStates for each state combination, and on API 21+ the alpha
 * of those colours is doubled. ensureDefaultColor turns null into a transparent list and, on API
 * 22–27, warns when the default colour is transparent. hasEnabledInteractiveState tells whether a
 * state set holds both enabled and an interactive state.
 */
package app.ui.colorstate;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

/**
 * 处理 Ripple 的实用类
 */
public class RippleColors {

    /**
     * Evaluated once when the class loads. It selects both the two-entry state list and the alpha
     * doubling.
     */
    public static final boolean isLollipop = Build.VERSION.SDK_INT >= 21;

    //region--------------- StateSets for color state list ---------------
    private static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    /**
     * Each array is a state spec matched as a whole by ColorStateList, so every listed state must
     * be present for a match.
     */
    private static final int[] stateHoveredFocused = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
    private static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    private static final int[] stateHovered = new int[]{android.R.attr.state_hovered};
    private static final int[] stateSelectedPressed = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    private static final int[] stateSelectedHoveredFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    private static final int[] stateSelectedFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
    private static final int[] stateSelectedHovered = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
    private static final int[] stateSelected = new int[]{android.R.attr.state_selected};
    private static final int[] stateEnabledPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    //endregion

    static final String logTag = RippleColors.class.getSimpleName();

    /**
     * A private constructor, since only the static helpers are used.
     */
    private RippleColors() {
    }

    /**
     * @param color 被作为颜色状态列表的颜色
     * @return 调整涟漪效果后的颜色状态列表
     */
    public static ColorStateList createColorStateList(ColorStateList color) {
        int[][] states;
        int[] enabledColors;

        // On API 21+ only two entries are built: selected, and everything else. Their colours come
        // from the pressed lookups with alpha doubled.
        if (isLollipop) {
            states = new int[][]{
                    stateSelected, StateSet.NOTHING
            };
            enabledColors = new int[]{
                    getColorForStates(color, stateSelectedPressed),
                    getColorForStates(color, statePressed)
            };
        } else {
            // ColorStateList returns the colour of the first spec that matches. The more specific
            // selected combinations must therefore come before plain stateSelected, and
            // StateSet.NOTHING must be last as the catch-all.
            states = new int[][]{
                    // Selected states.
                    stateSelectedPressed, stateSelectedHoveredFocused,
                    stateSelectedFocused, stateSelectedHovered,
                    stateSelected,

                    // Not selected states.
                    statePressed, stateHoveredFocused,
                    stateFocused, stateHovered,
                    StateSet.NOTHING
            };
            // The colours line up index for index with the states above. The plain selected and
            // not-selected entries are 0, which makes them fully transparent.
            enabledColors = new int[]{
                    // Selected states.
                    getColorForStates(color, stateSelectedPressed),
                    getColorForStates(color, stateSelectedHoveredFocused),
                    getColorForStates(color, stateSelectedFocused),
                    getColorForStates(color, stateSelectedHovered),
                    0, // selected

                    // Not selected states.
                    getColorForStates(color, statePressed),
                    getColorForStates(color, stateHoveredFocused),
                    getColorForStates(color, stateFocused),
                    getColorForStates(color, stateHovered),
                    0, // not selected
            };
        }

        return new ColorStateList(states, enabledColors);
    }


    @TargetApi(21)
    private static int doubleAlpha(int color) {
        // Doubles the alpha and caps it at 255. An alpha of 64 becomes 128, and 200 becomes 255.
        // The RGB part is unchanged.
        final int alpha = Math.min(Color.alpha(color) * 2, 255);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * @param colorStateList 当前的ColorStateList
     * @param states         为了寻找查询的状态序列
     * @return 指定状态最合适的颜色
     */
    private static int getColorForStates(ColorStateList colorStateList, int[] states) {
        // A null colour list yields 0 (transparent). A state set with no matching spec falls back
        // to the list's default colour.
        int color = colorStateList != null ? colorStateList.getColorForState(states, colorStateList.getDefaultColor()) : 0;
        if (isLollipop) {
            return doubleAlpha(color);
        }

        return color;
    }

    /**
     * 便于处理传入颜色缺失时的更改
     *
     * @param color 应该使用的颜色。
     * @return 非空的颜色状态列表，其中包含默认颜色
     */
    public static ColorStateList ensureDefaultColor(ColorStateList color) {
        if (color == null) {
            // Null becomes a single transparent colour, so callers always receive a non-null list.
            return ColorStateList.valueOf(0);
        }
        // The warning only applies on API 22 to 27. It fires when the default colour is fully
        // transparent while the enabled+pressed colour is not. The colour list is still returned
        // unchanged.
        if ((Build.VERSION.SDK_INT >= 22) && (Build.VERSION.SDK_INT <= 27)) {
            int colorAlpha = Color.alpha(color.getDefaultColor());
            int pressedAlpha = Color.alpha(color.getColorForState(stateEnabledPressed, 0));
            if ((colorAlpha == 0) && (pressedAlpha != 0)) {
                Log.w(logTag, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
        }

        return color;
    }

    /**
     * 判断状态集中是否同时包含 enabled 和交互状态（focused、pressed 或 hovered）
     *
     * @param states 背景中存在的状态
     * @return 是否同时存在 enabled 状态和交互状态
     */
    public static boolean hasEnabledInteractiveState(int[] states) {
        boolean hasEnabled = false;
        boolean hasInteractive = false;
        // Order within the array does not matter. {enabled, pressed} gives true, {pressed} alone
        // gives false, and an empty array gives false.
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else {
                if ((state == android.R.attr.state_focused) || (state == android.R.attr.state_pressed) || (state == android.R.attr.state_hovered)) {
                    hasInteractive = true;
                }
            }
        }
        return hasEnabled && hasInteractive;
    }
}
