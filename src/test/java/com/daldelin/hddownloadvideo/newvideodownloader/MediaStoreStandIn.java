/*
 * Answers media-store requests from static lists that the tests read. query records an existing
 * file from the first selection argument and returns its 1-based position as _id. call gathers the
 * content URIs from a create_delete_request's clip data and returns a PendingIntent. allow() later
 * maps each URI's last segment back to its file and deletes it. onCreate empties both lists, so
 * each provider registration starts clean.
 */
package com.daldelin.hddownloadvideo.newvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// For the tests: the platform's media store as far as the app's deletes (API 30+) ask it: a file's
// _id found by its path, and the delete request whose "Allow" deletes the files.
// Register it with Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Files seen by query, in order; a file's _id is its index plus one.
     */
    public static final List<File> rows = new ArrayList<>();
    /**
     * URIs from delete requests that allow() has not yet handled.
     */
    public static final List<Uri> requested = new ArrayList<>();

    // what the system does when the user allows the request
    public static List<File> allow() {
        // Each URI must end in an _id this provider issued; a non-numeric segment throws
        // NumberFormatException. Because requested is cleared afterwards, a second allow() deletes
        // nothing.
        List<File> deleted = new ArrayList<>();
        for (Uri uri : requested) {
            // Turns the 1-based _id into a list index: a URI ending in "/2" deletes rows.get(1).
            File file = rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            file.delete();
            deleted.add(file);
        }
        requested.clear();
        return deleted;
    }

    @Override
    public boolean onCreate() {
        // The lists are static and outlive a test, so they are reset whenever a provider is
        // created.
        rows.clear();
        requested.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // A missing file yields an empty cursor, meaning no _id. Querying the same path twice adds
        // a second row with a new _id.
        if (args != null && new File(args[0]).exists()) {
            rows.add(new File(args[0]));
            // rows.size() after the add is the new 1-based id, so the first file gets 1.
            cursor.addRow(new Object[]{rows.size()});
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name fails the test here.
        assertEquals("create_delete_request", method);
        ClipData uris = extras.getParcelable("clip_data");
        assertNotNull(uris);
        for (int i = 0; i < uris.getItemCount(); i++) {
            requested.add(uris.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        // Nothing is deleted at this point; the files go only when the test calls allow().
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("android.provider.action.CONFIRM_DELETE"), PendingIntent.FLAG_IMMUTABLE));
        return result;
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
