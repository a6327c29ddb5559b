package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TodoXmlHandler extends BaseXmlHandler {

    private boolean inTodo = false;
    private TodoData currentTodo = null;
    private List<TodoData> todoList = null;
    private TodoDataStore store;
    private String decodedText;

    public TodoXmlHandler(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        // A new store and list for each parse, so a reused handler does not carry items over.
        store = new TodoDataStore(context);
        todoList = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("todoItems")) {
            // Todo items is not used by the handler
        } else if (localName.equals("todo")) {
            inTodo = true;
            currentTodo = new TodoData();
            // The event ID comes from the conference, not from the XML.
            currentTodo.setAppEventID(conference.getEventId());
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The text is copied and the buffer emptied, so the next element's text does not run into
        // this one's.
        final String text = this.text.toString();
        this.text.setLength(0);
        if (localName.equals("todoItems")) {
            store.saveAll(todoList);
        } else if (localName.equals("todo")) {
            inTodo = false;
            // Added whether or not a guid arrived; saveAll's createOrUpdate keys on the guid
            // column.
            todoList.add(currentTodo);
        } else if (inTodo) {
            // Decoded for every child tag, but the fallback branch below ignores the decoded value
            // and uses the raw text.
            decodedText = ShareUtils.decodeBase64Safe(text);

            if (localName.equals("sid")) {
                currentTodo.setServerId(decodedText);
            } else if (localName.equals("guid")) {
                currentTodo.setGuid(decodedText);
            } else if (localName.equals("title")) {
                currentTodo.setTitle(decodedText);
            } else if (localName.equals("notes")) {
                currentTodo.setNotes(decodedText);
            } else if (localName.equals("completionNotes")) {
                currentTodo.setCompletionNotes(decodedText);
            } else if (localName.equals("importance")) {
                currentTodo.setImportance(decodedText);
            } else if (localName.equals("date")) {
                currentTodo.setDate(decodedText);
            } else if (localName.equals("time")) {
                currentTodo.setTime(decodedText);
            } else if (localName.equals("imageURL")) {
                currentTodo.setImageUrl(decodedText);
            } else if (localName.equals("ownerAccountID")) {
                currentTodo.setOwnerTeamMemberId(decodedText);
            } else if (localName.equals("originatorAccountID")) {
                currentTodo.setOriginatorAccountId(decodedText);
            } else if (localName.equals("presentationID")) {
                currentTodo.setPresentationId(decodedText);
            } else if (localName.equals("appUserID")) {
                currentTodo.setAppUserId(decodedText);
            } else if (localName.equals("attendeeID")) {
                currentTodo.setAttendeeId(decodedText);
            } else if (localName.equals("speakerID")) {
                currentTodo.setSpeakerId(decodedText);
            } else if (localName.equals("presenterID")) {
                currentTodo.setPresenterId(decodedText);
            } else if (localName.equals("posterID")) {
                currentTodo.setPosterId(decodedText);
            } else if (localName.equals("exhibitorID")) {
                currentTodo.setExhibitorId(decodedText);
            } else if (localName.equals("teamMemberID")) {
                currentTodo.setTeamMemberId(decodedText);
            } else if (localName.equals("boothID")) {
                currentTodo.setBoothId(decodedText);
            } else if (localName.equals("status")) {
                currentTodo.setStatus(decodedText);
            } else {
                // Tags with no setter above go to the base class's setField with undecoded text.
                setField(currentTodo, localName, text);
            }
        }
    }

}
