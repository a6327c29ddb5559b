<?xml version="1.0" encoding="utf-8"?>
<root><AccountDetails><AccountID>NTAwMQ==</AccountID><AccountKey>QUJDRDEyMzQ=</AccountKey><AccountAccessLevel>MQ==</AccountAccessLevel><AccountStatus>MQ==</AccountStatus></AccountDetails></root>
