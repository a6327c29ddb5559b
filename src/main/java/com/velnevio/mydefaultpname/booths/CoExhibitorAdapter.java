/*
 * Binds a list of co-exhibitors to rows that show the company name and, when one exists, a logo.
 * getView inflates a row only when Android offers no recycled one and caches the two child views
 * in a ViewHolder tag. Later calls read the views back from that tag. Logos are loaded through the
 * supplied ImageLoader with one static set of options shared by every adapter instance. Count and
 * item lookups read the same list passed to the constructor.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

public class CoExhibitorAdapter extends ArrayAdapter {

	protected static ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);

	  private List<CoExhibitor> exhibitors = null;
	  private int layoutResId = R.layout.co_exhibitor_list_row;
	  private final ImageLoader imageLoader;
	  
	  /**
	   * Caches the child views on a row so recycled rows skip findViewById.
	   */
	  private static class ViewHolder {
		  public TextView nameView;
		  public ImageView logoView;
	  }
	  
	public CoExhibitorAdapter(Context context, List<CoExhibitor> exhibitors, ImageLoader imageLoader) {
	    super(context, R.layout.co_exhibitor_list_row, exhibitors);
	    this.exhibitors = exhibitors;
	    this.imageLoader = imageLoader;
	  }

	  public CoExhibitor getExhibitorAt(int position) {
		  return exhibitors.get(position);
	  }
	  
	  public int getCount() {
	    return exhibitors.size();
	  }

	  public Object getItem(int index) {
	    return exhibitors.get(index);
	  }
	  
	  @Override
	  public int getViewTypeCount() {
		  return 1;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		  View row = convertView;
		  TextView name;
		  ImageView logo;

		  // A null convertView means there is no row to recycle, so one is inflated and tagged.
		  if (row == null) {
			  LayoutInflater inflater = (LayoutInflater) this.getContext()
					  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  row = inflater.inflate(layoutResId, parent, false);
			  name = (TextView) row.findViewById(R.id.co_exhibitor_name_tv);
			  logo = (ImageView) row.findViewById(R.id.co_exhibitor_logo_iv);
			  
			  ViewHolder viewHolder = new ViewHolder();
			  viewHolder.nameView = name;
			  viewHolder.logoView = logo;
			  row.setTag(viewHolder);
		  }
		  else {
			  // A recycled row always carries the holder set when it was first inflated.
			  ViewHolder viewHolder = (ViewHolder) row.getTag();
			  name = viewHolder.nameView;
			  logo = viewHolder.logoView;
          }

		  CoExhibitor exhibitor = exhibitors.get(position);
		  // Html.fromHtml renders any markup or entities in the company name instead of showing
		  // them raw.
		  name.setText(Html.fromHtml(exhibitor.getCompanyName()));

		  // Clears the old image so a recycled row does not show the previous exhibitor's logo
		  // while the new one loads.
		  logo.setImageDrawable(null);
		  ImageView logoIcon = logo;
		  if (exhibitor.hasLogo()) {
			  logoIcon.setVisibility(View.VISIBLE);
			  imageLoader.displayImageWithOptions(logoIcon, exhibitor.getLogoUrl(), imageOptions);
		  }
		  else {
			  // GONE also removes the logo's space from the row.
			  logo.setVisibility(View.GONE);
		  }
  
		  return row;
	  }
}
