/*
 * Robolectric tests for CameraActivity's round trip. Each test registers the media provider stub
 * under MediaStore's authority and builds a plain Activity, unity. It then launches CameraActivity
 * through its static StartActivity, with a listener that appends delivered paths to results. Tests
 * play back camera results, permission answers or recreation, and check the paths delivered.
 */
package com.bratafen.androidplugins;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.MediaStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.android.providers.media.MediaProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest
{
	private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
	/**
	 * Exact-list asserts against this make both a missing and an extra callback fail.
	 */
	private final List<String> results = new ArrayList<>();
	private Activity unity;

	@Before
	public void setUp()
	{
		// Queries on MediaStore URIs reach the stub, whose live rows report PathOf paths.
		Robolectric.setupContentProvider(MediaProvider.class, AUTHORITY);
		unity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Granting first means the permission is held when setup runs CameraActivity's lifecycle.
	 * StartActivity only makes unity start an intent, which is pulled from the shadow and used to
	 * build CameraActivity.
	 */
	private ActivityController<CameraActivity> start(boolean granted)
	{
		if (granted)
		{
			shadowOf(unity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		}
		CameraActivity.StartActivity(unity, results::add);
		return Robolectric.buildActivity(CameraActivity.class, shadowOf(unity).getNextStartedActivity()).setup();
	}

	private static Intent camera(Activity activity)
	{
		// Consumes the pending request, so a second call checks the next launch.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ACTION_IMAGE_CAPTURE, intent.getAction());
		return intent;
	}

	@Test
	public void photoGivesPathOfItsRow()
	{
		CameraActivity activity = start(true).get();
		Intent intent = camera(activity);
		// Passing the captured intent back matches the pending request; row id 1 would expect
		// "/storage/emulated/0/Pictures/1.jpg".
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(MediaProvider.PathOf(intent.getParcelableExtra(EXTRA_OUTPUT))), results);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelGivesEmptyPath()
	{
		CameraActivity activity = start(true).get();
		Intent intent = camera(activity);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(""), results);
		// The output row must no longer resolve, so GetPathToFile finds no row and falls back to
		// "".
		assertEquals("", UriParser.GetPathToFile(activity, intent.getParcelableExtra(EXTRA_OUTPUT)));
	}

	@Test
	public void permissionIsRequestedFirst()
	{
		CameraActivity refused = start(false).get();
		assertArrayEquals(STORAGE, shadowOf(refused).getLastRequestedPermission().requestedPermissions);
		// Request code 2 is replayed with a denial, which must yield one empty path and a
		// finishing activity.
		refused.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals(Arrays.asList(""), results);
		assertTrue(refused.isFinishing());

		CameraActivity granted = start(false).get();
		// The grant is also made on the application, so the permission state agrees with the
		// granted answer that follows.
		shadowOf(unity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		granted.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
		camera(granted);
	}

	@Test
	public void recreationKeepsRow()
	{
		ActivityController<CameraActivity> controller = start(true);
		Intent intent = camera(controller.get());
		CameraActivity recreated = controller.recreate().get();
		// Whatever the recreated activity starts for result must not be a second capture.
		assertNotEquals(ACTION_IMAGE_CAPTURE, shadowOf(recreated).getNextStartedActivityForResult().intent.getAction());
		shadowOf(recreated).receiveResult(intent, Activity.RESULT_OK, null);
		// The recreated activity must still know the first request's output URI to report its row.
		assertEquals(Arrays.asList(MediaProvider.PathOf(intent.getParcelableExtra(EXTRA_OUTPUT))), results);
	}
}
