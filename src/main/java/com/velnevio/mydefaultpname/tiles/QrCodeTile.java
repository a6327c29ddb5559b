/*
 * Builds a home-screen tile showing a QR code for the signed-in account, with an optional
 * background image, heading and title on a rounded, coloured background. createView encodes a URL
 * carrying the account's QR blob into a square bitmap as tall as the tile, and places it at the
 * left or right edge according to the widget's image justification. The QR view takes the fixed id
 * R.id.qrImageId, and getImageGravity turns that same justification into the rule that places the
 * background image, heading and title on the opposite side of the code. The widget's action is set
 * to 13 before its click listener is made.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class QrCodeTile extends BaseTile {
    /**
     * Built once in the constructor and used only for the background image.
     */
    private ImageOptions displayOptions;
    private ImageLoader imageLoader;

    public QrCodeTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int colCount, ClickListenerFactory clickFactory) {
        super(grid, widget, conference, colCount, clickFactory);
        imageLoader = ImageLoaderFactory.forType(0);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // EXACTLY scaling; unlike ProfileTile, the disk cache flag is not set.
        displayOptions = builder.build();
    }

    /**
     * Wraps the background image in its own container, so the image and the optional gradient
     * share one box placed beside the QR code.
     */
    private void addBackgroundImage(RelativeLayout relativeLayout, String s) {
        RelativeLayout parent = new RelativeLayout(relativeLayout.getContext());

        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int height = RelativeLayout.LayoutParams.MATCH_PARENT;
        ImageView image = new ImageView(relativeLayout.getContext());
        image.setMaxWidth(getCellWidth(relativeLayout.getContext()));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The margin of 30 is in pixels, not dp, on every side.
        int spacer = 30;
        params.setMargins(spacer, spacer, spacer, spacer);
        // This rule names the QR view's id, so with left justification the container sits right of
        // the code, and otherwise left of it.
        params.addRule(getImageGravity(), R.id.qrImageId);
        parent.setLayoutParams(params);

        ViewGroup.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
        image.setLayoutParams(imageParams);
        image.setAdjustViewBounds(true);
        // CENTER_CROP fills the container and trims the image edges that do not fit its aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImageWithOptions(image, s, displayOptions);

        parent.addView(image);

        if (getWidget().isBgImageGradOn()) {
            CustomRoundedImageView gradient = new CustomRoundedImageView(parent.getContext());

            float radius = getWidget().getBorderRadius();
            gradient.setCornerRadius(radius, radius, radius, radius);
            // height is reassigned only after the image's params were made, so the image still
            // fills the container while the gradient wraps its drawable's height.
            height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(width, height);
            gradientParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gradient.setLayoutParams(gradientParams);

            // The gradient uses the bundled bottom_gradient drawable with the widget's corner
            // radius on all four corners, padded by the border width.
            gradient.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.bottom_gradient));
            gradient.setScaleType(ImageView.ScaleType.FIT_XY);

            int pad = (int) getWidget().getBorderWidth();
            gradient.setPadding(pad, pad, pad, pad);

            parent.addView(gradient);
        }
        relativeLayout.addView(parent);
    }

    /**
     * Left justification puts the QR code at the left edge, so dependent views go RIGHT_OF it; any
     * other or empty value gives LEFT_OF, matching the ALIGN_PARENT_RIGHT placement of the code.
     */
    private int getImageGravity() {
        return (DefaultValues.hasText(getWidget().getImageJustification())) && (getWidget().getImageJustification().equals(HomeScreenWidget.LEFT_JUSTIFICATION)) ? RelativeLayout.RIGHT_OF:RelativeLayout.LEFT_OF;
    }

    @Override
    public View createView(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        if (DefaultValues.hasText(getWidget().getAccessibilityLabel())) {
            relativeLayout.setContentDescription(getWidget().getAccessibilityLabel());
        }

        int height = (int) getTileHeight(context);

        // Unlike ProfileTile, this tile always takes the fixed tile height, and its width is a
        // weight.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, height);
        float width = getWidgetWidth(context);
        layoutParams.weight = width;
        relativeLayout.setLayoutParams(layoutParams);

        // The action is written into the widget before the factory is given it, so the listener is
        // made from the widget with action 13 already set.
        getWidget().setAction(13);
        relativeLayout.setOnClickListener(clickFactory.createClickListener(getWidget()));

        QRCodeWriter writer = new QRCodeWriter();
        try {
            // The account's QR blob is formatted in as the appuser query value.
            String data = String.format("http://www.attendee-portal.example/app/appusers/appusersDisplay.asp?appuser=%s", conference.getAccount().getAccountQrCodeBlob());

            // The requested size is height by height pixels; the bitmap below is made from the
            // matrix's own width and height.
            BitMatrix bm = writer.encode(data, BarcodeFormat.QR_CODE, height, height);

            int wd = bm.getWidth();
            int ht = bm.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(wd, ht, Bitmap.Config.RGB_565);

            // One setPixel per point: a 300 by 300 matrix means 90,000 calls, each black for a set
            // module and white otherwise. RGB_565 has no alpha, which is enough for two colours.
            for (int i = 0; i < wd; i++) {
                for (int j = 0; j < ht; j++) {
                    bitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

            ImageView qrImage = new ImageView(relativeLayout.getContext());
            int width1 = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(width1, ht);
            // addBackgroundImage, the heading and the title all refer to this fixed id in their
            // placement rules.
            qrImage.setId(R.id.qrImageId);

            qrImage.setImageBitmap(bitmap);
            // The padding is twice the border width, the same as the stroke width below; e.g. a
            // width of 3 gives 6 px of padding and a 6 px stroke, keeping the code clear of the
            // border.
            if (DefaultValues.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
                int padding = (int) (getWidget().getBorderWidth()*2.0);
                qrImage.setPadding(padding, padding, padding, padding);
            }
            // This is the same justification test as getImageGravity, so the code and the other
            // views end up on opposite sides.
            qrParams.addRule(DefaultValues.hasText(getWidget().getImageJustification()) && getWidget().getImageJustification().equals(HomeScreenWidget.LEFT_JUSTIFICATION) ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            qrImage.setLayoutParams(qrParams);
            relativeLayout.addView(qrImage);
        } catch (WriterException e) {
            // the tile is shown without a QR code
        }

        // The background is chosen as in ProfileTile: the phone image when set on screens that
        // isLargeScreen rejects, otherwise bgImage, and nothing when bgImage is empty.
        if (DefaultValues.hasText(getWidget().getBgImage())) {
            if (!isLargeScreen(context) && DefaultValues.hasText(getWidget().getBackgroundPhoneImage())) {
                StringBuilder path = new StringBuilder();
                ImageBinder.appendWithSeparator(getGrid(), path, "/");
                addBackgroundImage(relativeLayout, path.append(getWidget().getBackgroundPhoneImage()).toString());
            } else {
                StringBuilder path = new StringBuilder();
                ImageBinder.appendWithSeparator(getGrid(), path, "/");
                addBackgroundImage(relativeLayout, path.append(getWidget().getBgImage()).toString());
            }
        }

        // Heading margins start at 15 px on every side. Left justification widens the left margin
        // to 45 and right justification cuts the right margin to 5. A top location sets the top
        // margin to 30, a bottom location aligns the heading to the tile's bottom with a bottom
        // margin of 30, and a centre location centres it vertically. For example, LEFT with BOTTOM
        // gives gravity LEFT|BOTTOM and margins 45, 15, 15, 30.
        if (DefaultValues.hasText(getWidget().getHeading())) {
            TextView headingText = new TextView(relativeLayout.getContext());
            int width1 = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height1 = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(width1, height1);
            headingParams.addRule(getImageGravity(), R.id.qrImageId);

            int left = 15;
            int top = 15;
            int right = 15;
            int bottom = 15;
            int justification = Gravity.CENTER_HORIZONTAL;
            if (HomeScreenWidget.LEFT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
                justification = Gravity.LEFT;
                left = 45;
                right = 15;
            } else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
                justification = Gravity.RIGHT;
                left = 15;
                right = 5;
            }

            if (HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {
                top = 30;
                bottom = 15;
            } else if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget().getHeadingLocation())) {
                justification |= Gravity.BOTTOM;
                headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                top = 15;
                bottom = 30;
            } else if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {
                justification |= Gravity.CENTER_VERTICAL;
                headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }

            headingText.setGravity(justification);
            headingParams.setMargins(left, top, right, bottom);

            headingText.setLayoutParams(headingParams);
            // Bold headings are wrapped in b tags and parsed as HTML, so markup in the heading
            // text is interpreted too; plain headings are shown as given.
            if (getWidget().isBold()) {
                headingText.setText(Html.fromHtml(ImageBinder.newStringBuilder("<b>").append(getWidget().getHeading()).append("</b>").toString()));
            } else {
                headingText.setText(getWidget().getHeading());
            }
            // The size is in raw pixels, as returned by getIconTextSize for the widget's font
            // size.
            headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getIconTextSize(relativeLayout.getContext(), getWidget().getFontSize()));
            // An unset, empty or malformed heading colour leaves the default text colour.
            headingText.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getHeadingColor(), headingText.getCurrentTextColor()));

            relativeLayout.addView(headingText);
        }

        // The title uses fixed 15 px margins and centred text with its own bold flag and font
        // size, but takes the heading colour.
        if (DefaultValues.hasText(getWidget().getTitle())) {
            TextView headingText = new TextView(relativeLayout.getContext());
            int width1 = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height1 = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(width1, height1);
            int spacer = 15;
            headingParams.setMargins(spacer, spacer, spacer, spacer);
            headingParams.addRule(getImageGravity(), R.id.qrImageId);

            int justify = Gravity.CENTER_HORIZONTAL;

            headingText.setGravity(justify);

            headingText.setLayoutParams(headingParams);
            if (getWidget().isTitleBold()) {
                headingText.setText(Html.fromHtml(ImageBinder.newStringBuilder("<b>").append(getWidget().getTitle()).append("</b>").toString()));
            } else {
                headingText.setText(getWidget().getTitle());
            }
            headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleFontSize(relativeLayout.getContext(), getWidget().getTitleFontSize()));
            headingText.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getHeadingColor(), headingText.getCurrentTextColor()));

            relativeLayout.addView(headingText);
        }

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getWidget().getBorderRadius());
        if (DefaultValues.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
	        // The stroke width is twice the border width with the fraction dropped, in pixels.
	        gd.setStroke((int) (getWidget().getBorderWidth()*2.0), UiHelper.parseColor(getWidget().getBorderColor()));
	    }

        if (DefaultValues.hasText(getWidget().getBgRGBA())) {
            int colorInt = UiHelper.parseColor(getWidget().getBgRGBA());
            gd.setColor(colorInt);
            // This uses the same eight-digit hex form as ProfileTile, e.g. 0x80FFFFFF gives
            // "#80FFFFFF".
            relativeLayout.setOnTouchListener(new GradientColorOnTouchListener(String.format("#%08X", colorInt)));
        }

        relativeLayout.setBackground(gd);

        return relativeLayout;
    }

}
