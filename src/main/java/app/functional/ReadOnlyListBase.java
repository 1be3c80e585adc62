/*
 * Abstract Collection base with the Kotlin mapped-collection marker, with every Collection method
 * left to subclasses.
 */
package app.functional;

import java.util.Collection;

public abstract class ReadOnlyListBase implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
