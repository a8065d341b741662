/*
 * Shows every animal of one category as a labelled image in a grid. The category comes from the
 * intent extra and selects the list in AnimalDataProvider.categories. Tapping an image opens
 * AnimalsActivity with that category and the tapped index. The adapter inflates icon views or
 * reuses recycled ones, and it rebinds text, image and click listener on every call so a reused
 * view never shows an earlier animal.
 */
package pl.dalviria.animal.sounds.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pl.dalviria.animal.sounds.Animal;
import pl.dalviria.animal.sounds.AnimalDataProvider;
import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.Constants;
import pl.dalviria.animal.sounds.R;
import pl.dalviria.animal.sounds.utils.ImageUtil;

public class CategoryGridActivity extends Activity {

	List<Animal> animals;

	Category category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridmenu);

		// Must follow setContentView because it looks up selectText in the inflated layout.
		initialParameters();

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new CategoryImageAdapter(this));
	}

	// categories data set
	private void initialParameters() {
		category = (Category) getIntent().getSerializableExtra(Constants.CATEGORY);
		animals = AnimalDataProvider.categories.get(category);
		TextView selectText = (TextView) findViewById(R.id.selectText);
		selectText.setText("Select animal:");
	}

	public class CategoryImageAdapter extends BaseAdapter {
		private Context mContext;

		public CategoryImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return animals.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v;

			// Recycled views are reused as they are; the lines below overwrite all of their
			// content.
			if (convertView == null) {
				v = getLayoutInflater().inflate(R.layout.icon, null);
			} else {
				v = convertView;
			}

			TextView tv = (TextView) v.findViewById(R.id.icon_text);
			Animal animal = animals.get(position);
			tv.setText(animal.getName());
			ImageView iv = (ImageView) v.findViewById(R.id.icon_image);
			
			Resources res = getResources();
			int resourceId = res.getIdentifier(animal.getImage(), "drawable", getPackageName());
			final float scale = getResources().getDisplayMetrics().density;
			// Target size of 90 dp in pixels: at density 1.5, 90 times 1.5 plus 0.5 is 135.5,
			// which gives 135.
			int x = (int) (90 * scale + 0.5f);
			// A downsampled bitmap at the requested size is decoded, rather than loading the full
			// drawable.
			Bitmap sampledBitmap = ImageUtil.decodeSampledBitmapFromResource(getResources(), resourceId, x, x);
			iv.setImageBitmap(sampledBitmap);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getBaseContext(), AnimalsActivity.class);
					intent.putExtra(Constants.CATEGORY, category);
					// position is final, so each listener captures its own grid index and passes
					// it under the key AnimalsActivityParent reads into selectedPosition.
					intent.putExtra(Constants.POSITION, position);
					startActivity(intent);
				}
			});
			return v;
		}
	}
}
