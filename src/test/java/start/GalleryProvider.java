package start;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's gallery (MediaStore, authority "media") for tests and the start command, made of the
 * image and video files of a folder: each sub-folder is a bucket (the files right in the folder
 * form one named after it), ids follow the files' order, date_added their modification time.
 * Images report their pixel size; each opening of a video gives the frame grabber a new frame. A row's
 * file opens for reading; deleting a row deletes its file; createDeleteRequest answers with a
 * PendingIntent and the files go when {@link #approveDeletes} plays the user's yes. An insert (an export)
 * adds a file that opens for writing.
 */
public final class GalleryProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_display_name", "bucket_display_name", "bucket_id", "width", "height",
            "mime_type", "duration", "_size", "_data", "date_added", "date_modified", "orientation"};

    private final List<File> files = new ArrayList<>();
    private File dir;
    private final Map<FileDescriptor, String> openFiles = new IdentityHashMap<>();
    /** The items createDeleteRequest was asked about, until approved. */
    public final List<Uri> pendingDeletes = new ArrayList<>();

    /** Serves the files under dir as the gallery of the running test or app. */
    public static GalleryProvider register(File dir) {
        GalleryProvider provider = Robolectric.buildContentProvider(GalleryProvider.class).create(MediaStore.AUTHORITY).get();
        provider.load(dir);
        return provider;
    }

    private void load(File dir) {
        this.dir = dir;
        DataSource.setFileDescriptorTransform((fd, offset) -> openFiles.getOrDefault(fd, fd + "@" + offset));
        scan();
    }

    /** Files that appeared in the folder since the last look join the gallery after the others. */
    private void scan() {
        List<File> found = new ArrayList<>();
        collect(dir, found, 0);
        found.sort(Comparator.comparing(File::getPath));
        for (File file : found) {
            if (!files.contains(file)) files.add(file);
        }
    }

    private static void collect(File dir, List<File> found, int depth) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory() && depth == 0) collect(child, found, 1);
            else if (child.isFile() && !mime(child).isEmpty()) found.add(child);
        }
    }

    static String mime(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            case "mov": return "video/quicktime";
            default: return "";
        }
    }

    /** The row's file for a content://media/external/{images,video}/media/ID uri, or null. */
    private File file(Uri uri) {
        try {
            long id = ContentUris.parseId(uri);
            File file = id >= 1 && id <= files.size() ? files.get((int) id - 1) : null;
            return file != null && file.exists() && video(uri) == mime(file).startsWith("video/") ? file : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean video(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    private Object value(String column, long id, File file) {
        String parent = file.getParentFile().getName();
        switch (column) {
            case "_id": return id;
            case "_display_name": return file.getName();
            case "bucket_display_name": return parent;
            case "bucket_id": return file.getParent().hashCode();
            case "width": case "height":
                if (mime(file).startsWith("video/")) return 0;
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                return column.equals("width") ? bounds.outWidth : bounds.outHeight;
            case "mime_type": return mime(file);
            case "duration": return 0;
            case "_size": return file.length();
            case "_data": return file.getPath();
            case "date_added": case "date_modified": return file.lastModified() / 1000;
            default: return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<Long> ids = new ArrayList<>();
        for (long id = 1; id <= files.size(); id++) {
            Uri row = ContentUris.withAppendedId(video(uri) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            boolean one = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
            if (file(row) != null && (!one || ContentUris.parseId(uri) == id)) ids.add(id);
        }
        if (sortOrder != null && sortOrder.toLowerCase(Locale.ROOT).startsWith("date_added desc")) {
            ids.sort(Comparator.comparing((Long id) -> files.get(id.intValue() - 1).lastModified()).thenComparing(id -> id).reversed());
        }
        for (long id : ids) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], id, files.get((int) id - 1));
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = file(uri);
        return file != null ? mime(file) : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        String source = file.getPath() + "#" + openFiles.size();
        openFiles.put(descriptor.getFileDescriptor(), source);
        if (mime(file).startsWith("video/")) {
            // A new frame each time: the image loader recycles the frames it is given.
            for (long time : new long[] {-1, 0}) {
                Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                ShadowMediaMetadataRetriever.addFrame(source, time, frame);
            }
        }
        return descriptor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = file(uri);
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method) || extras == null) return null;
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof ClipData) {
                ClipData clip = (ClipData) extras.get(key);
                for (int i = 0; i < clip.getItemCount(); i++) pendingDeletes.add(clip.getItemAt(i).getUri());
            }
        }
        Bundle result = new Bundle();
        Intent confirm = new Intent("start.gallery.CONFIRM_DELETE").setPackage(getContext().getPackageName());
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** The user allows the pending delete request: its files go. Returns how many. */
    public int approveDeletes() {
        int deleted = 0;
        for (Uri uri : pendingDeletes) deleted += delete(uri, null, null);
        pendingDeletes.clear();
        return deleted;
    }

    /** A new item (an export): an empty file named by its display name in the bucket of its relative path, open for writing. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String bucket = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File file = new File(bucket != null ? new File(dir, bucket.replace("/", "")) : dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            return null;
        }
        scan();
        return ContentUris.withAppendedId(uri, files.indexOf(file) + 1);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
