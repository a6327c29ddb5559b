/*
 * Parses the documents feed with SAX and stores the result. startElement opens a new document or
 * asset stamped with the conference's event and client ids. endElement routes each closed field to
 * the open asset or document and collects finished ones in two lists, and the closing
 * documentInformation element writes both lists to the database. The lists are created in
 * startDocument, so it must run before any element, and inDocument and inAssets decide which
 * object a field belongs to.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocumentXmlHandler extends BaseXmlHandler {
    /**
     * True between a document's start and end tags, so fields that close outside any document are
     * dropped.
     */
    private boolean inDocument = false;
    private DocumentData currentDocument = null;
    private List<DocumentData> documents = null;
    private List<DocumentAssetData> assets = null;
    private DocumentAssetData currentAsset = null;
    /**
     * True inside an assets block, where field names such as id, order and status belong to the
     * current asset rather than the document.
     */
    private boolean inAssets = false;

    public DocumentXmlHandler(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The text buffer is read and cleared on every end tag, so each element's value holds only
        // the characters collected since the previous end tag.
        String rawValue = text.toString();
        text.setLength(0);
        if (localName.equals("documentInformation")) {
            DocumentDao docDao = new DocumentDao(context);
            // Each new document takes over stored local data from an existing record with the same
            // id before createOrUpdate replaces the row, while a document seen for the first time
            // is saved as parsed.
            for (DocumentData newDoc : documents) {
                DocumentData oldDoc = docDao.findById(newDoc.getId());
                if (oldDoc != null) {
                    newDoc.copyLocalData(oldDoc);
                }
                try {
                    docDao.dao.createOrUpdate(newDoc);
                } catch (SQLException e) {
                }
            }

            DocumentAssetDao assetDao = new DocumentAssetDao(context);
            // Assets follow the same merge-then-save pattern through saveOrUpdate, after all
            // documents have been written.
            for (DocumentAssetData newAsset : assets) {

                DocumentAssetData oldAsset = assetDao.findById(newAsset.getId());
                if (oldAsset != null) {
                    newAsset.copyLocalData(oldAsset);
                }
                assetDao.saveOrUpdate(newAsset);

            }

        } else if (localName.equals("document")) {
            // Structural tags are matched before the field branch, so document, assets and asset
            // never reach the setters below.
            inDocument = false;
            documents.add(currentDocument);
        } else if (localName.equals("assets")) {
            inAssets = false;
        } else if (localName.equals("asset")) {
            // An asset is collected when it closes but is saved only when documentInformation
            // ends, together with the rest.
            assets.add(currentAsset);
        } else if (inDocument) {
            // known fields take the converted value, unknown ones the raw text
            String currentValue = ShareUtils.decodeBase64Safe(rawValue);
            // Asset fields are checked first, so a shared name such as trackerID goes to the asset
            // while the assets block is open.
            if (inAssets) {
                // Asset

                if (localName.equals("id")) {
                    currentAsset.setId(currentValue);
                } else if (localName.equals("order")) {
                    currentAsset.setOrder(currentValue);
                } else if (localName.equals("type")) {
                    currentAsset.setType(currentValue);
                } else if (localName.equals("url")) {
                    currentAsset.setUrl(currentValue);
                } else if (localName.equals("status")) {
                    currentAsset.setStatus(currentValue);
                } else if (localName.equals("label")) {
                    currentAsset.setLabel(currentValue);
                } else if (localName.equals("shareState")) {
                    currentAsset.setShareState(currentValue);
                } else if (localName.equals("colorFg")) {
                    currentAsset.setForegroundColor(currentValue);
                } else if (localName.equals("colorBg")) {
                    currentAsset.setBackgroundColor(currentValue);
                } else if (localName.equals("trackerID")) {
                    currentAsset.setTrackerId(currentValue);
                } else if (localName.equals("externalLink")) {
                    currentAsset.setIsExternalLink(currentValue);
                } else {
                    setField(currentAsset, localName, rawValue);
                }

            } else {
                // Document

                if (localName.equals("id")) {
                    currentDocument.setId(currentValue);
                } else if (localName.equals("title")) {
                    currentDocument.setTitle(currentValue);
                } else if (localName.equals("details")) {
                    currentDocument.setDetails(currentValue);
                } else if (localName.equals("buildCode")) {
                    currentDocument.setBuildCode(currentValue);
                } else if (localName.equals("group")) {
                    currentDocument.setGroup(currentValue);
                } else if (localName.equals("order")) {
                    currentDocument.setOrder(currentValue);
                } else if (localName.equals("status")) {
                    currentDocument.setStatus(currentValue);
                } else if (localName.equals("colorFg")) {
                    currentDocument.setForegroundColor(currentValue);
                } else if (localName.equals("colorBg")) {
                    currentDocument.setBackgroundColor(currentValue);
                } else if (localName.equals("colorText")) {
                    currentDocument.setTextColor(currentValue);
                } else if (localName.equals("colorGroupFg")) {
                    currentDocument.setGroupForegroundColor(currentValue);
                } else if (localName.equals("colorGroupBg")) {
                    currentDocument.setGroupBackgroundColor(currentValue);
                } else if (localName.equals("shortTitle")) {
                    currentDocument.setShortTitle(currentValue);
                } else if (localName.equals("trackerID")) {
                    currentDocument.setTrackerId(currentValue);
                } else if (localName.equals("assets")) {
                    inAssets = true;
                } else {
                    setField(currentDocument, localName, rawValue);
                }
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The lists are fresh for each parse, so a reused handler starts empty, and endElement
        // relies on both existing.
        documents = new ArrayList<DocumentData>();
        assets = new ArrayList<DocumentAssetData>();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        if (localName.equals("document")) {
            inDocument = true;
            currentDocument = new DocumentData();
            currentDocument.setAppEventID(conference.getEventId());
            currentDocument.setAppClientID(conference.getClientId());
        } else if (localName.equals("assets")) {
            inAssets = true;
        } else if (localName.equals("asset")) {
            currentAsset = new DocumentAssetData();
            // The asset links to the document through the id it holds at this moment, so a
            // document's id element must come before its assets block in the feed.
            currentAsset.setDocumentId(currentDocument.getId());
            // These event and client ids match the filters DocumentDownloader later applies when
            // choosing assets to fetch.
            currentAsset.setAppEventID(conference.getEventId());
            currentAsset.setAppClientID(conference.getClientId());
        }
    }
}
