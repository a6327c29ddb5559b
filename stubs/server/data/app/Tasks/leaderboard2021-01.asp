<?xml version="1.0" encoding="utf-8"?>
<huntData>
  <player><id>NzAwMg==</id><fn>VG9tYXM=</fn><ln>QmVyZw==</ln><points>MzU=</points><achievements>Mw==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy83MDAyLnBuZw==</photo><uts>MjAyNi0wNi0xMCAxMDowNQ==</uts></player>
  <player><id>NzAwMw==</id><fn>TWVp</fn><ln>TGlu</ln><points>MjA=</points><achievements>Mg==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy83MDAzLnBuZw==</photo><uts>MjAyNi0wNi0xMCAwOTo0MA==</uts></player>
  <player><id>NzAwMQ==</id><fn>RGFuYQ==</fn><ln>UmV5ZXM=</ln><points>NQ==</points><achievements>MQ==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy83MDAxLnBuZw==</photo><uts>MjAyNi0wNi0xMCAwOToxNQ==</uts></player>
</huntData>
