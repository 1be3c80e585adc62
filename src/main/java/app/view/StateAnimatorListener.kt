package app.view

/** The animator listener that MediaAdManager's state animations share, made with its kind and owner. */
class StateAnimatorListener(val kind: Int, val owner: Any) : android.animation.AnimatorListenerAdapter()
