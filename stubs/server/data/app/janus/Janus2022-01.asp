{
 "urls": {
  "eventList": "https://portal.example/app/janus/EventList2018-01.asp?cid=11766",
  "eventListUpdateTimer": 3600
 },
 "general": {
  "upComingEventsDaysAhead": "365",
  "upComingEventsDaysBehind": "30",
  "menuAction127TileScreenJSON": {
   "imageBaseUrl": "https://learn.eventapp.example/lms/tiles/",
   "cellSpacing": 4,
   "barColorRGBA": "21,101,192,1",
   "widgets": [
    {"id": 901, "type": "iconView", "width": 6, "height": 3, "webLink": "https://learn.eventapp.example/lms/courses", "externalLink": false, "heading": "My Courses", "headingColor": "#FFFFFF", "bgRGBA": "21,101,192,1", "headingLocation": "bottom", "headingJustification": "center", "iconName": "courses.png"},
    {"id": 902, "type": "iconView", "width": 6, "height": 3, "webLink": "https://learn.eventapp.example/lms/certificates", "externalLink": false, "heading": "Certificates", "headingColor": "#FFFFFF", "bgRGBA": "46,125,50,1", "headingLocation": "bottom", "headingJustification": "center", "iconName": "certificates.png"}
   ]
  }
 },
 "appearance": {
  "bgHexColor": "#FFFFFF",
  "navBgHexColor": "#1565C0",
  "navFgHexColor": "#FFFFFF",
  "menuBgHexColor": "#0D47A1",
  "menuFgHexColor": "#FFFFFF",
  "btnHexColor": "#1565C0",
  "btnTextHexColor": "#FFFFFF",
  "btnIconHexColor": "#1565C0"
 },
 "menus": {
  "mainMenu": {
   "barColorRGBA": "21,101,192,1",
   "hsMenuBtns": [
    {
     "id": "1",
     "heading": "Find",
     "phoneHeading": "Find",
     "action": 100
    },
    {
     "id": "2",
     "heading": "Upcoming",
     "phoneHeading": "Upcoming",
     "action": 101
    },
    {
     "id": "3",
     "heading": "My Events",
     "phoneHeading": "My Events",
     "action": 102
    },
    {
     "id": "5",
     "heading": "Scan",
     "phoneHeading": "Scan",
     "action": 103
    },
    {
     "id": "6",
     "heading": "Learning",
     "phoneHeading": "Learning",
     "action": 127
    },
    {
     "id": "4",
     "heading": "Settings",
     "phoneHeading": "Settings",
     "action": 104
    }
   ]
  }
 },
 "labels": {
  "english": {
   "eventCode": "Event code",
   "qrCode": "Scan code",
   "findEvent": "Find an event",
   "containerName": "Sample Events",
   "latestEventsLabel": "Latest events",
   "upcomingEventsLabel": "Upcoming events",
   "latestEventsMenuLabel": "Latest",
   "upcomingEventsMenuLabel": "Upcoming"
  },
  "french": {
   "eventCode": "Code",
   "qrCode": "Scanner",
   "findEvent": "Trouver",
   "containerName": "Evenements",
   "latestEventsLabel": "Derniers",
   "upcomingEventsLabel": "A venir",
   "latestEventsMenuLabel": "Derniers",
   "upcomingEventsMenuLabel": "A venir"
  }
 },
 "userAccount": {
  "externalLogin": "https://learn.eventapp.example/lms/login",
  "externalLoginTimer": 3600
 }
}
