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
<!-- part: lead -->
<leadRetrievalJSON>eyJsYWJlbHMiOnsic2NhbkhlYWQiOiJTY2FuIGEgYmFkZ2UiLCJpbmZvcm1hdGlvbkh0bWwiOiI8cD5Qb2ludCB0aGUgY2FtZXJhIGF0IHRoZSBiYWRnZS48L3A+IiwiY2hlY2tpbk5vSW50ZXJuZXRIZWxwIjoiIiwiUXVhbGlmaWVyIjoiUXVhbGlmaWVycyIsIlByb2R1Y3QiOiJQcm9kdWN0cyIsIkFjdGlvbiI6IkFjdGlvbnMiLCJnZXRMaWNlbnNlVGl0bGUiOiIiLCJnZXRMaWNlbnNlSW5zdHJ1Y3Rpb25zIjoiIiwiZ2V0TGljZW5zZUJ1dHRvblRpdGxlIjoiIn0sInVpUHJvcHMiOnsic3RhdHVzQmFyQ29sb3JSZ2IiOiIyMCwxMzIsMjU1IiwidGFnc1F1YWxpZmllckJhY2tncm91bmQiOiIyNTUsMTkzLDciLCJ0YWdzUXVhbGlmaWVyRm9yZWdyb3VuZCI6IjAsMCwwIiwidGFnc1Byb2R1Y3RCYWNrZ3JvdW5kIjoiNzYsMTc1LDgwIiwidGFnc1Byb2R1Y3RGb3JlZ3JvdW5kIjoiMjU1LDI1NSwyNTUiLCJ0YWdzQWN0aW9uQmFja2dyb3VuZCI6IjIzMywzMCw5OSIsInRhZ3NBY3Rpb25Gb3JlZ3JvdW5kIjoiMjU1LDI1NSwyNTUifSwibGlua3MiOnsic3VtbWFyeVVybCI6IiIsInN0YXRzVXJsIjoiaHR0cHM6Ly93d3cubGVhZHMtcG9ydGFsLmV4YW1wbGUvYXBwL2xlYWRSZXRyaWV2YWwvZW5kcG9pbnRzL3N0YXRzLmFzcCJ9LCJnZW5lcmFsIjp7InJlc2NhblRpbWUiOjQsInNob3dMaWNlbnNlU2V0dGluZyI6MX19</leadRetrievalJSON>
<leadRetrievalMenu>eyJoc01lbnVCdG5zIjpbXX0=</leadRetrievalMenu>
<leadProfileMenu></leadProfileMenu>
<!-- end lead -->
<!-- parts add their blocks above this line -->
</eventInfo>
