<?xml version="1.0" encoding="utf-8"?>
<surveys>
  <survey><sID>MTAx</sID><sTitle>U2Vzc2lvbiBldmFsdWF0aW9u</sTitle>
    <question><qID>MTAxMQ==</qID><qNumber>MQ==</qNumber><qType>TXVsdGlwbGUgQ2hvaWNl</qType><qTitle>SG93IHVzZWZ1bCB3YXMgdGhpcyBzZXNzaW9uPw==</qTitle><qAnswers>VmVyeSB1c2VmdWxAQEBTb21ld2hhdCB1c2VmdWxAQEBOb3QgdXNlZnVs</qAnswers><qRequired>MQ==</qRequired></question>
    <question><qID>MTAxMg==</qID><qNumber>Mg==</qNumber><qType>U2hvcnQgQW5zd2Vy</qType><qTitle>V2hhdCBzaG91bGQgdGhlIHNwZWFrZXIgYWRkIG5leHQgdGltZT8=</qTitle><qAnswers></qAnswers><qRequired>MA==</qRequired></question>
  </survey>
  <survey><sID>MTAy</sID><sTitle>V29ya3Nob3AgZmVlZGJhY2s=</sTitle>
    <question><qID>MTAyMQ==</qID><qNumber>MQ==</qNumber><qType>TXVsdGlwbGUgQ2hvaWNl</qType><qTitle>V2FzIHRoZSB3b3Jrc2hvcCBwYWNlIHJpZ2h0Pw==</qTitle><qAnswers>VG9vIGZhc3RAQEBKdXN0IHJpZ2h0QEBAVG9vIHNsb3c=</qAnswers><qRequired>MQ==</qRequired></question>
    <question><qID>MTAyMg==</qID><qNumber>Mg==</qNumber><qType>RnJlZSBSZXNwb25zZQ==</qType><qTitle>QW55IG90aGVyIGNvbW1lbnRzPw==</qTitle><qAnswers></qAnswers><qRequired>MA==</qRequired></question>
  </survey>
</surveys>
