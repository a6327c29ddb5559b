/*
 * Replaces the stored home-screen grid for one event and grid type with a newly received grid and
 * its whole object tree. sync first finds every stored grid that matches the event id, the grid
 * type and, when set, the grab-bag widget id. It deletes each one child-first: icons, subwidgets
 * and tile rows, ads, sponsor screen parts, widgets, sticky banners, and finally the grid. It then
 * saves the incoming grid and inserts its children parent-first, stamping each with the event and
 * client ids and a link to its parent. Saving parents first means each parent's generated id
 * exists before a child refers to it. A null grid makes sync do nothing.
 */
package com.velnevio.mydefaultpname.tiles;

import static com.velnevio.mydefaultpname.EventUtils.isPresent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.adview.AdViewDao;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSetDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgressDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannersDao;

import java.util.List;
import java.util.Map;

/**
 * Handles syncing the Home Screen Grid items to the database.
 *
 */
public class GridSyncTask {

	private final String appEventId;
	/**
	 * The incoming grid; sync writes ids and links into it and its children, so the object itself
	 * is changed by a run.
	 */
	private HomeScreenGrid grid;
	private final String appClientId;

	public GridSyncTask(HomeScreenGrid grid, String appEventId, String appClientId) {
		this.grid = grid;
		this.appEventId = appEventId;
		this.appClientId = appClientId;
	}

