/*
 * Top-level menu that shows one labelled image per category in a grid. Tapping an image opens
 * CategoryGridActivity with that category as a Serializable extra. The grid's count comes from the
 * AnimalDataProvider.categories map, while each item is taken from categoriesList by position, so
 * the two need the same length.
 */
package pl.dalviria.animal.sounds.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import pl.dalviria.animal.sounds.AnimalDataProvider;
import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.Constants;
import pl.dalviria.animal.sounds.R;

public class MenuGridActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridmenu);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new CategoryImageAdapter(this));
	}

	public class CategoryImageAdapter extends BaseAdapter {
		private Context mContext;

		public CategoryImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// The count comes from the map, but getView indexes categoriesList, so a size mismatch
			// would shift or overrun the items.
			return AnimalDataProvider.categories.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;

			if (convertView == null) {
				v = getLayoutInflater().inflate(R.layout.icon, null);
				TextView tv = (TextView) v.findViewById(R.id.icon_text);
				// Declared final so the click listener below can capture it.
				final Category category = AnimalDataProvider.categoriesList.get(position);
				tv.setText(category.getName());
				ImageView iv = (ImageView) v.findViewById(R.id.icon_image);

				Resources res = MenuGridActivity.this.getResources();
				// The drawable is named after the category name in lower case, so a category named
				// Farm would load drawable farm.
				int resourceId = res.getIdentifier(category.getName().toLowerCase(), "drawable", getPackageName());
				iv.setImageResource(resourceId);

				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the category is passed; CategoryGridActivity then lists that
						// category's animals.
						Intent intent = new Intent(getBaseContext(), CategoryGridActivity.class);
						intent.putExtra(Constants.CATEGORY, category);
						startActivity(intent);
					}
				});
			} else {
				v = convertView;
			}
			return v;
		}
	}
}
