<?xml version="1.0" encoding="utf-8"?>
<huntData>
  <player><id>NTAwMg==</id><fn>U2Ft</fn><ln>SXRv</ln><points>MzU=</points><achievements>Mw==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy81MDAyLnBuZw==</photo><uts>MjAyNi0wNi0xMCAxMDowNQ==</uts></player>
  <player><id>NTAwMw==</id><fn>UHJpeWE=</fn><ln>TmFpcg==</ln><points>MjA=</points><achievements>Mg==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy81MDAzLnBuZw==</photo><uts>MjAyNi0wNi0xMCAwOTo0MA==</uts></player>
  <player><id>NTAwMQ==</id><fn>RGFuYQ==</fn><ln>UmV5ZXM=</ln><points>NQ==</points><achievements>MQ==</achievements><photo>aHR0cHM6Ly93d3cuZXZlbnRhcHAuZXhhbXBsZS9hcHAvVGFza3MvcGxheWVycy81MDAxLnBuZw==</photo><uts>MjAyNi0wNi0xMCAwOToxNQ==</uts></player>
</huntData>
