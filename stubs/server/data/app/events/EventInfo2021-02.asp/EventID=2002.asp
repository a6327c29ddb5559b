<?xml version="1.0" encoding="utf-8"?>
<eventInfo>
<updateToken>c2FtcGxlLTE=</updateToken>
<appId>MTE3NjY=</appId>
<eventName>U2Vjb25kIEV4cG8gMjAyNg==</eventName>
<eventCity>Uml2ZXJzaWRl</eventCity>
<eventState>Q0E=</eventState>
<eventWebsite>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS8yMDAy</eventWebsite>
<serverUrl>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZQ==</serverUrl>
<homeScreenVersion>Mg==</homeScreenVersion>
<homeScreenUrl>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvaG9tZXNjcmVlbi9Ib21lU2NyZWVuMjAwMS5qc29u</homeScreenUrl>
<navBgColor>IzE1NjVDMA==</navBgColor>
<navFgColor>I0ZGRkZGRg==</navFgColor>
<supressCalSync>MA==</supressCalSync>
<slideDownloads>MQ==</slideDownloads>
<tZone>QW1lcmljYS9DaGljYWdv</tZone>
<search>MQ==</search>
<sponsor1></sponsor1>
<sponsor2></sponsor2>
<sponsor3></sponsor3>
<submenuSpot1>c2NyZWVuLHNwb25zb3Jz</submenuSpot1>
<submenuSpot2></submenuSpot2>
<submenuSpot3></submenuSpot3>
<submenuSpot4></submenuSpot4>
<submenuSpot5></submenuSpot5>
<pages>
<page><label>VmVudWU=</label><type>MA==</type><info>PHA+U3ByaW5nZmllbGQgQ29udmVudGlvbiBDZW50ZXI8L3A+</info></page>
<page><label>V2ktRmk=</label><type>MA==</type><info>PHA+TmV0d29yazogU3VtbWl0PC9wPg==</info></page>
</pages>
<maps>
<map><label>RXhoaWJpdCBIYWxs</label><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9pbWFnZXMvbWFwMS5wbmc=</url></map>
<map><label>TGV2ZWwgMg==</label><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9pbWFnZXMvbWFwMi5wbmc=</url></map>
</maps>
<!-- part: schedule -->
<hasPresentations>MQ==</hasPresentations>
<uto>MA==</uto>
<slideFmt>Mw==</slideFmt>
<slideURL>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9zbGlkZXMvMjAwMQ==</slideURL>
<slideAccessLevel>QmFzaWM=</slideAccessLevel>
<presentationJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvaW1hZ2VzL21lbnUiLCJiYXJDb2xvclJHQkEiOiIzMCw1OCw5NSwxIiwiaHNNZW51QnRucyI6W3siaWQiOiJzbGlkZXMiLCJoZWFkaW5nIjoiU2xpZGVzIiwiaW1hZ2VOYW1lIjoic2xpZGVzLnBuZyIsImFjdGlvbiI6NDh9LHsiaWQiOiJhcnMiLCJoZWFkaW5nIjoiUG9sbGluZyIsImltYWdlTmFtZSI6ImFycy5wbmciLCJhY3Rpb24iOjgwfV19</presentationJson>
<privateBuildCode></privateBuildCode>
<hasSearchByDate>MQ==</hasSearchByDate>
<showSessions>Mg==</showSessions>
<showTracks>MQ==</showTracks>
<showCourses>MQ==</showCourses>
<showBrowseByPresentationNumber>MQ==</showBrowseByPresentationNumber>
<ars>MQ==</ars>
<!-- end schedule -->
<!-- part: home -->
<menusJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvdXBsb2FkL2FwcC9tZW51cyIsImJhckNvbG9yUkdCQSI6IjMwLDU4LDk1LDEiLCJoc01lbnVCdG5zIjpbeyJpZCI6IjEiLCJoZWFkaW5nIjoiTWVzc2FnZXMiLCJhY3Rpb24iOjE5LCJpbWFnZU5hbWUiOiJtZXNzYWdlcy5wbmcifSx7ImlkIjoiMiIsImhlYWRpbmciOiJXZWJzaXRlIiwid2ViTGluayI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvYXBwL3BhZ2VzL3ZlbnVlLmh0bWwiLCJleHRlcm5hbExpbmsiOmZhbHNlLCJpbWFnZU5hbWUiOiJ3ZWJzaXRlLnBuZyJ9LHsiaWQiOiIzIiwiaGVhZGluZyI6IldlbGNvbWUiLCJwb3B1cHRpdGxlIjoiV2VsY29tZSIsInBvcHVwYm9keSI6IkRvb3JzIG9wZW4gYXQgOC4iLCJwb3B1cHN0eWxlIjowLCJpbWFnZU5hbWUiOiJ3ZWxjb21lLnBuZyJ9LHsiaWQiOiI0IiwiaGVhZGluZyI6Ik5ld3MiLCJhY3Rpb24iOjYxLCJpbWFnZU5hbWUiOiJuZXdzLnBuZyJ9XX0=</menusJson>
<labels>UGVvcGxlQEBAU3BlYWtlckBAQFBvc3RlciBQcmVzZW50ZXJzQEBAU3BlYWtlciBCaW9zQEBAUG9zdGVyIFByZXNlbnRlcnNAQEBBcHAgVXNlcnNAQEBSb29tQEBARXhoaWJpdG9yc0BAQEV4aGliaXRvciBMaXN0QEBARXhoaWJpdG9yIE1hcEBAQEV4aGliaXRzQEBAQEBAUG9zdGVyc0BAQEBAQEBAQEF0dGVuZGVlc0BAQEF0dGVuZGVlc0BAQEBAQEBAQEBAQEluc3RhZ3JhbUBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQFNsaWRlIFF1YWxpdHlAQEBXaGljaCBzbGlkZXMgc2hvdWxkIHRoZSBhcHAgZG93bmxvYWQ/IEhpZ2ggcmVzb2x1dGlvbiBzbGlkZXMgYXJlIHNoYXJwZXIgYW5kIHRha2UgbW9yZSBzcGFjZS5AQEBTdGFuZGFyZEBAQEhpZ2ggUmVzb2x1dGlvbkBAQEBAQEBAQEBAQEhhcHBlbmluZyBOb3dAQEBDaGFuZ2UgRXZlbnRAQEBNeSBTY2hlZHVsZUBAQE1lc3NhZ2VzQEBATmV3c0BAQEV2ZW50IEluZm9AQEBNZW51QEBAWW91ciBFdmVudEBAQEV2ZW50IEd1aWRl</labels>
<labelsHamburger>TXkgTWVldGluZ3NAQEBBZG1pbkBAQFVwZGF0ZSBFdmVudCBEYXRhQEBAQEBARkFRQEBATXkgQWNjb3VudA==</labelsHamburger>
<labelEducationSection>U2NoZWR1bGU=</labelEducationSection>
<labelPresentationSection>UHJlc2VudGF0aW9ucw==</labelPresentationSection>
<labelMyPlan>TXkgUGxhbg==</labelMyPlan>
<showHappeningNow>MQ==</showHappeningNow>
<privateBuildCodes>UFJJVg==</privateBuildCodes>
<!-- end home -->
<!-- part: people -->
<hasAttendees>MQ==</hasAttendees>
<showAttendeeCity>MQ==</showAttendeeCity>
<showAttendeeOrg>MQ==</showAttendeeOrg>
<notifications>MQ==</notifications>
<twitterHashtag>I1NhbXBsZVN1bW1pdA==</twitterHashtag>
<twitterURL>aHR0cHM6Ly90d2l0dGVyLmNvbS9zYW1wbGVzdW1taXQ=</twitterURL>
<facebookURL>aHR0cHM6Ly93d3cuZmFjZWJvb2suY29tL3NhbXBsZXN1bW1pdA==</facebookURL>
<eventJson>eyJhY3Rpdml0eWZlZWQiOnsiaXNPbiI6dHJ1ZX0sImJhZGdlcyI6eyJsb29rdXBGaWVsZCI6ImFjY291bnRJRCIsImRlbGltaW5hdGlvbiI6InwiLCJkZWNvZGUiOiIwIiwic3RyaW5nRm9ybWF0IjoiQGFjY291bnRJREB8QGZpcnN0bmFtZUB8QGxhc3RuYW1lQCJ9LCJwcmVzZW50YXRpb25zIjp7ImlzU3VwZXJTZXNzaW9uc0VuYWJsZWQiOnRydWV9LCJib29zdCI6eyJib29zdFRlYW1NZW1iZXJzIjoiMyJ9LCJ0dXRvcmlhbCI6eyJtZW51TGFiZWwiOiJUdXRvcmlhbCIsImltYWdlVXJsIjoiaHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvdHV0b3JpYWwiLCJ3aWRnZXRzIjpbeyJ0aW1lSW50ZXJ2YWwiOjMsImltYWdlcyI6eyJvbmUiOnsiaWQiOjEsInBvcnRJbWFnZSI6IndlbGNvbWUuanBnIiwibGFuZEltYWdlIjoid2VsY29tZS1sYW5kLmpwZyIsImNoYW5jZU11bHQiOjEsImFjY2Vzc2liaWxpdHlMYWJlbCI6IldlbGNvbWUgdG8gU2Vjb25kIEV4cG8ifX19LHsidGltZUludGVydmFsIjozLCJpbWFnZXMiOnsidHdvIjp7ImlkIjoyLCJwb3J0SW1hZ2UiOiJzY2hlZHVsZS5qcGciLCJsYW5kSW1hZ2UiOiJzY2hlZHVsZS1sYW5kLmpwZyIsImNoYW5jZU11bHQiOjEsImFjY2Vzc2liaWxpdHlMYWJlbCI6IkJ1aWxkIHlvdXIgc2NoZWR1bGUifX19XX19</eventJson>
<labelPosterTitle>UG9zdGVyIFRpdGxlcw==</labelPosterTitle>
<!-- end people -->
<!-- part: account -->
<tasks>MQ==</tasks>
<tasksText>U2NhdmVuZ2VyIEh1bnRAQEBBbnN3ZXIgZWFjaCB0YXNrIHRvIGVhcm4gcG9pbnRzLkBAQFNjYW4gdGhlIHRhc2sncyBjb2RlQEBAQEBAQEBAQEBAQEBAQEBAQEBAVGhhdCBhbnN3ZXIgaXMgbm90IHJpZ2h0LkBAQFdlbGwgZG9uZSEgWW91IG5vdyBoYXZlIFhYWCBwb2ludHMuQEBAVHJ5IGFnYWluIGxhdGVyLkBAQGNvbXBsZXRlZEBAQHBvaW50c0BAQEBAQE5vIGFuc3dlckBAQFBsZWFzZSBjaG9vc2UgYW4gYW5zd2VyLkBAQFlvdSBoYXZlIGFscmVhZHkgY29tcGxldGVkIHRoaXMgdGFzay5AQEBUaGlzIGNvZGUgZG9lcyBub3QgYmVsb25nIHRvIHRoaXMgdGFzay4=</tasksText>
<leaderboardURL>aHR0cHM6Ly93d3cuYXBwLWhvc3QuZXhhbXBsZS9hcHAvVGFza3MvbGVhZGVyYm9hcmQyMDIxLTAxLmFzcA==</leaderboardURL>
<hasSurveys>MQ==</hasSurveys>
<docData>MQ==</docData>
<missionJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvYXBwL21pc3Npb25zL2ltYWdlcyIsInN0YXJJY29uIjoic3Rhci5wbmciLCJtaXNzaW9ucyI6W3siaWQiOjEsImljb24iOiJrZXlub3RlLnBuZyIsIm9yZGVyIjoxLCJwb2ludHMiOjEwLCJzdGFycyI6MSwidGl0bGUiOiJBdHRlbmQgdGhlIGtleW5vdGUiLCJzaG9ydHRpdGxlIjoiS2V5bm90ZSIsImluc3RydWN0aW9ucyI6IkNoZWNrIGluIHRvIHRoZSBvcGVuaW5nIGtleW5vdGUuIn0seyJpZCI6MiwiaWNvbiI6ImV4cG8ucG5nIiwib3JkZXIiOjIsInBvaW50cyI6MzAsInN0YXJzIjozLCJ0aXRsZSI6IlZpc2l0IHRocmVlIGV4aGliaXRvcnMiLCJzaG9ydHRpdGxlIjoiRXhwbyBleHBsb3JlciIsImluc3RydWN0aW9ucyI6IlNjYW4gdGhlIGNvZGVzIG9mIHRocmVlIGV4aGliaXRvciBib290aHMuIn1dfQ==</missionJson>
<informationPageJson>eyJpbmZvcm1hdGlvbk9iamVjdHMiOlt7ImlkIjo0LCJ0aXRsZSI6IlZlbnVlIiwiZWxlbWVudHMiOlt7InRpdGxlIjoiR2V0dGluZyBoZXJlIiwidGV4dCI6IjxwPlRha2UgdGhlIHJlZCBsaW5lIHRvIEhhcmJvciBTdGF0aW9uLjwvcD4ifSx7InRpdGxlIjoiVmVudWUgd2Vic2l0ZSIsInRleHQiOiJodHRwczovL3d3dy5ldmVudGFwcC5leGFtcGxlL2FwcC9zdXBwb3J0L2luZGV4LmFzcCJ9LHsidGl0bGUiOiJGbG9vciBwbGFuIiwidGV4dCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvYXBwL3BhZ2VzL2ZpbGVzL2Zsb29yLXBsYW4ucGRmIn1dfV19</informationPageJson>
<checkinRule>MQ==</checkinRule>
<eventCheckInRule>R2xvYmFs</eventCheckInRule>
<checkinMessageTime>MzAwMA==</checkinMessageTime>
<!-- end account -->
<!-- part: lead -->
<leadRetrievalJSON>eyJsYWJlbHMiOnsic2NhbkhlYWQiOiJTY2FuIGEgYmFkZ2UiLCJpbmZvcm1hdGlvbkh0bWwiOiI8cD5Qb2ludCB0aGUgY2FtZXJhIGF0IHRoZSBiYWRnZS48L3A+IiwiY2hlY2tpbk5vSW50ZXJuZXRIZWxwIjoiIiwiUXVhbGlmaWVyIjoiUXVhbGlmaWVycyIsIlByb2R1Y3QiOiJQcm9kdWN0cyIsIkFjdGlvbiI6IkFjdGlvbnMiLCJnZXRMaWNlbnNlVGl0bGUiOiIiLCJnZXRMaWNlbnNlSW5zdHJ1Y3Rpb25zIjoiIiwiZ2V0TGljZW5zZUJ1dHRvblRpdGxlIjoiIn0sInVpUHJvcHMiOnsic3RhdHVzQmFyQ29sb3JSZ2IiOiIyMCwxMzIsMjU1IiwidGFnc1F1YWxpZmllckJhY2tncm91bmQiOiIyNTUsMTkzLDciLCJ0YWdzUXVhbGlmaWVyRm9yZWdyb3VuZCI6IjAsMCwwIiwidGFnc1Byb2R1Y3RCYWNrZ3JvdW5kIjoiNzYsMTc1LDgwIiwidGFnc1Byb2R1Y3RGb3JlZ3JvdW5kIjoiMjU1LDI1NSwyNTUiLCJ0YWdzQWN0aW9uQmFja2dyb3VuZCI6IjIzMywzMCw5OSIsInRhZ3NBY3Rpb25Gb3JlZ3JvdW5kIjoiMjU1LDI1NSwyNTUifSwibGlua3MiOnsic3VtbWFyeVVybCI6IiIsInN0YXRzVXJsIjoiaHR0cHM6Ly93d3cubGVhZHMtcG9ydGFsLmV4YW1wbGUvYXBwL2xlYWRSZXRyaWV2YWwvZW5kcG9pbnRzL3N0YXRzLmFzcCJ9LCJnZW5lcmFsIjp7InJlc2NhblRpbWUiOjQsInNob3dMaWNlbnNlU2V0dGluZyI6MX19</leadRetrievalJSON>
<leadRetrievalMenu>eyJoc01lbnVCdG5zIjpbXX0=</leadRetrievalMenu>
<leadProfileMenu></leadProfileMenu>
<!-- end lead -->
<!-- part: exhibits -->
<labelSearchBySpeaker>U3BlYWtlcnM=</labelSearchBySpeaker>
<hasExhibitors>MQ==</hasExhibitors>
<noExHub>MQ==</noExHub>
<expoText>PHA+VGhlIGV4aGliaXQgaGFsbCBpcyBvbiBsZXZlbCAxLCB3aXRoIHR3byByb3dzIG9mIGJvb3Rocy48L3A+QEBATW9uLVR1ZSA5OjAwLTE3OjAw</expoText>
<hasPosters>MQ==</hasPosters>
<posterEventId>MjAwMQ==</posterEventId>
<posterClientId>MTE3NjY=</posterClientId>
<posterPresenterZip>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvcG9zdGVycy9wb3N0ZXJQcmVzZW50ZXJzMjAwMS56aXA=</posterPresenterZip>
<posterLocationURL>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvcG9zdGVycy9hdWRpbw==</posterLocationURL>
<slideFmt>Mw==</slideFmt>
<privateBuildCode></privateBuildCode>
<whosWhoMode>MQ==</whosWhoMode>
<whosWhoURL>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvd2hvc3doby93aG9zd2hvMjAwMS54bWw=</whosWhoURL>
<whosWhoLabel>V2hvJ3MgV2hv</whosWhoLabel>
<teamMemberZip>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvdGVhbS90ZWFtTWVtYmVyczIwMDEuemlw</teamMemberZip>
<teamMemberLabel>VGVhbQ==</teamMemberLabel>
<labelPresentationTitles>UHJlc2VudGF0aW9uIFRpdGxlcw==</labelPresentationTitles>
<labelSocial>U29jaWFs</labelSocial>
<labelTwitter>VHdpdHRlcg==</labelTwitter>
<labelFacebook>RmFjZWJvb2s=</labelFacebook>
<labelPhoto>UGhvdG9z</labelPhoto>
<labelSearchByDay>QnJvd3NlIGJ5IERheQ==</labelSearchByDay>
<labelSearchByTrack>VHJhY2tz</labelSearchByTrack>
<labelSearchByCourse>Q291cnNlcw==</labelSearchByCourse>
<labelBrowseByPresentationNumber>UHJlc2VudGF0aW9uIE51bWJlcnM=</labelBrowseByPresentationNumber>
<expoHubJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvdXBsb2FkL2FwcC9tZW51cyIsImJhckNvbG9yUkdCQSI6IjMwLDU4LDk1LDEiLCJoc01lbnVCdG5zIjpbeyJpZCI6IjEiLCJoZWFkaW5nIjoiRXhwbyBIYWxsIiwiYWN0aW9uIjo2MCwiaW1hZ2VOYW1lIjoiZXhwb2hhbGwucG5nIn0seyJpZCI6IjIiLCJoZWFkaW5nIjoiRXhoaWJpdG9yIExpc3QiLCJhY3Rpb24iOjU2LCJpbWFnZU5hbWUiOiJleGhpYml0b3JzLnBuZyJ9LHsiaWQiOiIzIiwiaGVhZGluZyI6IkNhdGVnb3JpZXMiLCJhY3Rpb24iOjU4LCJpbWFnZU5hbWUiOiJjYXRlZ29yaWVzLnBuZyJ9XX0=</expoHubJson>
<exMapImage>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvZXhoaWJpdG9ycy9leHBvaGFsbC5wbmc=</exMapImage>
<exMapDim>NDAwLDI0MA==</exMapDim>
<exFloorFont>MTI=</exFloorFont>
<exMapLogoMode>MA==</exMapLogoMode>
<exMapNameMode>MQ==</exMapNameMode>
<showExhibitorSendInfo>MQ==</showExhibitorSendInfo>
<expoSchedule><day>TW9uZGF5</day><date>TWFyY2ggMw==</date><start>OTowMCBBTQ==</start><end>NTowMCBQTQ==</end></expoSchedule>
<expoSchedule><day>VHVlc2RheQ==</day><date>TWFyY2ggNA==</date><start>OTowMCBBTQ==</start><end>MzowMCBQTQ==</end></expoSchedule>
<!-- end exhibits -->
<!-- part: posters -->
<showPosterImages>MQ==</showPosterImages>
<showPosterPresenters>MQ==</showPosterPresenters>
<!-- end posters -->
<!-- part: documents -->
<pages>
<page><label>Rmxvb3IgcGxhbg==</label><type>Mg==</type><info>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvcGFnZXMvZmlsZXMvZmxvb3ItcGxhbi5wZGY=</info></page>
</pages>
<!-- end documents -->
<!-- part: slides -->
<showThumbsPage>MQ==</showThumbsPage>
<!-- end slides -->
<!-- part: people, account and launch steps (issue 29) -->
<hasAppUsers>MQ==</hasAppUsers>
<termsConditionsTitle>VGVybXMgb2YgYXR0ZW5kYW5jZQ==</termsConditionsTitle>
<termsConditionsText>PHA+V2VhciB5b3VyIGJhZGdlIGF0IGFsbCB0aW1lcyBhbmQgdHJlYXQgZXZlcnlvbmUgd2l0aCByZXNwZWN0LjwvcD4=</termsConditionsText>
<termsConditionsButton>QWNjZXB0</termsConditionsButton>
<frontMatterTitle>V2VsY29tZQ==</frontMatterTitle>
<frontMatterText>PHA+V2VsY29tZSB0byBTZWNvbmQgRXhwby4gVGhlIGV4aGliaXQgaGFsbCBvcGVucyBhdCA5LjwvcD4=</frontMatterText>
<frontMatterButton>Q29udGludWU=</frontMatterButton>
<profileEditorJson>eyJtb2RlIjowLCJwYWdlcyI6W3siYmdIZXhDb2xvciI6IiNGRkZGRkYiLCJoZWFkaW5nQmdIZXhDb2xvciI6IiMxNTY1QzAiLCJoZWFkaW5nRmdIZXhDb2xvciI6IiNGRkZGRkYiLCJpbnN0cnVjdGlvbnMiOiJDaG9vc2Ugd2hhdCBvdGhlcnMgc2VlIiwiaW5zdHJ1Y3Rpb25zRmdIZXhDb2xvciI6IiMwMDAwMDAiLCJ0aXRsZSI6IlNoYXJpbmciLCJzdWJwYWdlcyI6W3siYm9yZGVySGV4Q29sb3IiOiIjMTU2NUMwIiwiZGF0YUxhYmVsIjoiU2hhcmUgbXkgcHJvZmlsZSB3aXRoIGF0dGVuZGVlcyIsImljb24iOiIiLCJpbWFnZUl0ZW1zIjpbXSwibXVsdGlTZWxlY3RJdGVtcyI6W3sibGFiZWwiOiJZZXMifSx7ImxhYmVsIjoiTm8ifV0sIm51bVB1bGxEb3ducyI6MSwidGl0bGUiOiJTaGFyaW5nIiwidGl0bGVIZXhDb2xvciI6IiMwMDAwMDAiLCJ0eXBlIjoyLCJpbnN0cnVjdGlvbnMiOiIiLCJ0YWciOiJzaGFyZUluZm9XaXRoQXR0ZW5kZWVzIiwiZGVmYXVsdFZhbHVlIjoiIn1dfV19</profileEditorJson>
<teamMemberBrowseLabel>VGVhbQ==</teamMemberBrowseLabel>
<!-- end people, account and launch steps -->
<!-- parts add their blocks above this line -->
</eventInfo>
