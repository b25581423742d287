/*
 * Comparator for MediaDetail entries, shared through the static instance field so callers need not
 * create their own.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.WebActivity;

import app.media.detail.MediaDetail;

import java.util.Comparator;

// Orders by the numeric value of the "p" label, highest first; empty labels go last
public final class CastOrderComparator implements Comparator {

    public static final CastOrderComparator instance = new CastOrderComparator();

    public final int compare(Object first, Object second) {
        MediaDetail firstDetail = (MediaDetail) first;
        MediaDetail secondDetail = (MediaDetail) second;
        int ZERO_CODE = WebActivity.ZERO_CODE;
        // A first entry with an empty label always compares greater, even when the second label is
        // also empty.
        if (firstDetail.description.isEmpty()) {
            ZERO_CODE = 1;
            return ZERO_CODE;
        } else if (secondDetail.description.isEmpty()) {
            ZERO_CODE = -1;
            return ZERO_CODE;
        } else {
            // Replacing p with 0 multiplies each number by ten, which keeps the order: for first
            // 720p and second 1080p the result is 10800 - 7200 = 3600, so 1080p sorts ahead.
            ZERO_CODE = Integer.parseInt(secondDetail.description.replace("p", "0")) - Integer.parseInt(firstDetail.description.replace("p", "0"));
            return ZERO_CODE;
        }
    }
}
