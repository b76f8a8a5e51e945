/*
 * Starts Gallery_Activity at position 0, checks that the strip holds 12 pictures, then clicks
 * items 5 and 2 in turn. After each click wallpaper_position must equal the pick, and the large
 * ImageView must show that picture, compared by its pixel at (8, 8).
 */
package com.brisavan.treelivewallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void pickingAPictureChoosesTheBackgroundAndShowsIt() {
		// Reset first, since the static field keeps its value across tests.
		Gallery_Activity.wallpaper_position = 0;
		Gallery_Activity activity = Robolectric.setupActivity(Gallery_Activity.class);
		Gallery gallery = activity.findViewById(R.id.gallery_view);
		ImageView image = activity.findViewById(R.id.image_view);
		assertEquals(12, gallery.getCount());

		int[] picks = {5, 2};
		for (int pick : picks) {
			gallery.performItemClick(gallery.getAdapter().getView(pick, null, gallery), pick, pick);
			assertEquals(pick, Gallery_Activity.wallpaper_position);
			assertEquals(CanvasHolder.color(activity, ViewThread.mImageIds[pick]),
					((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(8, 8));
		}
	}
}
