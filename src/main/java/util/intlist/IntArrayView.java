package util.intlist;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list view of {@code data[startIndex..endIndex)} whose elements are {@link Integer}s.
 */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {

  /** The index of the first included value in the base array. */
  public final int startIndex;

  /** The index of the first value <em>after</em> the last included value. */
  public final int endIndex;

  /** Underlying values. */
  public final int[] data;

  /**
   * Construct an {@code IntArrayView} that references {@code array[startIndex..endIndex)}.
   *
   * @param startIndex the index of the first included value in the base array
   * @param endIndex the index of the first value after the last included value
   */
  public IntArrayView(final int startIndex, final int endIndex, final int[] array) {
    // The array is kept, not copied, so writes through set show up in the array and in every view
    // over it.
    this.data = array;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  @Override
  public final int size() {
    // Example: startIndex 2 and endIndex 5 give size 3, covering data[2], data[3] and data[4].
    return endIndex - startIndex;
  }

  // Instances are assumed to hold at least one element; subList returns an empty list instead.
  @Override
  public final boolean isEmpty() {
    return false;
  }

  @Override
  public final List subList(final int first, final int last) {
    Preconditions.checkPositionIndexes(first, last, size());

    if (first == last) {
      return Collections.emptyList();
    } else {
      // first and last are relative to this view, so both shift by startIndex. Example: a view
      // starting at 2 with subList(1, 3) covers data[3..5).
      return new IntArrayView(first + startIndex, last + startIndex, data);
    }
  }

  /**
   * Returns the element at the given position of this view.
   *
   * @param i the index of the element.
   * @return the element at that index.
   */
  @Override
  public final Object get(final int i) {
    Preconditions.checkElementIndex(i, size());
    return data[startIndex + i];
  }

  /**
   * Replaces the element at the given position of this view.
   *
   * @param i the index of the element.
   * @param value the new value.
   * @return the previous value.
   */
  @Override
  public final Object set(int i, Object value) {
    // A non-Integer value throws ClassCastException before the index is checked. A null value
    // passes the cast and throws when unboxed.
    final Integer val = (Integer) value;
    Preconditions.checkElementIndex(i, size());
    i += startIndex;
    final int[] array = data;
    final int old = array[i];
    array[i] = val;
    return old;
  }

  @Override
  public final boolean contains(final Object val) {
    return val instanceof Integer && indexOf(val) != -1;
  }

  @Override
  public final int indexOf(final Object val) {
    if (val instanceof Integer) {
      final int v = (Integer) val;
      for (int ix = startIndex; ix < endIndex; ix++) {
        if (data[ix] == v) {
          // Returns a position within the view, not an index into the array.
          return ix - startIndex;
        }
      }
    }

    return -1;
  }

  @Override
  public final int lastIndexOf(Object val) {
    if (val instanceof Integer) {
      final int v = (Integer) val;
      for (int ix = endIndex - 1; ix >= startIndex; --ix) {
        if (data[ix] == v) {
          return ix - startIndex;
        }
      }
    }

    return -1;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof IntArrayView) {
      final IntArrayView that = (IntArrayView) other;

      final int size = size();

      if (that.size() != size) {
        return false;
      }

      for (int ix = 0; ix < size; ++ix) {
        // Views may use different arrays and offsets, so elements are compared by value at
        // matching positions.
        if (data[startIndex + ix] != that.data[that.startIndex + ix]) {
          return false;
        }
      }

      return true;
    } else {
      // Any other list is compared element by element by AbstractList.
      return super.equals(other);
    }
  }

  @Override
  public final int hashCode() {
    int result = 1;

    for (int ix = startIndex; ix < endIndex; ++ix) {
      // Matches the List.hashCode formula over Integer elements, so an equal list of another type
      // hashes the same.
      result = 31 * result + data[ix];
    }

    return result;
  }

  @Override
  public final String toString() {
    // Initial capacity allows about five characters per element.
    final StringBuilder sb = new StringBuilder(size() * 5);

    sb.append('[').append(data[startIndex]);

    for (int ix = startIndex + 1; ix < endIndex; ++ix) {
      sb.append(", ").append(data[ix]);
    }

    return sb.append(']').toString();
  }
}
