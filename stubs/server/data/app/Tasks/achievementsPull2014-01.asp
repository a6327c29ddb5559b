<?xml version="1.0" encoding="utf-8"?>
<aList>
  <a><id>YS0z</id><tid>Mw==</tid><status>MQ==</status><atmpts>MQ==</atmpts></a>
  <a><id>YS0y</id><tid>Mg==</tid><status>MA==</status><atmpts>Mg==</atmpts></a>
</aList>
