package app.player

/** What a player binds along with its looper. */
interface ConnectionCallback
