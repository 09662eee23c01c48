/*
 * Helpers for the status tests. folder creates a fresh .Statuses directory under a unique cache
 * path and registers Folder as a documents-style provider at test.statuses. It returns a tree URI
 * over that directory and also adds a primary storage volume. granted stores that URI in app_prefs
 * under wa_tree_uri, builds WpActivity and waits for its pager. Folder resolves every document id
 * against root's parent, so ids read .Statuses or .Statuses/name. cell and page hand the tests
 * views from the status screen's lists, and saved lists <base>/WPStatus.
 */
package photo.editor.oldify.status;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.StorageVolumeBuilder;

import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.shell.Shell;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;
import utils.ImageUtils;

/**
 * Helpers of the status tests. Folder stands for the messaging app's status folder behind a
 * granted document tree: a documents-style provider over a test directory named .Statuses.
 */
final class Status {
    static final String AUTHORITY = "test.statuses";
    /**
     * Set by folder and read by file and Folder; folder must run before the provider is queried.
     */
    static File root;

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** A fresh .Statuses folder with the given files (name -> bytes = name) behind a provider. */
    static Uri folder(String... names) throws Exception {
        // nanoTime makes each folder unique, so files from earlier tests never show up.
        root = new File(app().getCacheDir(), "wa-" + System.nanoTime() + "/.Statuses");
        root.mkdirs();
        Robolectric.setupContentProvider(Folder.class, AUTHORITY);
        // The tree's document id .Statuses matches root's name, so file(".Statuses") resolves to
        // root itself.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, ".Statuses");
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
                // Each file holds its own name as content, so a file named a.jpg holds the bytes
                // of "a.jpg".
                out.write(name.getBytes());
            }
        }
        // the primary shared-storage volume the folder picker is opened on
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        return tree;
    }

    /** The status screen opened with the folder already granted (a later run). */
    static WpActivity granted(Uri tree) throws InterruptedException {
        // Writing the URI before building the activity makes it start as on a later run with the
        // folder already granted.
        app().getSharedPreferences("app_prefs", 0).edit().putString("wa_tree_uri", tree.toString()).commit();
        WpActivity wp = Robolectric.buildActivity(WpActivity.class).setup().get();
        Shell.await(() -> wp.viewPager.getVisibility() == View.VISIBLE);
        return wp;
    }

    /** The list of the page (ImagesFragment or VideosFragment) of the status screen. */
    static RecyclerView page(WpActivity wp, Class<?> type) {
        // Returns the list in the first fragment of the given type, or null if there is none; that
        // fragment must already have a view.
        for (Fragment fragment : wp.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.statusRecyclerView);
            }
        }
        return null;
    }

    /** A view of the cell at position, as the screen lays the list out. */
    static View cell(RecyclerView list, int position, int id) {
        // Idling first lets pending layout and adapter updates run; the cell must then have a
        // positive height and lie fully inside the list, so a tap lands on a view that is on
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(item.getHeight() > 0 && item.getBottom() <= list.getHeight());
        return item.findViewById(id);
    }

    /** The files saved into <base>/WPStatus. */
    static File[] saved() {
        File[] files = new File(ImageUtils.getBaseDir(app()), "WPStatus").listFiles();
        // listFiles returns null when the directory doesn't exist; that case becomes an empty
        // array.
        return files == null ? new File[0] : files;
    }

    static File file(String documentId) {
        // Document id .Statuses/a.jpg becomes <root's parent>/.Statuses/a.jpg.
        return new File(root.getParentFile(), documentId);
    }

    public static class Folder extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI whose last segment is children lists the directory's files, and any other URI
            // gives the one document. Missing files are skipped, and a null listing gives an empty
            // cursor.
            String id = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = uri.getLastPathSegment().equals("children") ? file(id).listFiles() : new File[]{file(id)};
            for (File f : files == null ? new File[0] : files) {
                if (!f.exists()) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // The id column gets root's name, plus /name for a child; MIME type and flags
                    // mark directories, which support create, apart from files, which support
                    // delete; any other column, such as the display name, gets the file name.
                    row[i] = column.equals(Document.COLUMN_DOCUMENT_ID) ? root.getName() + (f.equals(root) ? "" : "/" + f.getName())
                            : column.equals(Document.COLUMN_MIME_TYPE) ? (f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                            : column.equals(Document.COLUMN_FLAGS) ? (f.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_DELETE)
                            : f.getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the document read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
