{
 "validationToken": "lead-list-2001",
 "leadData": [
  {
   "accountID": "NTAwMg==",
   "id": "OTEwMQ==",
   "fn": "QWRh",
   "ln": "TG92ZWxhY2U=",
   "fulln": "QWRhIExvdmVsYWNl",
   "fulln2": "TG92ZWxhY2UsIEFkYQ==",
   "org": "QW5hbHl0aWNhbCBFbmdpbmVz",
   "pos": "RW5naW5lZXI=",
   "city": "QWxiYW55",
   "state": "Tlk=",
   "country": "VW5pdGVkIFN0YXRlcw==",
   "email": "YWRhQGVuZ2luZXMuZXhhbXBsZQ==",
   "stars": "NA==",
   "notes": "V2FudHMgYSBkZW1v",
   "tags": "MQ==",
   "da": "MjAyNi0wMy0xMCA5OjE1OjAw",
   "answersJson": "W3sicXVlc3Rpb25JZCI6MSwiYW5zd2VycyI6WyJOZXh0IHF1YXJ0ZXIiXX1d"
  },
  {
   "accountID": "NTAwMw==",
   "id": "OTEwMg==",
   "fn": "R3JhY2U=",
   "ln": "SG9wcGVy",
   "fulln": "R3JhY2UgSG9wcGVy",
   "fulln2": "SG9wcGVyLCBHcmFjZQ==",
   "org": "Q29tcGlsZXIgV29ya3M=",
   "pos": "QWRtaXJhbA==",
   "city": "QXJsaW5ndG9u",
   "state": "VkE=",
   "country": "VW5pdGVkIFN0YXRlcw==",
   "email": "Z3JhY2VAY29tcGlsZXJzLmV4YW1wbGU=",
   "stars": "NQ==",
   "da": "MjAyNi0wMy0xMCAxMDowMjowMA=="
  }
 ]
}
