package com.velnevio.mydefaultpname.config

/**
 * Kind of a MoreInfoElement. The list and the click handling branch on the ordinal: 0 is an
 * expandable HTML body, 1 and 2 open in the web view, 3 is handled as a widget action.
 */
enum class InfoElementTypes {
    HTML,
    Link,
    PDF,
    Action
}
