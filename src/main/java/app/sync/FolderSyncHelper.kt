package app.sync

/**
 * kind 21 is the ad request builder that an AdRequest is made from (it sets nothing); kind 16 syncs
 * the folders with the server.
 */
class FolderSyncHelper(val kind: Int) {
    var flag: Boolean = false

    constructor(kind: Int, flag: Boolean) : this(kind) {
        this.flag = flag
    }

    // TODO(cloud issue): the folder sync and its steps (app/sync/work) are the cloud issue's.
    suspend fun syncFolders(): Unit = TODO("cloud issue: folder sync")
}
