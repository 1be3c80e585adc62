/*
 * Navigation arguments for the video player fragment: the media item to play and a transition
 * name. fromBundle rebuilds them from a bundle and rejects a missing or null value for either one.
 * PreparePlayerContinuation reads videoMedia to find the local file.
 */
package player;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import master.app.photo.vault.database.Media;

public final class VideoPlayerFragmentArgs implements NavArgs {

   public final Media videoMedia;
   public final String transitionName;

   public VideoPlayerFragmentArgs(Media videoMedia, String transitionName) {
      this.videoMedia = videoMedia;
      this.transitionName = transitionName;
   }

   /**
    * Checks videoMedia before transitionName, so a bundle lacking both reports videoMedia as
    * missing.
    */
   public static final VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Setting the class loader lets the bundle unmarshal the app's Media type stored under
      // videoMedia.
      bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("videoMedia")) {
         Media videoMedia;
         // Media must be Parcelable or Serializable to be stored in a bundle; otherwise the method
         // throws before reading.
         if (!Parcelable.class.isAssignableFrom(Media.class) && !Serializable.class.isAssignableFrom(Media.class)) {
            throw new UnsupportedOperationException(Media.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         } else {
            videoMedia = (Media) bundle.get("videoMedia");
            if (videoMedia == null)
               throw new IllegalArgumentException(
                       "Argument \"videoMedia\" is marked as non-null but was passed a null value.");
         }
         if (bundle.containsKey("transitionName")) {
            // An empty string passes; only a missing key or a null value is rejected.
            String transitionName = bundle.getString("transitionName");
            if (transitionName == null)
               throw new IllegalArgumentException(
                       "Argument \"transitionName\" is marked as non-null but was passed a null value.");
            else return new VideoPlayerFragmentArgs(videoMedia, transitionName);
         } else throw new IllegalArgumentException(
                 "Required argument \"transitionName\" is missing and does not have an android:defaultValue");
      } else throw new IllegalArgumentException(
              "Required argument \"videoMedia\" is missing and does not have an android:defaultValue");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      else if (!(o instanceof VideoPlayerFragmentArgs)) return false;
      else {
         VideoPlayerFragmentArgs other = (VideoPlayerFragmentArgs) o;
         // Two argument sets are equal when both the media and the transition name are equal;
         // Intrinsics.areEqual treats two nulls as equal.
         return !(!Intrinsics.areEqual(this.videoMedia, other.videoMedia)
                 || !Intrinsics.areEqual(this.transitionName, other.transitionName));
      }
   }

   @Override
   public int hashCode() {
      // Relies on both fields being non-null, which fromBundle guarantees. For example, field
      // hashes 1 and 2 give 1*31+2 = 33.
      return this.videoMedia.hashCode() * 31 + this.transitionName.hashCode();
   }

   @Override
   public String toString() {
      return "VideoPlayerFragmentArgs(videoMedia=" + this.videoMedia + ", transitionName=" + this.transitionName + ')';
   }
}
