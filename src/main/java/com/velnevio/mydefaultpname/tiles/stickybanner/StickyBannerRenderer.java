/*
 * Picks one sticky banner from a StickyBanners set and shows it in an ImageView. display first
 * keeps the banners whose sunrise/sunset window contains the current time, when that feature is
 * on. It then takes the lone survivor, or makes a weighted random pick that skips the previous
 * pick, which is held in a static field shared by every renderer. Finally it loads the image for
 * the current orientation from the base URL, grows the container's bottom padding, reports views
 * and wires taps to a QR handler or a link.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StickyBannerRenderer {
  private final Context context;
  private ImageLoader imageLoader;
  private String baseUrl;
  private ImageOptions options;
  /**
   * Holds the internal id of the banner last chosen by a weighted pick. It is static, so it
   * carries over across calls and renderer instances, and it is -1 until the first such pick.
   */
  private static long lastBannerId = -1;
  private final AccountDetails accountDetails;
  private final StickyBannerSettings settings;
  private final ItemTracker statsTracker;

  public StickyBannerRenderer(
      Context context,
      ImageLoader imageLoader,
      String baseUrl,
      AccountDetails accountDetails,
      ItemTracker statsTracker,
      StickyBannerSettings settings) {
    ImageOptions.Builder b = new ImageOptions.Builder();
    b.imageScaleType(ImageScaleType.EXACTLY);
    b.cacheInMemory(true);
    b.cacheOnDisk(true);
    this.options = b.build();
    this.context = context;
    this.imageLoader = imageLoader;
    this.accountDetails = accountDetails;
    this.statsTracker = statsTracker;
    // This guarantees a trailing slash so that the later baseUrl + url join works; for example
    // "media" and "a.png" give "media/a.png".
    if (!baseUrl.endsWith("/")) {
      baseUrl += "/";
    }
    this.baseUrl = baseUrl;
    this.settings = settings;
  }

  public void display(final ImageView imageView, StickyBanners banner, final View container) {
    StickyBanner show = null;

    Collection<StickyBanner> bannerCollection = banner.getBannerCollection();
    if (bannerCollection != null && bannerCollection.size() != 0) {
      // Sunrise and sunset strings must match this US-locale month/day/year, 12-hour clock
      // pattern.
      SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm a", Locale.US);
      ArrayList<StickyBanner> validBanners = new ArrayList<>();
      for (StickyBanner b : bannerCollection) {
        // When both dates are present and the feature is on, the banner is kept only if now lies
        // strictly between them, and a date that fails to parse drops it. Otherwise the banner is
        // always kept.
        if (b.getSunrise() != null && b.getSunset() != null && settings.isSunriseSunsetEnabled()) {
          try {
            Date current = new Date();
            Date start = format.parse(b.getSunrise());
            Date end = format.parse(b.getSunset());

            if (start.before(current) && end.after(current) && settings.isSunriseSunsetEnabled()) {
              validBanners.add(b);
            }
          } catch (ParseException e) {
            e.printStackTrace();
          }
        } else {
          validBanners.add(b);
        }
      }
      // A single eligible banner is shown directly and does not update lastBannerId. With no
      // eligible banners, the else branch gets a zero total, picks nothing, and show stays null.
      if (1 == validBanners.size()) {
        for (StickyBanner b : validBanners) {
          show = b;
        }
      } else {
        // weighted random pick, skipping the banner shown last time
        float multiplierTotal = 0;
        // This sums the chance multipliers of every candidate except the last one shown. The next
        // loop applies the same exclusion, so the running sums end at this total.
        for (StickyBanner b : validBanners) {
          if (b.getInternalId() != lastBannerId) {
            multiplierTotal += b.getChanceMult();
          }
        }

        // rnd lies in [0, total). For example, multipliers 1, 2 and 1 give a total of 4; rnd 2.5
        // passes the running sums 1 and then 3, so the second banner wins.
        float rnd = (new Random()).nextFloat() * multiplierTotal;
        float multiplierSum = 0;

        for (StickyBanner b : validBanners) {
          if (b.getInternalId() != lastBannerId) {
            multiplierSum += b.getChanceMult();

            // The show == null test keeps the first banner whose running sum exceeds rnd. If every
            // multiplier is zero, rnd and all the sums are 0 and nothing is picked.
            if (rnd < multiplierSum && show == null) {
              show = b;
            }
          }
        }

        if (show != null) {
          lastBannerId = show.getInternalId();
        }
      }
    }

    // If no banner was chosen, the ImageView, its listeners and the container are left unchanged.
    if (show != null) {
      boolean isLandscape = DefaultValues.isLandscape(context);
      String url = isLandscape ? show.getLandImage() : show.getPortImage();
      // A banner with only one orientation's image shows that image in both.
      if (DefaultValues.isBlank(url)) {
        url = isLandscape ? show.getPortImage() : show.getLandImage();
      }
      // Only banners with a positive id are reported to the tracker, here and again on tap.
      if (show.getId() > 0) {
        statsTracker.stickyBannerViewed(show);
      }
      imageView.setAlpha(show.getOpacity());
      imageView.setContentDescription(show.getAccessibilityLabel());
      AppImageListener listener =
          new AppImageListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
              // This adds the loaded bitmap's height to the container's current bottom padding and
              // sets the other three sides to 0.
              container.setPadding(
                  0, 0, 0, container.getPaddingBottom() + loadedImage.getHeight());
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
          };
      // An effectively final copy of show, so the click lambda can capture it.
      final StickyBanner clicked = show;

      imageView.setOnClickListener(
          v -> {
            // A scan URL takes precedence over a web link, and only the web-link path records a
            // tap.
            if (DefaultValues.isNotEmpty(clicked.getScanUrl())) {
              DefaultValues.createQrCodeHandler(clicked.getScanUrl())
                  .handle(
                      context,
                      clicked.getScanUrl(),
                      Conference.getConference(accountDetails.getAppEventID()));
            } else if (DefaultValues.isNotEmpty(clicked.getWebLink())) {
              if (clicked.getId() > 0) {
                statsTracker.stickyBannerTapped(clicked);
              }
              // Both branches pass the link through AccountLinkBuilder with the account details;
              // the flag chooses whether it opens as a URL or as a document.
              if (clicked.isExternalLink()) {
                ActivityNavigator.openUrl(
                    imageView.getContext(),
                    new AccountLinkBuilder(accountDetails, clicked.getWebLink()).build());
              } else {
                ActivityNavigator.openDocument(
                    imageView.getContext(),
                    new AccountLinkBuilder(accountDetails, clicked.getWebLink()).build());
              }
            }
          });

      // The image loads with the exact-scale options cached in memory and on disk, and the
      // listener adjusts the padding once loading completes.
      imageLoader.displayImage(imageView, baseUrl + url, options, listener);
    }
  }
}
