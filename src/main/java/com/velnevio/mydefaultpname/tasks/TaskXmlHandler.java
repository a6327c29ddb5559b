/*
 * Parses the task list XML with SAX and stores the result. startDocument resets the text buffer
 * and the task list. startElement creates a TaskData for each task element, stamped with the
 * conference's event and client ids. endElement decodes each child element's base64 text into the
 * matching field and appends the task when it closes. When taskList closes, stored tasks for this
 * event that are absent from the download are deleted, and then the downloaded ones are saved,
 * keeping any locally stored achievement and failed time.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TaskXmlHandler extends BaseXmlHandler {
	/**
	 * Recreated in startDocument, so each parse starts empty; endElement appends each finished
	 * task here.
	 */
	ArrayList<TaskData> tasks = null;
	/**
	 * True only between a task's opening and closing tags, so child elements outside a task are
	 * ignored.
	 */
	private boolean inTask = false;
	private TaskData currentTask = null;

	public TaskXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}

    @Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
        try {
            // The shared buffer is cleared at every closing tag, so the text of one element never
            // carries into the next.
            String value = text.toString();
            text.setLength(0);

            if (localName.equals("taskList")) {
				final TaskDataDao taskDataDao = new TaskDataDao(context);
				// Deletion runs before saving. For example, with stored ids 1, 2 and 3 and
				// downloaded ids 2, 3 and 4, task 1 is deleted, 2 and 3 are updated and 4 is
				// created.
				taskDataDao.deleteMissing(tasks, conference.getEventId());
				taskDataDao.createOrUpdateAll(tasks);
			} else if (localName.equals("task")) {
                inTask = false;
                // Appended only at the closing tag, after all of the task's child fields have been
                // set.
                tasks.add(currentTask); // save off reference to the currentTask
            } else if (inTask) {
                if ("answers".equals(localName)) {
                    // the parent answers element is not stored
                } else if (localName.equals("id")) {
                    // Known child elements carry base64 text, which is decoded before it is set on
                    // the task.
                    currentTask.setId(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("exid")) {
                    currentTask.setExid(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("level")) {
                    currentTask.setLevel(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("group")) {
                    currentTask.setGroup(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("order")) {
                    currentTask.setOrder(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("tType")) {
                    currentTask.setTType(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("logo")) {
                    currentTask.setLogo(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("points")) {
                    currentTask.setPoints(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("timer")) {
                    currentTask.setTimer(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("title")) {
                    currentTask.setTitle(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("QRScanMode")) {
                    currentTask.setQRScanMode(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("isNewFlag")) {
                    currentTask.setIsNewFlag(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("instructions")) {
                    currentTask.setInstructions(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("question")) {
                    currentTask.setQuestion(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("bgColorHex")) {
                    currentTask.setBgColorHex(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("titleColorHex")) {
                    currentTask.setTitleColorHex(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("questionColorHex")) {
                    currentTask.setQuestionColorHex(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("waitResponse")) {
                    currentTask.setWaitResponse(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("taskType")) {
                    currentTask.setTaskType(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("banner")) {
                    currentTask.setBanner(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("answers")) {
                    currentTask.setAnswers(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("correct")) {
                    currentTask.setCorrect(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("scanned")) {
                    currentTask.setScanned(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("failedTime")) {
                    currentTask.setFailedTime(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("hideTitle")) {
                    currentTask.setHideTitle(ShareUtils.decodeBase64Safe(value));
                } else if (localName.equals("ansOption")) {
                    currentTask.setAnsOption(ShareUtils.decodeBase64Safe(value));
                } else {
                    // Any other element inside a task goes to the generic setField by its local
                    // name, with the text as read and not decoded here.
                    setField(currentTask, localName, value);
                }
            }
		} catch (Exception e) {
        	// Errors on elements other than taskList are only printed, so that field is lost and
        	// parsing goes on with the next element.
        	e.printStackTrace();
        	// A failed save of the task list fails the download instead of passing as a success.
        	if (localName.equals("taskList")) {
        		throw new SAXException(e);
        	}
        }
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh buffer per document keeps text from an earlier parse out of this one.
		text = new StringBuffer();
		tasks = new ArrayList<TaskData>();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// The taskList opening tag needs no work; other non-task elements matter only when they
		// close.
		if (!localName.equals("taskList")) {
			if (localName.equals("task")) {
                inTask = true;
                currentTask = new TaskData();
                // The event id stamped here is the appEventID that deleteMissing and later queries
                // use to scope tasks to this conference.
                currentTask.setAppEventID(conference.getEventId());
                currentTask.setAppClientID(conference.getClientId());
            }
		}
	}
}
