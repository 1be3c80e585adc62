/*
 * Implementations receive untyped items and must cast them themselves.
 */
package scoring;

/** A score for an item; MediaComparator's second kind orders by it, highest first. */
public interface ScoreFunction {
    int score(Object item);
}
