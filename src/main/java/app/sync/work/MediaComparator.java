/*
 * Compares two items in one of two modes chosen by kind, and context holds the data that mode
 * needs. For kind 0 it is a HashMap from folder id to Integer priority, and for any other kind it
 * is a ScoreFunction.
 */
package app.sync.work;

import sync.CloudSyncCollector;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.database.Media;
import scoring.ScoreFunction;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Kind 0 orders Media with videos last, then folder priority, then creation time. Any other kind
 * orders by descending score from context.
 */
public final class MediaComparator implements Comparator {
    public final int kind;
    /**
     * The cast applied to context depends on kind, so a context of the wrong type fails with
     * ClassCastException on the first compare.
     */
    public final Object context;

    public MediaComparator(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final int compare(Object media1, Object media2) {
        switch (this.kind) {
            case 0:
                Media m1 = (Media) media1;
                Media m2 = (Media) media2;
                // A null item fails here, before isVideo is called on it.
                Intrinsics.checkNotNull(m1);
                boolean isVideo1 = CloudSyncCollector.isVideo(m1);
                Intrinsics.checkNotNull(m2);
                // Photos sort before videos.
                if (isVideo1 != CloudSyncCollector.isVideo(m2)) {
                    return CloudSyncCollector.isVideo(m1) ? 1 : -1;
                }
                String m1FolderID = m1.getFolderId();
                HashMap orderMap = (HashMap) this.context;
                Integer m1FolderPriority = (Integer) orderMap.get(m1FolderID);
                if (m1FolderPriority == null) {
                    // A folder with no entry gets -1, so it sorts before any mapped folder with
                    // priority 0 or above; with {A: 2}, an item in A against an unmapped one gives
                    // 2 - (-1) = 3, so the A item goes after.
                    m1FolderPriority = -1;
                }
                int p1 = m1FolderPriority;
                Integer m2FolderPriority = (Integer) orderMap.get(m2.getFolderId());
                if (m2FolderPriority == null) {
                    m2FolderPriority = -1;
                }
                int p2 = m2FolderPriority;
                if (p1 != p2) {
                    return p1 - p2;
                }
                // Within the same type and priority, the earlier creation timestamp comes first,
                // and equal timestamps compare as 0.
                if (m1.getMediaCreatedTimestamp() > m2.getMediaCreatedTimestamp()) {
                    return 1;
                } else if (m1.getMediaCreatedTimestamp() == m2.getMediaCreatedTimestamp()) {
                    return 0;
                } else {
                    return -1;
                }
            default:
                // The operands are swapped to give descending order; scores 5 and 8 give 8 - 5 =
                // 3, so media1 sorts after media2.
                return ((ScoreFunction) context).score(media2) - ((ScoreFunction) context).score(media1);
        }
    }
}
