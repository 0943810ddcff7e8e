/*
 * Runs a one-shot camera capture for a caller. StartActivity stores a static listener and launches
 * this activity. Its first onStart asks for storage write permission if needed, then inserts an
 * empty MediaStore image row and sends a capture intent that writes into that row. The result
 * handlers report the file path, or an empty string on cancel or denial, to the listener, then
 * finish. isShown and imageUri are kept in the saved bundle so a recreated instance doesn't
 * relaunch the camera.
 */
package com.bratafen.androidplugins;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class CameraActivity extends Activity
{
	private static final int IMAGE_CAPTURE_CODE = 1;
	private static final int REQUEST_WRITE_PERMISSION_CODE = 2;
	private static final String IS_SHOWN_KEY = "IS_SHOWN";
	private static final String IMAGE_URI_KEY = "IMAGE_URI";
	/**
	 * Static so it outlives activity recreation; each StartActivity call overwrites it, so only
	 * the latest caller is notified.
	 */
	private static ResultListener resultListener = null;
	private boolean isShown = false;
	private Uri imageUri = null;

	public static void StartActivity(Activity context, ResultListener listener)
	{
		resultListener = listener;
		Intent intent = new Intent(context, CameraActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Locking the current orientation avoids a rotation recreating the activity while the
		// camera is open.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

		if (savedInstanceState != null)
		{
			isShown = savedInstanceState.getBoolean(IS_SHOWN_KEY);
			imageUri = savedInstanceState.getParcelable(IMAGE_URI_KEY);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// A recreated instance needs these to keep its target row and to skip relaunching from
		// onStart.
		outState.putParcelable(IMAGE_URI_KEY, imageUri);
		outState.putBoolean(IS_SHOWN_KEY, isShown);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if (!isShown)
		{
			startCameraIntent();
			// Later onStart calls, such as on return from the camera, see true and skip the
			// relaunch.
			isShown = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == IMAGE_CAPTURE_CODE)
		{
			if (resultListener != null)
			{
				String filePath = "";
				if (resultCode == Activity.RESULT_OK)
				{
					filePath = UriParser.GetPathToFile(this, imageUri);
				}
				resultListener.onResult(filePath);
			}
			// On cancel the row inserted in startCameraIntent stays empty, so it is deleted; a
			// successful capture keeps it.
			if (resultCode != Activity.RESULT_OK && imageUri != null)
			{
				getContentResolver().delete(imageUri, null, null);
			}
			isShown = false;
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == REQUEST_WRITE_PERMISSION_CODE)
		{
			// An empty grantResults array, as when the request is interrupted, counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				startCameraIntent();
			}
			else
			{
				if (resultListener != null)
				{
					resultListener.onResult("");
				}
				finish();
			}
		}
	}

	private void startCameraIntent()
	{
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION_CODE);
		}
		else
		{
			ContentValues values = new ContentValues();
			// Empty values create a placeholder row whose URI the camera fills through
			// EXTRA_OUTPUT.
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, IMAGE_CAPTURE_CODE);
		}
	}
}
