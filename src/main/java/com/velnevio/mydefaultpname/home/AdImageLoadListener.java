/*
 * Listens to an ad image load and places the loaded view over the home screen's background image.
 * Loading start hides the view; completion registers a pre-draw listener on the background image,
 * so the maths runs on measured sizes. That listener offsets the view from the bottom-left corner
 * of the visible bitmap area, sizes the activity's sponsor image in a 700 by 300 proportion chosen
 * by orientation, then shows the view. Cancel and failure do nothing, so a view hidden at start
 * stays hidden.
 */
package com.velnevio.mydefaultpname.home;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

class AdImageLoadListener implements AppImageListener {

    final HomeActivity activity;

    AdImageLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Kept hidden until the pre-draw pass has positioned it.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
        activity.backgroundImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    // Runs just before the next draw of the background image; removing itself
                    // first means later frames do not reposition the view again.
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        // Remove after draw has occurred once.
                        activity.backgroundImage.getViewTreeObserver().
                                removeOnPreDrawListener(this);

                        // HEIGHT OF THE BG IMAGE
                        int h = activity.backgroundImage.getMeasuredHeight();
                        int w = activity.backgroundImage.getMeasuredWidth();

                        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) view
                                .getLayoutParams();

                        // Offsets of the scaled image inside the view: [0] vertical, [1] horizontal
                        ImageView image = activity.backgroundImage;
                        // Offsets are worked out as if the bitmap were scaled to fit inside the
                        // view with its aspect ratio kept.
                        int dims[] = new int[2];
                        // With no drawable or no bitmap both offsets stay 0, so the view sits 20
                        // px from the background image's own left and bottom edges.
                        if (image.getDrawable() == null) {
                            dims = new int[]{0, 0};
                        } else {
                            // The drawable must be a BitmapDrawable; the cast fails for any other
                            // kind.
                            Bitmap imageBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                            if (imageBitmap == null) {
                                dims = new int[]{0, 0};
                            } else {
                                double bitmapRatio = (double) imageBitmap.getWidth() / imageBitmap.getHeight();
                                double viewRatio = (double) image.getWidth() / image.getHeight();
                                if (bitmapRatio > viewRatio) {
                                    image.getHeight();
                                } else {
                                    image.getWidth();
                                }
                                double verticalOffset;
                                double horizontalOffset;
                                // Wider bitmap than view leaves bands above and below. Example:
                                // bitmap 1000x500 (ratio 2.0) in a 400x400 view (ratio 1.0) gives
                                // scaled height 1.0 / 2.0 * 400 = 200 and vertical offset (400 -
                                // 200) / 2 = 100, horizontal 0.
                                if (bitmapRatio > viewRatio) {
                                    double scaledHeight = viewRatio / bitmapRatio * image.getHeight();
                                    verticalOffset = (image.getHeight() - scaledHeight) / 2.0;
                                    horizontalOffset = 0.0;
                                } else {
                                    double scaledWidth = bitmapRatio / viewRatio * image.getWidth();
                                    horizontalOffset = (image.getWidth() - scaledWidth) / 2.0;
                                    verticalOffset = 0.0;
                                }
                                dims[0] = (int) verticalOffset;
                                dims[1] = (int) horizontalOffset;
                            }
                        }
                        // Left margin becomes horizontal offset + 20 and bottom margin vertical
                        // offset + 20, keeping top and right; for the example above that is left
                        // 20, bottom 120.
                        buttonParams.setMargins(dims[1] + 20, buttonParams.topMargin,
                                buttonParams.rightMargin, dims[0] + 20);
                        view.setLayoutParams(buttonParams);

                        ImageView v = activity.backgroundImage;
                        if (v.getDrawable() != null) {

                            Drawable d = v.getDrawable();
                            if (d != null) {

                                Rect bounds = d.getBounds();

                                Bitmap bitmap = ((BitmapDrawable) v.getDrawable()).getBitmap();

                                if (bitmap != null) {

                                    int dwidth = bounds.width();
                                    int dheight = bounds.height();

                                    int bwidth = bitmap.getWidth();
                                    int bheight = bitmap.getHeight();
                                }

                            }
                        }


                        // Landscape sizes by height: background height 1000 gives sponsor height
                        // 200 and width (int) (200 / 300.0 * 700.0) = 466.
                        if (activity.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE) {
                            int percentageHeight = (int) (h * 0.2);
                            int percentageWidth = (int) ((percentageHeight / 300.0) * 700.0);
                            activity.sponsorImage.getLayoutParams().height = percentageHeight;
                            activity.sponsorImage.getLayoutParams().width = percentageWidth;
                        } else {
                            // Portrait sizes by width: background width 1080 gives sponsor width
                            // 432 and height (int) (432 / 700.0 * 300.0) = 185.
                            int percentageWidth = (int) (w * 0.4);
                            int percentageHeight = (int) ((percentageWidth / 700.0) * 300.0);
                            activity.sponsorImage.getLayoutParams().width = percentageWidth;
                            activity.sponsorImage.getLayoutParams().height = percentageHeight;
                        }

                        // Relayout applies the new margins and sponsor size before the view is
                        // shown again.
                        view.requestLayout();
                        view.setVisibility(View.VISIBLE);
                        // Returning true lets this draw pass go ahead.
                        return true;
                    }
                });
        
        activity.backgroundImage.post(new Runnable() {

            @Override
            public void run() {
            }
        });

    }
}
