package display

import app.db.task.MediaAdManager

/** The holder that MediaAdManager's kind 12 keeps in third. */
class AdViewHolder

/** The attach listener of MediaAdManager's kind 12, made with its owner. */
class ViewAttachListener(val owner: MediaAdManager)
