package inject;

/** The default qualifier. */
public @interface Unqualified {
}
