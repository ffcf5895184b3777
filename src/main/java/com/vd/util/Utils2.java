package com.vd.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.vd.hindi_idioms_dictionary.R;

public class Utils2 {
    /**
     * Updates the count badge held in the icon's ic_badge layer.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);

        // An existing BadgeDrawable is reused. Any other drawable in that layer is replaced by a
        // new badge.
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);


        // Replace the badge layer with the updated badge
        icon.mutate();
        // mutate() runs first so that changing the layer does not alter other users sharing this
        // drawable's state.
        icon.setDrawableByLayerId(R.id.ic_badge, badge);


    }
}
