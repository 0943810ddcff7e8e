// Test stand-in for Android's media provider: each inserted row has a file path until deleted.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.HashSet;
import java.util.Set;

public class MediaProvider extends ContentProvider
{
	private long rows;
	private final Set<Long> deleted = new HashSet<>();

	public static String PathOf(Uri uri)
	{
		return "/storage/emulated/0/Pictures/" + ContentUris.parseId(uri) + ".jpg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Ignores the values and only issues the next id, unlike Android's provider, which stores
		// them.
		return ContentUris.withAppendedId(uri, ++rows);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
		long id = ContentUris.parseId(uri);
		if (id <= rows && !deleted.contains(id))
		{
			cursor.addRow(new Object[]{PathOf(uri)});
		}
		return cursor;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return deleted.add(ContentUris.parseId(uri)) ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Changes nothing, unlike Android's provider, which applies the values.
		return 0;
	}
}
