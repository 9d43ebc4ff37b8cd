/*
 * Lays a watermark text over an activity's screen when the SDK has watermarks enabled. If a
 * WatermarkView with the known id already exists in the activity, only its text changes. Otherwise
 * one is inflated from a layout and added on top of the activity's content view.
 */
package address.verification.utils;

import address.verification.view.WatermarkView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.company.photographer.R;

public class WatermarkUtil {
    public static void coverActivity(Activity activity, String watermarkText) {
        if(!LbsSdk.watermarkEnabled()) {
            return;
        }
        WatermarkView watermark = (WatermarkView) activity.findViewById(R.id.watermarkViewLbsAddressPhoto);
        if (watermark != null) {
            watermark.setText(watermarkText);
        } else {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            // Inflated without attaching and then added explicitly; being added last, it draws
            // above the existing content.
            WatermarkView watermarkView = (WatermarkView) LayoutInflater.from(activity).inflate(R.layout.layout_lbs_address_photo_watermark, content, false);
            content.addView(watermarkView);
            watermarkView.setText(watermarkText);
        }
    }
}
