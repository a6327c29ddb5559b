/*
 * onCreate loads the document by the intent's id and finishes at once when none is found.
 * Otherwise it colors the layout and title, fills or hides the details web view, and builds the
 * asset buttons. showAssets queries the active assets of the same event and document and sorts
 * them by numeric order. For each one it inflates a button whose click listener depends on the
 * asset type and on whether a file of that name already exists in the public Downloads folder.
 * Every shown asset is reported to the tile manager as viewed.
 */
package com.velnevio.mydefaultpname.documents;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.FileNameUtils;
import com.velnevio.stsevents.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One document ("documentId" extra): its title, its details as HTML and a button per active asset.
 * A PDF or MP3 that DocumentDownloader has already saved to Downloads opens from the file; any
 * other asset, or one not saved yet, opens from its URL.
 */
public class DocumentDetailsActivity extends BaseActivity {

    private DocumentData document = null;

    @Override
    protected void initViews() {
        // Same menu and title as DocumentSearchActivity, so both document screens share one
        // navigation menu.
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getString(R.string.documents));

        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
                .createBinder(BannerData.DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_details);

        document = new DocumentDao(getApplicationContext()).findById(getIntent().getStringExtra("documentId"));
        // When findById returns null the activity finishes and returns before any view is filled,
        // since every later step reads document.
        if (document == null) {
            finish();
            return;
        }

        // Unset or unparsable colors fall back to a white background and black text; the same
        // background is reused for the web view so it blends with the layout.
        int backgroundColor = DefaultValues.parseColorOr(document.getBackgroundColor(), Color.WHITE);
        int textColor = DefaultValues.parseColorOr(document.getTextColor(), Color.BLACK);
        findViewById(R.id.document_details_layout).setBackgroundColor(backgroundColor);

        TextView title = findViewById(R.id.document_title_tv);
        title.setText(document.getTitle());
        title.setTextColor(textColor);

        WebView details = findViewById(R.id.document_details_wv);
        // Empty details hide the web view instead of loading a blank page.
        if (DefaultValues.hasValue(document.getDetails())) {
            details.setBackgroundColor(backgroundColor);
            // With a null base URL the HTML is rendered from the string alone, so relative links
            // in it have nothing to resolve against.
            details.loadDataWithBaseURL(null, document.getDetails(), "text/html", "utf-8", null);
        } else {
            details.setVisibility(View.GONE);
        }

        showAssets((LinearLayout) findViewById(R.id.document_assets_ll));
    }

    private void showAssets(LinearLayout holder) {
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", document.getAppEventID());
        params.addEqualFilter("documentId", document.getId());
        // Only active assets of this document in this event are listed.
        params.addEqualFilter("status", DocumentData.ACTIVE_STATUS);
        List<DocumentAssetData> assets = new DocumentAssetDao(getApplicationContext()).findList(params);
        // Collections.sort is stable, so assets with equal order keep the order the query returned
        // them in.
        Collections.sort(assets, new Comparator<DocumentAssetData>() {
            @Override
            public int compare(DocumentAssetData first, DocumentAssetData second) {
                return Double.compare(parseOrder(first.getOrder()), parseOrder(second.getOrder()));
            }
        });

        // The file checks below look only here, by the file name taken from the asset URL.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (DocumentAssetData asset : assets) {
            TextView button = (TextView) inflater.inflate(R.layout.document_asset_row, holder, false);
            button.setText(asset.getLabel());
            // Colors are applied only when set, otherwise the row layout's own colors stay; the
            // blue and white fallbacks apply only to values that are set but fail to parse.
            if (DefaultValues.hasValue(asset.getBackgroundColor())) {
                button.setBackgroundColor(DefaultValues.parseColorOr(asset.getBackgroundColor(), Color.BLUE));
            }
            if (DefaultValues.hasValue(asset.getForegroundColor())) {
                button.setTextColor(DefaultValues.parseColorOr(asset.getForegroundColor(), Color.WHITE));
            }

            // The local name comes only from the asset URL, so two assets whose URLs end in the
            // same file name map to the same file.
            File file = new File(downloads, FileNameUtils.getFileName(asset.getUrl()));
            // Branch order matters: a saved PDF or MP3 opens from disk, an unsaved PDF or MP3 goes
            // to DocumentOpenClickListener, and every other type, saved or not, opens as a link.
            // For example, a PDF whose file is missing falls to the third branch.
            if (asset.isPdf() && file.exists()) {
                button.setOnClickListener(new DocumentDownloadClickListener(this, file, asset));
            } else if (asset.isMp3() && file.exists()) {
                button.setOnClickListener(new AudioOpenClickListener(this, file, asset));
            } else if (asset.isPdf() || asset.isMp3()) {
                button.setOnClickListener(new DocumentOpenClickListener(this, asset));
            } else {
                button.setOnClickListener(new DocumentLinkClickListener(this, asset));
            }
            holder.addView(button);
            // Called once per button built, each time the screen is created, so reopening the
            // screen reports the assets again.
            getTileManager().documentAssetViewed(asset);
        }
    }

    /**
     * Null or non-numeric orders map to Double.MAX_VALUE, so those assets sort after every
     * numbered one.
     */
    private static double parseOrder(String order) {
        try {
            return Double.parseDouble(order);
        } catch (NullPointerException | NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
