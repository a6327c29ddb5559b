/*
 * Fallback tile for a widget type with no matching tile: createView builds a ReportingException
 * naming the type and returns an empty view sized 0 by 0.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingException;

public class UnknownTile extends BaseTile {
	public UnknownTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conf, int borderThickness, ClickListenerFactory factory) {
		super(grid, widget, conf, borderThickness, factory);
	}
	/**
	 * Default message + default view for an unknown tile
	 */
	@Override
	public View createView(Context context) {

		// The exception is created, not thrown, so the view below is still returned.
		new ReportingException("Home Screen View Behavior does not exist: " + getWidget().getType());
		View view = new View(context);
		// Zero width and no weight, so the view takes no space in its row.
		view.setLayoutParams(new TableRow.LayoutParams(0, 0));
		return view;
	
	}
}
