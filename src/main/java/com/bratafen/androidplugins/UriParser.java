/*
 * Turns a content URI into a file path by querying only its MediaStore DATA column and reading the
 * first row. It returns "" when the query gives no cursor or no rows.
 */
package com.bratafen.androidplugins;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriParser
{
	public static String GetPathToFile(Context context, Uri uri)
	{
		String path = "";
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				// Index 0 is DATA, the only projected column.
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
