/*
 * Builds a home-screen tile that lists the current event's messages between an optional heading
 * and an optional footer. createView lays out the header and footer with fixed ids, puts a
 * vertical container between them, and defers populateMessages until the container has been
 * measured. The deferral matters because the number of rows shown depends on the container's
 * height. populateMessages queries the message repository, picks one icon per message kind from
 * the widget's icon collection, and adds as many fixed-height rows as fit. Each row opens its
 * message through MessageClickListener, wrapped in an access-level check.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageRepository;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.listeners.AccessClickListener;
import com.velnevio.mydefaultpname.utils.ui.ColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

public class MessageListTile extends BaseTile {
	
	private ImageLoader imageLoader;

	public MessageListTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, ClickListenerFactory factory) {
		super(grid, widget, conference, columns, factory);
		imageLoader = ImageLoaderFactory.forType(0);
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		builder.build();
	}
	
	/**
	 * Returns the row height in pixels from the dimension resource, truncated to an int. Both the
	 * row size and the fit test in populateMessages use it.
	 */
	private int getRowHeight(Context context) {
		return (int) context.getResources().getDimension(R.dimen.home_message_row_height);
	}
	
	@Override
	public View createView(Context context) {
		RelativeLayout main = new RelativeLayout(context);
		if (EventUtils.isNotEmpty(getWidget().getAccessibilityLabel())) {
			main.setContentDescription(getWidget().getAccessibilityLabel());
		}
		// Width 0 plus a weight shares the table row; the height is the fixed tile height.
		TableRow.LayoutParams rel = new TableRow.LayoutParams(
				0, (int) getTileHeight(context));
		rel.weight = getWidgetWidth(context);
		main.setLayoutParams(rel);
		
		RelativeLayout.LayoutParams captionRel;
		// Header stuff
				if (EventUtils.isNotEmpty(getWidget().getHeading())) {
					TextView caption = new TextView(main.getContext());
					// An unset or malformed heading colour leaves the default text colour.
					caption.setTextColor(EventUtils.parseColorOrDefault(getWidget()
							.getHeadingColor(), caption.getCurrentTextColor()));

					captionRel = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					captionRel.setMargins(5, 5, 5, 15);
					int gravity = Gravity.NO_GRAVITY;
					if (HomeScreenWidget.LEFT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
						gravity = Gravity.LEFT;
					} else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(getWidget()
							.getHeadingJustification())) {
						gravity = Gravity.RIGHT;
					} else {
						gravity = Gravity.CENTER_HORIZONTAL;
					}

					caption.setGravity(gravity);

					caption.setLayoutParams(captionRel);
					caption.setId(R.id.homeScreenMessageHeaderId);
					// A bold heading is wrapped in a <b> tag and parsed as HTML, so any markup in
					// the heading text is also interpreted. A plain heading is set verbatim.
					if (getWidget().isHeadingIsBold()) {
						caption.setText(Html.fromHtml("<b>"
								+ getWidget().getHeading() + "</b>"));
					} else {
						caption.setText(getWidget().getHeading());
					}

					// Only the big-font value selects the large dimension; any other value,
					// including null, gets standard text.
					if (HomeScreenWidget.BIG_FONT_SIZE.equals(getWidget().getHeadingFontSize())) {
						
						caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, main
								.getContext().getResources()
								.getDimension(R.dimen.standard_text_large));
					} else {
						// Small font
						caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, main
								.getContext().getResources()
								.getDimension(R.dimen.standard_text));
					}

					main.addView(caption);
				}

					// Footer stuff
			if (EventUtils.isNotEmpty(getWidget().getFooter())) {
				TextView caption = new TextView(main.getContext());
				// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
				// the footer colour must be a valid colour whenever a footer is set.
				caption.setTextColor(Color.parseColor(getWidget()
						.getFooterColor()));

				// The footer is a fixed 80 px strip pinned to the bottom of the tile.
				captionRel = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						80);
				
				captionRel.setMargins(5, 5, 5, 5);
				captionRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				caption.setGravity(Gravity.CENTER);

				caption.setLayoutParams(captionRel);

				caption.setId(R.id.homeScreenMessageFooterId);
				if (getWidget().isFooterIsBold()) {
					caption.setText(Html.fromHtml("<b>"
							+ getWidget().getFooter() + "</b>"));
				} else {
					caption.setText(getWidget().getFooter());
				}

				if (EventUtils.isNotEmpty(getWidget().getFooterBgColor())) {
					String col = getWidget().getFooterBgColor();
					int parseColor = Color.parseColor(col);
					caption.setBackground(new ColorDrawable(parseColor));
					String format = String.format("#%08X", parseColor);
					caption.setOnTouchListener(new ColorOnTouchListener(format));
				}
				caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, main
						.getContext().getResources()
						.getDimension(R.dimen.standard_text));

				// The shared widget's action is overwritten with 8 before the click listener is
				// built from it. Without a footer, no tile-level click listener is set.
				getWidget().setAction(8);
				main.setOnClickListener(clickFactory.createClickListener(getWidget()));
				main.addView(caption);
			}
				
				// Message container
				boolean hasHeader = EventUtils.isNotEmpty(getWidget().getHeading());
				// These flags repeat the header and footer checks, so the BELOW and ABOVE rules
				// only refer to views that were actually added.
				boolean hasFooter = EventUtils.isNotEmpty(getWidget().getFooter());
				
				RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					if (hasHeader) {
						messageParams.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
					}
					if (hasFooter) {
						messageParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
					}
					
					int left = 15;
					int top = 5;
					int right = 15;
					int bottom = 5;
					
					messageParams.setMargins(left, top, right, bottom);
					LinearLayout messageList = new LinearLayout(main.getContext());
					messageList.setGravity(Gravity.BOTTOM);
					messageList.setOrientation(LinearLayout.VERTICAL);
					messageList.setLayoutParams(messageParams);
					
					final LinearLayout fLayout = messageList;
					// rows are added once the container has been measured
					messageList.post(new Runnable() {
						
						@Override
						public void run() {
							populateMessages(fLayout);							
						}
					});
			
					main.addView(messageList);
					
					
				// The background colour covers the whole tile as a flat ColorDrawable, and the
				// touch listener receives it as alpha-first 8-digit hex.
				if (EventUtils.isNotEmpty(getWidget().getBgRGBA())) {
			
			String col = getWidget().getBgRGBA();
			int parseColor = UiHelper.parseColor(col);
			String format = String.format("#%08X", parseColor);
				main.setBackground(new ColorDrawable(parseColor));
				main.setOnTouchListener(new ColorOnTouchListener(format));
			}
			
			return main;
	}
	
	
	public void populateMessages(LinearLayout messageList) {
		// Keeps only messages whose appEventID equals the current user's loadedEventID value; rows
		// follow the order the repository returns.
		AbstractDao<MessageData, String> messageRepo = new MessageRepository(EventScribeApplication.getInstance());
		QueryParams messageParams = new QueryParams();
		messageParams.addEqualFilter("appEventID",
				EventUtils.getCurrentUserValue("loadedEventID"));
		
				List<MessageData> messages = messageRepo.findList(
						messageParams);
				

				LinearLayout fList = messageList;
				// Add each message row
				int singleRowHeight = getRowHeight(messageList.getContext());
				String pushIcon = "";
				String textIcon = "";
				// Icon type 0 sets the push icon and every other type sets the text icon. If
				// several icons share a kind, the last one wins. A null collection leaves both
				// empty, so no icon loads.
				ForeignCollection<HomeScreenIcon> iconCollection = getWidget().getIconCollection();
					if (iconCollection != null) {
						for (HomeScreenIcon currIcon : getWidget().getIconCollection()) {
							if (currIcon.getIconType() == 0) {
								pushIcon = currIcon.getIconName();
							} else {
								textIcon = currIcon.getIconName();
							}
						}
					}
					int numItems = messages.size();
					for (int j = 0; j < numItems; j++) {
						MessageData item = messages.get(j);
						// A row is added only while strictly more than one row height remains.
						// With a 300 px container and 100 px rows, rows 0 and 1 are added, and row
						// 2 (100 px left) and every later row are skipped. A container height of 0
						// adds nothing.
						int availableHeight = fList.getHeight() - (j * singleRowHeight);

								if (availableHeight > singleRowHeight) {
									RelativeLayout rl = new RelativeLayout(
											fList.getContext());

									LinearLayout.LayoutParams mainRel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
											getRowHeight(fList.getContext()));
									
									rl.setLayoutParams(mainRel);

									ImageView messageIcon = new ImageView(fList.getContext());
									messageIcon.setId(R.id.messageRowIconId);
									// The icon is as wide as the row height minus 10 dp, fills the
									// row height and is pinned to the left edge.
									RelativeLayout.LayoutParams iconRel = new RelativeLayout.LayoutParams(getRowHeight(fList.getContext()) - EventUtils.dpToPx(10.0F), ViewGroup.LayoutParams.MATCH_PARENT);
									iconRel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

									String url = "";
									// Type "0" gets the push icon. Any other number, a non-numeric
									// type or null (all of which make parseInt throw
									// NumberFormatException) gets the text icon.
									try {
										if (Integer.parseInt(item.getType()) == 0) {
											url = pushIcon;
										} else {
											url = textIcon;
										}
									} catch (NumberFormatException nfe) {
										url = textIcon;
									}
									
									messageIcon.setAdjustViewBounds(true);
									
									
									messageIcon.setLayoutParams(iconRel);
									messageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
									
									if (EventUtils.isNotEmpty(url)) {
									// The URL joins the grid's image base URL and the icon name
									// directly, with no separator added here.
									imageLoader.displayPlaceholder(messageIcon, getGrid().getImageBaseUrl() + url);
									}
									rl.addView(messageIcon);

									TextView arrow = new TextView(fList.getContext());
									RelativeLayout.LayoutParams carrotRel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
									carrotRel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
									arrow.setLayoutParams(carrotRel);
									arrow.setTextColor(fList.getContext().getResources()
											.getColor(R.color.black));
									arrow.setTextSize(TypedValue.COMPLEX_UNIT_PX, fList
											.getContext().getResources()
											.getDimension(R.dimen.standard_text));
									arrow.setText(">");
									arrow.setId(R.id.messageRowContinueableId);
									arrow.setGravity(Gravity.CENTER_VERTICAL);
									rl.addView(arrow);
									
									TextView label = new TextView(fList.getContext());
									// The title fills the space between the icon and the ">"
									// arrow, located by their ids set above.
									RelativeLayout.LayoutParams captionRel = ImageBinder.paramsWithRule(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT,
											RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
									captionRel.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
									captionRel.setMargins(10, 0, 0, 0);
																			
									label.setLayoutParams(captionRel);
									label.setTextColor(fList.getContext().getResources()
											.getColor(R.color.black));
									label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fList
											.getContext().getResources()
											.getDimension(R.dimen.standard_text));
									label.setText(item.getTitle());
									label.setId(R.id.messageRowTitleId);
									label.setGravity(Gravity.CENTER_VERTICAL);
									rl.addView(label);

									// A tap on the row goes to an AccessClickListener given the
									// account's access level, the widget's required level and its
									// error message, wrapping the MessageClickListener for this
									// message.
									rl.setOnClickListener(new AccessClickListener(EventScribeApplication.getAccountDetails(
                                    ).getAccountAccessLevel(),
                                    getWidget().getAccessLevel(), 
                                    getWidget().getAccessLevelErrMsg(), new MessageClickListener(this, fList, item)));

									 rl.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(fList.getResources(), R.drawable.home_message_selector, null));
									
									fList.addView(rl);
								}
	
						}
	}

}
