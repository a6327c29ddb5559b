<?xml version="1.0" encoding="utf-8"?>
<eventInfo>
<updateToken>c2FtcGxlLTE=</updateToken>
<appId>MTE3NjY=</appId>
<eventName>U2FtcGxlIFN1bW1pdCAyMDI2</eventName>
<eventCity>U3ByaW5nZmllbGQ=</eventCity>
<eventState>SUw=</eventState>
<eventWebsite>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS8yMDAx</eventWebsite>
<serverUrl>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZQ==</serverUrl>
<homeScreenVersion>Mg==</homeScreenVersion>
<homeScreenUrl>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvaG9tZXNjcmVlbi9Ib21lU2NyZWVuMjAwMS5qc29u</homeScreenUrl>
<navBgColor>IzE1NjVDMA==</navBgColor>
<navFgColor>I0ZGRkZGRg==</navFgColor>
<notifications>MA==</notifications>
<supressCalSync>MQ==</supressCalSync>
<slideDownloads>MA==</slideDownloads>
<eventJson>e30=</eventJson>
<tZone>QW1lcmljYS9DaGljYWdv</tZone>
<search>MQ==</search>
<sponsor1></sponsor1>
<sponsor2></sponsor2>
<sponsor3></sponsor3>
<pages>
<page><label>VmVudWU=</label><type>aHRtbA==</type><info>PHA+U3ByaW5nZmllbGQgQ29udmVudGlvbiBDZW50ZXI8L3A+</info></page>
<page><label>V2ktRmk=</label><type>aHRtbA==</type><info>PHA+TmV0d29yazogU3VtbWl0PC9wPg==</info></page>
</pages>
<maps>
<map><label>RXhoaWJpdCBIYWxs</label><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9pbWFnZXMvbWFwMS5wbmc=</url></map>
<map><label>TGV2ZWwgMg==</label><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9pbWFnZXMvbWFwMi5wbmc=</url></map>
</maps>
<!-- part: home -->
<search>MQ==</search>
<menusJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvdXBsb2FkL2FwcC9tZW51cyIsImJhckNvbG9yUkdCQSI6IiMxRTNBNUYiLCJoc01lbnVCdG5zIjpbeyJpZCI6IjEiLCJoZWFkaW5nIjoiTWVzc2FnZXMiLCJhY3Rpb24iOjE5fSx7ImlkIjoiMiIsImhlYWRpbmciOiJXZWJzaXRlIiwid2ViTGluayI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvYXBwL3BhZ2VzL3ZlbnVlLmh0bWwiLCJleHRlcm5hbExpbmsiOmZhbHNlfSx7ImlkIjoiMyIsImhlYWRpbmciOiJXZWxjb21lIiwicG9wdXB0aXRsZSI6IldlbGNvbWUiLCJwb3B1cGJvZHkiOiJEb29ycyBvcGVuIGF0IDguIiwicG9wdXBzdHlsZSI6MH1dfQ==</menusJson>
<labels>UGVvcGxlQEBAQEBAQEBAU3BlYWtlciBCaW9zQEBAUG9zdGVyIFByZXNlbnRlcnNAQEBBcHAgVXNlcnNAQEBAQEBFeGhpYml0b3JzQEBARXhoaWJpdG9yIExpc3RAQEBFeGhpYml0b3IgTWFwQEBARXhoaWJpdHNAQEBAQEBQb3N0ZXJzQEBAQEBAQEBAQEBAQXR0ZW5kZWVzQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBASGFwcGVuaW5nIE5vd0BAQFlvdXIgRXZlbnRAQEBIZWxwQEBATWVzc2FnZXNAQEBMaXN0c0BAQEV2ZW50IEd1aWRlQEBATWVudUBAQFlvdXIgRXZlbnRAQEBFdmVudCBHdWlkZQ==</labels>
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
<labels>QEBAQEBAQEBAQEBAQEBAQXBwIFVzZXJzQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQXR0ZW5kZWVzQEBAQEBAQEBAQEBASW5zdGFncmFtQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBA</labels>
<search>MA==</search>
<twitterHashtag>I1NhbXBsZVN1bW1pdA==</twitterHashtag>
<twitterURL>aHR0cHM6Ly90d2l0dGVyLmNvbS9zYW1wbGVzdW1taXQ=</twitterURL>
<facebookURL>aHR0cHM6Ly93d3cuZmFjZWJvb2suY29tL3NhbXBsZXN1bW1pdA==</facebookURL>
<eventJson>eyJhY3Rpdml0eWZlZWQiOnsiaXNPbiI6dHJ1ZX19</eventJson>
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
<checkinMessageTime>Mw==</checkinMessageTime>
<!-- end account -->
<!-- parts add their blocks above this line -->
</eventInfo>
