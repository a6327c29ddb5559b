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
<!-- part: schedule -->
<hasPresentations>MQ==</hasPresentations>
<uto>MA==</uto>
<slideFmt>Mw==</slideFmt>
<slideURL>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9zbGlkZXMvMjAwMQ==</slideURL>
<slideAccessLevel>QmFzaWM=</slideAccessLevel>
<presentationJson>eyJpbWFnZVVybCI6Imh0dHBzOi8vd3d3LmV2ZW50YXBwLmV4YW1wbGUvaW1hZ2VzL21lbnUiLCJoc01lbnVCdG5zIjpbeyJpZCI6InNsaWRlcyIsImhlYWRpbmciOiJTbGlkZXMiLCJpbWFnZU5hbWUiOiJzbGlkZXMucG5nIiwiYWN0aW9uIjo0OH1dfQ==</presentationJson>
<labels></labels>
<privateBuildCode></privateBuildCode>
<search></search>
<!-- end schedule -->
<!-- parts add their blocks above this line -->
</eventInfo>