	/**
	 * Every DAO is built from the application instance at the start of each call, even when grid
	 * turns out to be null.
	 */
	public void sync() {
		HomeScreenGridRepository homeScreenGridDao = new HomeScreenGridRepository(EventScribeApplication.getInstance());
		AbstractDao<HomeScreenIcon, Integer> homeScreenIconDao = new HomeScreenIconDao(EventScribeApplication.getInstance());
		AbstractDao<TileRow, Integer> tileRowDao = new TileRowStore(EventScribeApplication.getInstance());
		AbstractDao<Subwidget, Integer> subwidgetDao = new SubwidgetDao(EventScribeApplication.getInstance());
		AbstractDao<AdView, Integer> adViewDao = new AdViewDao(EventScribeApplication.getInstance());
		AbstractDao<StickyBanner, Integer> stickyBannerDao = new StickyBannerDao(EventScribeApplication.getInstance());
		AbstractDao<StickyBanners, Integer> stickyBannersDao = new StickyBannersDao(EventScribeApplication.getInstance());
		AbstractDao<HomeScreenWidget, Integer> widgetDao = new HomeScreenWidgetDao(EventScribeApplication.getInstance());
		AbstractDao<SponsorScreen, Integer> sponsorScreenDao = new SponsorScreenDao(EventScribeApplication.getInstance());
		AbstractDao<SponsorScreenImageSet, Integer> sponsorScreenImageSetDao = new SponsorScreenImageSetDao(EventScribeApplication.getInstance());
		AbstractDao<SponsorScreenWidget, Integer> sponsorScreenWidgetDao = new SponsorScreenWidgetDao(EventScribeApplication.getInstance());
		AbstractDao<SponsorScreenProgress, Integer> sponsorScreenProgressDao = new SponsorScreenProgressDao(EventScribeApplication.getInstance());

		//Only start this process if there is a grid for this type
		if ( grid != null ) {
			// These filters select exactly the grids the new one replaces. With no grab-bag widget
			// id set, every grid of this type for the event matches.
			QueryParams queryParams = new QueryParams();
			queryParams.addEqualFilter("appEventID", appEventId);
			queryParams.addEqualFilter("gridType", grid.getGridType());
			if ( isPresent(grid.getGrabBagWidgetId()) ) {
				queryParams.addEqualFilter("grabBagWidgetId", grid.getGrabBagWidgetId());
			}

			List<HomeScreenGrid> grids = homeScreenGridDao.findList(queryParams);//Find the existing grids to delete

			int grSize = grids.size();
			// Each grid's tree is removed children before parents, so no child row is deleted
			// after the row it refers to.
			for ( int k = 0; k < grSize; k++ ) {
				//Get the HomeScreenGrid to delete
				HomeScreenGrid toDelete = grids.get(k);

				// The loops walk the collections held by the loaded grid and widget objects, not a
				// fresh query.
				for ( HomeScreenWidget widget : toDelete.getWidgetsCollection() ) {
					for ( HomeScreenIcon icon : widget.getIconCollection() ) {
						homeScreenIconDao.delete(icon);
					}

					for ( TileRow tileRow : widget.getTileRowCollection() ) {
						for ( Subwidget subwidget : tileRow.getSubwidgetCollection() ) {
							//Delete it
							subwidgetDao.delete(subwidget);
						}

						//Delete itself
						tileRowDao.delete(tileRow);
					}

					for ( AdView adWidget : widget.getAdViewCollection() ) {
						//Delete this one
						adViewDao.delete(adWidget);
					}

					// Get and delete this sponsor screen
					if ( widget.getScreen() != null ) {

						SponsorScreen sponsorScreen = widget.getScreen();
						// The screen is refreshed from its DAO before its widgets collection is
						// walked and deleted.
						sponsorScreenDao.refresh(sponsorScreen);

						for ( SponsorScreenWidget sponsorScreenWidget : sponsorScreen.getWidgetsCollection() ) {
							for ( SponsorScreenImageSet imageSet : sponsorScreenWidget.getImageSet() ) {
								sponsorScreenImageSetDao.delete(imageSet);
							}

							//Delete this progress
							if ( sponsorScreenWidget.getProgress() != null ) {
								sponsorScreenProgressDao.delete(sponsorScreenWidget.getProgress());
							}

							//Delete the widget
							sponsorScreenWidgetDao.delete(sponsorScreenWidget);
						}

						//Delete the sponsor screen
						sponsorScreenDao.delete(sponsorScreen);
					}

					//Delete itself
					widgetDao.delete(widget);
				}

				//Get the sticky banners to delete
				StickyBanners stickyBanners = toDelete.getStickyBanners();

				//Only delete these if they exist
				if ( stickyBanners != null ) {
					// A banners record whose collection is null is still deleted; only its
					// per-banner loop is skipped.
					if ( stickyBanners.getBannerCollection() != null ) {
						for ( StickyBanner sticky : stickyBanners.getBannerCollection() ) {
							//Delete each one
							stickyBannerDao.delete(sticky);
						}
					}

					//Delete the sticky banners
					stickyBannersDao.delete(stickyBanners);
				}

				//Finally, delete the grid
				homeScreenGridDao.delete(toDelete);
			}

			//Store the incoming grid
			grid.setAppClientID(appClientId);
			// The ids are stamped before saveGrid, so the stored grid row carries both of them.
			grid.setAppEventID(appEventId);
			homeScreenGridDao.saveGrid( grid );

			//Store the sticky banners
			if ( grid.getStickyBanners() != null ) {
				// The banners container is inserted before its banners, so each banner's
				// setStickyBanners link refers to a row that already exists.
				StickyBanners banners = grid.getStickyBanners();

				HomeScreenGrid grid = this.grid;
				banners.setAppEventID( grid.getAppEventID() );
				stickyBannersDao.insert(banners);//Store these banners to get the ID

				if ( banners.getBanners() != null ) {
					int size = banners.getBanners().size();

					for ( int j = 0; j < size; j++ ) {
						//Get and store each one indiv, setting its sticky banners
						StickyBanner stickyBanner = banners.getBanners().get(j);
						stickyBanner.setAppEventID( grid.getAppEventID() );
						stickyBanner.setStickyBanners(banners);
						stickyBannerDao.insert(stickyBanner);//Store this sticky banner to get the ID
					}
				}

				//Set these in the grid, then update the grid
				grid.setStickyBanners(banners);
				// The grid was saved before the banners existed, so this second write stores its
				// link to them.
				homeScreenGridDao.update(grid);
			}

			//Store the widgets
			for ( HomeScreenWidget widget : grid.getWidgets() ) {
				// Null widget entries are skipped; each remaining widget is linked to the grid and
				// inserted before its icons, rows, ads and screen, which all point back to it.
				if ( widget != null ) {

					widget.setAppEventID(appEventId);
					widget.setAppClientID(appClientId);
					//Set the HomeScreenGrid's identifier
					widget.setHomeScreenGrid(grid);
					//Store the widget to get its identifier
					widgetDao.insert(widget);

					if ( widget.getIcons() != null ) {
						int size = widget.getIcons().size();

						for ( int l = 0; l < size; l++ ) {
							//Get and store each one indiv, setting its HomeScreenWidget
							HomeScreenIcon icon = widget.getIcons().get(l);
							icon.setAppEventID(appEventId);
							icon.setAppClientID(appClientId);
							icon.setHomeScreenWidget(widget);
							homeScreenIconDao.insert(icon);//Store this icon to get the ID
						}	
					}

					//Subwidgets are linked to tile rows; tile rows are linked to the HomeScreenWidget
					if ( widget.getRows() != null ) {
						//Get, store, and set each tilerow
						for ( TileRow tile : widget.getRows() ) {
							if ( tile != null ) {
								//Set both fields
								tile.setAppClientID(appClientId);
								tile.setAppEventID(appEventId);
								tile.setWidget(widget);
								tileRowDao.insert(tile);//Store the tile row to get its ID
								//Get the subwidgets and store them, linking to the tile row
								if ( tile.getSubwidgets() != null ) {
									for ( Subwidget subwidget : tile.getSubwidgets() ) {
										//Set the relevant tile rows, and then store them
										subwidget.setAppClientID(appClientId);
										subwidget.setAppEventID(appEventId);
										subwidget.setTileRow(tile);
										subwidgetDao.insert(subwidget);//Store it
									}
								}
							}
						}
					}

					//Get and store the ad widgets
					if ( widget.getAds() != null ) {
						for ( AdView ad : widget.getAds() ) {
							//Set the widget for the ads
							ad.setAppClientID(appClientId);
							ad.setAppEventID(appEventId);
							ad.setHomeScreenWidget(widget);
							//Actually store it
							adViewDao.insert(ad);
						}
					}

					//Check and store the sponsor screens
					if ( widget.getScreen() != null ) {

						// The screen is inserted with its link to the widget, then the widget is
						// updated to point at the screen. Two writes are needed because the link
						// is stored in both directions.
						SponsorScreen screen = widget.getScreen();

						screen.setAppEventID(appEventId);
						screen.setHomeScreenWidget(widget);

						//Store this sponsor screen
						sponsorScreenDao.insert(screen);

						//Then set it to the HomeScreenWidget and store the widget again
						widget.setScreen(screen);
						widgetDao.update(widget);

						//Get and store the sponsorscreenwidgets, which need the sponsors screen field for FK
						if ( screen.getWidgets() != null ) {
							//Iterate over the widgets, and store them all
							for ( int k = 0; k < screen.getWidgets().size(); k++ ) {
								//Get the appropriate widget, then set its fields

								SponsorScreenWidget currentWidget = screen.getWidgets().get(k);

								currentWidget.setAppEventID(appEventId);
								currentWidget.setSponsorScreen(screen);

								//Set bgRGBA from the colors hash
								if ( currentWidget.getColorsHash() != null ) {
									// bgRGBA is copied from the colors hash before the insert, so
									// the stored row holds it; without a hash the field is left as
									// it is.
									currentWidget.setBgRGBA( currentWidget.getColorsHash().getBackgroundColor() );
								}

								sponsorScreenWidgetDao.insert(currentWidget);


								//Store it, if necessary, and relate it to this screen widget
								if ( currentWidget.getProgress() != null ) {
									// The progress can only be inserted after the widget row
									// exists, so the widget is written a second time to record its
									// link to the progress.
									SponsorScreenProgress progress = currentWidget.getProgress();
									progress.setAppEventID(appEventId);
									//Store this progress object, then update the widget which has it
									sponsorScreenProgressDao.insert(progress);
									currentWidget.setProgress(progress);
									//Update the sponsor screen widget
									sponsorScreenWidgetDao.update(currentWidget);
								}

								//Get and set this image set, which is a map, not a list
								if ( currentWidget.getImages() != null ) {
									// Each map entry becomes its own row, and the map key is kept
									// in imageDictionaryName alongside the link to the widget.
									Map<String, SponsorScreenImageSet> map = currentWidget.getImages();
									//Handle each set
									for ( Map.Entry<String, SponsorScreenImageSet> set : map.entrySet() ) {
										String key = set.getKey();
										SponsorScreenImageSet current = set.getValue();
										//Set the necessary fields
										current.setAppEventID(appEventId);
										current.setImageDictionaryName(key);
										current.setSponsorScreenWidget(currentWidget);
										//Store this image set at last
										sponsorScreenImageSetDao.insert(current);
									}
								}
							}
						}
					}
				}
			}
		}
	}	
}
