<?xml version="1.0" encoding="utf-8"?>
<documentInformation>
  <document><id>ZDE=</id><title>QXR0ZW5kZWUgZ3VpZGU=</title><details>PHA+RXZlcnl0aGluZyB5b3UgbmVlZCBvbiBzaXRlOiBiYWRnZXMsIFdpLUZpIGFuZCBtZWFscy48L3A+</details><buildCode>R0VO</buildCode><group>QmVmb3JlIHlvdSBhcnJpdmU=</group><order>MQ==</order><status>QWN0aXZl</status><colorBg>I2ZmZmZmZg==</colorBg><colorText>IzIwMjAyMA==</colorText><shortTitle>R3VpZGU=</shortTitle>
    <assets>
      <asset><id>ZDFhMQ==</id><order>MQ==</order><type>UERG</type><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvZG9jdW1lbnRzL2ZpbGVzL2F0dGVuZGVlLWd1aWRlLnBkZg==</url><status>QWN0aXZl</status><label>T3BlbiB0aGUgZ3VpZGUgKFBERik=</label><colorFg>I2ZmZmZmZg==</colorFg><colorBg>IzFmNWZhMA==</colorBg></asset>
      <asset><id>ZDFhMg==</id><order>Mg==</order><type>VVJM</type><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvc3VwcG9ydC9pbmRleC5hc3A=</url><status>QWN0aXZl</status><label>SGVscCBkZXNrIHdlYiBwYWdl</label><colorFg>I2ZmZmZmZg==</colorFg><colorBg>IzJlN2QzMg==</colorBg></asset>
    </assets>
  </document>
  <document><id>ZDI=</id><title>VmVudWUgc2FmZXR5IHJ1bGVz</title><details>PHA+RXhpdHMsIGZpcnN0IGFpZCBhbmQgbG9zdCBwcm9wZXJ0eS48L3A+</details><buildCode>R0VO</buildCode><group>T24gc2l0ZQ==</group><order>Mg==</order><status>QWN0aXZl</status><colorBg>I2ZmZmZmZg==</colorBg><colorText>IzIwMjAyMA==</colorText><shortTitle>U2FmZXR5</shortTitle>
    <assets>
      <asset><id>ZDJhMQ==</id><order>MQ==</order><type>TVAz</type><url>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvZG9jdW1lbnRzL2ZpbGVzL3NhZmV0eS1icmllZmluZy5tcDM=</url><status>QWN0aXZl</status><label>TGlzdGVuIHRvIHRoZSBicmllZmluZw==</label><colorFg>I2ZmZmZmZg==</colorFg><colorBg>IzZhMWI5YQ==</colorBg></asset>
    </assets>
  </document>
  <document><id>ZDM=</id><title>V2l0aGRyYXduIGZsb29yIHBsYW4=</title><details>PHA+UmVwbGFjZWQuPC9wPg==</details><buildCode>R0VO</buildCode><group>T24gc2l0ZQ==</group><order>Mw==</order><status>SW5hY3RpdmU=</status>
  </document>
</documentInformation>
