<?xml version="1.0" encoding="utf-8"?>
<root><AccountDetails><AccountID>NTAwMQ==</AccountID><AccountKey>QUJDRDEyMzQ=</AccountKey><AccountFirstName>U2Ft</AccountFirstName><AccountLastName>U2FtcGxl</AccountLastName><AccountAccessLevel>MQ==</AccountAccessLevel><AccountStatus>MQ==</AccountStatus></AccountDetails></root>
