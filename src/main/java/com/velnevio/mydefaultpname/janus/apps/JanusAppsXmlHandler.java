/*
 * A SAX handler that turns an app-list XML feed into JanusAppData records and saves them. An app
 * start tag opens a new record. Each child element's text is passed through decodeBase64Safe and
 * sent to the matching setter, while unmatched children go undecoded to the base setField. Closing
 * an app tag appends the record to an in-memory list, and closing superContainer writes the whole
 * list in one batch through SaveAppsTask. startDocument must run first, because it creates the DAO
 * that the batch uses.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JanusAppsXmlHandler extends BaseXmlHandler{

    /**
     * True between an app's start and end tags. Child text arriving outside that span is not
     * stored.
     */
    private boolean insideApp = false;

    /**
     * Collects every parsed app until the superContainer end tag saves them all together.
     */
    private List<JanusAppData> apps = new ArrayList<>();

    private JanusAppData currentApp = null;

    private JanusAppDao appDao;

    /**
     * Creates a new instance of this handler
     * @param context Application context
     */
    public JanusAppsXmlHandler(Context context) {
        super(context);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        appDao = new JanusAppDao(context);
    }

    /**
     * Handles opening element tags
     */
    @Override
    public void startElement(String namespaceUri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        // The outer wrapper tag starts nothing; its end tag triggers the save.
        if(localName.equals("superContainer")){
            return;
        }

        if (localName.equals("app")) {
          insideApp = true;
          // Each app tag replaces currentApp, so children after it fill only this new record.
          currentApp = new JanusAppData();
        }





    }

    @Override
    public void endElement(String namespaceUri, String localName, String qName)
          throws SAXException {
        String theString = text.toString();
        // The inherited text buffer is cleared at every end tag, so the next element's text starts
        // empty.
        text.setLength(0);

        if(localName.equals("superContainer")){
            // Save all parsed apps in one batch; failures are ignored
            try {
                // callBatchTasks runs the callable in ORMLite batch mode, so each createOrUpdate
                // goes through one batch call.
                appDao.dao.callBatchTasks(new SaveAppsTask(appDao, apps));
            } catch (Exception e) {
            }
            return;
        }

        if(localName.equals("app")){
                insideApp = false;
                // Assumes a matching start tag set currentApp. A stray end tag with none open
                // would add null or re-add the last record.
                apps.add(currentApp);
        }else{

            String processedString = ShareUtils.decodeBase64Safe(theString);

            if(insideApp){

                if(localName.equals("eventID")){
                    currentApp.setEventId(processedString);
                } else if(localName.equals("clientID")){
                    currentApp.setClientId(processedString);
                } else if(localName.equals("event")){
                    currentApp.setEvent(processedString);
                } else if(localName.equals("city")){
                    currentApp.setCity(processedString);
                } else if(localName.equals("state")){
                    currentApp.setState(processedString);
                } else if(localName.equals("country")){
                    currentApp.setCountry(processedString);
                } else if(localName.equals("website")){
                    currentApp.setWebsite(processedString);
                } else if(localName.equals("dates")){
                    currentApp.setDates( processedString );
                } else if(localName.equals("start")){
                    currentApp.setStart( processedString );
                } else if(localName.equals("end")){
                    currentApp.setEnd( processedString );
                } else if(localName.equals("album")){
                    currentApp.setAlbum( processedString );
                } else if(localName.equals("containers")){
                    currentApp.setContainers(processedString );
                } else if(localName.equals("containerFlag")){
                    currentApp.setContainerFlag(processedString );
                } else if(localName.equals("sunRise")){
                    currentApp.setSunrise(processedString );
                } else if(localName.equals("sunSet")){
                    currentApp.setSunset(processedString );
                } else if(localName.equals("datesShort")){
                    currentApp.setDatesShort(processedString );
                } else if(localName.equals("iconText")){
                    currentApp.setIconText(processedString );
                } else if(localName.equals("sandbox")){
                    currentApp.setIsSandbox(processedString );
                } else if(localName.equals("unlockCode")){
                    // The unlock code is stored in lower case, for example "AbC" becomes "abc".
                    currentApp.setUnlockCode(processedString.toLowerCase());
                } else if(localName.equals("datesShortContainers")){
                    currentApp.setContainerShortDates(processedString );
                } else if(localName.equals("esHide")){
                    currentApp.setEventscribeHide(processedString );
                } else if(localName.equals("eventKey")){
                    currentApp.setEventKey(processedString );
                } else if(localName.equals("client")){
                    currentApp.setClient(processedString );
                } else {
                    // Unknown fields get the raw text, not the decoded string the named fields
                    // receive.
                    super.setField(currentApp, localName, theString);
                }
            }

        }
      }

}
