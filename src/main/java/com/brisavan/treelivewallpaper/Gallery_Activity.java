/*
 * Shows the picture at wallpaper_position in a large ImageView, with a Gallery strip below it
 * holding every entry of ViewThread.mImageIds. Tapping an item stores its index in the static
 * wallpaper_position and shows that picture, so the choice outlasts the activity and is shown
 * again on the next onCreate.
 */
package com.brisavan.treelivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Lets the user choose the background picture from a gallery of ViewThread's images
 */
public class Gallery_Activity extends Activity {

	/*wallpaper_position is the index into ViewThread.mImageIds of the chosen background*/
	public static int wallpaper_position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_screen);
		final ImageView imageView = findViewById(R.id.image_view);
		imageView.setImageResource(ViewThread.mImageIds[wallpaper_position]);

		Gallery gallery = findViewById(R.id.gallery_view);
		// The 0 layout id is never inflated, because getView below builds the item views itself.
		gallery.setAdapter(new ArrayAdapter<Integer>(this, 0, ViewThread.mImageIds) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused when the Gallery hands one back; the cast holds
				// because this getView only ever makes ImageViews.
				ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				image.setImageResource(getItem(position));
				return image;
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				wallpaper_position = position;
				imageView.setImageResource(ViewThread.mImageIds[position]);
			}
		});
	}
}
