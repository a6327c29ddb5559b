{
 "validationToken": "lead-list-2001",
 "leadData": [
  {
   "accountID": "NzAwMg==",
   "id": "OTEwMQ==",
   "fn": "VG9tYXM=",
   "ln": "QmVyZw==",
   "fulln": "VG9tYXMgQmVyZw==",
   "fulln2": "QmVyZywgVG9tYXM=",
   "org": "RmpvcmQgQW5hbHl0aWNz",
   "pos": "RGF0YSBTY2llbnRpc3Q=",
   "city": "T3Nsbw==",
   "country": "Tm9yd2F5",
   "email": "dG9tYXMuYmVyZ0Bmam9yZC5leGFtcGxl",
   "stars": "NA==",
   "notes": "V2FudHMgYSBkZW1v",
   "tags": "MQ==",
   "da": "MjAyNi0wMy0xMCA5OjE1OjAw",
   "answersJson": "W3sicXVlc3Rpb25JZCI6MSwiYW5zd2VycyI6WyJOZXh0IHF1YXJ0ZXIiXX1d"
  },
  {
   "accountID": "NzAwMw==",
   "id": "OTEwMg==",
   "fn": "TWVp",
   "ln": "TGlu",
   "fulln": "TWVpIExpbg==",
   "fulln2": "TGluLCBNZWk=",
   "org": "SGFyYm9yIEhlYWx0aA==",
   "pos": "Q2xpbmljYWwgRGlyZWN0b3I=",
   "city": "U2VhdHRsZQ==",
   "state": "V0E=",
   "country": "VW5pdGVkIFN0YXRlcw==",
   "email": "bWVpLmxpbkBoYXJib3IuZXhhbXBsZQ==",
   "stars": "NQ==",
   "da": "MjAyNi0wMy0xMCAxMDowMjowMA=="
  }
 ]
}
