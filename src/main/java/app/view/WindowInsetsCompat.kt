package app.view

/** The insets a view receives: androidx.core's WindowInsetsCompat. */
typealias WindowInsetsCompat = androidx.core.view.WindowInsetsCompat
