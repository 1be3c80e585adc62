package app.view;

/** Marker for objects that stand for a view: DecimalNumber's view kind casts it to View. */
public interface ResourceProvider {
}
