/*
 * Provides two unrelated orderings, chosen by kind, that share an owner field whose type depends
 * on kind. With kind 0 the owner is a BucketAdapter, and the values are integer bucket keys
 * ordered by the lower-cased name of each bucket's first media item. Otherwise the owner is a
 * MaterialButtonToggleGroup and the values are its buttons. These are ordered unchecked before
 * checked, then unpressed before pressed, then by child index.
 */
package app.picker;


import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import master.app.photo.vault.modules.media.picker.LocalMediaData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 orders bucket keys of a {@link BucketAdapter} by lower-cased bucket name;
 * any other kind orders the buttons of a toggle group by checked state, pressed state, then position.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    /**
     * A BucketAdapter for kind 0 and a MaterialButtonToggleGroup otherwise; a wrong type fails
     * with ClassCastException only when compare runs.
     */
    public final Object owner;

    public SortComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        Object source = this.owner;
        switch (this.kind) {
            case 0:
                int intValue = ((Number) left).intValue();
                HashMap hashMap = ((BucketAdapter) source).buckets;
                Object leftBucket = hashMap.get(Integer.valueOf(intValue));
                // Every compared key must be present in buckets with a non-empty list.
                Intrinsics.checkNotNull(leftBucket);
                LocalMediaData localMediaData = (LocalMediaData) ((ArrayList) leftBucket).get(0);
                String bucketName = localMediaData.getBucketName();
                // A null bucket name sorts as the empty string, ahead of any named bucket.
                // Lower-casing with Locale.ROOT keeps the order independent of the device
                // language, so "Camera" and "camera" compare equal.
                String str = "";
                if (bucketName != null) {
                    String lowerCase = bucketName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    bucketName = lowerCase;
                } else {
                    bucketName = "";
                }
                int rightValue = ((Number) right).intValue();
                Object rightBucket = hashMap.get(Integer.valueOf(rightValue));
                Intrinsics.checkNotNull(rightBucket);
                String rightBucketName = ((LocalMediaData) ((ArrayList) rightBucket).get(0)).getBucketName();
                if (rightBucketName != null) {
                    String rightLowerCase = rightBucketName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(rightLowerCase, "toLowerCase(...)");
                    str = rightLowerCase;
                }
                return bucketName.compareTo(str);
            default:
                MaterialButton leftButton = (MaterialButton) left;
                MaterialButton rightButton = (MaterialButton) right;
                // Boolean ordering puts false before true, so unchecked buttons sort first.
                Boolean valueOf = Boolean.valueOf(leftButton.isChecked());
                int compareTo = valueOf.compareTo(Boolean.valueOf(rightButton.isChecked()));
                if (compareTo == 0 && (compareTo = Boolean.valueOf(leftButton.isPressed()).compareTo(Boolean.valueOf(rightButton.isPressed()))) == 0) {
                    // Ties on both states fall back to position in the group, so two distinct
                    // children never compare equal.
                    ViewGroup toggleGroup = (MaterialButtonToggleGroup) source;
                    return Integer.valueOf(toggleGroup.indexOfChild(leftButton)).compareTo(Integer.valueOf(toggleGroup.indexOfChild(rightButton)));
                }
                return compareTo;
        }
    }
}
