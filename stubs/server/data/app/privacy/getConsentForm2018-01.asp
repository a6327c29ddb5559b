<?xml version="1.0" encoding="utf-8"?>
<consentForms>
  <consentForm><tcID>MzE=</tcID><title>UHJpdmFjeSBjb25zZW50</title><instructions>UGxlYXNlIHJlYWQgaG93IHRoZSBldmVudCB1c2VzIHlvdXIgZGF0YSwgdGhlbiBzaWduIGJlbG93Lg==</instructions><buttonLabel>SSBhZ3JlZQ==</buttonLabel><summary>V2Uga2VlcCB5b3VyIG5hbWUsIGUtbWFpbCBhbmQgc2Vzc2lvbiBjaG9pY2VzIGZvciB0aGlzIGV2ZW50IG9ubHku</summary><consentAgreement>PHA+SSBhZ3JlZSB0aGF0IHRoZSBvcmdhbmlzZXIgbWF5IHVzZSBteSBkYXRhIGFzIGRlc2NyaWJlZC48L3A+</consentAgreement><fullText>PHA+RnVsbCBwcml2YWN5IHRleHQ6IGRhdGEgaXMga2VwdCB1bnRpbCA5MCBkYXlzIGFmdGVyIHRoZSBldmVudCBhbmQgbmV2ZXIgc29sZC48L3A+</fullText><labelSummary>U3VtbWFyeQ==</labelSummary><labelFulltext>RnVsbCB0ZXh0</labelFulltext><labelConsent>Q29uc2VudA==</labelConsent></consentForm>
</consentForms>
