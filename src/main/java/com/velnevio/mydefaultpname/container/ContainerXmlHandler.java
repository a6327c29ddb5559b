/*
 * Parses a container XML document with SAX into one ContainerInfo, a list of AppInfo and a list of
 * BannerData, then writes them to the database when the container element closes. startDocument
 * must run first, because it fetches the DAOs and creates the lists. startElement raises a flag
 * and starts a fresh object for each containerInfo, appInfo or banner block. endElement
 * Base64-decodes the collected text into the matching setter and appends finished objects when a
 * block closes. When the container closes, it upserts the container by event id, upserts each app
 * by eventID and replaces the stored banners.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContainerXmlHandler extends BaseXmlHandler {

	/**
	 * Stamped onto the saved container and onto every parsed app as its Janus event id.
	 */
	private final String containerEventId;

	private boolean inAppInfo = false;
	private boolean inContainerInfo = false;
	/**
	 * Only consulted inside the inAppInfo branch of endElement, so banner fields are filled only
	 * for a banner nested in an appInfo element.
	 */
	private boolean inBanner = false;

	/**
	 * Null until startDocument creates them; an item is appended each time an appInfo or banner
	 * element closes.
	 */
	private List<AppInfo> appInfos = null;
	private List<BannerData> banners = null;

	/**
	 * Replaced at each containerInfo start; if the document has none, this empty instance is what
	 * gets saved.
	 */
	private ContainerInfo containerInfo = new ContainerInfo();
	private AppInfo appInfo = null;
	private BannerData banner = null;

	private Dao<ContainerInfo, Integer> containerDao = null;

	private Dao<AppInfo, Integer> appInfoDao = null;
	private BannerDataDao bannerStore = null;

	public ContainerXmlHandler(Context context, String containerEventId) {
		super(context);
		this.containerEventId = containerEventId;
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		try {
			// Takes the text gathered for the element just closed and empties the buffer, so the
			// next element starts from nothing.
			String tempString = text.toString();
			text.setLength(0);

			// The container element closes after all its children, so the lists and containerInfo
			// are complete when the saves below run.
			if (name.equals("container")) {

				// Each callBatchTasks groups its writes into one ORMLite batch; the container, app
				// and banner saves are separate steps, so if a later one throws, the earlier saves
				// stay in place.
				containerDao.callBatchTasks(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						containerInfo.setContainerEventId(containerEventId);
						ContainerInfoStore containers = new ContainerInfoStore(context);

						// Update the stored container with this containerEventId,
						// or create it if none is stored yet.
						QueryParams queryParams = new QueryParams();
						queryParams.addEqualFilter("containerEventId", containerInfo.getContainerEventId());
						List<ContainerInfo> containerInfos = containers.findList(queryParams);
						// Copying the stored row's id makes update overwrite that row instead of
						// adding a second one; only the first match is used when several share the
						// event id.
						if (containerInfos != null && !containerInfos.isEmpty()) {
							containerInfo.setId(containerInfos.get(0).getId());
							containers.update(containerInfo);
						} else {
							containerDao.create(containerInfo);
						}

						return null;
					}
				});

				appInfoDao.callBatchTasks(new Callable<Void>() {
					@Override
					public Void call() throws Exception {

						AppInfoDao appStore = new AppInfoDao(context);
						AppInfo existingStoredApp;
						QueryParams params = new QueryParams();
						for (AppInfo appInfo : appInfos) {

							appInfo.setJanusEventId(containerEventId);
							// One QueryParams is reused across all apps, so it is reset before
							// this app's filter is added.
							params.reset();
							params.addEqualFilter("eventID", appInfo.getEventID());
							existingStoredApp = appStore.findFirst(params);


							// Example: an app whose eventID is already stored takes that row's id
							// and logged-in value before the update, so a stored login state
							// survives the refresh.
							if (existingStoredApp != null) {
								appInfo.setId(existingStoredApp.getId());
								// preserve the stored app's logged in value
								appInfo.setLoggedIn(existingStoredApp.isLoggedIn());
								appStore.update(appInfo);
							} else {
								appStore.insert(appInfo);
							}

						}

						return null;
					}
				});

				/* Replace all stored banners with the parsed ones */
				bannerStore.deleteAll();
				// Runs after the app batch, so the banners are not touched if an app save throws.
				bannerStore.saveAll(banners);

			} else if (name.equals("containerInfo")) {
				// Closing a block clears its flag, so later elements are no longer routed to that
				// object.
				inContainerInfo = false;
			} else if (name.equals("appInfo")) {
				inAppInfo = false;
				// The app is added only when it closes, after all of its child fields have been
				// set.
				appInfos.add(appInfo);
			} else if (name.equals("banner")) {
				inBanner = false;
				banners.add(banner);
			} else {
				// Decode the final content.
				String unencodedString = ShareUtils.decodeBase64Safe(tempString);

				if (inContainerInfo) {
					if (name.equals("title")) {
						containerInfo.setTitle(unencodedString);
					} else if (name.equals("filters")) {
						containerInfo.setFilters(unencodedString);
					} else if (name.equals("appID")) {
						containerInfo.setAppID(unencodedString);
					} else if (name.equals("appVersion")) {
						containerInfo.setAppVersion(unencodedString);
					} else if (name.equals("portBanner")) {
						containerInfo.setPortBanner(unencodedString);
					} else if (name.equals("landBanner")) {
						containerInfo.setLandBanner(unencodedString);
					} else if (name.equals("isContainerOverridden")) {
						containerInfo.setIsContainerOverridden(unencodedString);
					} else if (name.equals("containers")) {
						containerInfo.setContainers(unencodedString);
					} else if (name.equals("json")) {
						containerInfo.setJson(unencodedString);
					} else if (name.equals("jsonTesting")) {
						containerInfo.setJsonTesting(unencodedString);
					} else if (name.equals("refreshTime")) {
						containerInfo.setRefreshTime(unencodedString);
					} else {
						// Names without a dedicated setter go to setField with the raw text, not
						// the decoded value.
						setField(containerInfo, name, tempString);
					}
				} else if (inAppInfo) {
					if (inBanner) {
						if (name.equals("bType")) {
							banner.setBType(unencodedString);
						} else if (name.equals("portURL")) {
							banner.setPortURL(unencodedString);
						} else if (name.equals("landURL")) {
							banner.setLandURL(unencodedString);
						} else { setField(banner, name, tempString); }
					} else if (name.equals("eventID")) {
						appInfo.setEventID(unencodedString);
					} else if (name.equals("clientID")) {
						appInfo.setClientID(unencodedString);
					} else if (name.equals("eventName")) {
						appInfo.setEventName(unencodedString);
					} else if (name.equals("eventCity")) {
						appInfo.setEventCity(unencodedString);
					} else if (name.equals("eventState")) {
						appInfo.setEventState(unencodedString);
					} else if (name.equals("eventWebsite")) {
						appInfo.setEventWebsite(unencodedString);
					} else if (name.equals("eventDate")) {
						appInfo.setEventDate(unencodedString);
					} else if (name.equals("eventStartDate")) {
						appInfo.setEventStartDate(unencodedString);
					} else if (name.equals("eventEndDate")) {
						appInfo.setEventEndDate(unencodedString);
					} else if (name.equals("startUnixTimeStamp")) {
						appInfo.setStartUnixTimeStamp(unencodedString);
					} else if (name.equals("endUnixTimeStamp")) {
						appInfo.setEndUnixTimeStamp(unencodedString);
					} else if (name.equals("eventAlbumCover")) {
						appInfo.setEventAlbumCover(unencodedString);
					} else if (name.equals("eventDescription")) {
						appInfo.setEventDescription(unencodedString);
					} else if (name.equals("eventLoginStyle")) {
						appInfo.setEventLoginStyle(unencodedString);
					} else if (name.equals("eventAudience")) {
						appInfo.setEventAudience(unencodedString);
					} else if (name.equals("eventTopic")) {
						appInfo.setEventTopic(unencodedString);
					} else if (name.equals("portBanner")) {
						appInfo.setPortBanner(unencodedString);
					} else if (name.equals("landBanner")) {
						appInfo.setLandBanner(unencodedString);
					} else if (name.equals("portSplash")) {
						appInfo.setPortSplash(unencodedString);
					} else if (name.equals("landSplash")) {
						appInfo.setLandSplash(unencodedString);
					} else if (name.equals("portMenu")) {
						appInfo.setPortMenu(unencodedString);
					} else if (name.equals("landMenu")) {
						appInfo.setLandMenu(unencodedString);
					} else if (name.equals("portSponsorSplash")) {
						appInfo.setPortSponsorSplash(unencodedString);
					} else if (name.equals("landSponsorSplash")) {
						appInfo.setLandSponsorSplash(unencodedString);
					} else if (name.equals("timers")) {
						appInfo.setTimers(unencodedString);
					} else if (name.equals("loginLabels")) {
						appInfo.setLoginLabels(unencodedString);
					} else if (name.equals("eventCode")) {
						appInfo.setEventCode(unencodedString);
					} else if (name.equals("order")) {
						appInfo.setOrder(unencodedString);
					} else if (name.equals("eventCreateAccStyle")) {
						appInfo.setEventCreateAccStyle(unencodedString);
					} else if (name.equals("loginPWcase")) {
						appInfo.setLoginPWcase(unencodedString);
					} else if (name.equals("loginPWhide")) {
						appInfo.setLoginPWhide(unencodedString);
					} else if (name.equals("eventBucket")) {
						appInfo.setEventBucket(unencodedString);
					} else if (name.equals("loginBtnColor")) {
						appInfo.setLoginBtnColor(unencodedString);
					} else if (name.equals("navBgColor")) {
						appInfo.setNavBgColor(unencodedString);
					} else if (name.equals("navFgColor")) {
						appInfo.setNavFgColor(unencodedString);
					} else if (name.equals("loginQr")) {
						appInfo.setLoginQr(unencodedString);
					} else if (name.equals("bannerJson")) {
						appInfo.setBannerJson(unencodedString);
					} else if (name.equals("loginTurbo")) {
						// Several element names differ from the setters they feed; for example,
						// loginTurbo sets the turbo login value and loginFile sets the login URL.
						appInfo.setTurboLogin(unencodedString);
					} else if (name.equals("forgotPassword")) {
						appInfo.setShowForgotPassword(unencodedString);
					} else if (name.equals("eventSkip")) {
						appInfo.setSkipEvent(unencodedString);
					} else if (name.equals("loginFile")) {
						appInfo.setLoginUrl(unencodedString);
					} else if (name.equals("serverUrl")) {
						appInfo.setServerUrl(unencodedString);
					} else if (name.equals("forgotPasswordUrl")) {
						appInfo.setForgotPasswordUrl(unencodedString);
					} else if (name.equals("openingImageTint")) {
						appInfo.setOpeningImageTint(unencodedString);
					} else if (name.equals("wifiPassword")) {
						appInfo.setWifiPassword(unencodedString);
					} else if (name.equals("createAccountUrl")) {
						appInfo.setCreateAccountUrl(unencodedString);
					} else if (name.equals("eventFilterCode")) {
						appInfo.setEventFilterCode(unencodedString);
					} else if (name.equals("altLoginURL")) {
						appInfo.setAltLogInUrl(unencodedString);
					} else if (name.equals("createAccountPW")) {
						appInfo.setCreateAccountPW(unencodedString);
					} else {
						setField(appInfo, name, tempString);
					}
				}
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, so parsing goes on with whatever state the
			// failed step left behind.
			e.printStackTrace();
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// These must be set before the container element closes, because endElement calls them
		// directly.
		containerDao = settings.getDaoFor(ContainerInfo.class);
		appInfoDao = settings.getDaoFor(AppInfo.class);
		appInfos = new ArrayList<AppInfo>();
		banners = new ArrayList<BannerData>();
		bannerStore = new BannerDataDao(context);
	}

	@Override
	public void startElement(String uri, String name, String qName,	Attributes atts) throws SAXException {
		// Nothing starts here; all saving happens when this element closes.
		if (name.equals("container")) {
			// Do nothing.
		} else if (name.equals("containerInfo")) {
			inContainerInfo = true;
			containerInfo = new ContainerInfo();
		} else if (name.equals("appInfo")) {
			inAppInfo = true;
			appInfo = new AppInfo();
		} else if (name.equals("banner")) {
			inBanner = true;
			banner = new BannerData();
			// The banner copies the client and event ids that the current appInfo holds at this
			// moment. They only match when clientID and eventID close before the banner opens, and
			// an appInfo must already exist.
			banner.setAppClientID(appInfo.getClientID());
			banner.setAppEventID(appInfo.getEventID());
		}
	}	
}
