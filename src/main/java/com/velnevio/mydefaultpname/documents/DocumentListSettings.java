package com.velnevio.mydefaultpname.documents;

import java.io.Serializable;

/**
 * The "docsList" section of the event JSON. The app reads none of its values yet.
 */
public class DocumentListSettings implements Serializable {
}
