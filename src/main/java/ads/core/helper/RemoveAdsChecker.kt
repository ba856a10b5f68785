/*
 * Returns true, meaning show ads, unless "BillingPrefs" holds remove_ads=true from BillingManager;
 * a missing flag means ads.
 */
package ads.core.helper

import android.content.Context
import android.content.SharedPreferences

class RemoveAdsChecker(private val mContext: Context) {
    private val sharedPreferences: SharedPreferences =
        mContext.getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE)
    fun shouldGiveAds(): Boolean {
        return !sharedPreferences.getBoolean("remove_ads", false)
    }

}
